package allavio.infiviz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.databinding.ActivityGuidlinesBinding;
import allavio.infiviz.guidelines.GuidelinesActivity;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;
import allavio.stub.server.StubServer;

/**
 * Drives the app as Android would under Robolectric: the launcher activity from the manifest, the
 * activities that the app itself starts, and the stand-in server reached over the network.
 */
public final class AppHarness {
    private AppHarness() {
    }

    public static void startServer() {
        StubServer.start();
    }

    private static Activity resumed;

    /** Starts the manifest's MAIN/LAUNCHER activity with the intent the launcher sends. */
    static Activity launchFromManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        resumed = null;
        CONTROLLERS.clear(); // the activities of an earlier test's app
        app.registerActivityLifecycleCallbacks(new ResumedTracker());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent sent) throws Exception {
        // Android hands the started activity a copy of the intent (its extras parcelled), not the sender's objects.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // Android ends every activity of the task before the new one starts.
            endAbove(null);
        }
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // Android brings the task's instance to the front, ends the screens above it and hands it the intent.
            for (ActivityController<? extends Activity> running : CONTROLLERS.values()) {
                if (running.get().getClass() == type && !running.get().isFinishing() && !running.get().isDestroyed()) {
                    endAbove(running);
                    running.newIntent(intent);
                    return running.get();
                }
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Ends the activities started after the given one (all of them for null), newest first. */
    private static void endAbove(ActivityController<? extends Activity> kept) {
        List<ActivityController<? extends Activity>> started = new ArrayList<>(CONTROLLERS.values());
        for (int i = started.size() - 1; i >= 0 && started.get(i) != kept; i--) {
            ActivityController<? extends Activity> running = started.get(i);
            if (!running.get().isDestroyed()) {
                running.get().finish();
                running.close();
            }
        }
    }

    /** The activities the harness started, oldest first. */
    private static final java.util.Map<Activity, ActivityController<? extends Activity>> CONTROLLERS =
            new java.util.LinkedHashMap<>();

    /** The live instance of an activity that the harness started (the screen a user goes back to). */
    static Activity running(Class<? extends Activity> type) {
        for (Activity activity : CONTROLLERS.keySet()) {
            if (activity.getClass() == type && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " is running");
    }

    /** The lifecycle driver of an activity that the harness started (pause, stop, restart, resume). */
    static ActivityController<? extends Activity> controllerOf(Activity activity) {
        return CONTROLLERS.get(activity);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        if (HostApp.crash != null) {
            throw new AssertionError("the app crashed", HostApp.crash);
        }
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Runs the main looper (and waits for background work) until the app starts another activity. */
    static Activity next(long timeoutMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle(100);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return start(started);
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity was started within " + timeoutMillis + " ms");
    }

    /** The row at the given place of a list, once the list has laid it out. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 10_000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Lets the main looper run (timers, animations, posted work) for the given time. */
    static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end, millis + 1_000);
    }

    /** Runs the main looper (and waits for background work) until the condition holds. */
    static void waitFor(java.util.function.BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMillis + " ms");
            }
            idle(100);
            Thread.sleep(20);
        }
    }

    /** Answers the permissions screen as a user who allows all it asks for; returns the next screen. */
    static Activity allowPermissions(Activity permissionsScreen) throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(permissionsScreen).getLastRequestedPermission();
        shadowOf(permissionsScreen).getNextStartedActivity(); // the system's permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        permissionsScreen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return next(30_000);
    }

    /** Starts the app from the launcher and returns its first screen (MainActivity) once shown. */
    static Activity startToFirstScreen() throws Exception {
        launchFromManifest();
        Activity main = next(30_000);
        if (main instanceof PermissionsActivity) {
            main = allowPermissions(main);
        }
        run(4_000);
        return main;
    }

    /** From the launcher: types the client id on the first screen and taps Continue. */
    static Activity enterClient(String client) throws Exception {
        Activity main = startToFirstScreen();
        ((android.widget.EditText) main.findViewById(R.id.client_et)).setText(client);
        main.findViewById(R.id.continue_btn).performClick();
        return main;
    }

    /** From the launcher to the login card of the given client (client id typed, Continue tapped). */
    static Activity pickClient(String client) throws Exception {
        Activity main = enterClient(client);
        View login = main.findViewById(R.id.login_layout);
        waitFor(() -> login.getVisibility() == View.VISIBLE, 20_000);
        return main;
    }

    /** Types user name and password into client acme's login card and taps Log in. */
    static Activity enterLogin(String user, String password) throws Exception {
        return enterLogin("acme", user, password);
    }

    /** Types user name and password into the given client's login card and taps Log in. */
    static Activity enterLogin(String client, String user, String password) throws Exception {
        Activity main = pickClient(client);
        ((android.widget.EditText) main.findViewById(R.id.username_et)).setText(user);
        ((android.widget.EditText) main.findViewById(R.id.password_et)).setText(password);
        main.findViewById(R.id.login_btn).performClick();
        return main;
    }

    /** Logs in to client acme with user name and password and returns the store list the app opens. */
    static Activity logIn(String user, String password) throws Exception {
        enterLogin(user, password);
        return next(30_000);
    }

    /** Opens the store list's menu and chooses the entry with the given title; returns the screen it opens. */
    static Activity chooseMenu(Activity stores, String title) throws Exception {
        stores.findViewById(R.id.menu_iv).performClick();
        run(500);
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(title)) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
                return next(20_000);
            }
        }
        throw new AssertionError("the menu has no entry " + title);
    }

    /**
     * Runs the sync that the store list starts and returns the list once its first stores show (read
     * from the resumed screen: new translated strings from the sync rebuild it).
     */
    static RecyclerView syncedStoreList() throws Exception {
        runStartedServices();
        long[] syncAgainAt = {System.currentTimeMillis() + 10_000, 0};
        waitFor(() -> {
            RecyclerView list = resumed().findViewById(R.id.store_rv);
            if (list == null) {
                return false;
            }
            if (list.getAdapter().getItemCount() <= 1) {
                // The pages the list presented while the stores downloaded may be stale (empty):
                // the user taps Sync.
                if (System.currentTimeMillis() > syncAgainAt[0]) {
                    resumed().findViewById(R.id.sync_layout).performClick();
                    syncAgainAt[0] = System.currentTimeMillis() + 10_000;
                    syncAgainAt[1] = 1;
                }
                if (syncAgainAt[1] == 1) {
                    runStartedServices();
                }
                return false;
            }
            if (list.findViewHolderForAdapterPosition(0) == null) {
                // Stores that arrive above the rows in view (the list keeps its place): scroll up as a user would.
                list.scrollToPosition(0);
                return false;
            }
            return true;
        }, 40_000);
        return resumed().findViewById(R.id.store_rv);
    }

    /**
     * Taps Visit on the first store until the geofence check lets the visit go on (with no location
     * fix here, the fourth try offers to proceed) and returns the screen that the visit opens.
     */
    static Activity visitFirstStore() throws Exception {
        return visitStore(0);
    }

    /** As visitFirstStore, for the store at the given place in the list. */
    static Activity visitStore(int position) throws Exception {
        View visit = syncedStoreList().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.visit_btn);
        while (true) {
            visit.performClick();
            run(300);
            android.app.Dialog geofence = ShadowDialog.getLatestDialog();
            View proceed = geofence.findViewById(R.id.primary_button_layout);
            if (proceed.getVisibility() == View.VISIBLE) {
                proceed.performClick();
                return next(20_000);
            }
            geofence.findViewById(R.id.secondary_button_layout).performClick();
        }
    }

    /**
     * On the store screen of client demo: starts its task (past its guidelines) and, the test host's cameras being
     * unusable, takes the photos from the client's demo set instead (downloaded, chosen, Proceed).
     * Returns the screen that the capture opens.
     */
    static Activity captureDemoSet(Activity store) throws Exception {
        pickDemoSet(startTask(store));
        return next(20_000);
    }

    /** On the store screen: starts its task and returns the camera screen (past the task's guidelines). */
    static Activity startTask(Activity store) throws Exception {
        return startTask(store, store.findViewById(R.id.start_tv));
    }

    /** As startTask, for the task of the given Start. */
    static Activity startTask(Activity store, View start) throws Exception {
        start.performClick();
        Activity camera = next(20_000);
        if (camera instanceof GuidelinesActivity) {
            // A task with guidelines shows them first; Proceed hands the session back to the store.
            View content = ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
            ((ActivityGuidlinesBinding) DataBindingUtil.getBinding(content)).addImageView.button.performClick();
            returnResult(store, camera);
            camera = next(20_000);
        }
        return camera;
    }

    /**
     * On the camera screen (whose camera is unusable here): opens the demo photos, downloads the
     * client's demo sets, chooses the first and proceeds; the camera screen gets its photos.
     */
    static void pickDemoSet(Activity camera) throws Exception {
        run(1_000);
        camera.findViewById(R.id.device_photos_layout).performClick();
        Activity picker = next(20_000);
        picker.findViewById(R.id.download_btn).performClick();
        runStartedServices();
        RecyclerView sets = picker.findViewById(R.id.demoSetRv);
        waitFor(() -> sets.findViewHolderForAdapterPosition(0) != null, 30_000);
        sets.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.proceed_layout).performClick();
        returnResult(camera, picker);
    }

    /**
     * Logs in to client demo, captures its demo set at the first store and taps Upload on the review
     * screen; returns that screen once the session is uploaded and the server is processing it.
     */
    static Activity uploadDemoSession() throws Exception {
        enterLogin("demo", "dana", "dana-pass-3");
        next(30_000);
        return upload(captureDemoSet(visitFirstStore()));
    }

    /**
     * Logs in as lena (store-level actions on), uploads the demo set at the first store, lets the
     * server's results arrive and opens the store screen's store-level actions.
     */
    static Activity openStoreLevelActions() throws Exception {
        enterLogin("demo", "lena", "lena-pass-8");
        next(30_000);
        Activity store = visitFirstStore();
        Activity preview = upload(captureDemoSet(store));
        FirebaseHost.deliverPushes();
        preview.finish();
        // Back on the store screen, which checks for store-level actions each time it shows.
        View storeLevel = store.findViewById(R.id.rl_store_level_action);
        waitFor(() -> {
            controllerOf(store).pause().resume();
            return storeLevel.getVisibility() == View.VISIBLE;
        }, 20_000);
        storeLevel.performClick();
        return next(20_000);
    }

    /** The row of the store-level KPI with the given title. */
    static View kpiRow(Activity actions, String title) throws Exception {
        RecyclerView kpis = actions.findViewById(R.id.recycler_kpi);
        waitFor(() -> kpis.getChildCount() > 0, 10_000);
        for (int i = 0; i < kpis.getAdapter().getItemCount(); i++) {
            kpis.scrollToPosition(i);
            View row = row(kpis, i).itemView;
            if (title.contentEquals(((TextView) row.findViewById(R.id.txt_kpi_name)).getText())) return row;
        }
        throw new AssertionError("no KPI " + title);
    }

    /** Goes back from the given screens, newest first, to the store list, which resumes; returns it. */
    static Activity backToStoreList(Activity... screens) {
        for (Activity screen : screens) screen.finish();
        Activity stores = running(VisitStoreListKotlinActivity.class);
        controllerOf(stores).pause().resume();
        return stores;
    }

    /** The group id of the session that a review screen shows. */
    static long groupId(Activity review) {
        return ((Session) review.getIntent().getSerializableExtra(IntentConstants.SESSION)).getGroupId();
    }

    /** On the review screen: Upload, once the upload service has sent the session. */
    static Activity upload(Activity preview) throws Exception {
        run(1_000);
        ((BottomBtnBinding) DataBindingUtil.getBinding(preview.findViewById(R.id.upload_btn))).button.performClick();
        waitFor(() -> {
            runStartedServices();
            return texts(preview).contains("Image processing");
        }, 40_000);
        return preview;
    }

    /**
     * The activity resumed last. The app recreates a screen itself (Activity.recreate(), e.g. the
     * store list on SyncService's language broadcast); the new instance is then this one, and the
     * one that was returned earlier is destroyed.
     */
    static Activity resumed() {
        return resumed;
    }

    private static final class ResumedTracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityResumed(Activity activity) { resumed = activity; }
        @Override public void onActivityCreated(Activity activity, android.os.Bundle state) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    /** Runs the services the app has started so far, as Android would (Robolectric only records them). */
    @SuppressWarnings("unchecked")
    static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends android.app.Service> type;
            try {
                type = (Class<? extends android.app.Service>) Class.forName(started.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("the app started a service it does not have", e);
            }
            // Android hands a start to the service's running instance; a new one only after it stopped.
            ServiceController<? extends android.app.Service> running = SERVICES.get(type);
            if (running != null && !shadowOf(running.get()).isStoppedBySelf()) {
                running.withIntent(started).startCommand(0, ++startIds);
            } else {
                SERVICES.put(type, Robolectric.buildService(type, started).create().startCommand(0, ++startIds));
            }
        }
    }

    /** The services that runStartedServices runs, by class, and the last start id it gave. */
    private static final java.util.Map<Class<?>, ServiceController<? extends android.app.Service>> SERVICES = new java.util.HashMap<>();
    private static int startIds;

    /** Taps the view among root's descendants that shows the text (or its nearest clickable parent). */
    static void tapText(View root, String text) {
        View v = findText(root, text);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** The TextView among root's descendants that shows the text, null if none. */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews (buttons and edit fields included), in layout order. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Lays the window out at the display's size and draws it into target/screenshots/NAME.png. */
    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        android.util.DisplayMetrics display = activity.getResources().getDisplayMetrics();
        int width = display.widthPixels;
        int height = display.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
