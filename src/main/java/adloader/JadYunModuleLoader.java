/*
 * Injects a dex file into the class loader that loaded this class, using the cache directory, then
 * reports to the listener; native loading does nothing, and loaded state is read from whether a
 * named SDK class exists.
 */
package adloader;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.dynamic.DynamicModuleLoader;
import com.ap.android.trunk.sdk.dynamic.IModuleLoaderListener;
import com.ap.android.trunk.sdk.dynamic.utils.ClassInjecter;

import java.io.File;

public class JadYunModuleLoader extends DynamicModuleLoader {
   @Override
   public void loadDex(File dexFile, IModuleLoaderListener listener) throws Throwable {
      ClassInjecter.inject(JadYunModuleLoader.class.getClassLoader(), dexFile, this.getContext().getCacheDir());
      this.reportResult(listener);
   }

   @Override
   public void loadSo(String dir, IModuleLoaderListener listener) throws Throwable {
   }
   
   @Override
   public boolean isLoaded() {
      return CoreUtils.isClassExist("com.jd.ad.sdk.JadYunSdk");
   }
}
