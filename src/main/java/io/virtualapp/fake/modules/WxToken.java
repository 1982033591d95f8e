package io.virtualapp.fake.modules;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WeChat login of the game that the radar's socket requests carry.
 */
public class WxToken implements Parcelable {

    private String appid;
    private String openid;
    private String gw_token;

    public WxToken(String appid, String openid, String gw_token) {
        this.appid = appid;
        this.openid = openid;
        this.gw_token = gw_token;
    }

    protected WxToken(Parcel in) {
        appid = in.readString();
        openid = in.readString();
        gw_token = in.readString();
    }

    public static final Creator<WxToken> CREATOR = new Creator<WxToken>() {
        @Override
        public WxToken createFromParcel(Parcel in) {
            return new WxToken(in);
        }

        @Override
        public WxToken[] newArray(int size) {
            return new WxToken[size];
        }
    };

    public String getAppid() {
        return appid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getGw_token() {
        return gw_token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appid);
        dest.writeString(openid);
        dest.writeString(gw_token);
    }
}
