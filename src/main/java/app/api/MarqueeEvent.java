package app.api;

/**
 * The notice for the home marquee and whether to show it.
 */
public class MarqueeEvent {

    private final boolean show;
    private final String content;

    public MarqueeEvent(boolean show, String content) {
        this.show = show;
        this.content = content;
    }

    public boolean isShow() {
        return show;
    }

    public String getContent() {
        return content;
    }
}
