package com.lc.ibps.cloud.oauth.server.service;

import com.lc.ibps.base.framework.constraint.ValidationGroup;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.register.persistence.entity.RegDataPo;
import com.lc.ibps.register.vo.ChangePasswdVo;

import javax.validation.Valid;

import org.hibernate.validator.constraints.NotBlank;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：注册服务接口
 * </pre>
 */
@Validated
@RestController
@RequestMapping("/user")
public interface IRegService {

    /**
     * 直接获取注册开启状态。(普通)
     *
     * @return
     */
    @RequestMapping(value = "/open", method = RequestMethod.GET)
    APIResult<Boolean> open();

    /**
     * 直接获取注册开启状态。（多租户）
     *
     * @return
     */
    @RequestMapping(value = "/open/tenant", method = RequestMethod.GET)
    APIResult<Boolean> openTenant();

    /**
     * 获取注册信息。
     *
     * @param mobile
     * @return
     */
    @RequestMapping(value = "/register/get", method = RequestMethod.GET)
    APIResult<RegDataPo> get(@RequestParam(name = "mobile", required = true) String mobile);

    /**
     * 修改密码。
     *
     * @param changePasswdVo
     * @return
     */
    @RequestMapping(value = "/register/change/passwd", method = RequestMethod.POST)
    APIResult<Void> changePassword(@RequestBody(required = true) @Valid ChangePasswdVo changePasswdVo);

    /**
     * 注册。
     *
     * @param regDataPo
     * @return
     */
    @RequestMapping(value = "/register", method = RequestMethod.POST)
    APIResult<Void> register(@RequestBody(required = true) @Validated(ValidationGroup.Create.class) RegDataPo regDataPo);

    /**
     * 重置密码。(普通)
     *
     * @param regDataPo
     * @return
     */
    @RequestMapping(value = "/reset/passwd", method = RequestMethod.POST)
    APIResult<Void> resetPasswd(@RequestBody(required = true) @Validated(ValidationGroup.Update.class) RegDataPo regDataPo);

    /**
     * 重置密码。(多租户)
     *
     * @param regDataPo
     * @return
     */
    @RequestMapping(value = "/reset/passwd/tenant", method = RequestMethod.POST)
    APIResult<Void> resetPasswdTenant(@RequestBody(required = true) @Validated(ValidationGroup.Update.class) RegDataPo regDataPo);

    /**
     * 发送短信。(普通)
     *
     * @param mobile
     * @param forget
     * @return
     */
    @RequestMapping(value = "/send/sms", method = RequestMethod.GET)
    public APIResult<Void> sendSms(@NotBlank(message = "{com.lc.ibps.user.mobile}") @RequestParam(name = "mobile", required = true) String mobile, @RequestParam(name = "forget", required = true) boolean forget);

    /**
     * 发送短信。(多租户)
     *
     * @param mobile
     * @param forget
     * @return
     */
    @RequestMapping(value = "/send/sms/tenant", method = RequestMethod.GET)
    public APIResult<Void> sendSmsTenant(@NotBlank(message = "{com.lc.ibps.user.mobile}") @RequestParam(name = "mobile", required = true) String mobile, @RequestParam(name = "forget", required = true) boolean forget);
}
