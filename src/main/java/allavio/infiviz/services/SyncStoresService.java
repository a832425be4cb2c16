/*
 * Runs a foreground service that empties the local store table and then downloads stores from the
 * server page by page. onCreate starts a background HandlerThread. onStartCommand posts a progress
 * notification and sends one message to that thread, and its handler deletes the table and
 * requests page 0. Each successful page goes to InsertToStoreDb, and the next page number comes
 * from the response's next URL, so the calls chain until no next page is given. An unsuccessful
 * response or a network failure saves the current page id to preferences and stops the service.
 */
package allavio.infiviz.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import allavio.infiviz.MainActivity;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.asyncTasks.InsertToStoreDb;
import allavio.infiviz.listeners.OnInsertToStoreDb;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.res.StoreResponse;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import retrofit2.Response;

public class SyncStoresService extends Service implements OnInsertToStoreDb {

    private static final String TAG_FOREGROUND_SERVICE = "tag_foreground";
    /**
     * Looper of the background thread that ServiceHandler runs on, kept so onDestroy can quit it.
     */
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private NotificationCompat.Builder mBuilder;
    private NotificationManagerCompat notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Running the work on this thread keeps the database delete off the main thread, because
        // the handler is bound to this thread's looper.
        HandlerThread thread = new HandlerThread("ServiceStartArguments");
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public void onDestroy() {
        // quitSafely lets messages that are already due finish before the thread's loop ends.
        mServiceLooper.quitSafely();
        super.onDestroy();
    }

    /**
     * Fetches one page and chains to the next from inside the response callback, so pages are
     * requested one after another and never in parallel.
     */
    private void getStores(boolean sendPageFlat, final int pageId) {

        ApiWrapper.storesApi(SyncStoresService.this, pageId, new InfiCallback<StoreResponse>() {
            @Override
            public void onResponse(Response<StoreResponse> response) {
                if (response.isSuccessful()) {
                    // The page body is passed on for insertion before the next page is requested.
                    new InsertToStoreDb(SyncStoresService.this)
                            .execute(response.body());
                    // The page number is the "page" query parameter of the next URL, so a next of
                    // "...stores?page=4" gives "4"; a null next, or a URL without that parameter,
                    // gives null and ends the chain, while a non-numeric value makes parseInt
                    // throw.
                    String next = response.body().getNext() != null ? Uri.parse(response.body().getNext()).getQueryParameter("page") : null;
                    if (next != null) {
                        getStores(true, Integer.parseInt(next));
                    } else {
                        stopSelf();
                    }
                    // The flag is written after every successful page, the last one included.
                    AllavioPreferences.saveIsStoreCallMadePref(SyncStoresService.this, true);
                } else {
                    // Records which page did not load before the service stops.
                    AllavioPreferences.saveStorePageIdPref(SyncStoresService.this, pageId);
                    stopSelf();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                AllavioPreferences.saveStorePageIdPref(SyncStoresService.this, pageId);
                stopSelf();
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent storeIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent;
        // On Android 12 and above a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is used there and no flags are used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent =
                    PendingIntent.getActivity(this, 0, storeIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent =
                    PendingIntent.getActivity(this, 0, storeIntent, 0);
        }
        mBuilder = new NotificationCompat.Builder(this, "InfiVizShotsChannel")
                .setContentTitle("Infiviz-shots")
                .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.sync_store_service_syncing_your_stores))
                .setSmallIcon(R.drawable.logo)
                .setProgress(100, 0, false)
                .setContentIntent(pendingIntent);
        notificationManager = NotificationManagerCompat.from(this);
        // The same id is given to notify and startForeground, so both refer to a single
        // notification.
        notificationManager.notify(1, mBuilder.build());
        startForeground(1, mBuilder.build());

        // The start id is put in arg1, but handleMessage does not read it.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);

        // START_NOT_STICKY means the system does not restart the service after killing it, so an
        // interrupted download only resumes when something starts the service again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onInsertToStoreDb(long id) {

    }

    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The table is emptied before page 0 is requested, so stores that the server no longer
            // returns are not left behind.
            DatabaseWrapper.deleteStoreTable();
            getStores(false, 0);
        }
    }
}
