/*
 * One page of items, plus totalCount for all matching items across pages.
 */
package com.lc.ibps.cloud.entity;

import java.util.List;

import lombok.Data;

/**
 * 分页结果。
 */
@Data
public class APIPageList<T> {

    private List<T> dataResult;
    private int totalCount;
}
