package io.virtualapp.fake.modules;

public class WifiInfo {

    private String mac;
    private int acc;

    public String getMac() {
        return mac;
    }

    public int getAcc() {
        return acc;
    }
}
