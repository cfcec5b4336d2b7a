/*
 * Installs a process-wide handler for uncaught exceptions. It turns the stack trace, optionally
 * followed by every live thread's stack, into a JSON record with time and stacktrace. The record
 * is saved in shared preferences under "excepts_" plus the id and passed to the listener. The
 * exception then goes to the previously installed handler. On init, stored records are read back
 * and delivered; markExceptionReported deletes one by id.
 */
package com.ap.android.trunk.sdk.excaught;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ap.android.trunk.sdk.core.utils.SharedPreferencesHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Describe: 捕获全局异常
 */
@Keep
public class APExceptionCaught {

    private static final String TAG = "APExceptionCaught";

    private static final String KEY_PREFIX = "excepts_";

    /**
     * Only one storage key is used per id, so a new crash overwrites the previous record until it
     * is deleted.
     */
    private static String ID;

    private static boolean hasInited;

    private static SharedPreferencesHelper spValueHandler;

    private static APExceptionCaughtListener listener;

    @Keep
    public static void init(Context ctx, String id, final boolean withAllThreads, APExceptionCaughtListener l) {
        // Only the first successful call takes effect. A null context or empty id leaves hasInited
        // false, so a later call can still succeed.
        if (hasInited || ctx == null || TextUtils.isEmpty(id)) {
            return;
        }
        ID = id;
        hasInited = true;
        listener = l;
        spValueHandler = SharedPreferencesHelper.getInstance(ctx);
        // Captured before the replacement so that each crash is still passed on to it afterwards.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {

                StringWriter sWriter = new StringWriter();

                PrintWriter writer = new PrintWriter(sWriter);

                ex.printStackTrace(writer);

                if (withAllThreads) {
                    addAllThreadInformationToCrash(writer);
                }
                // 保存异常信息并通知监听者
                recordAndCallback(sWriter.toString());

                if (defaultHandler != null) {
                    // 交回原来的处理器继续处理
                    defaultHandler.uncaughtException(thread, ex);
                }
            }
        });

        // Runs after the handler is installed, so records saved by earlier crashes are reported at
        // start-up.
        readAndReportIfAny();
    }

    @Keep
    public static void markExceptionReported(String exceptionId) {
        if (TextUtils.isEmpty(exceptionId)) {
            return;
        }
        if (null != spValueHandler) {
            spValueHandler.remove(KEY_PREFIX + exceptionId);
        }
    }

    private static void readAndReportIfAny() {
        if (null == spValueHandler) {
            return;
        }
        Map<String, ?> spValueMap = spValueHandler.getAll();
        Map<String, String> exceptMap = new HashMap<>();
        if (null != spValueMap) {
            Set<String> keys = spValueMap.keySet();
            for (String key : keys) {
                if (key.startsWith(KEY_PREFIX)) {
                    try {
                        // The listener receives keys with the prefix stripped, that is the bare
                        // id. A value that is not a String fails the cast and is skipped.
                        exceptMap.put(key.replaceFirst(KEY_PREFIX, ""), (String) spValueMap.get(key));
                    } catch (Throwable e) {
                    }
                }
            }
        }
        if (!exceptMap.isEmpty()) {
            callbackStackTrace(exceptMap);
        }
    }

    private static void recordAndCallback(String stackTrace) {
        Map<String, String> infoMap = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("time", System.currentTimeMillis());
            json.put("stacktrace", stackTrace);
            spValueHandler.putString(KEY_PREFIX + ID, json.toString());
            infoMap.put(ID, json.toString());
        } catch (Throwable e) {
        }
        // If building or saving the JSON fails, the listener is still called, with an empty map.
        callbackStackTrace(infoMap);
    }

    private static void callbackStackTrace(Map<String, String> infoMap) {
        if (null != listener) {
            listener.onExceptionCaught(infoMap);
        }
    }

    /**
     * Thread.getAllStackTraces covers all live threads, including the one that crashed, so that
     * thread's trace can appear twice.
     */
    private static void addAllThreadInformationToCrash(final PrintWriter writer) { // Get the stack traces of all threads

        Set<Map.Entry<Thread, StackTraceElement[]>> s = Thread.getAllStackTraces().entrySet();

        for (Map.Entry<Thread, StackTraceElement[]> e : s) { // get the elements of data on each thread

            StackTraceElement[] arr = e.getValue();

            Thread thr = e.getKey();

            if (arr == null || thr == null) continue;


            writer.println();

            writer.println("Thread " + thr.getName());

            //write the information of your thread

            for (int i = 0; i < arr.length; i++)

                writer.println(arr[i].toString());
        }
    }

    @Keep
    public interface APExceptionCaughtListener {
        void onExceptionCaught(Map<String, String> exceptions);
    }
}
