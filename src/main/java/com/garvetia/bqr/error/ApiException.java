/*
 * Gives every request failure one type with a code and a message that can be shown.
 * handleException is the single mapping point: it tests the throwable against known classes in a
 * fixed order and wraps it, keeping the original as the cause. The constants 1000 to 1004 are
 * client-side codes, while server envelope errors keep the server's own code.
 */
package com.garvetia.bqr.error;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Unified request error: a code and a message that can be shown to the user.
 */
public class ApiException extends Exception {

    /** unknown error */
    public static final int UNKNOWN = 1000;
    /** response could not be parsed */
    public static final int PARSE_ERROR = 1001;
    /** network unreachable / connection refused */
    public static final int NETWORK_ERROR = 1002;
    /** HTTP status error */
    public static final int HTTP_ERROR = 1003;
    /** request timed out */
    public static final int TIMEOUT_ERROR = 1004;

    /**
     * Holds either one of the constants above or a server code passed through.
     */
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Maps any error of a request to an ApiException. Server envelope errors keep the server's
     * code and message; other errors get one of the codes above. An unknown error keeps its
     * class's simple name as message (the views drop "NullPointerException").
     */
    public static ApiException handleException(Throwable e) {
        // An error that is already mapped comes back unchanged, so mapping twice returns the same
        // object.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            return new ApiException(e, serverException.getCode(), serverException.getMessage());
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Example: a 404 response gives HTTP_ERROR with the message 网络错误(404).
            return new ApiException(e, HTTP_ERROR, "网络错误(" + httpException.code() + ")");
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(e, PARSE_ERROR, "数据解析错误");
        }
        // These checks come before the IOException check because SocketTimeoutException,
        // ConnectException and UnknownHostException are all IOException subclasses. Keeping this
        // order keeps their specific messages.
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR, "网络连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败");
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络异常");
        }
        // A null e gives 未知错误 with no cause. Any other class gives its simple name: an
        // IllegalStateException, for example, gives the message IllegalStateException with code
        // UNKNOWN.
        return new ApiException(e, UNKNOWN, e == null ? "未知错误" : e.getClass().getSimpleName());
    }
}
