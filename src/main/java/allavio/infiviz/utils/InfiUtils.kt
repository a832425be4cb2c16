/*
 * Static helpers used across the app: they parse bundled JSON assets into response models with
 * Gson, check whether a service is running, save a bitmap as a JPEG in internal storage, map
 * integers to capture modes, show a translated toast, delete files by URI and derive store-list
 * paging state from preferences. The helpers keep no state of their own. Several read the global
 * application instance, so that instance must exist before they are called. The asset loaders
 * print any failure and return null rather than throwing.
 */
package allavio.infiviz.utils

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast

import com.google.gson.Gson

import allavio.infiviz.App
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.camera.cameraenums.CaptureLogic
import allavio.infiviz.database.actions.ActionResponseBody
import allavio.infiviz.guidelines.models.GuidelinesRespBody
import allavio.infiviz.helperIntentModels.Session

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.jvm.JvmStatic

class InfiUtils {

    companion object {

        @JvmStatic
        fun getGuidelines(context: Context, session: Session?) : GuidelinesRespBody? {
            var json : String? = null
            var guidelineRespBody : GuidelinesRespBody? = null
            try {
                val `is` = context!!.assets.open("guidelines.json")
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                json = String(buffer, Charsets.UTF_8)
                val gson = Gson()
                guidelineRespBody = gson.fromJson(json, GuidelinesRespBody::class.java)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return guidelineRespBody
        }


        @JvmStatic
        fun getActions(context: Context) : ActionResponseBody? {
            var json : String? = null
            var actionResponseBody : ActionResponseBody? = null
            try {
                val `is` = context!!.assets.open("action_sample_response.json")
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                json = String(buffer, Charsets.UTF_8)
                val gson = Gson()
                actionResponseBody = gson.fromJson(json, ActionResponseBody::class.java)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return actionResponseBody
        }

        @JvmStatic
        fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Passing Integer.MAX_VALUE asks for every running service; each is matched by
            // comparing its component class name with the fully qualified class name.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName() == service.service.className) {
                    return true
                }
            }
            return false
        }

        /**
         * Writes into the app's private files directory and returns a file URI to the saved JPEG.
         */
        fun createDirectoryAndSaveFile(bitmap: Bitmap, fileName: String): Uri? {
            val direct = App.appInstance.filesDir.absolutePath
            val pictureFile = File(direct, fileName)
            // Removes an older file of the same name so the result holds only this bitmap.
            if(pictureFile.exists()){
                pictureFile.delete()
            }
            val bos = ByteArrayOutputStream()
            var fos:FileOutputStream? = null
            try {
                // Compresses into memory at full quality first, so a failed compression throws
                // before the file is ever opened.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) throw IOException("JPEG compression failed")
                fos = FileOutputStream(pictureFile)
                fos.write(bos.toByteArray())
                fos.close()
            } catch (e:Exception) {
                e.printStackTrace()
                try {
                    fos?.close()
                } catch (ce:IOException) {
                    ce.printStackTrace()
                }
                fos = null
                pictureFile.delete()
                return null
            } finally {
                try {
                    bos.close()
                } catch (e:IOException) {
                    e.printStackTrace()
                }
                try {
                    fos?.close()
                } catch (e:IOException) {
                    e.printStackTrace()
                }
            }
            // When compression or writing fails, the partial file is removed and null is
            // returned; the error is also logged.
            return Uri.fromFile(pictureFile)
        }

        /**
         * Maps 0, 1 and 2 to their modes; any other value, such as 5 or -1, falls back to
         * FOUR_DIRECTION_LOGIC.
         */
        fun convertIntToEnum(captureLogicInt: Int): CaptureLogic.LOGIC {

            var logic = CaptureLogic.LOGIC.FOUR_DIRECTION_LOGIC

            when(captureLogicInt) {
                0 -> logic = CaptureLogic.LOGIC.FOUR_DIRECTION_LOGIC
                1 -> logic = CaptureLogic.LOGIC.BAY_STACK_LOGIC
                2 -> logic = CaptureLogic.LOGIC.NEXT_BAY_LOGIC
                else -> logic = CaptureLogic.LOGIC.FOUR_DIRECTION_LOGIC
            }

            return logic

        }

        fun showToastForResumeDisabledForDevicePhotos(context: Context?) {
            // A null context returns silently; the message text goes through the translation
            // lookup, so an active override replaces the bundled string.
            if (context == null) return
            Toast.makeText(context, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.resume_is_disabled_for_device_photos), Toast.LENGTH_SHORT).show()
        }

        fun deleteFile (fileUri: Uri) {
            // Does nothing when the URI has no path; the deletion result is ignored.
            fileUri.path?.let { File(it).delete() }
        }

        fun isStoresApiCompletedWithError(): Boolean {
            // True only when the last-page flag is set and the next page number is still positive,
            // e.g. flag true with next page 3 gives true, while next page 0 gives false.
            return (AllavioPreferences.isLastPageForStoresList(App.appInstance) && AllavioPreferences.getStorePageNumberNextPref(App.appInstance) > 0)
        }
        fun isStoresApiNotStarted(): Boolean {
            // True only when the next page number is zero or less and the last-page flag is unset,
            // e.g. 0 and false.
            return (AllavioPreferences.getStorePageNumberNextPref(App.appInstance) <= 0) && !AllavioPreferences.isLastPageForStoresList(App.appInstance)
        }
    }

}
