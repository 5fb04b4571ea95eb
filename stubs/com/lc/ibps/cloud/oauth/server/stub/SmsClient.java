package com.lc.ibps.cloud.oauth.server.stub;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 短信网关替身：短信写入日志。
 */
@Slf4j
@Component
public class SmsClient {

    public void send(String mobile, String text) {
        log.info("短信 {}：{}", mobile, text);
    }
}
