/*
 * Uploads the photos of locally saved capture sessions as a foreground service with a progress
 * notification. Each start command loads one session from the database, appends its images to a
 * shared queue and adds to the counts, then, once the server has the session's image count (sent
 * now or on an earlier start), posts a message to a background handler thread. That thread walks
 * the queue, sends each photo with a blocking call and updates image and session rows; when a
 * session has no images left it is marked uploaded, the survey upload service is started and a
 * fallback alarm is set. The main thread and the loop share the queue and counts under one lock,
 * and checkAndStopService, run after most steps, stops the service once the queue is empty or
 * every queued image has a result.
 */
package allavio.infiviz.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.JsonObject;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.IntentConstants;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.models.ImageTable;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.ProgressRequestBody;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.req.SessionCountReqBody;
import allavio.infiviz.network.pojo.res.UploadPhotoResponse;
import allavio.infiviz.notification_fallback.NFallbackAlarmManager;
import allavio.infiviz.utils.LauncherActivity;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import retrofit2.Response;

public class MultipleSyncSessionService extends Service implements ProgressRequestBody.UploadCallbacks {

    /**
     * Runs the upload pass on the looper thread made in onCreate, so network calls stay off the
     * main thread and passes run one at a time.
     */
    private ServiceHandler mServiceHandler;
    private Looper mServiceLooper;

    private NotificationCompat.Builder mBuilder;
    private NotificationManagerCompat notificationManager;
    private InternalFeedbackManager.SyncCallback sessionSyncStatus;
    /**
     * Told when the service stops itself; set by a bound client through
     * setSyncSessionServiceDestroyedListener and may be null.
     */
    private SyncSessionServiceDestroyedListener internalFeedbackManager;

    /**
     * Images of every queued session in the order the sessions were started; the loop reads it by
     * index while onStartCommand may append, so it is only touched with lock held.
     */
    private ArrayList<ImageTable> imageList;
    private Counts counts;
    // The main thread and the upload loop share imageList and counts under this lock; the loop lets
    // it go only while a photo is on the network.
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Location from the latest start intent, defaulting to 0; a later start overwrites it, and it
     * is passed to the survey upload of each session that finishes.
     */
    private double longitude;
    private double latitude;

    private final SyncSessionServiceBinder syncSessionServiceBinder = new SyncSessionServiceBinder();
    private NFallbackAlarmManager nFallbackAlarmManager=new NFallbackAlarmManager();

    @Override
    public IBinder onBind(Intent intent) {
        return syncSessionServiceBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        HandlerThread thread = new HandlerThread("ServiceStartArguments");
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        imageList=new ArrayList<>();

        counts=new Counts();
    }

    @Override
    public void onDestroy() {
        // Lets messages already due finish before the looper thread ends.
        mServiceLooper.quitSafely();
        super.onDestroy();
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The whole pass holds the lock; syncSession(ImageTable) lets it go only around each
            // network call.
            lock.lock();
            try {
                syncSession();
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Carries the session id from the start intent so the asynchronous count callbacks can capture
     * it.
     */
    private class SessionStore {
        final long sessionId;

        public SessionStore(long sessionId) {
            this.sessionId = sessionId;
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // A missing extra becomes -1 and is passed unchanged to the database lookup; if no session
        // comes back the service stop check runs.
        final SessionStore store = new SessionStore(intent.getLongExtra("session_id", -1));

        longitude = intent.getDoubleExtra(IntentConstants.LONGITUDE, 0);
        latitude = intent.getDoubleExtra(IntentConstants.LATITUDE, 0);

        // Held because the upload loop on the handler thread may be reading the queue and counts
        // at the same time.
        lock.lock();
        try {
            uploadSessionCount(store, startId);
        } finally {
            lock.unlock();
        }

        Intent notificationIntent = new Intent(this, LauncherActivity.getLauncherActivity(this));
        PendingIntent pendingIntent;
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is given there.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)
        {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,  PendingIntent.FLAG_IMMUTABLE);
        }else
        {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        }
        AllavioPreferences.saveImageServiceRunningPref(MultipleSyncSessionService.this,true);

        mBuilder = new NotificationCompat.Builder(this, "InfiVizShotsChannel_MULTIPLE")
                .setContentTitle("Infiviz-shots")
                .setContentText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.multiple_sync_service_preparing_to_sync_images))
                .setSmallIcon(R.drawable.logo).setProgress(100, 0, false)
                .setContentIntent(pendingIntent);

        notificationManager = NotificationManagerCompat.from(this);

        // Id -1 is the same one updateUi notifies with, so progress updates replace this
        // foreground notification.
        startForeground(-1, mBuilder.build());

        // The system does not recreate the service after killing it unless new start requests are
        // pending; unsent sessions wait for the next start.
        return START_NOT_STICKY;
    }

    /**
     * Queues one session's images and makes sure the server has its image count before the loop is
     * triggered. Called with the lock held; the network callbacks run later and take the lock
     * themselves.
     */
    private void uploadSessionCount(final SessionStore store, final int startId) {
        final Session session = DatabaseWrapper.fetchFailedSessionData(store.sessionId);

        if (session != null) {
            final long sessionDbId = session.getSessionDbId();
            // An already uploaded session queues nothing; the service may stop if nothing else is
            // queued.
            if (session.isSessionUploaded()) {
                checkAndStopService();
                return;
            }

            DatabaseWrapper.putSynStatusSuncing(store.sessionId);

            final List imageListToUpload = DatabaseWrapper.fetchALLImage(store.sessionId);
            // The list must grow first because addTotalCounts reads imageList.size(). Example: 3
            // images already queued plus a 5-image session gives a queue of 8, a map entry of 5
            // for this session and totalCount 8.
            imageList.addAll(imageListToUpload);
            counts.addTotalCounts(store.sessionId,imageListToUpload.size());
            notifyUpload(store.sessionId);

            // The count call is made once per session; the database flag set on success skips it
            // on later starts.
            if (!DatabaseWrapper.checkIfUploadCountCalled(store.sessionId)) {
                SessionCountReqBody sessionCountReqBody = new SessionCountReqBody();
                sessionCountReqBody.setImage_count(DatabaseWrapper.fetchImageCount("" + store.sessionId));
                sessionCountReqBody.setIs_landscape(session.isLandscape());
                sessionCountReqBody.setIs_survey(session.isSurvey());
                sessionCountReqBody.setSession_id(session.getGroupId());
                sessionCountReqBody.setSessionDbId(sessionDbId);
                sessionCountReqBody.setStore_id(session.getStoreId());

                Utils.logi("Uploading session count group_id: " + session.getGroupId());

                ApiWrapper.updateImageCountApi(getApplicationContext(), sessionCountReqBody, new InfiCallback<JsonObject>() {
                    @Override
                    protected void onResponse(Response<JsonObject> response) {
                        lock.lock();
                        try {
                            if (response.isSuccessful()) {
                                DatabaseWrapper.putUploadCountCalled(store.sessionId);
                                uploadCountCalled(startId, store.sessionId);
                            } else {
                                // On a rejected count the session is marked failed and its images
                                // leave the queue, so the loop never sends them and the progress
                                // total shrinks to the remaining queue size.
                                countUploadFailed(store.sessionId);
                                imageList.removeAll(imageListToUpload);
                                counts.removeTotalCount(store.sessionId);
                                checkAndStopService();
                                notifyUpload(store.sessionId);
                            }
                        } finally {
                            lock.unlock();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        lock.lock();
                        try {
                            imageList.removeAll(imageListToUpload);
                            counts.removeTotalCount(store.sessionId);

                            countUploadFailed(sessionDbId);
                            // notifyUpload also runs the stop check, so the service stops here if
                            // the queue is now empty.
                            notifyUpload(store.sessionId);
                        } finally {
                            lock.unlock();
                        }
                    }
                });
            } else {
                // Count already on the server, so the loop is triggered directly.
                uploadCountCalled(startId, store.sessionId);
            }
        } else {
            checkAndStopService();
        }
    }

    /**
     * Hands a finished session to a separate service, with the id as a string; from Android 8 (API
     * 26) a service started this way must be started with startForegroundService.
     */
    private void uploadSurvey(long sessionId, double latitude, double longitude) {
        final Intent intent = new Intent(MultipleSyncSessionService.this, UploadSessionQuestionnaireSurveyService.class);
        intent.putExtra("session_id", String.valueOf(sessionId));
        intent.putExtra(IntentConstants.LATITUDE, latitude);
        intent.putExtra(IntentConstants.LONGITUDE, longitude);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * handleMessage does not read arg1; every message just runs a pass over the whole queue.
     */
    private void uploadCountCalled(int startId, long sessionId) {
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);
        checkAndStopService();
    }

    /**
     * Stops on an empty queue, or when every queued image has uploaded or failed. totalCount != 0
     * keeps an empty Counts from counting as done; example: 8 queued, 6 uploaded and 2 failed
     * gives processedCount 8 and stops.
     */
    private void checkAndStopService() {
        if (this.imageList.size() == 0) {
            stopThisService();
        } else if (counts.totalCount != 0 && counts.totalCount == counts.processedCount) {
            stopThisService();
        }
    }

    /**
     * Sends one image and updates its image and session rows. Must be called with the lock held
     * exactly once, since a single unlock has to release it for the network call and it is locked
     * again before counts are touched.
     */
    private void syncSession(final ImageTable imageModel) {
        boolean isLandscape = DatabaseWrapper.fetchOrientation(imageModel.getGroup_id());

        try {
            final Cursor cursor = DatabaseWrapper.fetchImageCurser(imageModel);

            final Response<UploadPhotoResponse> response;
            // The main thread may change the queue and the counts while the photo is sent.
            lock.unlock();
            try {
                // execute() blocks this handler thread until the response arrives; the last
                // argument is passed through to uploadApiWithTimeOut as it stands.
                response =
                        ApiWrapper.uploadApiWithTimeOut(
                                getApplicationContext(),
                                cursor,
                                MultipleSyncSessionService.this,
                                isLandscape,
                                2).execute();
            } finally {
                // Relocked in finally so the lock is held again whether the call returned or
                // threw; if the cursor fetch itself throws, the lock was never released, so the
                // catch below also runs with it held.
                lock.lock();
                cursor.close();
            }

            if (response.isSuccessful()) {
                ContentValues sessionValues;
                ContentValues values = new ContentValues();
                values.put("uploaded", 1);
                values.put("backend_id", response.body().getId());
                DatabaseWrapper.updateImageDb(values, imageModel.getImageId());

                updateUi();
                // Lowers the remaining count of this image's session; counts was keyed by
                // store.sessionId at queue time and by group id here, so the two must be the same
                // value for the lookup to find the session.
                counts.uploaded(imageModel.getGroup_id());

                sessionValues = new ContentValues();

                // Example: a 5-image session reaches 0 after its fifth successful upload and gets
                // uploaded 1, an upload time and status 2. A failed image never lowers the count,
                // so its session does not complete in this pass and stays at uploaded 0.
                if (counts.isUploadComplete(imageModel.getGroup_id()))  {
                    sessionValues.put("uploaded", 1);
                    sessionValues.put("session_upload_time", Calendar.getInstance().getTimeInMillis());
                    sessionValues.put("status", 2);

                    uploadSurvey(imageModel.getGroup_id(), latitude, longitude);

                    nFallbackAlarmManager.setupAlarmFirstTime(MultipleSyncSessionService.this,String.valueOf(imageModel.getGroup_id()));
                } else {
                    sessionValues.put("uploaded", 0);
                }

                DatabaseWrapper.updateSessionDb(sessionValues,imageModel.getGroup_id());

                checkAndStopService();
            } else {
                // Counts as processed but not uploaded, which the notification text reports as
                // failed.
                counts.failed();
                uploadImageFiled(imageModel.getGroup_id(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            counts.failed();
            uploadImageFiled(imageModel.getGroup_id(), e);
        }
    }

    /**
     * Reports a status change for the session through Utils (0 when called from the loop), then
     * runs the stop check.
     */
    private void notifyUpload(long sessionId) {
        Utils.sessionStatusChanges(getBaseContext(), sessionId);
        checkAndStopService();
    }

    /**
     * A null t, from an unsuccessful response, always takes the failed branch.
     */
    private void uploadImageFiled(long groupId, Throwable t) {
        if (t instanceof FileNotFoundException) {
        }

        // A missing local file cannot be uploaded again, so the image is treated as synced
        if (t != null && t.getLocalizedMessage() != null && t.getLocalizedMessage().contains("No such file or directory")) {
            DatabaseWrapper.updateSynced(groupId);
        } else {
            DatabaseWrapper.updateFailed(groupId);
        }
    }

    /**
     * Puts the session row into status 4 with uploaded 0 after its image-count call fails.
     */
    private void countUploadFailed(long sessionDbId) {
        ContentValues values = new ContentValues();
        values.put("status", 4);
        values.put("uploaded", 0);

        DatabaseWrapper.updateSessionDb(values,sessionDbId);
    }

    /**
     * One pass over the queue on the handler thread with the lock held. Once a pass has started,
     * the uploading flag makes later messages return at once; it is cleared only when
     * stopThisService replaces counts.
     */
    private void syncSession() {
        updateUi();

        if(counts.isUploading()){
            return;
        }

        counts.startUploading();
        notifyUpload(0);

        // size() is read each round, so images appended by onStartCommand while the lock is free
        // during an upload are sent in this same pass, and if stopThisService swaps in an empty
        // list the loop ends.
        for( int p = 0 ;p<imageList.size();p++){
            updateUi();
            ImageTable imageModel = imageList.get(p);
            syncSession(imageModel);
            Utils.sessionImageChange(getBaseContext(),imageModel.getGroup_id());
        }

        notifyUpload(0);
    }

    /**
     * After stopping, counts and imageList are replaced, so code still running in a pass sees an
     * empty queue and a cleared uploading flag.
     */
    private void stopThisService(){
        if(internalFeedbackManager != null) {
            internalFeedbackManager.syncSessionServiceDestroyed();
        }

        stopForeground(true);
        stopSelf();
        counts = new Counts();
        imageList = new ArrayList<>();
    }

    /**
     * Does nothing while no images are queued (fetchProgress gives -1 for a zero total) or before
     * onStartCommand has built the notification. Example: 3 of 8 processed gives 37.5, truncated
     * to 37.
     */
    private void updateUi() {
        if(counts.fetchProgress() == -1 || mBuilder == null) {
            return;
        }

        mBuilder.setProgress(100,
                counts.fetchProgress(), false);
        mBuilder.setContentText(counts.fetchSyncingText());

        notificationManager.notify(-1, mBuilder.build());
    }

    public void syncStatusLiveData(InternalFeedbackManager.SyncCallback sessionSyncStatus){
        this.sessionSyncStatus = sessionSyncStatus;
    }

    public void setSyncSessionServiceDestroyedListener(SyncSessionServiceDestroyedListener internalFeedbackManager){
        this.internalFeedbackManager = internalFeedbackManager;
    }

    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Lets a bound client reach this instance to set its listeners.
     */
    public class SyncSessionServiceBinder extends Binder {
        public MultipleSyncSessionService getService() {
            return MultipleSyncSessionService.this;
        }
    }

    /**
     * Progress for all queued sessions: a per-session map of images still to upload, plus totals
     * for the notification. Only used with the lock held.
     */
    private class Counts {
        private final HashMap<Long, Integer> sessionVsImageCount;
        private int uploadedCount;
        private int processedCount;
        private int totalCount;
        private boolean uploading;

        public Counts() {
            sessionVsImageCount = new HashMap<>();
            uploadedCount = 0;
            processedCount = 0;
            totalCount = 0;
        }

        /**
         * Unboxing the map value needs the session to be present, that is queued through
         * addTotalCounts and not removed since.
         */
        public void uploaded(long session) {
            int previousCount = sessionVsImageCount.get(session);
            previousCount--;
            sessionVsImageCount.put(session, previousCount);
            uploadedCount++;
            processedCount++;
        }

        public void failed() {
            processedCount++;
        }

        public int fetchProgress() {
            if (totalCount == 0) {
                return -1;
            }

            float percentageCompletion = (float) processedCount / totalCount;
            return (int) (percentageCompletion * 100);
        }

        public boolean isCompleted() {
            return totalCount == processedCount;
        }

        /**
         * Failed images are processed minus uploaded; example: total 10, processed 7, uploaded 5
         * gives the syncing label with 7/10 followed by the failed label with 2.
         */
        public String fetchSyncingText() {
            if (processedCount > uploadedCount) {
                return StringResourceLanguageUtils.getStringForGivenResourceId(R.string.multiple_sync_service_syncing) + " " + processedCount + "/" +
                        totalCount + " " + StringResourceLanguageUtils.getStringForGivenResourceId(R.string.multiple_sync_service_failed) + " " +
                        (processedCount - uploadedCount);

            } else {
                return StringResourceLanguageUtils.getStringForGivenResourceId(R.string.multiple_sync_service_syncing) + " " + processedCount
                        + "/" + totalCount;
            }
        }

        public void startUploading() {
            this.uploading = true;
        }

        public boolean isUploading() {
            return uploading;
        }

        public void stopUploading() {
            uploading = false;
            uploadedCount = 0;
            processedCount = 0;
            totalCount = 0;
        }

        /**
         * Queuing the same session again overwrites its entry; totalCount follows the queue size
         * rather than the sum of the map.
         */
        public void addTotalCounts(long session, int totalCount) {
            sessionVsImageCount.put(session, totalCount);
            this.totalCount = imageList.size();
        }

        /**
         * Needs the session present in the map, as uploaded does.
         */
        public boolean isUploadComplete(long sessionId) {
            return sessionVsImageCount.get(sessionId) == 0;
        }

        public void removeTotalCount(long session) {
            sessionVsImageCount.remove(session);
            this.totalCount = imageList.size();
        }
    }
}
