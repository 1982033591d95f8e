// Stands in for the virtual-space engine's Wi-Fi access point given to an app.
package com.elrozo.virtual.remote.vloc;

import android.os.Parcel;
import android.os.Parcelable;

public class VWifi implements Parcelable {
    public String bssid;
    public int level;

    public VWifi() {
    }

    protected VWifi(Parcel in) {
        bssid = in.readString();
        level = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bssid);
        dest.writeInt(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VWifi> CREATOR = new Creator<VWifi>() {
        @Override
        public VWifi createFromParcel(Parcel in) {
            return new VWifi(in);
        }

        @Override
        public VWifi[] newArray(int size) {
            return new VWifi[size];
        }
    };
}
