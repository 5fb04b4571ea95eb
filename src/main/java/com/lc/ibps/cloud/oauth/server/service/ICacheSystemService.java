package com.lc.ibps.cloud.oauth.server.service;

import com.lc.ibps.cloud.provider.CacheSystemGenericProvider;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：缓存 服务类
 * </pre>
 */
@Validated
@RequestMapping("/oauth/cache/system")
@RestController
public interface ICacheSystemService extends CacheSystemGenericProvider {

}
