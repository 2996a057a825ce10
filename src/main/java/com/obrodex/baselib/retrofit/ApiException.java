package com.obrodex.baselib.retrofit;

/**
 * 服务返回异常: the server refused; the cause carries its message (ExceptionHelper reads it).
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message, new Throwable(message));
    }
}
