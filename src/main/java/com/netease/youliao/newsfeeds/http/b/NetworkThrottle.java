/*
 * Sets a Dispatcher's total and per-host request limits from the type of the active network.
 * currentNetworkQuality maps the connection to a level from 0 to 5: 0 for no network, 1 to 4 for
 * mobile subtypes, and 5 for anything else. apply changes the limits only when the level differs
 * from the last one seen. It uses the 2G pair for level 2 and the default pair for every other
 * level. The ConnectivityManager is fetched on first use and cached.
 */
package com.netease.youliao.newsfeeds.http.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.netease.youliao.newsfeeds.http.core.Dispatcher;

/**
 * 根据当前网络情况动态调整请求数量
 */
public class NetworkThrottle implements ThrottleStrategy {

    private ConnectivityManager connectivityManager;
    private Context context;
    private int    maxRequests = 64;//最多允许的请求数量  默认64
    private int    maxRequestsPerHost = 5; //每个host允许的最大请求数量 默认5
    private int    maxRequestsOn2G = 32;   //最多允许的请求数量  默认32
    private int    maxRequestsPerHostOn2G = 3; //每个host允许的最大请求数量 默认3
    /**
     * Starts at 5, so the first apply on a non-mobile network returns early. The dispatcher then
     * keeps its own limits until the level changes.
     */
    private int    currentNetworkLevel = 5;


    public NetworkThrottle(Context context) {
        this.context = context;
    }

    /**
     * All four limits must be at least 1. The one-argument constructor keeps the defaults of 64
     * and 5, and 32 and 3.
     */
    public NetworkThrottle(Context context, int maxRequestsWifi, int maxRequestsPerHostWifi, int maxRequests2G, int maxRequestsPerHost2G) {
        if (maxRequestsWifi <= 0 || maxRequestsPerHostWifi <= 0 || maxRequests2G <= 0 || maxRequestsPerHost2G <= 0) {
            throw new IllegalArgumentException("max request should not < 1");
        }

        this.maxRequests = maxRequestsWifi;
        this.maxRequestsPerHost = maxRequestsPerHostWifi;
        this.maxRequestsOn2G = maxRequests2G;
        this.maxRequestsPerHostOn2G = maxRequestsPerHost2G;
        this.context = context;
    }

    public int currentNetworkQuality() {
        // context must be non-null. The system service is looked up once and reused.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        int level = 5;

        try {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                // With no active network the level is 0, which apply treats like any level other
                // than 2, so the default limits are set.
                return 0;
            }

            int networkType = activeNetInfo.getType();
            if (networkType == ConnectivityManager.TYPE_MOBILE) {
                // The mobile level depends only on the radio subtype, not on measured signal.
                level = getSignalStrength(activeNetInfo.getSubtype());
            } else if (networkType == ConnectivityManager.TYPE_WIFI) {
                level = 5;
            } else {
                level = 5;
            }

        } catch (Exception e) {
            //無法取得網路狀態時，自動將網路品質設置很好
            return level;
        }

        return level;
    }

    /**
     * 取得目前行動網路的訊號品質
     */
    private int getSignalStrength(int networkType) {
        int level = 0;
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                // 2 is the only level that selects the 2G limits in apply.
                level = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                level = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                level = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                level = 4;
                break;
            // Any subtype not listed above, including unknown ones, gets level 1, which apply
            // handles with the default limits.
            default:
                level = 1;
        }

        return level;
    }

    @Override
    public void apply(Dispatcher dispatcher) {
        // Example: on Wi-Fi the level is 5, which matches the initial value, so nothing changes. A
        // switch to EDGE gives 2, which is stored, and the limits become 32 total and 3 per host
        // by default.
        int newNetLevel = currentNetworkQuality();
        if(currentNetworkLevel == newNetLevel){
            return;
        }
        currentNetworkLevel = newNetLevel;
        // The level is read a second time here rather than taken from newNetLevel. If the network
        // changes between the two reads, the limits follow the second reading.
        if (2 == currentNetworkQuality()) {
            dispatcher.setMaxRequests(maxRequestsOn2G);
            dispatcher.setMaxRequestsPerHost(maxRequestsPerHostOn2G);
        } else {
            dispatcher.setMaxRequests(maxRequests);
            dispatcher.setMaxRequestsPerHost(maxRequestsPerHost);
        }
    }

}
