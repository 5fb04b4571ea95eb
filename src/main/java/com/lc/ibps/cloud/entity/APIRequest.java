/*
 * Paging parameters: pageNo counts from 1, and the defaults select the first ten items.
 */
package com.lc.ibps.cloud.entity;

import lombok.Data;

/**
 * 分页请求。
 */
@Data
public class APIRequest {

    private int pageNo = 1;
    private int limit = 10;
}
