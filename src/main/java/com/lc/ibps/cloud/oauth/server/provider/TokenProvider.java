/*
 * Keeps access tokens and one-time authorization codes in memory, so all of them are lost on
 * restart. create issues random UUID tokens, code maps a UUID code to a username, and accessToken
 * redeems that code once for a new token. Query, switch and bulk removal first check the caller's
 * token with get, which throws IllegalArgumentException "令牌无效" for unknown tokens. @Lazy on
 * userProvider lets this service and UserProvider inject each other.
 */
package com.lc.ibps.cloud.oauth.server.provider;

import com.lc.ibps.cloud.entity.*;
import com.lc.ibps.cloud.oauth.entity.*;
import com.lc.ibps.cloud.oauth.server.service.ITokenService;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 令牌管理服务。
 */
@Service
public class TokenProvider implements ITokenService {

    private final Map<String, TokenVo> tokens = new ConcurrentHashMap<>();
    /**
     * Maps an authorization code to a username; an entry disappears only when the code is
     * redeemed.
     */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    @Lazy
    @Autowired
    private UserProvider userProvider;

    public TokenVo create(String username, String origin) {
        TokenVo token = new TokenVo();
        token.setAccessToken(UUID.randomUUID().toString());
        token.setUsername(username);
        token.setOrigin(origin);
        tokens.put(token.getAccessToken(), token);
        return token;
    }

    public TokenVo get(String accessToken) {
        TokenVo token = tokens.get(accessToken);
        Assert.notNull(token, "令牌无效");
        return token;
    }

    public String code(String username) {
        String code = UUID.randomUUID().toString();
        codes.put(code, username);
        return code;
    }

    public void remove(String accessToken) {
        tokens.remove(accessToken);
    }

    public APIResult<TokenEntity> accessToken(AccessTokenVo accessTokenVo) {
        // remove both reads and consumes the code, so a second redemption finds null and fails.
        String username = codes.remove(accessTokenVo.getAuthorizeCode());
        Assert.notNull(username, "授权码无效");
        return APIResult.success(create(username, null));
    }

    public APIResult<String> verify(String accessToken) {
        return APIResult.success(get(accessToken).getUsername());
    }

    public APIResult<TokenEntity> switchUser(SwitchVo switchVo) {
        get(switchVo.getAccessToken());
        // The new token's username is the target's mobile, and its origin is the caller's token,
        // which stays valid.
        return APIResult.success(create(userProvider.user(switchVo.getUsername()).getMobile(), switchVo.getAccessToken()));
    }

    public APIResult<TokenEntity> exitSwitchUser(SwitchVo switchVo) {
        String origin = get(switchVo.getAccessToken()).getOrigin();
        Assert.notNull(origin, "未切换用户");
        remove(switchVo.getAccessToken());
        // Returns the stored origin token itself; this fails if that token was removed in the
        // meantime.
        return APIResult.success(get(origin));
    }

    public APIResult<APIPageList<TokenVo>> query(String accessToken, APIRequest apiRequest) {
        get(accessToken);
        APIPageList<TokenVo> page = new APIPageList<>();
        page.setTotalCount(tokens.size());
        // For example, pageNo 2 with limit 10 skips 10 tokens and returns up to 10, while
        // totalCount counts every stored token of all users.
        page.setDataResult(tokens.values().stream().skip((apiRequest.getPageNo() - 1) * apiRequest.getLimit())
                .limit(apiRequest.getLimit()).collect(Collectors.toList()));
        return APIResult.success(page);
    }

    public APIResult<Void> remove(String accessToken, TokenParamVo tokenParamVo) {
        get(accessToken);
        // Deletes every token of that username, including the caller's own token when the username
        // matches.
        tokens.values().removeIf(token -> token.getUsername().equals(tokenParamVo.getUsername()));
        return APIResult.success(null);
    }
}
