package io.virtualapp.fake.modules;

/**
 * An arena with a boss sprite; freshtime (seconds) is when the boss leaves.
 */
public class BossLeitaiInfo extends LeitaiInfo {

    private String bossid;
    private int starlevel;
    private long freshtime;

    public String getBossid() {
        return bossid;
    }

    public int getStarlevel() {
        return starlevel;
    }

    public long getFreshtime() {
        return freshtime;
    }
}
