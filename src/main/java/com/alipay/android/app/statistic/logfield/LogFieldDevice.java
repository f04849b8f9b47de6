/*
 * Field named "device" that gathers hardware, OS, network and timing details through setters and
 * formats them as ten slots. Brand, model and screen are escaped when set. Brand sits in the first
 * slot, which join does not escape, so the setter's escaping is the only escaping it gets.
 */
package com.alipay.android.app.statistic.logfield;

/**
 * 设备相关
 * 
 */
public class LogFieldDevice extends LogField {
    private String brand;
    private String model;
    private String osVersion;
    private String screen;
    private String imei;
    private String mac;
    private String ip;
    private String network;
    private String reserved = "-";
    /**
     * Carrier and elapsed start as a dash. A carrier later set to null or empty still prints as a
     * dash, because join substitutes it.
     */
    private String carrier = "-";
    private String elapsed = "-";

    public LogFieldDevice() {
        super("device");
    }

    public final void setBrand(String brand) {
        this.brand = escape(brand);
    }

    public final void setModel(String model) {
        this.model = escape(model);
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setScreen(String screen) {
        this.screen = escape(screen);
    }

    public final void setImei(String imei) {
        this.imei = imei;
    }

    public final void setMac(String mac) {
        this.mac = mac;
    }

    public final void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    public final void setNetwork(String network) {
        this.network = network;
    }

    /**
     * Stored as decimal text; for example, 1500 becomes "1500".
     */
    public final void setElapsed(long elapsed) {
        this.elapsed = String.valueOf(elapsed);
    }

    @Override
    public final String format() {
        // Slot order: brand, model, osVersion, screen, imei, mac, ip, network, carrier, elapsed.
        return join(brand, model, osVersion, screen, imei, mac, ip, network, carrier, elapsed);
    }

    @Override
    public final String getMarker() {
        return "";
    }
}
