/*
 * Copies a file into the app's internal files directory under a new random .jpg name and returns a
 * file URI for the copy.
 */
package com.allavio.devicephoto.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.UUID
import kotlin.io.copyTo

class DevicePhotoUtils {
    companion object {

        fun copyToInternalStorage(context: Context, fileToCopy: File): Uri {
            val fileName = "${UUID.randomUUID()}.jpg"
            val newFile = File(context.filesDir.absolutePath, fileName)
            // If the random name is already taken, that file is removed first, and the overwrite
            // flag on copyTo would also replace it.
            if (newFile.exists()) {
                newFile.delete()
            }

            fileToCopy.copyTo(newFile, true)
            return Uri.fromFile(newFile)
        }

    }
}
