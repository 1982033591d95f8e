// Stands in for the virtual-space engine's reflection helpers: a framework method reached by reflection.
package app.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodRef {
    public final Method method;

    private MethodRef(Method method) {
        this.method = method;
    }

    /** Null when the class or the method does not exist on this framework. */
    public static MethodRef of(Class<?> type, String name, Class<?>... params) {
        if (type == null) {
            return null;
        }
        try {
            Method m = type.getDeclaredMethod(name, params);
            m.setAccessible(true);
            return new MethodRef(m);
        } catch (Exception e) {
            return null;
        }
    }

    /** Calls the method (receiver null for a static one) and rethrows what the method threw. */
    public Object callWithException(Object receiver, Object... args) throws Throwable {
        try {
            return method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Null when the class does not exist on this framework. */
    public static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
