/*
 * Issues a one-time authorization code for the user who owns a valid access token, and
 * TokenProvider.accessToken later exchanges that code for a new token. An unknown token makes get
 * throw, so no code is created.
 */
package com.lc.ibps.cloud.oauth.server.provider;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.oauth.entity.AuthorizeVo;
import com.lc.ibps.cloud.oauth.server.service.IAuthorizeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 授权服务。
 */
@Service
public class AuthorizeProvider implements IAuthorizeService {

    @Autowired
    private TokenProvider tokenProvider;

    public APIResult<String> authorize(AuthorizeVo authorizeVo) {
        return APIResult.success(tokenProvider.code(tokenProvider.get(authorizeVo.getAccessToken()).getUsername()));
    }
}
