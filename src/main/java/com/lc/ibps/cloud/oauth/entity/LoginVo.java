/*
 * Password login request; captcha and requestId are checked only when captcha checking is enabled.
 */
package com.lc.ibps.cloud.oauth.entity;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 登录参数。
 */
@Data
public class LoginVo {

    @NotBlank
    private String username;
    @NotBlank
    private String password;
    private String captcha;
    private String requestId;
}
