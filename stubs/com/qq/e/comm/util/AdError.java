// Stand-in for Tencent GDT's AdError.
package com.qq.e.comm.util;

public class AdError {
    public static final int NO_AD = 5004;
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
