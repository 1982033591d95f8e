package io.virtualapp.fake.modules;

/**
 * Sprite settings from the backend: the comma-separated sprite ids offered ("-1" is the entry for
 * all sprites), the user agent for the sprite host and the VIP type the sprite features need.
 */
public class Sprites {

    private String ids;
    private String userAgent;
    private int useVip;

    public String getIds() {
        return ids;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getUseVip() {
        return useVip;
    }
}
