package io.virtualapp.fake.base;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * EventBus refuses to register an object without @Subscribe methods, so the base screens
 * register only the subclasses that declare some.
 */
class EventBusHelper {

    static boolean hasSubscribers(Object target, Class<?> base) {
        for (Class<?> c = target.getClass(); c != base; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
