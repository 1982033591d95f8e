package io.virtualapp.fake.modules;

/**
 * The marquee notice: title, content and whether to show it.
 */
public class AppActive {

    private String title;
    private String content;
    private boolean show;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean show() {
        return show;
    }
}
