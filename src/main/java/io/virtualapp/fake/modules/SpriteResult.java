package io.virtualapp.fake.modules;

import java.util.List;

/**
 * The sprite host's reply: error_code 0 means the page of sprites in data is valid.
 */
public class SpriteResult {

    private int error_code;
    private Data data;

    public int getError_code() {
        return error_code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<SpriteInfo> sprites;

        public List<SpriteInfo> getSprites() {
            return sprites;
        }
    }
}
