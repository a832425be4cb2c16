/*
 * Writes the photos of each session passed to execute on a background thread. Then, on the main
 * thread, it starts one upload service per session that had photos and calls the listener. Each
 * inserted ImageDetails gets its new row id, group id and store id set on the object itself, so
 * callers holding the same objects see the stored ids.
 */
package allavio.infiviz.database.asyncTasks;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;

import allavio.infiviz.App;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.newListeners.OnImageInsert;
import allavio.infiviz.services.OpportunisticUploadService;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Writes the photos of the given sessions to image_table. A photo not stored yet (db id 0) gets a
 * row and its db id; a stored one gets its path, flash, zoom and position rewritten, since a retake
 * changes them. Once stored, each session's photos start going up in the background
 * (OpportunisticUploadService) while the user reviews them.
 */
public class InsertImageDetail extends AsyncTask<Session, Void, Void> {

    private final OnImageInsert listener;
    /**
     * Filled in doInBackground and read in onPostExecute. AsyncTask runs these in that order, so
     * the list is complete when it is read.
     */
    private final ArrayList<Integer> sessionsWithPhotos = new ArrayList<>();

    public InsertImageDetail(OnImageInsert listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Session... sessions) {
        SQLiteDatabase db = DatabaseWrapper.getWritableDatabase();
        for (Session session : sessions) {
            if (session == null || session.getImageDirections() == null) {
                continue;
            }
            if (!session.getImageDirections().isEmpty()) {
                // A session is added when its list is non-empty, even if every image in it is then
                // skipped for a null URI.
                sessionsWithPhotos.add(session.getGroupId());
            }
            for (ImageDetails image : session.getImageDirections()) {
                if (image.getImageUri() == null) {
                    continue;
                }
                // These columns are written for both new and stored photos. Everything after the
                // update branch applies only to new rows.
                ContentValues values = new ContentValues();
                values.put("image_path", image.getImageUri());
                values.put("direction", image.getDirection());
                values.put("polygon", image.getPolygon());
                values.put("bay_number", image.getBayNumber());
                values.put("stack_number", image.getStackNumber());
                values.put("zoom", String.valueOf(image.getZOOM()));
                // Flash is left out when unknown, so an update keeps the value already stored.
                if (image.getFLASH() != null) {
                    values.put("flash", image.getFLASH() ? "1" : "0");
                }
                // A nonzero id that no longer matches a row falls through and is inserted as a new
                // row.
                if (image.getDbId() != 0 && isStored(db, image.getDbId())) {
                    db.update("image_table", values, "_id=?", new String[]{String.valueOf(image.getDbId())});
                    continue;
                }
                // A timestamp of 0 means none was recorded, so the current time is used instead.
                long timestamp = image.getTimestamp() != 0 ? image.getTimestamp() : System.currentTimeMillis();
                values.put("timestamp", timestamp);
                values.put("str_timestamp", image.getStrTimestamp());
                values.put("start_day_timestamp", startOfDay(timestamp));
                values.put("store_id", session.getStoreId());
                values.put("store_name", session.getStoreTitle());
                values.put("activity", session.getActivity());
                values.put("category", session.getCategory());
                values.put("photo_type", image.getPhotoType() != null ? image.getPhotoType() : session.getPhotoType());
                values.put("latitude", image.getLatitude());
                values.put("longitude", image.getLongitude());
                values.put("group_id", session.getGroupId());
                values.put("height", image.getHeight());
                values.put("width", image.getWidth());
                values.put("demo_image_id", image.getDemoImageId());
                values.put("deleted", 0);
                values.put("processed", 0);
                values.put("uploaded", 0);
                values.put("upload_retry_count", 0);
                // insert returns -1 on failure. The image then keeps db id 0 and is inserted again
                // on the next run.
                long rowId = db.insert("image_table", null, values);
                if (rowId > 0) {
                    image.setDbId(rowId);
                    image.setGroupId(session.getGroupId());
                    image.setStoreId(session.getStoreId());
                }
            }
        }
        return null;
    }

    private static boolean isStored(SQLiteDatabase db, long dbId) {
        Cursor cursor = db.rawQuery("SELECT _id FROM image_table WHERE _id=?", new String[]{String.valueOf(dbId)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Truncates to midnight in the device's default time zone. For example, a photo taken at
     * 14:30:15.250 gives 00:00:00.000 of that same day.
     */
    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Each session gets its own intent, carrying its group id as the int extra "session_id".
        for (int sessionId : sessionsWithPhotos) {
            Intent intent = new Intent(App.appInstance, OpportunisticUploadService.class).putExtra("session_id", sessionId);
            // From Android O on, a service started from the background needs
            // startForegroundService, and the service must then call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                App.appInstance.startForegroundService(intent);
            } else {
                App.appInstance.startService(intent);
            }
        }
        if (listener != null) {
            listener.onImageInsert();
        }
    }
}
