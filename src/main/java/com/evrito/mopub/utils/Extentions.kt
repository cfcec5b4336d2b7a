/*
 * Converts values to and from JSON with Gson and reads or writes SharedPreferences entries by
 * type. The readers pass a TypeToken, so reified generic types such as lists keep their element
 * types. The preference get and set choose the typed getter or putter from the type or value and
 * throw UnsupportedOperationException for others.
 */
package com.evrito.mopub.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> String.fromJson(): T = Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)


inline fun <reified T> String.fromJson(gson: Gson): T = gson.fromJson<T>(this, object : TypeToken<T>() {}.type)


inline fun <reified T : Any> T.json(gson: Gson): String = gson.toJson(this, T::class.java)


inline fun <reified T : Any> T.json(): String = Gson().toJson(this, T::class.java)


/**
 * Without a matching o, a missing key reads as -1 for Int, Float and Long, false for Boolean and
 * null for String.
 */
inline operator fun <reified T : Any> SharedPreferences.get(key: String, o: T? = null): T? =
    when (T::class) {
        String::class -> getString(key, when (o) { is String -> o; else -> null }) as T?
        Int::class -> getInt(key, when (o) { is Int -> o; else -> -1 }) as T?
        Boolean::class -> getBoolean(key, when (o) { is Boolean -> o; else -> false }) as T?
        Float::class -> getFloat(key, when (o) { is Float -> o; else -> -1f }) as T?
        Long::class -> getLong(key, when (o) { is Long -> o; else -> -1L }) as T?
        else -> throw UnsupportedOperationException("Not yet implemented")
    }

operator fun SharedPreferences.set(key: String, o: Any?) {
    when (o) {
           // A null value is written through putString.
           null, is String -> edit().putString(key, o as String?)
           is Int -> edit().putInt(key, o)
           is Boolean -> edit().putBoolean(key, o)
           is Float -> edit().putFloat(key, o)
           is Long -> edit().putLong(key, o)
           else -> throw UnsupportedOperationException("Not yet implemented")
    }.apply()
}

fun SharedPreferences.edit(operation: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.operation()
    editor.apply()
}
