package com.ap.android.trunk.sdk.dynamic.utils;

import androidx.annotation.Keep;

import dynamic.DexUtils;

import java.io.File;

@Keep
public class ClassInjecter {

    /**
     * 注入对应的动态类文件
     *
     * @param targetClassLoader 需要被注入的ClassLoader
     * @param dexPath           需要注入的动态类文件
     * @param componentDexIndex 被注入的子Dex目录
     * @return true-注入成功，false-失败
     */
    public static boolean inject(ClassLoader targetClassLoader, File dexPath, File componentDexIndex) {
        // Delegates entirely to DexUtils.overrideClassLoader, so the returned flag is whatever
        // that call reports.
        return DexUtils.overrideClassLoader(targetClassLoader, dexPath, componentDexIndex);
    }

}
