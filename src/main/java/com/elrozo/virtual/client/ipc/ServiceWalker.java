/*
 * Caps a step counter at a fixed count and schedules a one-shot, delayed reflective call. doStep
 * and reset share iCount. On the timer thread, asTimer proxies invokerInterface so that each
 * method forwards to target, then invokes the proxy's call(Timer) method with the timer.
 */
package com.elrozo.virtual.client.ipc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceWalker {
    /**
     * 最大计数
     */
    private static final Integer MAX_COUNT = 100;
    /**
     * 当前计数
     */
    private Integer iCount = 0;

    /**
     * 运行一步
     */
    public Boolean doStep() {
        Integer iOldCount = iCount;
        iCount++;
        // Tests the value before the increment, so after reset calls 1 to 100 return true and the
        // 101st returns false.
        return iOldCount < MAX_COUNT;
    }

    /**
     * 重置计数
     */
    public void reset() {
        iCount = 0;
    }

    /**
     * 作为时钟设置
     */
    public Timer asTimer(long iDelay, final Class<?> invokerInterface, final Object target) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Object proxyInterface = Proxy.newProxyInstance(
                            genClassLoader(invokerInterface.getClassLoader()),
                            new Class[]{invokerInterface},
                            new InvocationHandler() {
                                @Override
                                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                    // Calls the same method on target with the timer as its only
                                    // argument, ignoring args.
                                    return method.invoke(target, timer);
                                }
                            });
                    invokerInterface.getMethod("call", Timer.class).invoke(proxyInterface, timer);
                } catch (Exception e) {
                    // Failures, such as a missing call(Timer) method, are only printed.
                    e.printStackTrace();
                }
            }
        }, iDelay);
        // The returned timer lets the caller cancel the task before it fires.
        return timer;
    }

    /**
     * 生成ClassLoader
     */
    private ClassLoader genClassLoader(final ClassLoader parentClassLoader) {
        return new ClassLoader(parentClassLoader) {
            private final ClassLoader selfCl;

            {
                selfCl = ServiceWalker.class.getClassLoader();
            }

            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                try {
                    if (selfCl != null) {
                        // Asks this class's loader first; the parent is used only when that loader
                        // is null or lacks the class.
                        return selfCl.loadClass(name);
                    }
                } catch (ClassNotFoundException cnfe) {
                    // fall back to the parent loader
                }
                return super.loadClass(name, resolve);
            }
        };
    }
}
