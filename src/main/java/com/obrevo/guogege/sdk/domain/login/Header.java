package com.obrevo.guogege.sdk.domain.login;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 请求头 welinkagent 的内容（以 JSON 发送）
 */
public class Header extends BaseDomain {

    private String channels;
    private String osVersion;
    private String deviceId;
    private String platform;
    private String os;

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
