/*
 * Request that carries the access token whose owner receives an authorization code.
 */
package com.lc.ibps.cloud.oauth.entity;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 授权参数。
 */
@Data
public class AuthorizeVo {

    @NotBlank
    private String accessToken;
}
