package io.virtualapp.fake.modules;

public class AdManager {

    private boolean showPointWall;
    private String splashAd;
    private String googleShowSplash;
    private int exchangePoint;
    private int needUpdateModle;

    public boolean showPointWall() {
        return showPointWall;
    }

    public String getSplashAd() {
        return splashAd;
    }

    public String getGoogleShowSplash() {
        return googleShowSplash;
    }

    public int getExchangePoint() {
        return exchangePoint;
    }

    public int getNeedUpdateModle() {
        return needUpdateModle;
    }
}
