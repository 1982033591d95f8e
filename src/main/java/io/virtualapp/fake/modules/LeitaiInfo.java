package io.virtualapp.fake.modules;

import java.io.Serializable;

/**
 * An arena from the game's socket. Its "state" tells the kind: 0 WinnerLeitaiInfo,
 * 1 GodStoneLeitaiInfo, 2 BossLeitaiInfo (JsonParseConfig picks the class by it).
 */
public class LeitaiInfo implements Serializable {

    private int state;
    private double latitude;
    private double longtitude;

    public int getState() {
        return state;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }
}
