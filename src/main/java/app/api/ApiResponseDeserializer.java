package app.api;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * Builds ApiResponse by hand so that the payload is parsed only when the call succeeded.
 */
public class ApiResponseDeserializer implements JsonDeserializer {

    public ApiResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonObject()) {
            JsonObject jsonObject = ((JsonObject) json);
            // "Status" must be present; if it is absent, get returns null and getAsString throws.
            String status = jsonObject.get("Status").getAsString();
            // A missing "ErrMsg" becomes "", so callers need not null-check it.
            String errMsg = jsonObject.has("ErrMsg") ? jsonObject.get("ErrMsg").getAsString() : "";
            ApiResponse response = new ApiResponse();
            response.status = status;
            response.errMsg = errMsg;
            // The requested type must be parameterized, e.g. ApiResponse<Foo>. Registering for raw
            // ApiResponse.class fails this cast.
            ParameterizedType paType = (ParameterizedType) type;
            Type itemType = paType.getActualTypeArguments()[0];
            // On any non-"0" status, scanRes stays null even if the reply carries one.
            if ("0".equals(status)) {
                response.scanRes = context.deserialize(jsonObject.get("ScanRes"),itemType);
            }
            return response;
        } else {
            // Arrays, primitives and JSON null all yield null rather than an error.
            return null;
        }
    }
}
