package com.lc.ibps.cloud.oauth.server.stub;

import org.springframework.stereotype.Component;

/**
 * 微信登录替身：授权码即手机号。
 */
@Component
public class WechatClient {

    public String getPhoneNumber(String code) {
        return code;
    }
}
