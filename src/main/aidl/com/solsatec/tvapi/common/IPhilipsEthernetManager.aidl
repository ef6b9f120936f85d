package com.solsatec.tvapi.common;

import com.solsatec.tvapi.common.vo.MEthernetDevInfo;

interface IPhilipsEthernetManager {
    String[] getDeviceNameList();
    void setState(int state);
    int getState();
    void setEnabled(boolean enable);
    void updateDevInfo(in MEthernetDevInfo devinfo);
    boolean isConfigured();
    MEthernetDevInfo getSavedConfig();
    int getTotalInterface();
    void setMode(String mode);
    boolean isNetworkConnected();
    int isCableConnected();
}
