/*
 * An access token paired with the username that owns it, as returned to clients.
 */
package com.lc.ibps.cloud.oauth.entity;

import lombok.Data;

/**
 * 令牌。
 */
@Data
public class TokenEntity {

    private String accessToken;
    private String username;
}
