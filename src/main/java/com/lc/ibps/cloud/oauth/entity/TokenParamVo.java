/*
 * Selects tokens by username, for example to remove all of one user's tokens.
 */
package com.lc.ibps.cloud.oauth.entity;

import lombok.Data;

/**
 * 令牌查询参数。
 */
@Data
public class TokenParamVo {

    private String username;
}
