/*
 * Carries the server's error code and message out of response parsing. As a RuntimeException, it
 * can pass through code that declares no checked exceptions.
 */
package com.garvetia.bqr.error;

/**
 * Error envelope returned by the server (code != 0). Unchecked, so the response converter can
 * throw it; {@link ApiException#handleException(Throwable)} turns it into an ApiException.
 */
public class ServerException extends RuntimeException {
    private final int code;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
