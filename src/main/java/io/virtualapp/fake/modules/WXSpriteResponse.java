package io.virtualapp.fake.modules;

import java.util.List;

public class WXSpriteResponse {

    private List<WXSpriteInfo> spriteList;

    public List<WXSpriteInfo> getSpriteList() {
        return spriteList;
    }
}
