// Stand-in for the tenmeter game SDK (SMLibrary, not served; no games run here): one game, handed to its detail page.
package com.tenmeter.smlibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SMGameInfo implements Parcelable {
    public static final Creator<SMGameInfo> CREATOR = new Creator<SMGameInfo>() {
        public SMGameInfo createFromParcel(Parcel in) {
            return new SMGameInfo();
        }

        public SMGameInfo[] newArray(int size) {
            return new SMGameInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
