/*
 * Wraps the app's REST calls. Each method builds an ApiInterface from ApiClient for a URL read
 * from AllavioPreferences and attaches an authorization string made of a token prefix and the
 * stored token. It then either enqueues the call with the given callback or returns the unexecuted
 * Call so the caller can run it. Photo uploads take the longest path: an image row from a database
 * Cursor or a request model becomes an "img" file part, possibly compressed to the preferred width
 * and height, plus a map of multipart text fields that can include on-device AI labels stored for
 * that image. A few methods act on their own responses: they delete listed local files, store
 * fetched config, or write compliance data to the database and broadcast an intent.
 */
package allavio.infiviz.network;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.allavio.ondeviceai.sdkcallbacks.ClassifiedItem;
import com.allavio.ondeviceai.tensor.TensorObjectDetectionML;

import allavio.infiviz.App;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.compression.ModifiedImageCompressor;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.database.actions.ActionResponseBody;
import allavio.infiviz.database.actions.ActionsBucket;
import allavio.infiviz.database.models.ImageAnalytics;
import allavio.infiviz.image.models.ImageInfo;
import allavio.infiviz.languageselection.data.model.LanguageModel;
import allavio.infiviz.languageselection.data.model.LanguageTranslationResponse;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.req.LabelScore;
import allavio.infiviz.network.pojo.req.SessionCountReqBody;
import allavio.infiviz.network.pojo.req.ShotLogReqBody;
import allavio.infiviz.network.pojo.req.UploadSurveyReqBody;
import allavio.infiviz.network.pojo.req.actions.UploadActionReqBody;
import allavio.infiviz.network.pojo.req.questionnaire.UploadSurveyQuestionnaireReqBody;
import allavio.infiviz.network.pojo.req.uploadv2.ConfirmPhotoUploadModel;
import allavio.infiviz.network.pojo.req.uploadv2.ImageUploadReqModel;
import allavio.infiviz.network.pojo.req.uploadv2.SelfieImageUploadReqModel;
import allavio.infiviz.network.pojo.req.uploadv2.SessionCountReqModel;
import allavio.infiviz.network.pojo.res.AppUpdateModel;
import allavio.infiviz.network.pojo.res.ClientResponse;
import allavio.infiviz.network.pojo.res.ConfigResponseBody;
import allavio.infiviz.network.pojo.res.FaqResponse;
import allavio.infiviz.network.pojo.res.ImagesToBeDeletedRes;
import allavio.infiviz.network.pojo.res.LoginResponse;
import allavio.infiviz.network.pojo.res.StoreResponse;
import allavio.infiviz.network.pojo.res.UploadPhotoResponse;
import allavio.infiviz.network.pojo.res.compliance_details.ComplianceRes;
import allavio.infiviz.network.pojo.res.instntresults.InstantResults;
import allavio.infiviz.network.pojo.res.selfieattendance.GetUserSelfieResponse;
import allavio.infiviz.network.pojo.res.uploadv2.ConfirmUploadResModel;
import allavio.infiviz.network.pojo.res.uploadv2.ImageUploadResModel;
import allavio.infiviz.network.pojo.res.uploadv2.SelfieImageUploadResModel;
import allavio.infiviz.network.pojo.res.uploadv2.SessionCountResModel;
import allavio.infiviz.networkModels.NetworkTaskApiData;
import allavio.infiviz.storeTimeSpent.data.TimeSpentModel.StoreTimeSpentNetworkModel;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestionsDataFromApi;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and no fields, so it keeps no state of its own; whatever is shared
 * between calls lives in AllavioPreferences and DatabaseWrapper.
 */
public class ApiWrapper {
    /**
     * Sends the credentials together with the device's ANDROID_ID and the RAM figure from
     * Utils.getDeviceRam, so the login request also carries a device identity; the token argument
     * is passed through into the request body and the response goes straight to the callback.
     */
    public static void loginCall(Context context, String username, String password, InfiCallback<LoginResponse> callback, String token) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context))
                .login(RequestWrapper.getLoginApiReqBody(username, password, androidId, Utils.getDeviceRam(context), token))
                .enqueue(callback);
    }

    /**
     * Registers a push token for this device: the body pairs ANDROID_ID with fcmToken, and the
     * header carries the session token saved in preferences.
     */
    public static void pushFCMTokenApi(Context context, String fcmToken, InfiCallback<JsonObject> callback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        apiInterface.sendFcmToken("Token " + AllavioPreferences.getTokenPref(context), RequestWrapper.getFcmTokenBody(androidId, fcmToken)).enqueue(callback);
    }

    /**
     * Uses the public URL preference rather than the base URL and sends no authorization header,
     * so no stored session token is involved.
     */
    public static void clientApi(Context context, String clientName, InfiCallback<ClientResponse> callback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getPublicUrl(context));
        apiInterface.getClient(clientName).enqueue(callback);
    }

    /**
     * Pages through stores: the caller picks the page number, and the page size comes from the
     * pagination preference rather than from the caller.
     */
    public static void storesApi(Context context, int page, InfiCallback<StoreResponse> callback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        apiInterface.getStoresByPage("Token " + AllavioPreferences.getTokenPref(context), page, AllavioPreferences.getPaginationPageSize(context)).enqueue(callback);
    }


    /**
     * Picks the endpoint by login state: when logged in, the stored token authorizes the private
     * list; otherwise the caller's key is sent to the public list. Both deliver the same
     * List<LanguageModel> type to the callback.
     */
    public static void fetchLanguageList(Context context, String key, InfiCallback<List<LanguageModel>> callback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));

        if (AllavioPreferences.getIsLoggedInPref(context)) {
            apiInterface.fetchLanguageListAfterLogin("token " + AllavioPreferences.getTokenPref(context)).enqueue(callback);
        } else {
            apiInterface.fetchLanguageListBeforeLogin(key).enqueue(callback);
        }
    }


    /**
     * Makes the same login-state choice as fetchLanguageList but returns the unexecuted Call so
     * the caller can run it itself; language, requiredData and modifiedTimeStamp are forwarded
     * unchanged to whichever endpoint is chosen.
     */
    public static Call<LanguageTranslationResponse> fetchTranslatedStringData(Context context, String key, String language, int requiredData, String modifiedTimeStamp) throws IOException {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));

        if (AllavioPreferences.getIsLoggedInPref(context)) {
            return apiInterface.fetchLanguageTranslatedPrivateStrings("token " + AllavioPreferences.getTokenPref(context), language, requiredData, modifiedTimeStamp);
        } else {
            return apiInterface.fetchLanguageTranslatedPublicStrings(key, language, requiredData, modifiedTimeStamp);
        }

    }

    /**
     * Queries update status with the platform string "android" and a fixed number as the second
     * argument; only the base URL comes from the context.
     */
    public static void checkVersionApi(Context context, InfiCallback<AppUpdateModel> callback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        apiInterface.getAppUpdateStatus("android", 106).enqueue(callback);
    }

    /**
     * Sends the stored token to the logout endpoint; this method does not clear the token or any
     * other preference itself.
     */
    public static void logout(Context context, InfiCallback<JsonObject> callback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        Call<JsonObject> call = apiInterface.logout("Token " + AllavioPreferences.getTokenPref(context));
        call.enqueue(callback);
    }

    /**
     * Builds the shot log as multipart text fields. store_id, action_type, latitude, longitude and
     * timestamp are sent every time. category and photo_type are added only when non-null, and
     * session_id only when it is non-null and not "0", so "0" acts as a no-session value. The
     * is_survey flag travels as a separate argument rather than inside the map.
     */
    public static void sendShotLogApi(Context context, ShotLogReqBody shotLog, InfiCallback<JsonObject> shotLogCallback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        Map<String, RequestBody> map = new HashMap<>();
        map.put("store_id", RequestBody.create(MultipartBody.FORM, shotLog.getStoreId()));
        map.put("action_type", RequestBody.create(MultipartBody.FORM, shotLog.getAction_type()));
        if (shotLog.getCategory() != null) {
            map.put("category", RequestBody.create(MultipartBody.FORM, shotLog.getCategory()));
        }
        if (shotLog.getPhoto_type() != null) {
            map.put("photo_type", RequestBody.create(MultipartBody.FORM, shotLog.getPhoto_type()));
        }
        if (shotLog.getSession_id() != null && !shotLog.getSession_id().equals("0")) {
            map.put("session_id", RequestBody.create(MultipartBody.FORM, shotLog.getSession_id()));
        }
        map.put("latitude", RequestBody.create(MultipartBody.FORM, shotLog.getLatitude()));
        map.put("longitude", RequestBody.create(MultipartBody.FORM, shotLog.getLongitude()));
        map.put("timestamp", RequestBody.create(MultipartBody.FORM, shotLog.getTimestamp()));
        Call<JsonObject> call = apiInterface.sendShotLog("Token " + AllavioPreferences.getTokenPref(context), map, shotLog.isIs_survey());
        call.enqueue(shotLogCallback);
    }

    /**
     * Reports how many images a session produced; session_id, image_count, store_id and
     * is_landscape are sent as text fields on every call.
     */
    public static void updateImageCountApi(Context context, SessionCountReqBody sessionCountReqBody, InfiCallback<JsonObject> callback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        Call<JsonObject> call;
        Map<String, RequestBody> map = new HashMap<>();
        map.put("session_id", RequestBody.create(MultipartBody.FORM, sessionCountReqBody.getSession_id()));
        map.put("image_count", RequestBody.create(MultipartBody.FORM, sessionCountReqBody.getImage_count()));
        map.put("store_id", RequestBody.create(MultipartBody.FORM, sessionCountReqBody.getStore_id()));
        map.put("is_landscape", RequestBody.create(MultipartBody.FORM, sessionCountReqBody.getIs_landscape()));



        // Analytics are looked up by the numeric session id. When a record exists, its counter map
        // is serialized with Gson (a map with one key counted 3 becomes {"key":3}) and sent as
        // photo_count_analytics; otherwise the field is left out.
        ImageAnalytics imageAnalytics = DatabaseWrapper.getImageCountAnalytics(sessionCountReqBody.getSession_idLong());
        if (imageAnalytics != null) {
            Gson gson = new Gson();

            HashMap<String, Integer> map1 = imageAnalytics.getHashMap();
            String json = gson.toJson(map1);
            Utils.logv("photoCountAnalytics: " + json);
            map.put("photo_count_analytics", RequestBody.create(MultipartBody.FORM, json));
        }
        call = apiInterface.uploadSessionCount("Token " + AllavioPreferences.getTokenPref(context), map, sessionCountReqBody.isIs_survey());
        call.enqueue(callback);
    }

    /**
     * Collects on-device AI results for the image at filePath into a label-to-score map and writes
     * it as on_device_ai_flags whatever it holds, so the field is "{}" when no ImageInfo row
     * exists or the row has no results.
     */
    private static void addImageInfo(Map<String, RequestBody> map, String filePath) {
        ImageInfo imageInfo = DatabaseWrapper.fetchImageInfo(filePath);

        Map<String, LabelScore> labels = new HashMap<>();

        if (imageInfo != null) {
            try {
                if (imageInfo.getRecognitions() != null && imageInfo.getRecognitions().size() != 0) {
                    // Object-detection results are added first and classification results second,
                    // so when both report the same label the classification score wins; for
                    // example, detection x=0.8 followed by classification x=0.6 leaves x=0.6.
                    for (TensorObjectDetectionML.DetectionResult result : imageInfo.getRecognitions()) {
                        labels.put(result.getLabel().getLabel(), new LabelScore(result.getScoreAsFloat()));
                    }
                }
                if (imageInfo.getClassifiedItems() != null) {
                    for (ClassifiedItem result : imageInfo.getClassifiedItems()) {
                        labels.put(result.getLabel().getLabel(), new LabelScore(Float.valueOf(result.getLabel().getScore())));
                    }
                }
            } catch (Exception t) {
                t.printStackTrace();
            }
        }

        Gson gson = new Gson();
        String k = gson.toJson(labels);

        map.put("on_device_ai_flags", RequestBody.create(MultipartBody.FORM, k));
    }

    /**
     * Final step of the cursor-based upload: it sets user_id, merges stored AI labels the same way
     * addImageInfo does, and enqueues the multipart upload with the given file part. The caller's
     * map is modified in place.
     */
    public static void uploadPhoto(Context context, String filePath, MultipartBody.Part bodyPart, Map<String, RequestBody> map, InfiCallback<UploadPhotoResponse> callback) {
        // user_id is overwritten from the stored user name even if the caller already put it, so
        // the preference value is the one sent.
        map.put("user_id", RequestBody.create(MultipartBody.FORM, AllavioPreferences.getUserNamePref(context)));

        ImageInfo imageInfo = DatabaseWrapper.fetchImageInfo(filePath);

        Map<String, LabelScore> labels = new HashMap<>();

        if (imageInfo != null) {
            try {
                if (imageInfo.getRecognitions() != null && imageInfo.getRecognitions().size() != 0) {
                    for (TensorObjectDetectionML.DetectionResult result : imageInfo.getRecognitions()) {
                        labels.put(result.getLabel().getLabel(), new LabelScore(result.getScoreAsFloat()));
                    }
                }
                if (imageInfo.getClassifiedItems() != null) {
                    for (ClassifiedItem result : imageInfo.getClassifiedItems()) {
                        labels.put(result.getLabel().getLabel(), new LabelScore(Float.valueOf(result.getLabel().getScore())));
                    }
                }
            } catch (Exception t) {
                t.printStackTrace();
            }
        }

        // Unlike addImageInfo, the labels are attached only when some label was found or on-device
        // AI is enabled. With AI enabled and no labels the server receives "{}"; with AI disabled
        // and no labels it receives no such field.
        if (!labels.isEmpty() || AllavioPreferences.getOnDeviceAiEnabled()) {
            Gson gson = new Gson();
            String k = gson.toJson(labels);

            map.put("on_device_ai_flags", RequestBody.create(MultipartBody.FORM, k));

        }
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        apiInterface.uploadPhoto("Token " + AllavioPreferences.getTokenPref(context), bodyPart, map).enqueue(callback);
    }

    private static MultipartBody.Part getImageReqBody(Context context, String imageFilePath, ProgressRequestBody.UploadCallbacks uploadCallbacks, boolean skipCompression) {
        Uri file_uri = Uri.parse(imageFilePath);
        File image_file = new File(file_uri.getPath());
        String imageFileName = image_file.getName();

        File fileToUpload = image_file;
        // skipCompression bypasses the width/height compression step entirely; syncUserSelfie is
        // the caller that sets it.
        if (!skipCompression) {
            fileToUpload = getCompressedFileIfCompressionEnabled(context, image_file, imageFilePath);
        }
        return MultipartBody.Part.createFormData("img", imageFileName, new ProgressRequestBody(fileToUpload, uploadCallbacks));
    }

    /**
     * Default overload; it lets compression run whenever the preferences enable it.
     */
    private static MultipartBody.Part getImageReqBody(Context context, String imageFilePath, ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        return getImageReqBody(context, imageFilePath, uploadCallbacks, false);
    }

    /**
     * Reads the row at the cursor's current position into form fields, so the caller must already
     * have moved the cursor onto a row. Nullable columns such as activity and polygon become
     * optional fields, while store_id and category are joined to "" so a null column is sent as
     * the text "null".
     */
    private static Map<String, RequestBody> getImageParams(Context context, Cursor cursor) {
        String imagePath = cursor.getString(cursor.getColumnIndex("image_path"));
        long group_id = cursor.getLong(cursor.getColumnIndex("group_id"));

        Map<String, RequestBody> map = new HashMap<>();
        Utils.logi("Uploading session images group_id: " + group_id);
        map.put("direction", RequestBody.create(MultipartBody.FORM, cursor.getString(cursor.getColumnIndex("direction"))));

        String activity = cursor.getString(cursor.getColumnIndex("activity"));
        if (activity != null) {
            map.put("activity", RequestBody.create(MultipartBody.FORM, activity));
        }

        map.put("store_id", RequestBody.create(MultipartBody.FORM, "" + cursor.getString(cursor.getColumnIndex("store_id"))));
        // Utils.appendImageFileInfo adds further entries for imagePath to the same map before the
        // capture fields below are set.
        Utils.appendImageFileInfo(map, imagePath);

        map.put("timestamp", RequestBody.create(MultipartBody.FORM, cursor.getString(cursor.getColumnIndex("str_timestamp"))));
        map.put("latitude", RequestBody.create(MultipartBody.FORM, "" + cursor.getDouble(cursor.getColumnIndex("latitude"))));
        map.put("longitude", RequestBody.create(MultipartBody.FORM, "" + cursor.getDouble(cursor.getColumnIndex("longitude"))));
        map.put("category", RequestBody.create(MultipartBody.FORM, "" + cursor.getString(cursor.getColumnIndex("category"))));
        // zoom and flash are parsed as integer text. When zoom is present, is_zoom is "true" only
        // for a value above zero: zoom "2" gives zoom_level "2" and is_zoom "true", while zoom "0"
        // gives "false". A null zoom sends fixed values instead (no flash, level "0", not zoomed),
        // and the flash column is then not read at all.
        if (cursor.getString(cursor.getColumnIndex("zoom")) != null) {
            boolean isFlash = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("flash"))) != 0);
            map.put("is_flash", RequestBody.create(MultipartBody.FORM, "" + isFlash));
            map.put("zoom_level", RequestBody.create(MultipartBody.FORM, cursor.getString(cursor.getColumnIndex("zoom"))));
            if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("zoom"))) > 0) {
                map.put("is_zoom", RequestBody.create(MultipartBody.FORM, "true"));
            } else {
                map.put("is_zoom", RequestBody.create(MultipartBody.FORM, "false"));
            }
        } else {
            map.put("is_flash", RequestBody.create(MultipartBody.FORM, "false"));
            map.put("zoom_level", RequestBody.create(MultipartBody.FORM, "0"));
            map.put("is_zoom", RequestBody.create(MultipartBody.FORM, "false"));
        }

        // A group_id of -1 marks an image with no group, and the field is then left out. The check
        // reads the column with getInt, but the value sent is the long read at the top.
        if (cursor.getInt(cursor.getColumnIndex("group_id")) != -1) {
            map.put("group_id", RequestBody.create(MultipartBody.FORM, group_id + ""));
        }
        map.put("photo_type", RequestBody.create(MultipartBody.FORM, cursor.getString(cursor.getColumnIndex("photo_type"))));

        // The polygon column is sent under the plural key polygons, and only when it is not null.
        if (cursor.getString(cursor.getColumnIndex("polygon")) != null) {
            map.put("polygons", RequestBody.create(MultipartBody.FORM, cursor.getString(cursor.getColumnIndex("polygon"))));
        }

        // is_android is sent with its own name as the value.
        map.put("is_android", RequestBody.create(MultipartBody.FORM, "is_android"));
        map.put("user_id", RequestBody.create(MultipartBody.FORM, AllavioPreferences.getUserNamePref(context)));

        return map;
    }

    /**
     * Cursor-based upload: builds the same field set as getImageParams inline and compresses
     * whenever the preferences enable it, since there is no skip option here. It then hands the
     * file part and map to the filePath overload, which adds AI labels and enqueues. Every cursor
     * read happens before this method returns, so the caller may close the cursor right after.
     */
    public static void uploadPhoto(Context context, ProgressRequestBody.UploadCallbacks progressCallbacks, Cursor cursor, InfiCallback<UploadPhotoResponse> callback) {
        long group_id = cursor.getLong(cursor.getColumnIndex("group_id"));
        String filePath = cursor.getString(cursor.getColumnIndex("image_path"));
        Uri file_uri = Uri.parse(filePath);
        File image_file = new File(file_uri.getPath());
        String imageFileName = image_file.getName();

        // fileToUpload is the compressed copy, or the original file when compression is off,
        // yields nothing or throws.
        File fileToUpload = getCompressedFileIfCompressionEnabled(context, image_file, filePath);

        MultipartBody.Part imageReqBody = MultipartBody.Part.createFormData("img", imageFileName, new ProgressRequestBody(fileToUpload, progressCallbacks));

        Map<String, RequestBody> map = new HashMap<>();
        map.put("direction", RequestBody.create(MultipartBody.FORM, cursor.getString(cursor.getColumnIndex("direction"))));

        String activity = cursor.getString(cursor.getColumnIndex("activity"));
        if (activity != null) {
            map.put("activity", RequestBody.create(MultipartBody.FORM, activity));
        }

        map.put("store_id", RequestBody.create(MultipartBody.FORM, "" + cursor.getString(cursor.getColumnIndex("store_id"))));
        Utils.appendImageFileInfo(map, filePath);

        map.put("timestamp", RequestBody.create(MultipartBody.FORM, cursor.getString(cursor.getColumnIndex("str_timestamp"))));
        map.put("latitude", RequestBody.create(MultipartBody.FORM, "" + cursor.getDouble(cursor.getColumnIndex("latitude"))));
        map.put("longitude", RequestBody.create(MultipartBody.FORM, "" + cursor.getDouble(cursor.getColumnIndex("longitude"))));
        map.put("category", RequestBody.create(MultipartBody.FORM, "" + cursor.getString(cursor.getColumnIndex("category"))));
        if (cursor.getString(cursor.getColumnIndex("zoom")) != null) {
            boolean isFlash = (Integer.parseInt(cursor.getString(cursor.getColumnIndex("flash"))) != 0);
            map.put("is_flash", RequestBody.create(MultipartBody.FORM, "" + isFlash));
            map.put("zoom_level", RequestBody.create(MultipartBody.FORM, cursor.getString(cursor.getColumnIndex("zoom"))));
            if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("zoom"))) > 0) {
                map.put("is_zoom", RequestBody.create(MultipartBody.FORM, "true"));
            } else {
                map.put("is_zoom", RequestBody.create(MultipartBody.FORM, "false"));
            }
        } else {
            map.put("is_flash", RequestBody.create(MultipartBody.FORM, "false"));
            map.put("zoom_level", RequestBody.create(MultipartBody.FORM, "0"));
            map.put("is_zoom", RequestBody.create(MultipartBody.FORM, "false"));
        }

        if (cursor.getInt(cursor.getColumnIndex("group_id")) != -1) {
            map.put("group_id", RequestBody.create(MultipartBody.FORM, group_id + ""));
        }
        map.put("photo_type", RequestBody.create(MultipartBody.FORM, cursor.getString(cursor.getColumnIndex("photo_type"))));

        if (cursor.getString(cursor.getColumnIndex("polygon")) != null) {
            map.put("polygons", RequestBody.create(MultipartBody.FORM, cursor.getString(cursor.getColumnIndex("polygon"))));
        }


        map.put("is_android", RequestBody.create(MultipartBody.FORM, "is_android"));
        map.put("user_id", RequestBody.create(MultipartBody.FORM, AllavioPreferences.getUserNamePref(context)));

        uploadPhoto(context, filePath, imageReqBody, map, callback);
    }


    public static void uploadsurveyApi(Context context, UploadSurveyReqBody uploadSurveyReqBody, InfiCallback<JsonObject> uploadCallback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        apiInterface.uploadsurvey("Token " + AllavioPreferences.getTokenPref(context), uploadSurveyReqBody).enqueue(uploadCallback);
    }

    /**
     * Enqueues the Call built by the overload below, so both variants share one request
     * definition.
     */
    public static void getInstantResultApi(Context applicationContext, String sessionId, String storeId, InfiCallback<InstantResults> callback) {
        getInstantResultApi(applicationContext, sessionId, storeId).enqueue(callback);
    }

    /**
     * Returns the instant-results Call unexecuted for callers that execute it themselves;
     * sessionId and storeId are passed through unchanged.
     */
    public static Call<InstantResults> getInstantResultApi(Context applicationContext, String sessionId, String storeId) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(applicationContext));
        return apiInterface.getInstantResult("token " + AllavioPreferences.getTokenPref(applicationContext), sessionId, storeId);
    }

    public static void getFaqApi(Context context, InfiCallback<FaqResponse> infiCallback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        apiInterface.getFaq("Token " + AllavioPreferences.getTokenPref(context)).enqueue(infiCallback);
    }

    public static void getReportsApi(Context context, String session_id, String store_id, InfiCallback<JsonObject> infiCallback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        apiInterface.getReports("token " + AllavioPreferences.getTokenPref(context), session_id, store_id).enqueue(infiCallback);
    }

    /**
     * Converts the local action buckets and externalSessionId into one request body through
     * UploadActionReqBody.fetchBody.
     */
    public static void uploadActions(Context context, String externalSessionId, ArrayList<ActionsBucket> actionsBucketList, InfiCallback<ResponseBody> responseBodyInfiCallback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        UploadActionReqBody uploadActionReqBody = UploadActionReqBody.fetchBody(externalSessionId, actionsBucketList);
        apiInterface.uploadActions("token " + AllavioPreferences.getTokenPref(context), uploadActionReqBody).enqueue(responseBodyInfiCallback);
    }

    /**
     * Alternative to uploadActions that builds the body from identifiers (KPI, workflow version,
     * task and store) instead of a bucket list; both post to the same uploadActions endpoint.
     */
    public static void uploadActionsForModifiedWorkflow(Context context, String externalSessionId, String kpiId,
                                                        String actionsWorkFlowVersion, String taskId, String storeId,
                                                        InfiCallback<ResponseBody> responseBodyInfiCallback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        UploadActionReqBody uploadActionReqBody = UploadActionReqBody.
                fetchBodyForModifiedActionsWorkFlow(externalSessionId, kpiId
                        , actionsWorkFlowVersion, taskId, storeId);
        apiInterface.uploadActions("token " + AllavioPreferences.getTokenPref(context), uploadActionReqBody).enqueue(responseBodyInfiCallback);

    }

    /**
     * Asks the server which locally saved images to delete, sending the current time formatted as
     * yyyy-MM-dd HH:mm:ss in the English locale. Nothing is requested when the preference says the
     * call was already made today or when on-device AI is disabled.
     */
    public static void fetchImagesToBeDeleted(Context context) {
        final ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        long timeMilli = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String lastSyncTimeStamp = formatter.format(new Date(timeMilli));
        if (AllavioPreferences.isDeleteImagesCalledForToday() || !AllavioPreferences.getOnDeviceAiEnabled()) {
            return;
        }

        apiInterface.fetchImagesToBeDeleted("token " + AllavioPreferences.getTokenPref(context), lastSyncTimeStamp).enqueue(new InfiCallback<ImagesToBeDeletedRes>() {
            @Override
            protected void onResponse(Response<ImagesToBeDeletedRes> response) {
                if (response.isSuccessful()) {
                    // The today marker is set only on a successful response, so an unsuccessful or
                    // failed call is attempted again the next time this method runs.
                    AllavioPreferences.setDeleteImageCalledForToday();
                    // Each returned name is resolved inside the app's files directory. Names whose
                    // canonical path lands outside it, such as "../x.jpg", are skipped, and names
                    // with no matching file are ignored.
                    List<String> fileName = response.body().getImageNames().getImageName();
                    for (String file : fileName) {
                        File dir = context.getFilesDir();
                        File deletefile = new File(dir.getAbsolutePath(), file);
                        if (!isInsideDirectory(dir, deletefile)) {
                            continue;
                        }
                        if (deletefile.exists()) {
                            deletefile.delete();
                        }
                    }
                }
            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links, and requires the
     * target to start with the directory path plus a separator. For example, files/a.jpg passes,
     * while the directory itself or a sibling such as files2/a.jpg fails. An IOException while
     * resolving either path counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Refreshes configuration only when a token is stored, since a null token means no user is
     * logged in. On success the response is saved first, then afterSyncUserApiCall and afterUpdate
     * run in that order. A failure is only logged, and updateConfig is not called.
     */
    public static void callConfigApi(Context context) {
        if (AllavioPreferences.getTokenPref(context) == null) {
            //it means user not logged in
            return;
        }
        Utils.logi("Caling sync user api");
        fetchConfig(context, new InfiCallback<ConfigResponseBody>() {
            @Override
            protected void onResponse(Response<ConfigResponseBody> response) {
                if (response.isSuccessful()) {
                    Utils.logi("Caling sync user api success");
                    AllavioPreferences.updateConfig(context, response.body());
                    AllavioPreferences.afterSyncUserApiCall();
                    AllavioPreferences.afterUpdate();
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                Utils.logi("Caling sync user api failure" + t.getMessage());
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns the merchandising-actions Call for sessionId unexecuted; the caller decides how to
     * run it.
     */
    public static Call<ActionResponseBody> fetchMerchandisingActions(Context context, String sessionId) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        return apiInterface.fetchMerchandisingActions("token " + AllavioPreferences.getTokenPref(context), sessionId);
    }

    /**
     * Returns without any request when the survey-questions preference is off, and the callback is
     * then never invoked, so callers must not wait on it in that case.
     */
    public static void getSurveyQuestionsFromCloud(Context context, InfiCallback<SurveyQuestionsDataFromApi> callback) {
        if (!AllavioPreferences.getSurveyQuestions(context)) {
            return;
        }
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        apiInterface.getSurveyQuestionsFromCloud("Token " + AllavioPreferences.getTokenPref(context)).enqueue(callback);
    }

    /**
     * Fetches tasks with the stored token; handling of the response is left entirely to the
     * callback.
     */
    public static void fetchTaskApi(Context context, InfiCallback<NetworkTaskApiData> infiCallback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));

        apiInterface.getTaskFromServer("token " + AllavioPreferences.getTokenPref(context)).enqueue(infiCallback);
    }

    /**
     * Sends the device RAM figure with the config request, the same value loginCall sends;
     * callConfigApi goes through this method.
     */
    public static void fetchConfig(Context context, InfiCallback<ConfigResponseBody> infiCallback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        apiInterface.fetchConfig("token " + AllavioPreferences.getTokenPref(context), Utils.getDeviceRam(context)).enqueue(infiCallback);
    }

    /**
     * Builds the interface with the two-argument ApiClient.getApiInterface overload and false,
     * unlike most calls here, and returns the Call unexecuted.
     */
    public static Call<ResponseBody> uploadSurveyQuestionnaireToCloud(Context context, UploadSurveyQuestionnaireReqBody item) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context), false);
        return apiInterface.uploadSurveyQuestionnaire("token " + AllavioPreferences.getTokenPref(context), item);
    }

    /**
     * Returns the store time-spent upload Call unexecuted for the caller to run.
     */
    public static Call<ResponseBody> uploadTimeSpentToCloud(Context context, StoreTimeSpentNetworkModel storeTimeSpentNetworkModel) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        return apiInterface.uploadStoreTimeSpent("token " + AllavioPreferences.getTokenPref(context), storeTimeSpentNetworkModel);
    }

    /**
     * Upload for callers that run the Call themselves. Fields come from getImageParams and AI
     * labels from addImageInfo, which attaches them even when empty, plus an instant_process
     * marker. The interface is built with timeOutInMinutes. The cursor must already sit on the
     * image's row and is neither moved nor closed here.
     */
    public static Call<UploadPhotoResponse> uploadApiWithTimeOut(Context context, Cursor cursor, ProgressRequestBody.UploadCallbacks progressCallbacks, boolean orientation, int timeOutInMinutes) {
        String filePath = cursor.getString(cursor.getColumnIndex("image_path"));
        MultipartBody.Part imageReqBody = getImageReqBody(context, filePath, progressCallbacks);
        Map<String, RequestBody> map = getImageParams(context, cursor);
        map.put("instant_process", RequestBody.create(MultipartBody.FORM, "instant_process"));
        addImageInfo(map, filePath);


        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context), timeOutInMinutes);
        return apiInterface.uploadPhoto("Token " + AllavioPreferences.getTokenPref(context), imageReqBody, map);
    }


    public static void fetchCumulativeCompilance(Context context, InfiCallback<ComplianceRes> responseBodyInfiCallback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(context));
        apiInterface.fetchCumulativeCompilance("token " + AllavioPreferences.getTokenPref(context)).enqueue(responseBodyInfiCallback);
    }

    /**
     * Fetches cumulative compliance and handles a successful, non-null response on a new
     * single-thread executor rather than in the callback itself. That task writes to the database,
     * sets the synced flag and broadcasts CUMULATIVE_RECEIVER. Unsuccessful responses and failures
     * change nothing.
     */
    public static void syncLastVisitPerformance(Context baseContext) {
        fetchCumulativeCompilance(baseContext, new InfiCallback<ComplianceRes>() {
            @Override
            protected void onResponse(Response<ComplianceRes> response) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    if (response.isSuccessful() && response.body() != null) {
                        DatabaseWrapper.updateCumulative(response.body());
                        AllavioPreferences.setSyncLastVisitPerformanceApiCalled();
                        baseContext.sendBroadcast(new Intent("CUMULATIVE_RECEIVER"));
                    }
                });
                // shutdown lets the already submitted task finish and then ends the thread; it
                // does not block the callback while the task runs.
                executor.shutdown();
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
            }
        });
    }

    /**
     * Both callCreateSession overloads read preferences through App.appInstance instead of a
     * passed Context; this one enqueues, and the other returns the Call from an interface built
     * with the false flag.
     */
    public static void callCreateSession(SessionCountReqModel reqModel, InfiCallback<SessionCountResModel> callback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(App.appInstance));
        apiInterface.callCreateSession("token " + AllavioPreferences.getTokenPref(App.appInstance), reqModel).enqueue(callback);
    }

    public static Call<SessionCountResModel> callCreateSession(SessionCountReqModel reqModel) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(App.appInstance), false);
        return apiInterface.callCreateSession("token " + AllavioPreferences.getTokenPref(App.appInstance), reqModel);
    }



    /**
     * Version-2 upload: the whole request model is serialized with Gson into one meta_data form
     * field beside the "img" part. Compression applies when the preferences enable it, and no
     * progress callbacks are given.
     */
    public static void uploadPhotoV2(ImageUploadReqModel reqModel, Callback<ImageUploadResModel> callback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(App.appInstance));
        MultipartBody.Part bodyPart = getImageReqBody(App.appInstance, reqModel.getImagePath(), null);

        Map<String, RequestBody> map = new HashMap<>();
        // With a demo image set (an id above zero), the Gson JSON is reparsed and given a nested
        // meta_data object, so id 7 adds "meta_data":{"demo_photo_id":7}. If reparsing throws
        // JSONException, the plain serialized model is sent instead.
        if (reqModel.getDemoImageSetId() > 0) {
            try {
                Gson gson1 = new Gson();
                String reqModelStr = gson1.toJson(reqModel);
                JSONObject reqModelJson = new JSONObject(reqModelStr);

                JSONObject metadataJson = new JSONObject();
                metadataJson.put("demo_photo_id", reqModel.getDemoImageSetId());
                reqModelJson.put("meta_data", metadataJson);
                map.put("meta_data", RequestBody.create(MultipartBody.FORM, reqModelJson.toString()));
            } catch (JSONException e) {
                Gson gson1 = new Gson();
                String reqModelStr = gson1.toJson(reqModel);

                map.put("meta_data", RequestBody.create(MultipartBody.FORM, reqModelStr));
            }
        } else {
            Gson gson = new Gson();
            String reqModelStr = gson.toJson(reqModel);

            map.put("meta_data", RequestBody.create(MultipartBody.FORM, reqModelStr));
        }

        apiInterface.callUploadImages("token " + AllavioPreferences.getTokenPref(App.appInstance), bodyPart, map).enqueue(callback);
    }


    /**
     * A demoPhotoSetId of -1 means no demo set, and setDemoSetId is then not called; any other
     * value, including zero, is set on the model.
     */
    public static void callConfirmPhotoUpload(String session_id, ArrayList<Integer> imageIDs, int demoPhotoSetId, Callback<ConfirmUploadResModel> callback) {
        ConfirmPhotoUploadModel confirmPhotoUploadModel = new ConfirmPhotoUploadModel();
        confirmPhotoUploadModel.setPhotoIds(imageIDs);
        confirmPhotoUploadModel.setSessionId(session_id);
        if (demoPhotoSetId != -1) {
            confirmPhotoUploadModel.setDemoSetId(demoPhotoSetId);
        }
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(App.appInstance));
        apiInterface.callConfirmUploadImages("token " + AllavioPreferences.getTokenPref(App.appInstance), confirmPhotoUploadModel).enqueue(callback);
    }

    /**
     * Enqueues the Call built by the overload below.
     */
    public static void callConfirmEvidenceUpload(String evidenceId, ArrayList<Integer> imageIDs, InfiCallback<ConfirmUploadResModel> callback) {
        callConfirmEvidenceUpload(evidenceId, imageIDs).enqueue(callback);
    }

    /**
     * Evidence confirmations use the photo-confirm endpoint: the evidence id goes into the session
     * id slot and setEvidance(true) flags the request.
     */
    public static Call<ConfirmUploadResModel> callConfirmEvidenceUpload(String evidenceId, ArrayList<Integer> imageIDs) {
        ConfirmPhotoUploadModel confirmPhotoUploadModel = new ConfirmPhotoUploadModel();
        confirmPhotoUploadModel.setPhotoIds(imageIDs);
        confirmPhotoUploadModel.setEvidance(true);
        confirmPhotoUploadModel.setSessionId(evidenceId);
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(App.appInstance));
        return apiInterface.callConfirmUploadImages("token " + AllavioPreferences.getTokenPref(App.appInstance), confirmPhotoUploadModel);
    }

    /**
     * Builds the same request as the callback overload above but returns it unexecuted.
     */
    public static Call<ConfirmUploadResModel> callConfirmPhotoUpload(String session_id, ArrayList<Integer> imageIDs, int demoPhotoSetId) {
        ConfirmPhotoUploadModel confirmPhotoUploadModel = new ConfirmPhotoUploadModel();
        confirmPhotoUploadModel.setPhotoIds(imageIDs);
        confirmPhotoUploadModel.setSessionId(session_id);
        if (demoPhotoSetId != -1) {
            confirmPhotoUploadModel.setDemoSetId(demoPhotoSetId);
        }
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(App.appInstance));
        return apiInterface.callConfirmUploadImages("token " + AllavioPreferences.getTokenPref(App.appInstance), confirmPhotoUploadModel);
    }

    /**
     * Looks up the image row by path, moves to its first row and runs the cursor-based upload with
     * no progress callbacks. Closing in finally does not affect the upload, because uploadPhoto
     * reads every column before it returns and the network call no longer needs the cursor.
     */
    public static void uploadPhotoV1(String imagePath, InfiCallback<UploadPhotoResponse> callback) {
        Cursor cursor = DatabaseWrapper.fetchImageCursor(imagePath);
        try {
            cursor.moveToNext();
            uploadPhoto(App.appInstance, null, cursor, callback);
        } finally {
            cursor.close();
        }
    }

    public static void fetchUserSelfies(Context applicationContext, InfiCallback<GetUserSelfieResponse> callback) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(applicationContext));

        apiInterface.fetchUserSelfies("token " + AllavioPreferences.getTokenPref(applicationContext)).enqueue(callback);
    }

    /**
     * Uploads the selfie stored at <files dir>/<internalVerificationID>.jpg without compression,
     * with the Gson-serialized model as meta_data, and returns the Call unexecuted.
     */
    public static Call<SelfieImageUploadResModel> syncUserSelfie(SelfieImageUploadReqModel reqModel, String internalVerificationID) {
        ApiInterface apiInterface = ApiClient.getApiInterface(AllavioPreferences.getBaseUrlPref(App.appInstance));


        String path = App.appInstance.getFilesDir().getAbsolutePath();
        String filePath = path + "/" + internalVerificationID + ".jpg";

        MultipartBody.Part imageReqBody = getImageReqBody(App.appInstance, filePath, null, true);

        Map<String, RequestBody> map = new HashMap<>();
        Gson gson = new Gson();
        String modelStr = gson.toJson(reqModel);

        map.put("meta_data", RequestBody.create(MultipartBody.FORM, modelStr));

        return apiInterface.syncUserSelfie("token " + AllavioPreferences.getTokenPref(App.appInstance), imageReqBody, map);
    }

    /**
     * Compresses only when both the required width and height preferences are above zero. On
     * success it decodes only the bounds of the compressed file (inJustDecodeBounds decodes no
     * pixels) and records the real height and width in the database under the original path. A
     * disabled setting, a null result or an IOException all return the original file unchanged.
     */
    private static File getCompressedFileIfCompressionEnabled(Context context, File image_file, String filePath) {
        try {
            long currentTime = System.currentTimeMillis();
            int compressRequiredHeight = AllavioPreferences.getRequiredHeight(context);
            int compressRequiredWidth = AllavioPreferences.getRequiredWidth(context);

            File compressedImage = null;
            if (compressRequiredWidth > 0 && compressRequiredHeight > 0) {
                Log.i("FileUpload", "doInBackground: Compression is ENABLED");
                ModifiedImageCompressor imageCompressor = new ModifiedImageCompressor(context);
                compressedImage = imageCompressor.getCompressBitmapFile(image_file, false, compressRequiredWidth, compressRequiredHeight, image_file.getName());
                if (compressedImage != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(compressedImage.getPath(), options);
                    int outHeight = options.outHeight;
                    int outWidth = options.outWidth;
                    DatabaseWrapper.updateCompressedHeight(filePath, outHeight);
                    DatabaseWrapper.updateCompressedWidth(filePath, outWidth);
                    return compressedImage;
                }
            } else {
                Log.i("FileUpload", "doInBackground: Compression is DISABLED");
            }
            Log.i("FileUpload", "successfully compressed in  " + (System.currentTimeMillis() - currentTime));
        } catch (IOException e) {
            Log.i("FileUpload", "onResponse: some error happened while compressing--> " + e.getMessage());
            e.printStackTrace();
        }
        return image_file;
    }


}
