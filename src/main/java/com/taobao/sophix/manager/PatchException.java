/*
 * Checked exception that carries an integer error code with either a message or a wrapped cause;
 * getErrorCode returns the code passed to the constructor.
 */
package com.taobao.sophix.manager;

public class PatchException extends Exception {

    private int errorCode;

    public PatchException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public PatchException(int errorCode, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
