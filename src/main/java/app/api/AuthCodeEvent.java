package app.api;

/**
 * The WeChat auth code, posted when WeChat returns to the app.
 */
public class AuthCodeEvent {

    private final String code;

    public AuthCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
