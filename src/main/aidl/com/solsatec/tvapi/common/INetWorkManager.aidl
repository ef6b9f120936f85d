package com.solsatec.tvapi.common;

interface INetWorkManager {
    void setWifiApEnabled(String mSSID, String mPasswd);
    String testStr(String str);
    void closeWifiAp();
    boolean isWifiApEnabled();
}
