// Stand-in for xUtils' HttpException (com.lidroid.xutils), which no registry serves: a failed
// request with its HTTP status as the exception code ("0" when no reply came).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final String exceptionCode;

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = String.valueOf(exceptionCode);
    }

    public HttpException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.exceptionCode = "0";
    }

    /** The HTTP status of the reply, "0" when the request got none. */
    public String getExceptionCode() {
        return exceptionCode;
    }
}
