/*
 * Reflective lookup of a system property that turns every failure into the caller's default.
 */
package deviceid;

import java.lang.reflect.Method;

/**
 * Reads android.os.SystemProperties (hidden API) through reflection.
 */
public class SystemPropertyReader {

    /** The property's value, or defaultValue when it is unset or cannot be read. */
    public static String get(String key, String defaultValue) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class, String.class);
            // The method is static, so the receiver is null; any Throwable, such as a missing
            // class or method, yields defaultValue.
            Object value = method.invoke(null, key, defaultValue);
            return value == null ? defaultValue : (String) value;
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
