/*
 * Request that carries the one-time authorization code to exchange for an access token.
 */
package com.lc.ibps.cloud.oauth.entity;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 申请令牌参数。
 */
@Data
public class AccessTokenVo {

    @NotBlank
    private String authorizeCode;
}
