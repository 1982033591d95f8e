// Stands in for the virtual-space engine's cell tower given to an app (type 2 is CDMA).
package com.elrozo.virtual.remote.vloc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class VCell implements Parcelable {
    public int type;
    public int mcc;
    public int mnc;
    public int lac;
    public int cid;
    public int systemId;
    public int baseStationId;
    public int networkId;

    public VCell() {
    }

    protected VCell(Parcel in) {
        type = in.readInt();
        mcc = in.readInt();
        mnc = in.readInt();
        lac = in.readInt();
        cid = in.readInt();
        systemId = in.readInt();
        baseStationId = in.readInt();
        networkId = in.readInt();
    }

    private int[] fields() {
        return new int[]{type, mcc, mnc, lac, cid, systemId, baseStationId, networkId};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VCell && Arrays.equals(fields(), ((VCell) o).fields());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (int v : fields()) {
            dest.writeInt(v);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VCell> CREATOR = new Creator<VCell>() {
        @Override
        public VCell createFromParcel(Parcel in) {
            return new VCell(in);
        }

        @Override
        public VCell[] newArray(int size) {
            return new VCell[size];
        }
    };
}
