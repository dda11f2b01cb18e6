/*
 * Holds one API result whose code, message and payload are fixed at construction, since there are
 * no setters. isSuccess compares only the code with SUCCESS, so a success may carry null data, and
 * a failure on the client side is told apart by its negative code.
 */
package com.garrovia.chat.common.http.entity;

/**
 * One answer of the backend: the envelope {"code", "msg", "data"} the server sends, or a failure
 * that never reached it (then code is one of the negative codes below). Code 200 is success.
 * Kotlin reads it as properties (code, msg, data, isSuccess) or as calls (isSuccess(), getData()).
 */
public class ApiResponse<T> {
    public static final int SUCCESS = 200;
    /** No answer: no connection, a timeout or an interrupted call. */
    public static final int NETWORK_ERROR = -1;
    /** An answer that could not be read as the expected envelope or type. */
    public static final int PARSE_ERROR = -2;

    private final int code;
    private final String msg;
    private final T data;

    public ApiResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    @Override
    public String toString() {
        // Includes data's own toString, so logging a response prints the whole payload.
        return "ApiResponse(code=" + code + ", msg=" + msg + ", data=" + data + ")";
    }
}
