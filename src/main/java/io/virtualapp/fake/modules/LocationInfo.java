package io.virtualapp.fake.modules;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.elrozo.virtual.remote.vloc.VLocation;

import app.api.CoordinateUtils;

/**
 * A saved address. An id of 0 lets the database assign one on insert.
 */
@Entity(tableName = "location_info")
public class LocationInfo {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private double latitude;
    private double longitude;
    private String addrStr;
    private String cityName;
    private String adcode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    /** The map's GCJ-02 point as the GPS (WGS-84) location that the virtual app reads. */
    public VLocation transferVLocation() {
        double[] wgs = CoordinateUtils.gcj02ToWgs84(latitude, longitude);
        VLocation location = new VLocation(wgs[0], wgs[1]);
        location.address = addrStr;
        return location;
    }
}
