/*
 * Catches any exception raised while handling a request and returns an APIResult with state 500
 * and the exception's message, so failed Assert checks in the providers reach clients as readable
 * messages.
 */
package com.lc.ibps.cloud.oauth.server.provider;

import com.lc.ibps.cloud.entity.APIResult;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 异常处理。
 */
@RestControllerAdvice
public class ExceptionAdvice {

    @ExceptionHandler(Exception.class)
    public APIResult<Void> handle(Exception e) {
        APIResult<Void> result = new APIResult<>();
        result.setState(500);
        result.setMessage(e.getMessage());
        return result;
    }
}
