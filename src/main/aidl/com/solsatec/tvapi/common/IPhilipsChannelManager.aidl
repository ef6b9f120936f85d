package com.solsatec.tvapi.common;

import com.solsatec.tvapi.common.vo.MProgramInfo;

interface IPhilipsChannelManager {
    boolean changeToFirstService(int enInputType, int enServiceType);
    void addProgramToFavorite(int favoriteId, int programNo, int programType, int programId);
    int getAtvCurrentFrequency();
    int getAtvVideoSystem();
    int getCurrentChannelNumber();
    int setAtvChannel(int num);
    boolean setAtvForceSoundSystem(int soundSystem);
    boolean setAtvForceVedioSystem(int videoSystem);
    boolean setAtvProgramInfo(int command, int programNo, int data);
    int getAtvProgramInfo(int command, int programNo);
    void deleteProgramFromFavorite(int favoriteId, int programNo, int programType, int programId);
    int getProgramCount(int programCountType);
    int setProgramCtrl(int command, int programNum, int value);
    boolean programDown();
    boolean programUp();
    boolean returnToPreviousProgram();
    boolean selectProgram(int num, int serviceType);
    boolean isSignalStabled();
    boolean getProgramAttribute(int attribute, int programNo, int programType, int programId);
    int getProgramCtrl(int command, int programNum, int value);
    boolean playDtvCurrentProgram();
    void moveProgram(int sourcePosition, int targetPosition);
    boolean saveAtvProgram(int num);
    void setProgramName(int num, int type, String name);
    MProgramInfo getProgramInfoByIndex(int index);
    MProgramInfo getCurrentProgramInfo();
    void startAtvManualTuning(int eventIntervalMs, int frequency, int mode);
    void stopAtvManualTuning();
}
