package allavio.infiviz.selfieattendance.network

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import allavio.infiviz.database.DatabaseContract
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.network.ApiWrapper
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.network.pojo.res.selfieattendance.GetUserSelfieResponse
import retrofit2.Response

/**
 * Fetches the user's reference selfies and the selfie guidelines (GET api/v1/user-selfie/) and
 * keeps them in the selfie tables. ReferenceSelfieDownloaderService downloads the images still
 * marked as not downloaded; the selfie screen reads the guidelines.
 */
class GetUserSelfies {
    companion object {
        fun fetch(context: Context) {
            ApiWrapper.fetchUserSelfies(
                context.applicationContext,
                object : InfiCallback<GetUserSelfieResponse>() {
                    override fun onResponse(response: Response<GetUserSelfieResponse>) {
                        val userSelfies = response.body()
                        // An error status or an empty body leaves the stored selfies as they are.
                        if (response.isSuccessful && userSelfies != null) {
                            // The reply arrives on the main thread, so the database work runs on
                            // its own thread.
                            Thread { saveUserSelfies(userSelfies) }.start()
                        }
                    }
                })
        }

        private fun saveUserSelfies(userSelfies: GetUserSelfieResponse) {
            val database = DatabaseWrapper.getWritableDatabase()
            database.beginTransaction()
            try {
                // A list missing from the reply leaves its table unchanged.
                userSelfies.guidelines?.let { saveSelfieGuidelines(database, it) }
                userSelfies.userImages?.let { saveReferenceImages(database, it) }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }

        /** The guidelines are not store based: the stored set is replaced by the new one. */
        private fun saveSelfieGuidelines(
            database: SQLiteDatabase,
            guidelines: ArrayList<GetUserSelfieResponse.Guidelines>
        ) {
            database.delete(DatabaseContract.SelfieGuidelines.TABLE_NAME, null, null)
            guidelines.forEach { guideline ->
                val contentValues = ContentValues()
                contentValues.put(DatabaseContract.SelfieGuidelines.TITLE, guideline.title)
                contentValues.put(DatabaseContract.SelfieGuidelines.DESCRIPTION, guideline.description)
                database.insert(DatabaseContract.SelfieGuidelines.TABLE_NAME, null, contentValues)
            }
        }

        /**
         * Keeps one row per image id. References the server no longer lists are dropped; a known
         * image keeps its download state and only takes the new URL; a new image is added as not
         * downloaded.
         */
        private fun saveReferenceImages(
            database: SQLiteDatabase,
            userImages: ArrayList<GetUserSelfieResponse.UserImages>
        ) {
            val table = DatabaseContract.SelfieReferenceImages.TABLE_NAME
            val imageIdColumn = DatabaseContract.SelfieReferenceImages.IMAGE_ID
            val imageIds = userImages.mapNotNull { it.imageId }.distinct()

            if (imageIds.isEmpty()) {
                database.delete(table, null, null)
            } else {
                val placeholders = imageIds.joinToString(",") { "?" }
                database.delete(table, "$imageIdColumn NOT IN ($placeholders)", imageIds.toTypedArray())
            }

            userImages.forEach { userImage ->
                val imageId = userImage.imageId ?: return@forEach
                val urlValues = ContentValues()
                urlValues.put(DatabaseContract.SelfieReferenceImages.IMAGE_URL, userImage.imageUrl)
                val updatedRows = database.update(table, urlValues, "$imageIdColumn = ?", arrayOf(imageId))
                if (updatedRows == 0) {
                    val contentValues = ContentValues()
                    contentValues.put(imageIdColumn, imageId)
                    contentValues.put(DatabaseContract.SelfieReferenceImages.IMAGE_URL, userImage.imageUrl)
                    contentValues.put(DatabaseContract.SelfieReferenceImages.IS_DOWNLOADED, 0)
                    database.insert(table, null, contentValues)
                }
            }
        }
    }
}
