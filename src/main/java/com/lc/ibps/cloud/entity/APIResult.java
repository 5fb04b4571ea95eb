/*
 * Response envelope: state defaults to 200, success wraps data and leaves message null, and
 * ExceptionAdvice sets state 500.
 */
package com.lc.ibps.cloud.entity;

import lombok.Data;

/**
 * 接口返回结果。
 */
@Data
public class APIResult<T> {

    private int state = 200;
    private String message;
    private T data;

    public static <T> APIResult<T> success(T data) {
        APIResult<T> result = new APIResult<>();
        result.setData(data);
        return result;
    }
}
