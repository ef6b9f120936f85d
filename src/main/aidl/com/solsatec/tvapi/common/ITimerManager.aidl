package com.solsatec.tvapi.common;

interface ITimerManager {
    boolean setDateTimeValue(int year, int month, int day, int hour, int minute);
    boolean setDateValue(int year, int month, int day);
    boolean setTimeValue(int hour, int minute);
    boolean setTime(String time);
}
