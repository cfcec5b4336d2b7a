/*
 * Finds the app's foreground Activity by reflecting into the framework's ActivityThread, whose
 * private mActivities map holds one record per live activity. getActivityThreadActivities fetches
 * that map, and getActivities unwraps each record's activity field into a list.
 * getTopActivity(List) then tries three strategies in turn: first a record whose paused flag is
 * false, then a listed activity whose mResumed field is true, then an ActivityManager task lookup
 * matched by class name. getActivity runs the whole chain, while getCurrentResumedActivity uses
 * only the paused-flag step. No state is kept between calls, and each lookup re-reads the
 * framework map.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.ap.android.trunk.sdk.core.APCore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 处理app外面获取activity的操作
 */
@Keep
public class ActivityHandler {
    private final static String TAG = "ActivityHandler";

    /**
     * Returns null when the framework map can't be read or any record lacks an activity field,
     * because one failure aborts the whole loop. A value that is not a Map gives an empty list.
     * List order follows the map's own iteration order, and the later strategies treat that order
     * as priority.
     */
    private static List<Activity> getActivities() {
        try {
            Object activitiesObj = getActivityThreadActivities();
            if (CoreUtils.isEmpty(activitiesObj)) {
                return null;
            }

            List<Activity> activityList = new ArrayList<Activity>();

            if (activitiesObj instanceof Map) {
                Map activities = (Map) activitiesObj;
                for (Object entry : activities.entrySet()) {
                    Object activityRecord = ((Map.Entry) entry).getValue();
                    Class activityRecordClass = activityRecord.getClass();
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    activityList.add(activity);
                }
            }

            return activityList;
        } catch (Throwable e) {
            LogUtils.e(TAG, "getActivities() exception!", e);
        }

        return null;
    }

    /**
     * Public entry point that runs the full fallback chain over a fresh snapshot of activities.
     */
    public static Activity getActivity() {
        return getTopActivity();
    }

    /**
     * Resolves ActivityThread by name, calls its static currentActivityThread through RefUtils,
     * then reads the private mActivities field off that instance. It returns null if the class or
     * method is not found or the field read throws. The result is untyped, so callers must check
     * that it is a Map.
     */
    private static Object getActivityThreadActivities() {
        Class activityThreadClass = RefUtils.getClass("android.app.ActivityThread");
        if (CoreUtils.isNotEmpty(activityThreadClass)) {
            Method currentActivityThreadMethod = RefUtils.getMethod(activityThreadClass, "currentActivityThread");
            if (CoreUtils.isNotEmpty(currentActivityThreadMethod)) {
                Object activityThreadObject = RefUtils.invokeMethod(activityThreadClass, currentActivityThreadMethod);
                try {
                    Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
                    if (!mActivitiesField.isAccessible()) {
                        mActivitiesField.setAccessible(true);
                    }
                    return mActivitiesField.get(activityThreadObject);

                } catch (Throwable e) {
                    LogUtils.e(TAG, "getActivityThreadActivities() exception!", e);
                }

            }
        }

        return null;
    }

    /**
     * 尝试获取当前的activity, 通过ActivityThread的mActivities获取
     */
    public static Activity getCurrentResumedActivity() {
        // Unlike getActivity, no resumed-flag or ActivityManager fallback runs here, so a failed
        // paused-flag lookup gives null directly.
        return ActivityHandler.getTopActivityByRecordPaused();
    }

    /**
     * Walks up the class hierarchy so that a field declared on a superclass such as Activity is
     * found from an app subclass. For MyActivity extends Activity, the lookup misses on
     * MyActivity, retries on Activity and succeeds. Past Object the superclass is null, and the
     * NoSuchFieldException from the topmost class propagates.
     */
    private static Field getField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        try {
            return clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Class<?> superClass = clazz.getSuperclass();
            if (superClass == null) {
                throw e;
            } else {
                return getField(superClass, fieldName);
            }
        }
    }

    private static Activity getTopActivity() {
        List<Activity> activities = getActivities();
        return getTopActivity(activities);
    }

    /* 尝试新的方式获取acitivity, 通过activityManager */
    private static Activity getTopActivityByActivityManager(Application app, List<Activity> acts) {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        String activityName = null;
        String packageName = app.getPackageName();

        if (Build.VERSION.SDK_INT >= 23) {
            // android 6.0以上
            List<ActivityManager.AppTask> recentTaskInfos = activityManager.getAppTasks();

            // 过滤出当前包的
            for (int i = recentTaskInfos.size(); i > 0; i--) {
                // The loop runs from the last task to the first and keeps overwriting, so among
                // tasks whose base activity is in this package, the one at the lowest index wins.
                // With matches at indices 0 and 2, index 2 is read first and index 0 last. Below
                // API 23 activityName stays null and the method returns null.
                ActivityManager.AppTask recentTaskInfo = recentTaskInfos.get(i - 1);

                ActivityManager.RecentTaskInfo taskInfo = recentTaskInfo.getTaskInfo();
                if (packageName.equals(taskInfo.baseActivity.getPackageName())) {
                    activityName = taskInfo.topActivity.getClassName();
                }
            }
        }

        if (CoreUtils.isEmpty(activityName)) {
            LogUtils.i(TAG, "getTopActivityByActivityManager获取Activity失败");
            return null;
        }

        Activity activity = null;

        // count rejects ambiguity: if two listed activities share the top class name, such as two
        // instances of one screen, they can't be told apart by name and null is returned.
        int count = 0;
        if (acts != null) {
            for (Activity act : acts) {
                // 遍历找出类名匹配的activity
                String className = act.getClass().getName();

                if (activityName.equals(className)) {
                    // 是同一个类名的activity
                    if (count != 0) {
                        // 出现同一类型的activity
                        LogUtils.i(TAG, "getTopActivityByActivityManager获取Activity失败");
                        return null;
                    }
                    count ++;
                    activity = act;
                }
            }
        }

        if (activity == null) {
            LogUtils.w(TAG, "getTopActivityByActivityManager获取Activity失败");
        } else {
            LogUtils.i(TAG, "getTopActivityByActivityManager获取Activity成功");
        }

        return activity;
    }

    /* 通过activity的pasued字段锁定最前台的activity */
    private static Activity getTopActivityByRecordPaused() {
        // Returns the first record, in map iteration order, whose paused flag is false. A null map
        // throws inside the try, so control reaches the catch, which also reports through
        // CoreUtils.handleExceptions before the method returns null.
        try {
            Map activities = (Map) getActivityThreadActivities();

            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();

                // 先判断是否暂停
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                if (!pausedField.isAccessible()) {
                    pausedField.setAccessible(true);
                }

                if (!pausedField.getBoolean(activityRecord)) {
                    //  拿到未暂停的
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);

                    Activity activity = (Activity) activityField.get(activityRecord);
                    LogUtils.i(TAG, "getTopActivityByRecordPaused获取Activity成功");
                    return activity;
                }
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "getTopActivityByRecordPaused() exception!", e);
            CoreUtils.handleExceptions(e);
        }

        LogUtils.i(TAG, "getTopActivityByRecordPaused获取Activity失败");
        return null;
    }

    /* 通过activity的resumed字段锁定最上层的activity */
    private static Activity getTopActivityByResume(List<Activity> acts) {
        // Each activity is checked on its own: a lookup or cast failure on one is logged and the
        // loop moves on, so one odd class doesn't hide a later resumed activity. The first
        // activity with mResumed true in list order is returned.
        Activity activity;
        for (Iterator<Activity> iterator = acts.iterator(); iterator.hasNext(); ) {
            activity = iterator.next();
            try {
                Field field;

                field = getField(activity.getClass(), "mResumed");

                if (CoreUtils.isNotEmpty(field)) {
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    if ((Boolean) field.get(activity)) {
                        LogUtils.i(TAG, "getTopActivityByResume获取Activity成功");
                        return activity;
                    }

                }
            } catch (Throwable t) {
                LogUtils.e(TAG, "getTopActivityByResume", t);
            }

        }

        LogUtils.i(TAG, "getTopActivityByResume获取Activity失败");
        return null;
    }

    /* 获取最上层的activity */
    private static Activity getTopActivity(List<Activity> acts) {
        // The paused-flag check reads the framework map itself, so it runs even when acts is null
        // or empty. The resumed-flag and ActivityManager steps need the list and are skipped
        // without it. Each step catches its own exceptions, so a failure falls through to the next
        // step.
        try {
            Activity act = getTopActivityByRecordPaused();
            if (CoreUtils.isNotEmpty(act)) {
                return act;
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "getCurrentActivity() exception!", e);
        }

        if (CoreUtils.isNotEmpty(acts)) {
            try {
                Activity activity = getTopActivityByResume(acts);
                if (CoreUtils.isNotEmpty(activity)) {
                    return activity;
                }
            } catch (Throwable e) {
                LogUtils.e(TAG, "getTopActivityByResume() exception!", e);
            }

            try {
                // A context whose getApplicationContext is not an Application makes this cast
                // throw, and the catch then leaves the result null.
                Application application = (Application) APCore.getContext().getApplicationContext();
                Activity activity = getTopActivityByActivityManager(application, acts);
                if (activity != null) {
                    return activity;
                }
            } catch (Throwable e) {
                LogUtils.e(TAG, "getTopActivityByActivityManager() exception!", e);
            }
        }

        return null;
    }

}
