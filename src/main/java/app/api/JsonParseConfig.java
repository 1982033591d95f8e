package app.api;

import java.lang.reflect.Type;
import java.util.HashMap;

import app.api.bad;
import app.api.bae;
import app.api.bah;
import app.api.bai;
import app.api.baj;
import app.api.bam;
import app.api.ban;

/**
 * 包含动态类型字段的实体类解析
 */

public class JsonParseConfig<T> {

    private Builder<T> builder;

    private String key;
    private String currentKey;
    private HashMap<String,Class<? extends T>> typeMap = new HashMap<>();

    private bad parser;
    private bad cachedParser;

    private Class<T> targetClass;
    private Type targetType;

    private boolean useCurrentKey;

    private JsonParseConfig() {
    }

    public <V> V parse(String json, Class<V> clazz) {
        return parser.a(json, clazz);
    }

    public <V> V parse(String json, Type type) {
        return parser.a(json, type);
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

    public bad buildParser() {
        if(cachedParser == null){
            cachedParser = new bae().a((Type) targetClass, (Object) getBuilder().getDeserializer()).j();
        }

        return cachedParser;
    }

    public bad getParser() {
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


        public JsonParseConfig<T> build() {
            deserializer = new TypeMapDeserializer(config);

            bae baeBuilder = new bae();
            if (config.targetClass != null) {
                baeBuilder.a((Type) config.targetClass, (Object) deserializer);
            }else{
                throw new IllegalStateException("targetClass can not be Null: " );
            }

            if(config.targetType != null){
                baeBuilder.a(config.targetType, (Object) new KeyedDeserializer(config));
            }

            config.parser = baeBuilder.j();

            return config;
        }

        private TypeMapDeserializer getDeserializer() {
            return deserializer;
        }

        protected void onParsed(T target,String key) {

        }

        protected void onParsedObject(Object target,String key) {

        }

        private String extractKey(baj element) {
            if(element.s()){
                return "";
            }
            return element.d();
        }

        private boolean hasType(String type) {
            return config.typeMap.containsKey(type);
        }
        private class TypeMapDeserializer implements bai<T> {
            private final JsonParseConfig<T> config;

            private TypeMapDeserializer(JsonParseConfig<T> config) {
                this.config = config;
            }


            @Override
            public T a(baj json, Type type, bah context) throws ban{
                bad delegate = config.parser;

                baj keyValue = ((bam)json).c(config.key);

                String key;

                if(config.useCurrentKey){
                    key = config.getCurrentKey();
                }else{
                    if(keyValue != null){
                        key = extractKey(keyValue);
                    }else{
                        key = config.getCurrentKey();
                    }

                }
                if (!hasType(key)) {
                    return null;
                }

                T result = delegate.a(json, config.typeMap.get(key));
                onParsed(result,key);
                return result;
            }
        }

        private class KeyedDeserializer implements bai<Object>{

            private final JsonParseConfig config;

            private KeyedDeserializer(JsonParseConfig config) {
                this.config = config;
            }

            @Override
            public Object a(baj json, Type typeOfT, bah context) throws ban {
                bad delegate = config.buildParser();
                String key;
                if(((bam)json).b(config.key)){
                    key = extractKey(((bam)json).c(config.key));
                    config.setCurrentKey(key);
                }else{
                    key = null;
                }

                if (!hasType(key)) {
                    return null;
                }

                Object result = delegate.a(json, config.targetType);
                onParsedObject(result,key);
                return result;

            }
        }
    }
}
