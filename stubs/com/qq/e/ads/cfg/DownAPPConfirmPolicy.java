// Stand-in for Tencent GDT's DownAPPConfirmPolicy.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
