package com.lc.ibps.cloud.provider;

/**
 * 缓存服务。
 */
public interface CacheSystemGenericProvider {

}
