package com.solsatec.tvapi.common;

interface ISystemManager {
    void closeADB();
    void startADB();
    void setBootAnimation(String srcPath);
    void setBootVideo(String srcPath);
    boolean setBootLogo(String srcPath);
    void upgradeSystem(String filepath);
}
