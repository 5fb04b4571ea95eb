package com.lc.ibps.cloud.oauth.server.service;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.entity.LoginVo;
import com.lc.ibps.cloud.oauth.entity.LoginWechatVo;

import java.util.Map;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：用户 服务类
 * </pre>
 */
@Validated
@RestController
@RequestMapping("/user")
public interface IUserService {

    /**
     * 登录（账号登录）
     *
     * @param loginVo
     * @return
     */
    @RequestMapping(value = "/login/apply", method = RequestMethod.POST)
    APIResult<String> login(@RequestBody(required = true) @Valid LoginVo loginVo);

    /**
     * 微信登录
     *
     * @param loginWechatVo
     * @return
     */
    @RequestMapping(value = "/login/wechat/apply", method = RequestMethod.POST)
    APIResult<String> loginByWechat(@RequestBody(required = true) @Valid LoginWechatVo loginWechatVo);

    /**
     * 退出登录
     *
     * @param accessToken
     * @return
     */
    @RequestMapping(value = "/logout", method = RequestMethod.POST)
    APIResult<String> logout(@RequestParam(name = "access_token", required = true) String accessToken);

    /**
     * 获取验证码
     *
     * @param requestId
     * @return
     */
    @RequestMapping(value = "/captcha", method = RequestMethod.GET)
    APIResult<String> captcha(@RequestParam(name = "requestId", required = false) String requestId);

    /**
     * 获取验证码是否开启
     *
     * @param requestId
     * @return
     */
    @RequestMapping(value = "/captcha/open", method = RequestMethod.GET)
    APIResult<Boolean> captchaOpen(@RequestParam(name = "requestId", required = false) String requestId);

    /**
     * 解锁
     *
     * @param accessToken
     * @return
     */
    @RequestMapping(value = "/unlock", method = RequestMethod.POST)
    APIResult<Void> unlock(@RequestHeader(name = "X-Authorization-access_token", required = true) String accessToken);

    /**
     * 移除自动缓存
     *
     * @param accessToken
     * @param tokens
     * @return
     */
    @RequestMapping(value = "/remove/auto/cache", method = RequestMethod.POST)
    APIResult<Void> removeAutoCache(@RequestHeader(name = "X-Authorization-access_token", required = true) String accessToken, @RequestBody(required = true) String[] tokens);

    /**
     * 获取指定用户的上下文。
     *
     * @param accessToken
     * @param tenantId
     * @param username
     * @return
     */
    @RequestMapping(value = "/context", method = RequestMethod.POST)
    APIResult<Map<String, Object>> context(@RequestHeader(name = "X-Authorization-access_token", required = true) String accessToken, @RequestHeader(name = "X-Authorization-tenantid", required = false) String tenantId, @RequestParam(name = "username", required = true) String username);

    /**
     * 获取用户上下文。
     *
     * @param accessToken
     * @param tenantId
     * @return
     */
    @RequestMapping(value = "/context/default", method = RequestMethod.POST)
    APIResult<Map<String, Object>> context(@RequestHeader(name = "X-Authorization-access_token", required = true) String accessToken, @RequestHeader(name = "X-Authorization-tenantid", required = false) String tenantId);
}
