package io.virtualapp.fake.modules;

/**
 * A sprite as the game's socket reports it. latitude and longtitude are millionths of a degree;
 * gentime and lifetime are in seconds.
 */
public class WXSpriteInfo {

    private String sprite_id;
    private long latitude;
    private long longtitude;
    private long gentime;
    private long lifetime;

    public String getSprite_id() {
        return sprite_id;
    }

    public long getLatitude() {
        return latitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    public long getLongtitude() {
        return longtitude;
    }

    public double getRealLatitude() {
        return latitude / 1000000.0;
    }

    public double getRealLongtitude() {
        return longtitude / 1000000.0;
    }

    public long getGentime() {
        return gentime;
    }

    public long getLifetime() {
        return lifetime;
    }
}
