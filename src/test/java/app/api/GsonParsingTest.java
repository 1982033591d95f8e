package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import io.virtualapp.fake.modules.BossLeitaiInfo;
import io.virtualapp.fake.modules.GodStoneLeitaiInfo;
import io.virtualapp.fake.modules.LeitaiInfo;
import io.virtualapp.fake.modules.LeitaiResponse;
import io.virtualapp.fake.modules.WinnerLeitaiInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GsonParsingTest {

    static class Item {
        String name;
        int count;
    }

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ApiResponse.class, new ApiResponseDeserializer()).create();

    @Test
    public void envelopeGivesTheResultOnlyOnSuccess() {
        ApiResponse<Item> ok = gson.fromJson("{\"Status\":\"0\",\"ScanRes\":{\"name\":\"a\",\"count\":2}}",
                new TypeToken<ApiResponse<Item>>() {}.getType());
        assertTrue(ok.isSuccess());
        assertEquals("", ok.errMsg);
        assertEquals("a", ok.scanRes.name);
        assertEquals(2, ok.scanRes.count);

        ApiResponse<Item> failed = gson.fromJson("{\"Status\":\"3\",\"ErrMsg\":\"bad\",\"ScanRes\":{\"name\":\"a\"}}",
                new TypeToken<ApiResponse<Item>>() {}.getType());
        assertFalse(failed.isSuccess());
        assertEquals("bad", failed.errMsg);
        assertNull(failed.scanRes);
    }

    @Test
    public void parameterizedTypeGivesGsonAList() {
        List<Item> items = new Gson().fromJson("[{\"name\":\"x\",\"count\":1},{\"name\":\"y\",\"count\":5}]",
                new ParameterizedTypeImpl(List.class, new java.lang.reflect.Type[]{Item.class}));
        assertEquals(2, items.size());
        assertEquals("y", items.get(1).name);
        assertEquals(5, items.get(1).count);
    }

    @Test
    public void arenaKindIsPickedByState() {
        LeitaiResponse response = new JsonParseConfig.Builder<LeitaiInfo>()
                .setKey("state")
                .setTargetClass(LeitaiInfo.class)
                .addType("0", WinnerLeitaiInfo.class)
                .addType("1", GodStoneLeitaiInfo.class)
                .addType("2", BossLeitaiInfo.class)
                .build()
                .parse("{\"leitaiInfos\":[{\"state\":1,\"latitude\":1.5},{\"state\":0,\"winnerName\":\"w\"},"
                        + "{\"state\":2,\"bossid\":\"b7\"},{\"state\":9}]}", LeitaiResponse.class);

        List<LeitaiInfo> infos = response.getLeitaiInfos();
        assertEquals(4, infos.size());
        assertSame(GodStoneLeitaiInfo.class, infos.get(0).getClass());
        assertEquals(1.5, infos.get(0).getLatitude(), 0);
        assertEquals("w", ((WinnerLeitaiInfo) infos.get(1)).getWinnerName());
        assertEquals("b7", ((BossLeitaiInfo) infos.get(2)).getBossid());
        assertNull(infos.get(3));
    }
}
