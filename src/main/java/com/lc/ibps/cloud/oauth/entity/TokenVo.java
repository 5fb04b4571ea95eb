/*
 * Stored token: origin holds the switching caller's token after a user switch, otherwise null.
 */
package com.lc.ibps.cloud.oauth.entity;

import lombok.Data;

/**
 * 使用中的令牌。
 */
@Data
public class TokenVo extends TokenEntity {

    private String origin;
}
