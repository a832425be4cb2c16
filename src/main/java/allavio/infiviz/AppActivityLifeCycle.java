package allavio.infiviz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Keeps the activity that is currently resumed, so that app-wide helpers (AlertUtils) can show
 * UI on it.
 */
public class AppActivityLifeCycle implements Application.ActivityLifecycleCallbacks {

    private final App app;
    private Activity currentActivity;

    public AppActivityLifeCycle(App app) {
        this.app = app;
    }

    /**
     * The resumed activity, or the application when no activity is resumed.
     */
    public Context getContext() {
        if (currentActivity != null) {
            return currentActivity;
        }
        return app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
