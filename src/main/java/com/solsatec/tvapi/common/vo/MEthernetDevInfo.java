/*
 * Holds one Ethernet interface's configuration as seven strings, any of which may be null, and
 * carries it through a Parcel. The private Parcel constructor reads the strings in the same order
 * that writeToParcel writes them. CREATOR calls that constructor, so the write order and the read
 * order must always change together. EthernetManager's saved configuration comes back in this
 * form.
 */
package com.solsatec.tvapi.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Configuration of one Ethernet interface: its name, connect mode ("dhcp" or "manual") and the
 * static addresses that the manual mode uses.
 */
public class MEthernetDevInfo implements Parcelable {
    /**
     * The interface name, such as "eth0", which the DHCP configuration in the tests keeps.
     */
    private String ifName;
    private String connectMode;
    /**
     * The five address fields below are filled by the manual mode. In the DHCP configuration all
     * five are null.
     */
    private String ipAddress;
    private String netMask;
    private String routeAddr;
    private String dnsAddr;
    private String dns2Addr;

    public MEthernetDevInfo() {
    }

    /**
     * Reads fields in exactly the write order. Reading one out of place would shift every later
     * string into the wrong field. A null written by writeString reads back as null.
     */
    private MEthernetDevInfo(Parcel in) {
        ifName = in.readString();
        connectMode = in.readString();
        ipAddress = in.readString();
        netMask = in.readString();
        routeAddr = in.readString();
        dnsAddr = in.readString();
        dns2Addr = in.readString();
    }

    public String getIfName() {
        return ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public String getConnectMode() {
        return connectMode;
    }

    public void setConnectMode(String connectMode) {
        this.connectMode = connectMode;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getNetMask() {
        return netMask;
    }

    public void setNetMask(String netMask) {
        this.netMask = netMask;
    }

    public String getRouteAddr() {
        return routeAddr;
    }

    public void setRouteAddr(String routeAddr) {
        this.routeAddr = routeAddr;
    }

    public String getDnsAddr() {
        return dnsAddr;
    }

    public void setDnsAddr(String dnsAddr) {
        this.dnsAddr = dnsAddr;
    }

    public String getDns2Addr() {
        return dns2Addr;
    }

    public void setDns2Addr(String dns2Addr) {
        this.dns2Addr = dns2Addr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order.
        dest.writeString(ifName);
        dest.writeString(connectMode);
        dest.writeString(ipAddress);
        dest.writeString(netMask);
        dest.writeString(routeAddr);
        dest.writeString(dnsAddr);
        dest.writeString(dns2Addr);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs a public static final field with exactly this name to rebuild instances
     * from a Parcel.
     */
    public static final Creator<MEthernetDevInfo> CREATOR = new Creator<MEthernetDevInfo>() {
        public MEthernetDevInfo createFromParcel(Parcel in) {
            return new MEthernetDevInfo(in);
        }

        // Returns an array of nulls of the given size.
        public MEthernetDevInfo[] newArray(int size) {
            return new MEthernetDevInfo[size];
        }
    };
}
