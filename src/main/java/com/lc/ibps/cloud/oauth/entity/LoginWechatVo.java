/*
 * WeChat login request; code is resolved to a registered user's phone number.
 */
package com.lc.ibps.cloud.oauth.entity;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 微信登录参数。
 */
@Data
public class LoginWechatVo {

    @NotBlank
    private String code;
}
