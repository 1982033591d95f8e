package io.virtualapp.fake.modules;

/**
 * An arena with a god stone; freshtime (seconds) is when it hatches.
 */
public class GodStoneLeitaiInfo extends LeitaiInfo {

    private int starlevel;
    private long freshtime;

    public int getStarlevel() {
        return starlevel;
    }

    public long getFreshtime() {
        return freshtime;
    }
}
