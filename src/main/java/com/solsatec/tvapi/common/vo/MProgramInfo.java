/*
 * One channel-list entry carried through a Parcel as four ints, with each boolean written as 1 or
 * 0. On reading, any non-zero value counts as true.
 */
package com.solsatec.tvapi.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One program of the TV's channel list, as the channel service hands it out.
 */
public class MProgramInfo implements Parcelable {
    /**
     * The program number, such as 10 for the DTV program in ChannelTest.
     */
    public int number;
    /**
     * Compared against MTVChannelManager's SERVICE_TYPE_* constants.
     */
    public int serviceType;
    public boolean isDelete;
    public boolean isVisible;

    public MProgramInfo() {
    }

    private MProgramInfo(Parcel in) {
        number = in.readInt();
        serviceType = in.readInt();
        // Any non-zero int reads back as true, not only 1.
        isDelete = in.readInt() != 0;
        isVisible = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeInt(serviceType);
        dest.writeInt(isDelete ? 1 : 0);
        dest.writeInt(isVisible ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MProgramInfo> CREATOR = new Creator<MProgramInfo>() {
        public MProgramInfo createFromParcel(Parcel in) {
            return new MProgramInfo(in);
        }

        public MProgramInfo[] newArray(int size) {
            return new MProgramInfo[size];
        }
    };
}
