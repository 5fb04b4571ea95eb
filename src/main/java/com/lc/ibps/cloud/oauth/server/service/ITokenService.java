package com.lc.ibps.cloud.oauth.server.service;

import com.lc.ibps.base.framework.constraint.ValidationGroup;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.entity.AccessTokenVo;
import com.lc.ibps.cloud.oauth.entity.SwitchVo;
import com.lc.ibps.cloud.oauth.entity.TokenEntity;
import com.lc.ibps.cloud.oauth.entity.TokenParamVo;
import com.lc.ibps.cloud.oauth.entity.TokenVo;

import javax.validation.Valid;
import javax.validation.groups.Default;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：令牌管理服务接口
 * </pre>
 */
@Validated
@RestController
@RequestMapping("/authentication")
public interface ITokenService {

    /**
     * 生成令牌。
     *
     * @param accessTokenVo
     * @return
     */
    @RequestMapping(value = "/apply", method = RequestMethod.POST)
    public APIResult<TokenEntity> accessToken(@RequestBody(required = true) @Valid AccessTokenVo accessTokenVo);

    /**
     * 验证token
     *
     * @param accessToken
     * @return
     */
    @RequestMapping(value = "/verify", method = RequestMethod.POST)
    public APIResult<String> verify(@RequestParam(name = "access_token", required = true) String accessToken);

    /**
     * 切换用户
     *
     * @return
     */
    @RequestMapping(value = "/switch", method = RequestMethod.POST)
    public APIResult<TokenEntity> switchUser(@RequestBody(required = true) @Validated(ValidationGroup.Group1.class) SwitchVo switchVo);

    /**
     * 退出切换用户(恢复到原来的用户状态)
     *
     * @return
     */
    @RequestMapping(value = "/switch/exit", method = RequestMethod.POST)
    public APIResult<TokenEntity> exitSwitchUser(@RequestBody(required = true) @Validated({Default.class}) SwitchVo switchVo);

    /**
     * 查询正在使用的token
     *
     * @param accessToken
     * @param apiRequest
     * @return
     */
    @RequestMapping(value = "/query", method = RequestMethod.POST)
    public APIResult<APIPageList<TokenVo>> query(@RequestHeader(name = "X-Authorization-access_token", required = true) String accessToken, @RequestBody(required = true) APIRequest apiRequest);

    /**
     * 删除token。
     *
     * @param accessToken
     * @param tokenParamVo
     * @return
     */
    @RequestMapping(value = "/remove", method = RequestMethod.POST)
    public APIResult<Void> remove(@RequestHeader(name = "X-Authorization-access_token", required = true) String accessToken, @RequestBody(required = true) TokenParamVo tokenParamVo);
}
