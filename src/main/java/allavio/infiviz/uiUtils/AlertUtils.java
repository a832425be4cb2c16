/*
 * Keeps one process-wide helper, set up by init, that shows a no-connectivity toast through the
 * app's lifecycle object.
 */
package allavio.infiviz.uiUtils;

import android.app.Application;
import android.widget.Toast;

import allavio.infiviz.AppActivityLifeCycle;
import allavio.infiviz.R;
import allavio.infiviz.utils.StringResourceLanguageUtils;

public class AlertUtils {
    /**
     * Null until init runs; each init call replaces any earlier helper.
     */
    public static AlertUtils instance;
    private final AppActivityLifeCycle context;
    private Toast toast;

    public AlertUtils(AppActivityLifeCycle context) {
        this.context = context;
    }

    public static void init(AppActivityLifeCycle context) {
        instance = new AlertUtils(context);
    }

    public static AlertUtils getInstance() {
        return instance;
    }

    public void showNetworkFailureDialogue() {
        // The toast is built once and reused, so repeated calls show the same toast with the text
        // read at first use.
        if (toast == null) {
            toast = Toast.makeText(context.getContext(), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_no_internet_connectivity), Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public Application.ActivityLifecycleCallbacks getActivityLifeCycle() {
        return this.context;
    }
}
