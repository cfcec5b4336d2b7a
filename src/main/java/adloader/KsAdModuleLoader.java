/*
 * Loads a module in two stages. loadSo installs native libraries from the directory's JNI folder,
 * checks that one named library is now present, and only then loads classes.dex from the same
 * directory through loadDex. loadDex injects the dex into the class loader found by
 * PathClassLoader's simple name and reports success. Every failure path in loadSo ends in
 * listener.onFailure with a fixed message, and isLoaded tests for a named SDK class.
 */
package adloader;

import android.content.Context;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.dynamic.DynamicModuleLoader;
import com.ap.android.trunk.sdk.dynamic.IModuleLoaderListener;
import com.ap.android.trunk.sdk.dynamic.utils.ClassInjecter;
import com.ap.android.trunk.sdk.dynamic.utils.NativeLibraryInstaller;

import dalvik.system.PathClassLoader;
import dynamic.AbiUtils;
import dynamic.ClassLoaderUtils;

import java.io.File;

public class KsAdModuleLoader extends DynamicModuleLoader {
   @Override
   public void loadDex(File dexFile, IModuleLoaderListener listener) throws Throwable {
      Context cacheContext = this.getContext();
      Context loaderContext = this.getContext();
      String loaderName = PathClassLoader.class.getSimpleName();
      ClassInjecter.inject(ClassLoaderUtils.findClassLoader(loaderContext, loaderName), dexFile, cacheContext.getCacheDir());
      this.reportResult(listener);
   }

   @Override
   public void loadSo(String dir, IModuleLoaderListener listener) throws Throwable {
      File jniDir = new File(this.getJniDir(dir));
      String tag = this.logTag;
      Object[] formatArgs = new Object[1];
      formatArgs[0] = jniDir.getName();
      String message = String.format("Prepare to install the so file in the %s directory.", formatArgs);
      LogUtils.i(tag, message);
      NativeLibraryInstaller.install(MMANDKModuleLoader.class.getClassLoader(), jniDir);
      // The native check gates the dex step, so a missing library stops loading before any classes
      // are injected.
      if(AbiUtils.hasNativeLibrary("libsgcore.so")) {
         // For a dir of "/x/mod" this is "/x/mod/classes.dex", built from dir itself rather than
         // from the JNI folder.
         File dexFile = new File(dir + File.separator + "classes.dex");
         if(dexFile.exists()) {
            this.loadDex(dexFile, listener);
         } else {
            String missingDexTag = this.logTag;
            LogUtils.e(missingDexTag, "Dex, the file doesn’t exist.");
            listener.onFailure("Dex, the file doesn’t exist.");
         }
      } else {
         String failureTag = this.logTag;
         LogUtils.e(failureTag, "failed to install so!");
         listener.onFailure("failed to install so!");
      }
   }
   
   @Override
   public boolean isLoaded() {
      return CoreUtils.isClassExist("com.kwad.sdk.api.KsAdSDK");
   }
}
