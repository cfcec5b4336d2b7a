package com.ap.android.trunk.sdk.dynamic.utils;

import java.lang.reflect.Field;

/**
 * Static helpers over java.lang.reflect.Field; callers handle every reflective exception.
 */
public class FieldAccessor {

    public FieldAccessor() {
    }

    /*************************************************
     * 获取字段的值
     *
     * @param field    字段对象
     * @param instance 字段所在对象
     * @return 该字段的值
     *************************************************/
    public static Object getFieldValue(Field field, Object instance) throws Exception {
        return field.get(instance);
    }

    /**
     * 根据obj和字段名获取字段对象
     *
     * @param obj       实例
     * @param fieldName 字段名
     * @return 字段对象Field
     * @throws Exception
     */
    public static Field getDeclaredField2(Object obj, String fieldName) throws Exception {
        // Looks only at the runtime class of obj, so a field declared in a superclass is not found
        // here; ReflectFinder.findField walks the hierarchy for that.
        Class<?> classType = obj.getClass();

        Field field = classType.getDeclaredField(fieldName);
        // Without this, get or set on a private field throws IllegalAccessException.
        field.setAccessible(true);
        return field;
    }


    public static Field getDeclaredFieldByClass(String className, String fieldName) throws Exception {
        // Uses the caller's class loader, so the class must be visible to it; an unknown name
        // throws ClassNotFoundException.
        Class<?> classType = Class.forName(className);
        Field field = classType.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }

    /*************************************************
     * 设置字段的值
     *
     * @param instance   字段所在对象
     * @param field      字段对象
     * @param fieldValue 要设置的字段值
     *************************************************/
    public static void setFieldValue(Object instance, Field field, Object fieldValue) throws Exception {
        // A static field ignores instance, which may then be null.
        field.set(instance, fieldValue);
    }
}
