// Stands in for the virtual-space engine's reflection helpers: a framework field reached by reflection.
package app.api;

import java.lang.reflect.Field;

public class FieldRef<T> {
    private final Field field;

    private FieldRef(Field field) {
        this.field = field;
    }

    /** Null when the class or the field does not exist on this framework. */
    public static <T> FieldRef<T> of(Class<?> type, String name) {
        if (type == null) {
            return null;
        }
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return new FieldRef<>(f);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public T get(Object obj) {
        try {
            return (T) field.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a static field. */
    public T get() {
        return get(null);
    }

    public void set(Object obj, T value) {
        try {
            field.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
