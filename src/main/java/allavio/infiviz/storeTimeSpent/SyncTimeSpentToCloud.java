package allavio.infiviz.storeTimeSpent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import java.util.ArrayList;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.storeTimeSpent.data.Constant;
import allavio.infiviz.storeTimeSpent.data.TimeSpentModel.StoreTimeSpentModel;
import allavio.infiviz.storeTimeSpent.data.TimeSpentModel.StoreTimeSpentNetworkModel;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Sends the store time spent that is not uploaded yet (POST api/v1/time-spend/) and marks it
 * uploaded once the server accepts it. A day whose total grew while the request was out stays
 * not uploaded, so the next sync sends the new total.
 */
public class SyncTimeSpentToCloud {

    private static final String TABLE = "store_time_spent_table_new";
    private static final Object LOCK = new Object();

    private SyncTimeSpentToCloud() {
    }

    /**
     * Works on the calling thread, or on a new thread when called from the main thread. Syncs run
     * one at a time, so a row is never sent twice at once.
     */
    public static void syncTimeSpent(Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> upload(appContext), "SyncTimeSpentToCloud").start();
        } else {
            upload(appContext);
        }
    }

    private static void upload(Context context) {
        synchronized (LOCK) {
            if (!AllavioPreferences.getIsLoggedInPref(context)) {
                return;
            }
            ArrayList<StoreTimeSpentModel> notUploaded = fetchNotUploaded();
            if (notUploaded.isEmpty()) {
                return;
            }
            try {
                Response<ResponseBody> response = ApiWrapper.uploadTimeSpentToCloud(context,
                        new StoreTimeSpentNetworkModel(notUploaded)).execute();
                if (response.body() != null) {
                    response.body().close();
                }
                if (response.isSuccessful()) {
                    markUploaded(notUploaded);
                }
            } catch (Exception e) {
                // No network or a bad reply: the rows stay not uploaded for the next sync.
                e.printStackTrace();
            }
        }
    }

    private static ArrayList<StoreTimeSpentModel> fetchNotUploaded() {
        ArrayList<StoreTimeSpentModel> list = new ArrayList<>();
        Cursor cursor = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT store_id, date, time_in_sec FROM " + TABLE + " WHERE is_uploaded=? ORDER BY _id",
                new String[]{String.valueOf(Constant.NOT_UPLOADED)});
        try {
            while (cursor.moveToNext()) {
                if (cursor.isNull(0)) {
                    continue;
                }
                list.add(new StoreTimeSpentModel(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static void markUploaded(ArrayList<StoreTimeSpentModel> sent) {
        ContentValues values = new ContentValues();
        values.put("is_uploaded", Constant.UPLOADED);
        for (StoreTimeSpentModel model : sent) {
            DatabaseWrapper.getWritableDatabase().update(TABLE, values,
                    "store_id=? AND date=? AND time_in_sec=?",
                    new String[]{model.getStoreId(), model.getDate() == null ? "" : model.getDate(), String.valueOf(model.getTimeInSec())});
        }
    }
}
