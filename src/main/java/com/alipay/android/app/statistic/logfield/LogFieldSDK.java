/*
 * Field named "sdk" with platform, channel type, SDK version, protocol version, channel and app
 * tag, formatted as nine slots ending in three dashes. Setters supply the values, as
 * StandardLogRecord.addSessionFields does, and any value left unset prints as a dash. Platform is
 * the first slot, so join does not escape it.
 */
package com.alipay.android.app.statistic.logfield;

/**
 * SDK相关
 * 
 */
public class LogFieldSDK extends LogField {
    private String platform;
    private String channelType;
    private String sdkVersion;
    private String protocolVersion;
    private String channel;
    private String appTag;
    private String placeholder = "-";

    public LogFieldSDK() {
        super("sdk");
    }

    @Override
    public final String format() {
        return join(platform, channelType, sdkVersion, protocolVersion, channel, appTag,
            placeholder, placeholder, placeholder);
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public final void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public final void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    @Override
    public final String getMarker() {
        return "";
    }
}
