/*
 * Decodes every .jpg file in files/userselfies/<user name>/ into a Stack of bitmaps. When the
 * folder is missing, listFiles returns null and the stack comes back empty. Files that
 * BitmapFactory cannot decode are skipped.
 */
package allavio.infiviz.selfieattendance.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import allavio.infiviz.SharedPreferences.AllavioPreferences
import java.io.File
import java.util.Stack

/**
 * Loads the user's reference selfies that ReferenceSelfieDownloaderService saved under
 * files/userselfies/<user name>/, for TFHelper to register.
 */
object FetchReferenceImages {

    @JvmStatic
    fun fetchUserSelfieAndRemember(context: Context): Stack<Bitmap> {
        val bitmaps = Stack<Bitmap>()
        val dir = File(
            context.filesDir.absolutePath + "/userselfies/"
                    + AllavioPreferences.getUserNamePref(context)
        )
        dir.listFiles()?.filter { it.isFile && it.name.endsWith(".jpg") }?.forEach { file ->
            BitmapFactory.decodeFile(file.absolutePath)?.let { bitmaps.push(it) }
        }
        return bitmaps
    }
}
