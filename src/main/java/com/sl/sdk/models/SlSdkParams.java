/*
 * Process-wide singleton holding the SDK's configuration: game ID, app key, channel and SDK
 * channel IDs, device IMEI and MAC, a channel-specific message and a public key. getInstance
 * creates the single instance lazily, and every part of the program that calls it reads and writes
 * the same fields. Only getInstance is synchronized; the setters and getters are not. A value is
 * therefore null until some caller sets it.
 */
package com.sl.sdk.models;

import java.security.PublicKey;

/**
 * SDK 参数类
 *
 */
public class SlSdkParams {

    /**
     * sdk 单例模式
     */
    private static SlSdkParams instance;

    /**
     * synchronized ensures that two threads calling this for the first time at once still share
     * one instance.
     */
    public static synchronized SlSdkParams getInstance() {
        if (instance == null) {
            instance = new SlSdkParams();
        }
        return instance;
    }

    /**
     * 游戏ID
     */
    private String gameId;
    /**
     * APPKEY
     */
    private String appKey;
    /**
     * 渠道ID
     */
    private String channelId;
    /**
     * SDK官方渠道ID
     */
    private String sdkChannelId;
    /**
     * 硬件参数 IMEI码
     */
    private String imei;
    /**
     * 硬件参数 MAC
     */
    private String mac;
    /**
     * 特殊参数
     */
    private String channelMsg;
    /**
     * 公钥
     */
    private PublicKey publicKey;


    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Stores a java.security.PublicKey object rather than encoded text.
     */
    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public String getGameId() {
        return gameId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setSdkChannelId(String sdkChannelId) {
        this.sdkChannelId = sdkChannelId;
    }

    public String getSdkChannelId() {
        return sdkChannelId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Returns null until setPublicKey has been called.
     */
    public PublicKey getPublicKey() {
        return publicKey;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getImei() {
        return imei;
    }

    public void setChannelMsg(String channelMsg) {
        this.channelMsg = channelMsg;
    }

    public String getMac() {
        return mac;
    }

    public String getChannelMsg() {
        return channelMsg;
    }

    @Override
    public String toString() {
        // publicKey is not included in this output. Each of the other fields ends with a newline
        // character.
        return "SlSdkParams{" + "\n" +
                "gameId='" + gameId + '\n' +
                "appKey='" + appKey + '\n' +
                ", channelId='" + channelId + '\n' +
                ", sdkChannelId='" + sdkChannelId + '\n' +
                ", imei='" + imei + '\n' +
                ", mac='" + mac + '\n' +
                ", channelMsg='" + channelMsg + '\n' +
                '}';
    }
}
