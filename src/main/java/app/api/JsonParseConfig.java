package app.api;

import java.lang.reflect.Type;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * 包含动态类型字段的实体类解析
 */

public class JsonParseConfig<T> {

    /**
     * Turns a JSON object into a subclass of T picked by the string in field key, using typeMap.
     */
    private Builder<T> builder;

    private String key;
    /**
     * Set by KeyedDeserializer and kept between calls. It is shared across parses with no locking.
     */
    private String currentKey;
    private HashMap<String,Class<? extends T>> typeMap = new HashMap<>();

    private Gson parser;
    private Gson cachedParser;

    private Class<T> targetClass;
    private Type targetType;

    private boolean useCurrentKey;

    private JsonParseConfig() {
    }

    /**
     * Needs build() first; parser stays null until then.
     */
    public <V> V parse(String json, Class<V> clazz) {
        return parser.fromJson(json, clazz);
    }

    public <V> V parse(String json, Type type) {
        return parser.fromJson(json, type);
    }

    private void setCurrentKey(String currentKey) {
        this.currentKey = currentKey;
    }

    private String getCurrentKey() {
        return currentKey;
    }

    private Builder<T> getBuilder() {
        return builder;
    }

    public int getTypeCount() {
        return typeMap.size();
    }

    /**
     * Created lazily and cached. It registers only the targetClass adapter, so KeyedDeserializer
     * cannot recurse into itself.
     */
    public Gson buildParser() {
        if(cachedParser == null){
            cachedParser = new GsonBuilder().registerTypeAdapter(targetClass, getBuilder().getDeserializer()).create();
        }

        return cachedParser;
    }

    public Gson getParser() {
        return parser;
    }

    public static class Builder<T> {
        private TypeMapDeserializer deserializer;

        private JsonParseConfig<T>  config;

        public Builder() {
            config = new JsonParseConfig<T>();
            config.builder = this;
        }

        public Builder<T> setKey(String key) {
            config.key = key;
            return this;
        }

        /**
         * A class registered here must not be targetClass itself; otherwise the targetClass
         * adapter would be picked again and recurse.
         */
        public Builder<T> addType(String type, Class<? extends T> clazz) {
            config.typeMap.put(type, clazz);
            return this;
        }

        public Builder<T> setTargetClass(Class<T> targetClass) {
            config.targetClass = targetClass;
            return this;
        }

        public Builder<T> setTargetType(Type targetType) {
            config.targetType = targetType;
            return this;
        }

        public Builder<T> setUseCurrentKey(boolean useCurrentKey) {
            config.useCurrentKey = useCurrentKey;
            return this;
        }


        /**
         * targetClass is required. targetType is optional and adds the keyed outer adapter.
         */
        public JsonParseConfig<T> build() {
            deserializer = new TypeMapDeserializer(config);

            GsonBuilder gsonBuilder = new GsonBuilder();
            if (config.targetClass != null) {
                gsonBuilder.registerTypeAdapter(config.targetClass, deserializer);
            }else{
                throw new IllegalStateException("targetClass can not be Null: " );
            }

            if(config.targetType != null){
                gsonBuilder.registerTypeAdapter(config.targetType, new KeyedDeserializer(config));
            }

            config.parser = gsonBuilder.create();

            return config;
        }

        private TypeMapDeserializer getDeserializer() {
            return deserializer;
        }

        /**
         * Hook that runs after each typed parse; it does nothing by default.
         */
        protected void onParsed(T target,String key) {

        }

        protected void onParsedObject(Object target,String key) {

        }

        private String extractKey(JsonElement element) {
            // A JSON null key maps to "", so it only matches a type registered under "".
            if(element.isJsonNull()){
                return "";
            }
            return element.getAsString();
        }

        private boolean hasType(String type) {
            return config.typeMap.containsKey(type);
        }
        private class TypeMapDeserializer implements JsonDeserializer<T> {
            private final JsonParseConfig<T> config;

            private TypeMapDeserializer(JsonParseConfig<T> config) {
                this.config = config;
            }


            @Override
            public T deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException{
                // Parsing as the mapped subclass does not pick this adapter again, because it is
                // registered for targetClass exactly.
                Gson delegate = config.parser;

                // The cast requires a JSON object; any other element throws ClassCastException.
                JsonElement keyValue = ((JsonObject)json).get(config.key);

                String key;

                // With useCurrentKey the object's own key is ignored and the last key recorded by
                // KeyedDeserializer is used.
                if(config.useCurrentKey){
                    key = config.getCurrentKey();
                }else{
                    if(keyValue != null){
                        key = extractKey(keyValue);
                    }else{
                        key = config.getCurrentKey();
                    }

                }
                // An unknown key yields null, not an exception.
                if (!hasType(key)) {
                    return null;
                }

                T result = delegate.fromJson(json, config.typeMap.get(key));
                onParsed(result,key);
                return result;
            }
        }

        private class KeyedDeserializer implements JsonDeserializer<Object>{

            private final JsonParseConfig config;

            private KeyedDeserializer(JsonParseConfig config) {
                this.config = config;
            }

            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                Gson delegate = config.buildParser();
                String key;
                // The key is recorded before delegating so that nested targetClass objects can
                // resolve their type from it.
                if(((JsonObject)json).has(config.key)){
                    key = extractKey(((JsonObject)json).get(config.key));
                    config.setCurrentKey(key);
                }else{
                    // A missing key field is looked up as a null key, so the result is null unless
                    // a type was registered under null.
                    key = null;
                }

                if (!hasType(key)) {
                    return null;
                }

                Object result = delegate.fromJson(json, config.targetType);
                onParsedObject(result,key);
                return result;

            }
        }
    }
}
