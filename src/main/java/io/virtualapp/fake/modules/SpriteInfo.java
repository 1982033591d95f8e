package io.virtualapp.fake.modules;

/**
 * A sprite shared on the sprite host. gentime and lifetime are in seconds, so it is gone at
 * gentime + lifetime.
 */
public class SpriteInfo {

    private String sprite_id;
    private String name;
    private int level;
    private String province;
    private String city;
    private String headimage;
    private double latitude;
    private double longtitude;
    private long gentime;
    private long lifetime;

    public String getSprite_id() {
        return sprite_id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimage() {
        return headimage;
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

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public long getGentime() {
        return gentime;
    }

    public long getLifetime() {
        return lifetime;
    }
}
