package allavio.infiviz.CameraActivity

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import allavio.infiviz.IntentConstants
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.actionflow.data.model.StoreLevelKpi
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.databinding.CircularProgressBarLayoutBinding
import allavio.infiviz.helperIntentModels.Session
import allavio.infiviz.messaging.FCMConstants
import allavio.infiviz.models.DbStoreModel
import allavio.infiviz.network.pojo.res.compliance_details.CumulativeCompliances
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Static helpers shared by the app's screens and services. Every function is @JvmStatic so Java
 * callers use Utils.name(...) directly. It is a Kotlin object because Kotlin callers pass
 * arguments by name (sessionId = ...), which Kotlin only allows for Kotlin functions.
 */
object Utils {

    private const val TAG = "Infiviz"

    /**
     * Session dates are stored in this form in session_table ("date" column) and compared with
     * "=", so every helper producing a session date must use it. Locale.ENGLISH keeps the month
     * abbreviation the same whatever the device language. There is no space after the comma.
     */
    private const val SESSION_DATE_FORMAT = "dd MMM,yyyy"

    @JvmStatic
    fun logi(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun logv(message: String?) {
        Log.v(TAG, message.toString())
    }

    @JvmStatic
    fun logsSync(message: String?) {
        Log.i("SyncLog", message.toString())
    }

    @JvmStatic
    fun actionLog(message: String?) {
        Log.i("ActionLog", message.toString())
    }

    /**
     * Today's date in the session date form, e.g. "05 Mar,2024".
     */
    @JvmStatic
    fun getTodaysDate(): String {
        return SimpleDateFormat(SESSION_DATE_FORMAT, Locale.ENGLISH).format(Calendar.getInstance().time)
    }

    /**
     * Same form as getTodaysDate, so the two can be compared.
     */
    @JvmStatic
    fun getDateForGivenTimeStampDDMMMCommaYYYY(timestamp: Long): String {
        return SimpleDateFormat(SESSION_DATE_FORMAT, Locale.ENGLISH).format(Date(timestamp))
    }

    /**
     * Same form as the "captured on" text of SurveySessionActivity.
     */
    @JvmStatic
    fun getCapturedOnDateFormat(timestamp: Long): String {
        return SimpleDateFormat(SESSION_DATE_FORMAT, Locale.ENGLISH).format(Date(timestamp))
    }

    @JvmStatic
    fun getCurrentDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
    }

    @JvmStatic
    fun getCurrentTime(): String {
        return SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(Date())
    }

    /**
     * The given epoch milliseconds as UTC text, e.g. 0 gives "1970-01-01 00:00:00".
     */
    @JvmStatic
    fun fetchUtcTime(timestamp: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(timestamp))
    }

    /**
     * True when lastUpdated is today's date in the session date form. A null value is false.
     */
    @JvmStatic
    fun storeLastVisitTimeIsToday(lastUpdated: String?): Boolean {
        return getTodaysDate() == lastUpdated
    }

    /**
     * Total device memory in GB, e.g. 3.5.
     */
    @JvmStatic
    fun getDeviceRam(context: Context): Float {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem / (1024f * 1024f * 1024f)
    }

    /**
     * The store of the session as a DbStoreModel. The row of story_table with the session's store
     * id supplies title, row id, route number and coordinates. Without such a row the session's own
     * store fields are used.
     */
    @JvmStatic
    fun getDbStoreModel(session: Session): DbStoreModel {
        val storeId: String? = session.storeId
        if (storeId != null) {
            val db = DatabaseWrapper.getReadableDatabase() as SQLiteDatabase
            db.query("story_table", null, "store_id=?", arrayOf(storeId), null, null, null, "1").use { cursor ->
                if (cursor.moveToFirst()) {
                    return DbStoreModel(
                        cursor.getString(cursor.getColumnIndexOrThrow("store_title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("store_id")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("route_no")),
                        false,
                        cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                        cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
                    )
                }
            }
        }
        return DbStoreModel(
            session.storeTitle,
            session.storeId,
            session.storeDbId,
            session.storeRouteNo,
            false,
            session.storeLatitude,
            session.storeLongitude
        )
    }

    /**
     * Shows the session's task name in textView and returns it. When the session carries no name,
     * it is read from the database by the session's group id. Returns null when none is found.
     */
    @JvmStatic
    fun setTaskName(session: Session?, textView: TextView): String? {
        var taskName: String? = session?.taskName
        if (taskName.isNullOrEmpty() && session != null) {
            taskName = DatabaseWrapper.fetchTaskNameWithGroupId(session.groupId.toString())
        }
        textView.text = taskName
        return taskName
    }

    /**
     * Shows the task name followed by the count, e.g. "Shelf photos (3)".
     */
    @JvmStatic
    fun setTaskNameWithCount(session: Session?, textView: TextView, count: Int) {
        val taskName = session?.taskName ?: ""
        textView.text = "$taskName ($count)"
    }

    /**
     * Colours the buttons of a shown dialog. Buttons exist only after show(), so call it then.
     */
    @JvmStatic
    fun setDialogueBtnColor(dialog: androidx.appcompat.app.AlertDialog?) {
        if (dialog == null) return
        val color = ContextCompat.getColor(dialog.context, R.color.button_color)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color)
        dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL)?.setTextColor(color)
    }

    /**
     * Same as the AppCompat overload, for platform dialogs such as DatePickerDialog.
     */
    @JvmStatic
    fun setDialogueBtnColor(dialog: android.app.AlertDialog?) {
        if (dialog == null) return
        val color = ContextCompat.getColor(dialog.context, R.color.button_color)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color)
        dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL)?.setTextColor(color)
    }

    /**
     * Fills the circular progress layout with the rounded percentage, e.g. 74.6 gives 75 and
     * "75%". NaN counts as 0.
     */
    @JvmStatic
    fun setCircularProgressBarLayout(context: Context, layout: CircularProgressBarLayoutBinding, percentage: Float) {
        val value = Math.round(percentage)
        layout.progressBar.progress = value
        layout.txtProgress.text = "$value%"
    }

    /**
     * Fills the circular progress layout with the user's current performance and tints the
     * progress with the colour the server sends. A colour that does not parse leaves the tint as
     * it is.
     */
    @JvmStatic
    fun setCircularProgressBarLayoutWitCumulative(context: Context, layout: CircularProgressBarLayoutBinding, cumulativeCompliances: CumulativeCompliances) {
        val percentage = cumulativeCompliances.user_current_performance_percentage.toFloatOrNull() ?: 0f
        setCircularProgressBarLayout(context, layout, percentage)
        try {
            layout.progressBar.progressTintList = ColorStateList.valueOf(Color.parseColor(cumulativeCompliances.color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The total performance goes in percentageTv and the "%" sign in its own, differently sized,
     * percentageTextTv.
     */
    @JvmStatic
    fun setPercentageDiffSize(percentageTv: TextView, percentageTextTv: TextView, cumulativeCompliances: CumulativeCompliances) {
        percentageTv.text = cumulativeCompliances.user_total_performance_percentage
        percentageTextTv.text = "%"
    }

    /**
     * Uploaded over total as a whole percentage, e.g. 3 of 4 gives 75. A total of 0 gives 0. The
     * status argument does not change the result.
     */
    @JvmStatic
    fun getProgressPercentage(uploaded: Int, total: Int, status: Int): Int {
        if (total <= 0) return 0
        return uploaded * 100 / total
    }

    /**
     * True when the KPI's name is in the saved list of KPIs whose accuracy check is optional.
     */
    @JvmStatic
    fun checkAccuracyOptional(context: Context, storeLevelKpi: StoreLevelKpi): Boolean {
        return AllavioPreferences.getKpiNameListOptionalFOrAccuracy(context).contains(storeLevelKpi.kpiName)
    }

    private val CHART_COLORS = intArrayOf(
        0xFF1565C0.toInt(),
        0xFF2E7D32.toInt(),
        0xFFF9A825.toInt(),
        0xFFC62828.toInt(),
        0xFF6A1B9A.toInt(),
        0xFF00838F.toInt(),
        0xFFEF6C00.toInt(),
        0xFFAD1457.toInt(),
        0xFF4E342E.toInt(),
        0xFF558B2F.toInt()
    )

    /**
     * Colour of the index-th chart slice. The palette repeats after its last colour.
     */
    @JvmStatic
    fun getChartColor(index: Int): Int {
        return CHART_COLORS[index.mod(CHART_COLORS.size)]
    }

    @JvmStatic
    fun <T> removeNullFromList(list: MutableList<T>?) {
        list?.removeAll { it == null }
    }

    /**
     * Adds the image's size in bytes and its pixel width and height to the upload form fields.
     * Nothing is added when the file does not exist.
     */
    @JvmStatic
    fun appendImageFileInfo(map: MutableMap<String, RequestBody>, imagePath: String?) {
        if (imagePath == null) return
        val file = File(Uri.parse(imagePath).path ?: imagePath)
        if (!file.exists()) return
        val options = BitmapFactory.Options()
        // Reads only the header, so the pixels are not loaded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        map["image_size"] = file.length().toString().toRequestBody(MultipartBody.FORM)
        map["image_width"] = options.outWidth.toString().toRequestBody(MultipartBody.FORM)
        map["image_height"] = options.outHeight.toString().toRequestBody(MultipartBody.FORM)
    }

    /**
     * Copies the camera's EXIF data (orientation, date, GPS, camera settings) from the original
     * image to its compressed copy.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyExif(oldPath: String, newPath: String) {
        val oldExif = ExifInterface(oldPath)
        val newExif = ExifInterface(newPath)
        val attributes = arrayOf(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_DATETIME_DIGITIZED,
            ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_SUBSEC_TIME,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_FLASH,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD
        )
        for (attribute in attributes) {
            val value = oldExif.getAttribute(attribute)
            if (value != null) {
                newExif.setAttribute(attribute, value)
            }
        }
        newExif.saveAttributes()
    }

    /**
     * Decodes the image at imageUri (a file or content URI, or a plain path). Returns null when it
     * cannot be read.
     */
    @JvmStatic
    fun getBitmap(context: Context, imageUri: String?): Bitmap? {
        if (imageUri == null) return null
        return try {
            val uri = Uri.parse(imageUri)
            if (uri.scheme == null) {
                BitmapFactory.decodeFile(imageUri)
            } else {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * True when the image at imageUri no longer exists, e.g. deleted from the device.
     */
    @JvmStatic
    fun checkImageNotPresent(context: Context, imageUri: String?): Boolean {
        if (imageUri == null) return true
        val uri = Uri.parse(imageUri)
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return !File(uri.path ?: imageUri).exists()
        }
        return try {
            context.contentResolver.openInputStream(uri).use { it == null }
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Tells the open screens that a session's sync status changed ("infiviz.sync", read by
     * SessionActivity, ImagePreviewActivity and NewStoreActivity).
     */
    @JvmStatic
    fun sessionStatusChanges(context: Context, sessionId: Long) {
        val intent = Intent("infiviz.sync")
        intent.putExtra("session_id", sessionId)
        context.sendBroadcast(intent)
    }

    /**
     * Tells the open screens that an image of the session was uploaded ("infiviz.image_count"
     * with "session_id"). No FETCH_RESULT_STATUS is sent, so SessionActivity does not skip it.
     */
    @JvmStatic
    fun sessionImageChange(context: Context, sessionId: Long) {
        val intent = Intent("infiviz.image_count")
        intent.putExtra("session_id", sessionId)
        context.sendBroadcast(intent)
    }

    /**
     * Forwards the on-cloud selfie verdict of an FCM push to the selfie screen.
     */
    @JvmStatic
    fun selfieOnCloudFcmPush(context: Context, externalVerificationId: String?, result: String?) {
        val intent = Intent(IntentConstants.FCM_SELFIE_RESULT)
        intent.putExtra(IntentConstants.EXTERNAL_VERIFICATION_ID, externalVerificationId)
        intent.putExtra(FCMConstants.RESULT, result)
        context.sendBroadcast(intent)
    }

    /**
     * Tells the selfie screen that its selfie reached the cloud, with both verification ids.
     */
    @JvmStatic
    fun selfieOnCloudUploadSuccess(context: Context, externalVerificationId: String?, internalVerificationId: String?) {
        val intent = Intent("selfie_on_cloud_upload_success")
        intent.putExtra(IntentConstants.EXTERNAL_VERIFICATION_ID, externalVerificationId)
        intent.putExtra(IntentConstants.INTERNAL_VERIFICATION_ID, internalVerificationId)
        context.sendBroadcast(intent)
    }

    /**
     * Tells the selfie screen that the selfie upload failed, with the error text under "message".
     */
    @JvmStatic
    fun selfieOnCloudUploadError(context: Context, errorMessage: String?) {
        val intent = Intent("selfie_on_cloud_upload_error")
        intent.putExtra("message", errorMessage)
        context.sendBroadcast(intent)
    }
}
