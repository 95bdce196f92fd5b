/*
 * Common fields for every request. SDK version, platform id and SMS tag are fixed literals. Game,
 * channel, device and channel-message values are copied from the SlSdkParams singleton when the
 * object is constructed, so those parameters must already be set by then. Only method can change
 * after construction.
 */
package com.sl.sdk.models.api.request.base;

import com.sl.sdk.models.SlSdkParams;

public class SlBaseRequest {
    // SDK版本号
    private String sdkVersion = "1.0.4";
    // 平台ID
    private String platformId = "2";
    // 游戏ID
    private String gameId = SlSdkParams.getInstance().getGameId();
    // 渠道ID
    private String channelId = SlSdkParams.getInstance().getChannelId();


    // 设备IMEI
    private String imei = SlSdkParams.getInstance().getImei();
    // 设备MAC
    private String mac = SlSdkParams.getInstance().getMac();
    // 渠道信息
    private String channelMsg = SlSdkParams.getInstance().getChannelMsg();

    private String smsTag = "SL";
    // method

    private String method;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
