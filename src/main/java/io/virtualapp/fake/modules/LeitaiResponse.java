package io.virtualapp.fake.modules;

import java.util.List;

public class LeitaiResponse {

    private List<LeitaiInfo> leitaiInfos;

    public List<LeitaiInfo> getLeitaiInfos() {
        return leitaiInfos;
    }
}
