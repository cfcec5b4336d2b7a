/*
 * Keeps one process-wide holder for the application component, which init builds from an AppModule
 * wrapping a Context, and for at most one activity-level component bound to a MainActivity. Calls
 * must follow the order init, then bindActivity, then getActivityComponent, because each one
 * dereferences what the previous one set.
 */
package app.di2;

import android.app.Activity;
import android.content.Context;

import app.di3.MainActivityModule;

import com.rentania.mpuzzle.android.activities.MainActivity;

public class AppComponentHolder {

    private AppComponent appComponent;
    private ActivityHolder activityHolder;

    private static AppComponentHolder instance;

    /**
     * Lazy singleton; synchronized so that concurrent first calls create just one instance, though
     * the other methods carry no locking.
     */
    public static synchronized AppComponentHolder getInstance() {
        if (instance == null) {
            instance = new AppComponentHolder();
        }
        return instance;
    }

    /**
     * Compares by reference, so a late release from an older activity leaves a newer binding in
     * place; expects an activity to be bound when called.
     */
    public void releaseActivity(Activity activity) {
        if (activityHolder.getActivity() == activity) {
            activityHolder = null;
        }
    }

    /**
     * Replaces any previous binding, building a new activity component from the app component each
     * time.
     */
    public app.di3.AppComponent bindActivity(MainActivity mainActivity) {
        // only one activity is bound at a time
        activityHolder = new ActivityHolder(mainActivity,
                appComponent.createActivityComponent(new MainActivityModule(mainActivity)));
        return getActivityComponent();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public app.di3.AppComponent getActivityComponent() {
        return activityHolder.getComponent();
    }

    public void init(Context context) {

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(context))
                .build();
    }

    private static class ActivityHolder {

        private Activity activity;
        private app.di3.AppComponent component;

        public ActivityHolder(Activity activity, app.di3.AppComponent component) {
            this.activity = activity;
            this.component = component;
        }

        public Activity getActivity() {
            return activity;
        }

        public app.di3.AppComponent getComponent() {
            return component;
        }

    }
}
