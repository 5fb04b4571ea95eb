package com.lc.ibps.cloud.oauth.server.service;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.entity.AuthorizeVo;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 授权服务接口。
 */
@Validated
@RestController
@RequestMapping("/authorize")
public interface IAuthorizeService {

    /**
     * 授权。
     *
     * @param authorizeVo
     * @return
     */
    @RequestMapping(value = "/apply", method = RequestMethod.POST)
    APIResult<String> authorize(@RequestBody(required = true) @Valid AuthorizeVo authorizeVo);

}
