/*
 * Registers the app's notification channels and posts two kinds of notice: a result-ready notice
 * for a processed session that opens SessionActivity, and a sync-failure notice that opens
 * NewStoreActivity. Both paths build a PendingIntent and then funnel into showInfiNotification,
 * which builds and posts the notification. Channels should be registered before anything is
 * posted, because on Android O and later a notification on an unregistered channel is not shown.
 * Every posting path also sets the image-service-running preference to true.
 */
package allavio.infiviz.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import allavio.infiviz.App;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.starttour.session.SessionActivity;
import allavio.infiviz.starttour.store.NewStoreActivity;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class InfiNotification {

    /**
     * Fixed id, used as both request code and notification id, so a new failure notice replaces
     * the previous one instead of stacking.
     */
    private static final int IMAGE_FAILED_ID = 400;


    /**
     * All six channels get default importance and no sound; the ids must match the channel strings
     * passed to showInfiNotification.
     */
    public static void intiNotificationChannels(App app) {

        createChannel(app, "InfiVizShotsChannel_MULTIPLE", "Sync service");
        createChannel(app, "InfivizFailedNotification_CHANNEL_ID", "Sync Service");
        createChannel(app, "InfiVizShotsChannel", "Sync service");
        createChannel(app, "InfiVizShotsChannel_ACTION_IMAGE", "Sync Actions service");
        createChannel(app, "InfiVizShotsProcessChannel", "Processing service");
        createChannel(app, "InfivizShotsAutoArchivingChannel", "AutoArchival service");

    }

    private static void createChannel(Context context, String channelId, String channelName) {
        // Channels exist only from Android O, so older versions create nothing and
        // NotificationCompat ignores the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            // On O and later the channel's null sound wins over the sound set in
            // showInfiNotification, so that sound plays only on older versions.
            mChannel.setSound(null, null);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * The caller picks the id, so reusing an id replaces the notification already shown under it.
     */
    public static void showResultNotification(Context context, int notificationId, PendingIntent pendingIntent, String notificationText, String title) {

        showInfiNotification(context, notificationId, "InfiVizShotsProcessChannel", pendingIntent, notificationText, title);
    }


    public static void showProcessedNotification(Context context, String storeId, String sessionIdExternal, String sessionInternalValue) {

        // sessionInternalValue must be numeric: it is parsed as a long for the intent extra and as
        // an int for the request code and notification id, giving one notice per session that a
        // later result replaces; a non-numeric value throws before anything is posted.
        long sessionId = Long.parseLong(sessionInternalValue);

        String taskName = DatabaseWrapper.fetchTaskName(sessionIdExternal);
        String storeName = DatabaseWrapper.fetchStoreName(sessionIdExternal);
        // Stays empty when no creation date is stored, so the text then ends after the store name.
        String taskDate = "";

        Calendar sessionCreationDate = DatabaseWrapper.fetchSessionDate(sessionIdExternal);

        if (sessionCreationDate != null) {

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

            String formattedDate = sdf.format(sessionCreationDate.getTime());


            taskDate = " | " + StringResourceLanguageUtils.getStringForGivenResourceId(R.string.infinotification_screen_date_text) + ": " + formattedDate;


        }


        String notificationTitle = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.infinotification_screen_real_time_results_received_click_to_view);
        // Yields "<task label>: taskName | <store label>: storeName", followed by " | <date
        // label>: dd/MM/yyyy" when a date was found.
        String notificationText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_task) + ": " + taskName + " | " + StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_store_name) + ": " + storeName + taskDate;


        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(context, SessionActivity.class)
                .putExtra("session_id", sessionId)
                .putExtra("store_id", storeId);
        PendingIntent pendingIntent;
        // Android S requires a mutability flag, so the intent is made immutable there; older
        // versions use FLAG_ONE_SHOT, which allows a single send.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            pendingIntent = PendingIntent.getActivity(context, Integer
                    .valueOf(sessionInternalValue), intent, PendingIntent.FLAG_IMMUTABLE);

        } else {
            pendingIntent = PendingIntent.getActivity(context, Integer
                    .valueOf(sessionInternalValue), intent, PendingIntent.FLAG_ONE_SHOT);

        }

        AllavioPreferences.saveImageServiceRunningPref(context, true);

        showResultNotification(context, Integer
                .valueOf(sessionInternalValue), pendingIntent, notificationText, notificationTitle);
    }


    /**
     * Opens NewStoreActivity with no extras and posts on the failure channel.
     */
    public static void showImageUploadFailed(Context context) {
        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(context, NewStoreActivity.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, IMAGE_FAILED_ID, intent, PendingIntent.FLAG_IMMUTABLE);

        } else {
            pendingIntent = PendingIntent.getActivity(context, IMAGE_FAILED_ID, intent, PendingIntent.FLAG_ONE_SHOT);

        }

        AllavioPreferences.saveImageServiceRunningPref(context, true);

        String notificationText = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.infinotification_screen_some_photos_were_not_uploaded_msg);
        String notificationTitle = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.infinotification_screen_sync_error);

        showInfiNotification(context, IMAGE_FAILED_ID, "InfivizFailedNotification_CHANNEL_ID", pendingIntent, notificationText, notificationTitle);
    }


    /**
     * Helper method to show a notification
     *
     * @param context
     * @param notificatioId
     * @param channelId
     * @param pendingIntent
     * @param notificationText
     * @param notificationTitle
     */
    public static void showInfiNotification(Context context, int notificatioId, String channelId, PendingIntent pendingIntent, String notificationText, String notificationTitle) {
        // Get a NotificationManager instance.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        AllavioPreferences.saveImageServiceRunningPref(context, true);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Auto-cancel removes the notice when tapped, and BigTextStyle shows the full text instead
        // of one truncated line; PRIORITY_HIGH matters only before O, where no channel importance
        // applies.
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true)
                .setSound(sound)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                .build();

        notificationManager.notify(notificatioId, notification);
    }
}
