package app.api;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Lets a generic type be described at runtime for Gson. Example: (List.class, {CellInfo.class})
 * stands for List<CellInfo>.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Class rawType, Type[] types) {
        this.rawType = rawType;
        // Null arguments become an empty array, so callers never see null.
        this.typeArguments = types == null ? new Type[0] : types;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        // A null owner marks the raw type as top-level, not nested.
        return null;
    }
}
