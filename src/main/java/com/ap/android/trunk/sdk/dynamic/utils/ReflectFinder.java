/*
 * Finds a field or method by name on an object. The search starts at the object's runtime class
 * and climbs each superclass up to Object, returning the first declaration found with
 * accessibility turned on.
 */
package com.ap.android.trunk.sdk.dynamic.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectFinder {


    /**
     * Private and protected fields are found too. A subclass field hides a same-named superclass
     * field because the search starts at the bottom.
     */
    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        // getField 只能获取 public 字段。这里需要获取所有字段，所以用 getDeclaredField，并沿父类逐级查找
        for (Class clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field e = clazz.getDeclaredField(name);
                if(!e.isAccessible()) {
                    e.setAccessible(true);
                }
                return e;
            } catch (NoSuchFieldException ignored) {
                ;
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    /**
     * Parameter types must match the declaration exactly; a method declared with a supertype of a
     * given type is not found.
     */
    public static Method findMethod(Object instance, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method e = clazz.getDeclaredMethod(name, parameterTypes);
                if (!e.isAccessible()) {
                    e.setAccessible(true);
                }
                return e;
            } catch (NoSuchMethodException ignored) {
                ;
            }
        }
        throw new NoSuchMethodException("Method " + name + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + instance.getClass());
    }
}
