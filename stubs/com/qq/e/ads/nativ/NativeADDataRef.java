// Stand-in for Tencent GDT's NativeADDataRef: one loaded native ad (the NativeAD stand-in never loads any).
package com.qq.e.ads.nativ;

public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    boolean isAPP();

    int getAPPStatus();

    int getProgress();

    long getDownloadCount();

    int getAPPScore();

    double getAPPPrice();
}
