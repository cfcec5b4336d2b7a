/*
 * Wraps java.lang.reflect so that class, method and constructor lookups log at info level and
 * return null instead of throwing. Each helper accepts the null result of the step before, so a
 * chain of getClass, getMethod and invokeMethod simply yields null when any link is absent.
 * newInterfaceInstance builds a dynamic proxy so code can implement an interface known only at run
 * time.
 */
package com.ap.android.trunk.sdk.core.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Reflection helpers for the optional modules and ad networks: each lookup returns null when the
 * class or member is absent, so callers test the result instead of catching.
 */
public class RefUtils {
    private static final String TAG = "RefUtils";

    public static Class<?> getClass(String className) {
        try {
            // Class.forName also runs the class's static initialiser; errors raised there are
            // caught too, because Throwable is caught.
            return Class.forName(className);
        } catch (Throwable e) {
            LogUtils.i(TAG, "class not found: " + className);
            return null;
        }
    }

    /** Public method first, then a declared (non-public) one made accessible. */
    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        if (cls == null) {
            return null;
        }
        try {
            // getMethod also finds public methods inherited from superclasses. The
            // getDeclaredMethod fallback sees only methods declared on cls itself, of any
            // visibility.
            return cls.getMethod(name, parameterTypes);
        } catch (Throwable e) {
            try {
                Method method = cls.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (Throwable e2) {
                LogUtils.i(TAG, "method not found: " + cls.getName() + "." + name);
                return null;
            }
        }
    }

    public static Constructor<?> getConstructor(Class<?> cls, Class<?>... parameterTypes) {
        if (cls == null) {
            return null;
        }
        try {
            // Declared constructors include non-public ones, hence setAccessible; unlike
            // getMethod, there is no public-only lookup first.
            Constructor<?> constructor = cls.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor;
        } catch (Throwable e) {
            LogUtils.i(TAG, "constructor not found: " + cls.getName());
            return null;
        }
    }

    /**
     * Invokes method on target; a Class target means a static call. Returns the method's result,
     * or null when the method is null or the call fails.
     */
    public static Object invokeMethod(Object target, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            // A null receiver is what Method.invoke takes for a static method, so a Class target
            // becomes null here.
            Object receiver = target instanceof Class ? null : target;
            // A void method also returns null, so null does not tell a failed call from a void
            // one. An exception thrown inside the method arrives as an InvocationTargetException
            // and is caught.
            return method.invoke(receiver, args);
        } catch (Throwable e) {
            LogUtils.w(TAG, "invoke failed: " + method.getName(), e);
            return null;
        }
    }

    /** An instance of the interface whose calls all go to handler. */
    public static Object newInterfaceInstance(Class<?> interfaceClass, InvocationHandler handler) {
        if (interfaceClass == null) {
            return null;
        }
        // The proxy is defined in the interface's own class loader, so it resolves the types that
        // loader can see.
        return Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class<?>[]{interfaceClass}, handler);
    }
}
