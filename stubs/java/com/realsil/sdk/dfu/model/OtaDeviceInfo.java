// Stand-in for Realtek's OTA SDK (not served): what the device told on connecting for an update.
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
    private final String address;

    public OtaDeviceInfo(String address) { this.address = address; }

    public String getAddress() { return address; }

    @Override
    public String toString() { return "OtaDeviceInfo{address=" + address + "}"; }
}
