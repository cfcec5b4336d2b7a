/*
 * Appends the dex elements of a separate dex file to an existing class loader's element array by
 * reflection, so that loader can then find the new classes. It reads the current array, lets a
 * temporary DexClassLoader open the new dex, reads the same field from that loader, concatenates
 * both arrays and writes the result back into the source loader.
 */
package dynamic;

import android.os.Build;

import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.dynamic.utils.FieldAccessor;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

public class DexUtils {

    private static final String TAG = "Dynamic.DexUtils";

    /**
     * 将一个dex添加到指定的ClassLoader的dexPath中
     *
     * @param source        指定的ClassLoader
     * @param dexFile       要添加的dex文件
     * @param optimizedFile 要添加的dex文件优化后的dex的存放位置
     * @return 是否成功
     */
    public static boolean overrideClassLoader(ClassLoader source, File dexFile, File optimizedFile) {
        Object pathArray = null;
        Field pathListField = null;
        Field dexElementsField = null;
        try {
            // API 14 and later keep the elements in BaseDexClassLoader.pathList.dexElements; older
            // releases keep them in the loader's mDexs field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                pathListField = FieldAccessor.getDeclaredFieldByClass("dalvik.system.BaseDexClassLoader", "pathList");
                Object pathObj = FieldAccessor.getFieldValue(pathListField, source);
                dexElementsField = FieldAccessor.getDeclaredField2(pathObj, "dexElements");
                pathArray = FieldAccessor.getFieldValue(dexElementsField, pathObj);
            } else {
                pathListField = FieldAccessor.getDeclaredField2(source, "mDexs");
                pathArray = FieldAccessor.getFieldValue(pathListField, source);
            }
            // Constructing this loader opens the dex and uses optimizedFile's path as the
            // optimized output location, which is why the file lengths are logged after it; its
            // parent is source's parent.
            DexClassLoader classLoader = new DexClassLoader(dexFile.getAbsolutePath(), optimizedFile.getAbsolutePath(), null, source.getParent());
            LogUtils.i(TAG, "after opt, dex len:" + dexFile.length() + "; opt len:" + optimizedFile.length());
            // choose same field that was read before
            Object target = FieldAccessor.getFieldValue(dexElementsField, FieldAccessor.getFieldValue(pathListField, classLoader));
            int old_length = Array.getLength(pathArray);
            int target_length = Array.getLength(target);
            int length = old_length + target_length;
            // The new array must use the field's own component type rather than Object, or the
            // reflective write back would be rejected as a type mismatch.
            Class<?> local_class = dexElementsField.getType().getComponentType();
            Object o = Array.newInstance(local_class, length);
            // Old entries come first so classes already in source keep precedence in lookup; e.g.
            // 2 old and 1 new give length 3, with slots 0 and 1 copied from pathArray and slot 2
            // from target[0].
            for (int i = 0; i < length; i++) {
                if (i < old_length) {
                    Array.set(o, i, Array.get(pathArray, i));
                } else {
                    Array.set(o, i, Array.get(target, i - old_length));
                }
            }
            // Only this final write changes source; pathList is read again from source so the
            // array lands in source's own path list, not in the temporary loader's.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                FieldAccessor.setFieldValue(FieldAccessor.getFieldValue(pathListField, source), dexElementsField, o);
            } else {
                FieldAccessor.setFieldValue(source, pathListField, o);
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "fail to override classloader " + source + " with " + dexFile.getAbsolutePath(), e);
            return false;
        }
    }


}
