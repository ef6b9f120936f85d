package com.solsatec.tvapi.common;

interface IPhilipsTVManager {
    int backupTVChannels(String filePath);
    int restoreTVChannels(String filePath);
    boolean setInputSource(int inputSource);
    int getCurrentInputSource();
    int[] getSourceList();
    void setTvosCommonCommand(String command);
    boolean setEnvironmentPowerMode(int powerMode);
    int getEnvironmentPowerMode();
    void setSystemProperties(String key, String value);
    String getSystemProperties(String key);
    void updateDatabase_systemsetting(String field, int value);
    int getValueDatabase_systemsetting(String field);
}
