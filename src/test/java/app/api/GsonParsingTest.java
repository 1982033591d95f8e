package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
}
