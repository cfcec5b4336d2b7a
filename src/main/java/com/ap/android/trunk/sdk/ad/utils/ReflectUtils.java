/*
 * Reflection helpers that turn checked reflection failures into a logged warning plus a null
 * return, so callers must null-check every step. The usual chain is loadClass, then getConstructor
 * or getMethod, then newInstance or invokeMethod. createProxy builds an interface implementation
 * that logs each call before passing it to the given handler.
 */
package com.ap.android.trunk.sdk.ad.utils;

import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.StringUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ReflectUtils {

    public static Class loadClass(String className) {
        // The name may arrive Base64-encoded. If decoding yields null, blank or non-printable
        // text, the argument itself is used as the class name.
        String classNameDecoded = StringUtils.base64Decode(className);
        if (classNameDecoded == null || classNameDecoded.trim().equals("") || !StringUtils.isAsciiPrintable(classNameDecoded)) {
            classNameDecoded = className;
        }
        try {
            return Class.forName(classNameDecoded);
        } catch (ClassNotFoundException e) {
            LogUtils.w("RefUtils", e.toString());
            return null;
        }
    }

    /**
     * The proxy implements only clazz, so clazz must be an interface. The proxy is defined in
     * clazz's own class loader.
     */
    public static Object createProxy(final Class clazz, final InvocationHandler handler) {
        return Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz},
            new InvocationHandler() {
                @Override
                public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
                    LogUtils.i("RefUtils", "callback: " + method.getName() + "\tclass: " + clazz.getName() + "\tparams: " + arrayToString(args));
                    // Every call, including toString, equals and hashCode on the proxy, is logged
                    // first and then passed unchanged to handler. Its return value and its
                    // exceptions go straight back to the caller.
                    return handler.invoke(proxy, method, args);
                }
            }
        );
    }

    /**
     * A null return means either a failure or a method that returns void or null; the two cannot
     * be told apart. An exception thrown inside the invoked method arrives as
     * InvocationTargetException and is only logged.
     */
    public static Object invokeMethod(final Object obj, final Method method, final Object... args) {
        try {
            return method.invoke(obj, args);
        } catch (IllegalAccessException e) {
            LogUtils.w("RefUtils", e.toString());
        } catch (InvocationTargetException e) {
            LogUtils.w("RefUtils", e.toString());
        } catch (Exception e) {
            LogUtils.w("RefUtils", e.toString());
        }
        return null;
    }

    /**
     * Unlike invokeMethod, only the three checked reflection failures are caught here. An
     * IllegalArgumentException from mismatched arguments therefore propagates to the caller.
     */
    public static Object newInstance(final Constructor constructor, final Object... args) {
        try {
            return constructor.newInstance(args);
        } catch (InstantiationException e) {
            LogUtils.w("RefUtils", e.toString());
        } catch (IllegalAccessException e) {
            LogUtils.w("RefUtils", e.toString());
        } catch (InvocationTargetException e) {
            LogUtils.w("RefUtils", e.toString());
        }
        return null;
    }

    /**
     * Only public constructors are found. getMethod below likewise finds only public methods,
     * though it also searches inherited ones.
     */
    public static Constructor getConstructor(final Class clazz, final Class<?>... parameterTypes) {
        try {
            return clazz.getConstructor(parameterTypes);
        } catch (NoSuchMethodException e) {
            LogUtils.w("RefUtils", e.toString());
            return null;
        }
    }

    public static Method getMethod(final Class clazz, final String name, final Class<?>... parameterTypes) {
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            LogUtils.w("RefUtils", e.toString());
            return null;
        }
    }

    /**
     * Builds a log string with one type:value line per non-null argument. Null arguments are
     * skipped, and a null array prints as {null}. Example: the arguments "a" and 3 give
     * java.lang.String:a and java.lang.Integer:3 on separate lines inside braces.
     */
    private static String arrayToString(final Object[] args) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (args == null) {
            sb.append("null");
        } else {
            for (final Object param : args) {
                if (param != null) {
                    sb.append(param.getClass().getName());
                    sb.append(":");
                    sb.append(param);
                    sb.append("\n");
                }
            }
            // drop the trailing separator only, never the opening brace
            if (sb.charAt(sb.length() - 1) == '\n') {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        sb.append("}");
        return sb.toString();
    }

}
