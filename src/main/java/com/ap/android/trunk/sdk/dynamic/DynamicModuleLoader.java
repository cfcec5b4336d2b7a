/*
 * Base class that downloads a dex or zip module once into the app's files directory and hands it
 * to subclasses to load. load first rejects URLs whose file name doesn't match the FileProvider
 * library that is available. It then either downloads to an MD5-named cache file or reuses an
 * existing one. A dex goes straight to loadDex; a zip is extracted on a background AsyncTask
 * unless already extracted, and its directory is given to loadSo. Outcomes are reported through
 * IModuleLoaderListener, and reportResult turns isLoaded into onSuccess or onFailure.
 */
package com.ap.android.trunk.sdk.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import dynamic.AbiUtils;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.FileProviderUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.SmallFileLoadListener;
import com.ap.android.trunk.sdk.core.utils.ThreadUtils;
import com.ap.android.trunk.sdk.dynamic.utils.ZipExtractor;

import java.io.File;

/**
 * 动态扩展加载器抽象类
 */
public abstract class DynamicModuleLoader {

    /**
     * The tag is "Dynamic." plus the concrete subclass's simple name, so logs show which loader
     * ran.
     */
    protected final String logTag;
    private Context context;

    protected DynamicModuleLoader() {
        logTag = "Dynamic." + getClass().getSimpleName();
    }

    /**
     * Subclass hook called with the cached dex file. An exception it throws is caught in load and
     * reported as "unknown error".
     */
    public abstract void loadDex(File dexFile, IModuleLoaderListener loadListener) throws Throwable;

    /**
     * Called with a zip's extraction directory. Throws are reported as "unknown error" when called
     * from load, or as "failed to install so!" when called after decompression.
     */
    public abstract void loadSo(String extractDirectory, IModuleLoaderListener loadListener)
        throws Throwable;

    public abstract boolean isLoaded();

    private void decompressAndInstall(String srcFile, String destDir,
        IModuleLoaderListener loadListener) {
        LogUtils.i(logTag, "the file has not been decompressed. Decompress the file.");
        // Extraction runs in doInBackground, off the main thread. onPostExecute runs back on the
        // main thread and only then calls loadSo.
        ThreadUtils.executeTask(new AsyncTask<Void, Void, Boolean>() {
            @Override
            @SuppressLint ("StaticFieldLeak")
            protected Boolean doInBackground(Void... voids) {
                try {
                    // Any exception from unzipping becomes false, which onPostExecute reports as
                    // "file decompression failed".
                    ZipExtractor.unzip(srcFile, destDir);
                } catch (Exception e) {
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean res) {
                super.onPostExecute(res);
                if (!res) {
                    loadListener.onFailure("file decompression failed");
                } else {
                    try {
                        LogUtils.i(logTag, "install the SO file and load the DEX file.");
                        loadSo(destDir, loadListener);
                    } catch (Throwable e) {
                        loadListener.onFailure("failed to install so!");
                    }
                }
            }
        }, new Void[0]);
    }

    private boolean isSupportedDexFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String fileName = new File(url.trim()).getName();
        boolean androidxAvailable = FileProviderUtils.isAndroidxFileProviderAvailable();
        // A name containing androidx is accepted only when the androidx FileProvider is available,
        // and a name containing support only when it isn't. A name with neither word is always
        // rejected.
        return androidxAvailable && fileName.contains("androidx")
            || !androidxAvailable && fileName.contains("support");
    }

    protected File getCacheFile(Context context, String url, final String fileType) {
        // The cache name is md5(url) plus .zip or .dex, so a given URL always maps to the same
        // file under files/ap_dynamic.
        String fileName = CoreUtils.md5(url) + fileType;
        File temp = new File(context.getFilesDir(), "ap_dynamic");
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return new File(temp, fileName);
    }

    protected String getJniDir(String extractDir) {
        // For example, <extractDir>/jni/<abi>, using the ABI that AbiUtils returns.
        return String.format("%s/jni/%s", extractDir, AbiUtils.getSupportedAbi());
    }

    protected String getExtractDir(String parentDir, String fileName) {
        // fileName is hashed again. load passes md5(url), so the extraction directory is
        // ap_dynamic/md5(md5(url)).
        return String.format("%s/%s", parentDir, CoreUtils.md5(fileName));
    }

    /**
     * 加载 "zip包" 或者 "dex文件"
     *
     * @param context      context used to locate the cache directory
     * @param url          url to download an zip or dex file
     * @param isZip        flag if the file is an zip or not
     * @param loadListener listener to receive events about dex loader
     */
    public void load(final Context context, final String url,
        final boolean isZip, final IModuleLoaderListener loadListener) {
        this.context = context;
        // Unsupported URLs return without calling the listener, so the caller receives neither
        // success nor failure.
        if (!isSupportedDexFile(url)) {
            LogUtils.i(logTag, "current dex file is not available, do not load anymore");
            return;
        }
        LogUtils.i(logTag, "start the dynamic load operation.");
        final File cacheFile = getCacheFile(context, url, isZip ? ".zip" : ".dex");
        // Existence is the only cache check, so a cached file is reused without being downloaded
        // again.
        if (!cacheFile.exists()) {
            CoreUtils.loadSmallFile(url, cacheFile.getAbsolutePath(), new SmallFileLoadListener() {
                @Override
                public void success(File file) {
                    try {
                        LogUtils.i(logTag, "sdk download complete.");
                        if (isZip) {
                            LogUtils.i(logTag, "install the SO file and load the DEX file.");
                            File extractDir = new File(getExtractDir(cacheFile.getParent(),
                                CoreUtils.md5(url)));
                            // An existing extraction directory means the zip was already unpacked,
                            // so loadSo runs at once without extracting again.
                            if (extractDir.exists()) {
                                loadSo(extractDir.getAbsolutePath(), loadListener);
                            } else {
                                decompressAndInstall(cacheFile.getAbsolutePath(),
                                    extractDir.getAbsolutePath(),
                                    loadListener);
                            }
                        } else {
                            LogUtils.i(logTag, "load the DEX file.");
                            loadDex(cacheFile, loadListener);
                        }
                    } catch (Throwable e) {
                        LogUtils.e(logTag, "", e);
                        loadListener.onFailure("unknown error");
                    }

                }

                @Override
                public void failed(String failMessage) {
                    LogUtils.e(logTag, "File download failed, failed message : " + failMessage);
                    loadListener.onFailure(failMessage);
                }
            });
        } else {
            try {
                if (isZip) {
                    File extractDir = new File(getExtractDir(cacheFile.getParent(),
                        CoreUtils.md5(url)));
                    if (extractDir.exists()) {
                        LogUtils.i(logTag, "install the SO file and load the DEX file.");
                        loadSo(extractDir.getAbsolutePath(), loadListener);
                    } else {
                        decompressAndInstall(cacheFile.getAbsolutePath(),
                            extractDir.getAbsolutePath(), loadListener);
                    }
                } else {
                    LogUtils.i(logTag, "load the DEX file.");
                    loadDex(cacheFile, loadListener);
                }
            } catch (Throwable e) {
                LogUtils.e(logTag, "", e);
                loadListener.onFailure("unknown error");
            }
        }
    }

    /**
     * Success depends only on the subclass's isLoaded result at the moment of the call.
     */
    protected void reportResult(IModuleLoaderListener loadListener) {
        if (isLoaded()) {
            loadListener.onSuccess();
        } else {
            loadListener.onFailure("unknown error");
        }
    }

    /**
     * Null until load has been called.
     */
    public Context getContext() {
        return context;
    }
}
