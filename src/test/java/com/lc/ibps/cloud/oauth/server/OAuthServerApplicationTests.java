/*
 * A single end-to-end test calls the HTTP endpoints through MockMvc in a fixed order, because each
 * step depends on state that earlier steps left in the in-memory maps. The SmsClient spy lets the
 * test read each SMS code that was sent. The token field is sent as a header on every call and is
 * set by the WeChat login.
 */
package com.lc.ibps.cloud.oauth.server;

import com.lc.ibps.cloud.oauth.server.stub.SmsClient;

import java.nio.charset.StandardCharsets;
import java.util.*;

import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

/**
 * 接口测试。
 */
@SpringBootTest
@AutoConfigureMockMvc
class OAuthServerApplicationTests {

    @Autowired
    private MockMvc mvc;
    @SpyBean
    private SmsClient smsClient;
    private String token = "";

    /**
     * Issues a GET when body is null and a POST otherwise, turning single quotes into double
     * quotes. Fails unless the raw JSON contains the expected text, then returns the data field.
     */
    private <T> T call(String url, String body, String expected) throws Exception {
        String json = mvc.perform((body == null ? get(url) : post(url).content(body.replace('\'', '"')))
                .contentType("application/json").header("X-Authorization-access_token", token))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        assertTrue(json.contains(expected.replace('\'', '"')), json);
        return JsonPath.read(json, "$.data");
    }

    private String sms(String forget) throws Exception {
        call("/user/send/sms?mobile=m&forget=" + forget, null, "200");
        ArgumentCaptor<String> text = ArgumentCaptor.forClass(String.class);
        verify(smsClient, atLeastOnce()).send(any(), text.capture());
        // Strips the four-character prefix from the latest SMS text, leaving the six-digit code.
        return "{'mobile':'m','password':'p','code':'" + text.getValue().substring(4) + "'}";
    }

    @Test
    void flow() throws Exception {
        // Relies on test configuration: registration open, tenant registration and captcha
        // checking closed.
        call("/user/open", null, "true");
        call("/user/open/tenant", null, "false");
        call("/user/captcha/open", null, "false");
        call("/user/send/sms?mobile=&forget=false", null, "手机号不能为空");
        call("/user/send/sms/tenant?mobile=m&forget=false", null, "注册未开启");
        call("/user/register", "{'mobile':'m','password':'p','code':'0'}", "短信验证码错误");
        call("/user/register", sms("false"), "200");
        // The trailing brace shows that password and code are not written, so data holds only the
        // mobile.
        call("/user/register/get?mobile=m", null, "{'mobile':'m'}}");
        call("/user/register/change/passwd", "{'mobile':'m','oldPasswd':'p','newPasswd':'q'}", "200");
        // The password is now q, so five logins with p raise the failure count from 1 to 5, and
        // the sixth hits the lock.
        for (int i = 0; i < 6; i++) {
            call("/user/login/apply", "{'username':'m','password':'p'}", i < 5 ? "账号或密码错误" : "账号已锁定");
        }
        // The reset restores p but keeps the lock; the WeChat stub maps code m to user m, and
        // unlock then clears the failures.
        call("/user/reset/passwd", sms("true"), "200");
        token = call("/user/login/wechat/apply", "{'code':'m'}", "200");
        call("/user/unlock", "", "200");
        String other = call("/user/login/apply", "{'username':'m','password':'p'}", "200");
        call("/user/context?username=m", "", "'user':{'mobile':'m'}");
        call("/user/context/default", "", "'user':{'mobile':'m'}");
        call("/user/captcha?requestId=r", null, "data:image/png;base64,");

        String code = call("/authorize/apply", "{'accessToken':'" + token + "'}", "200");
        Map<String, String> applied = call("/authentication/apply", "{'authorizeCode':'" + code + "'}", "'username':'m'");
        // An authorization code works only once.
        call("/authentication/apply", "{'authorizeCode':'" + code + "'}", "授权码无效");
        call("/authentication/verify?access_token=" + token, "", "'data':'m'");
        call("/authentication/switch/exit", "{'accessToken':'" + token + "'}", "未切换用户");
        call("/user/logout?access_token=" + other, "", "'data':'m'");
        // Leaves only the WeChat token, so after the switch the query sees exactly two tokens.
        call("/user/remove/auto/cache", "['" + applied.get("accessToken") + "']", "200");
        Map<String, String> switched = call("/authentication/switch", "{'accessToken':'" + token + "','username':'m'}", "200");
        Map<String, List<?>> page = call("/authentication/query", "{'pageNo':1,'limit':1}", "'totalCount':2");
        assertEquals(1, page.get("dataResult").size());
        call("/authentication/switch/exit", "{'accessToken':'" + switched.get("accessToken") + "'}", token);
        // Removes every token of m, including the header token, so the following unlock fails.
        call("/authentication/remove", "{'username':'m'}", "200");
        call("/user/unlock", "", "令牌无效");
    }
}
