/*
 * Downloads the resource at a URL with a plain HTTP GET into a randomly named .jpg in the app's
 * internal files directory. It returns that file's URI as a string. The calling thread is blocked
 * while the download runs. Any exception is printed instead of thrown, and the URI string is
 * returned whether or not the download wrote anything.
 */
package com.allavio.devicephoto.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

class GlideHelper {
    companion object {
        fun loadImage(context: Context, publicUrl: String?): String {
            val fileName = "${UUID.randomUUID()}.jpg"
            val file = File(context.filesDir.toString() + "/$fileName")
            try {
                // A null publicUrl makes the URL constructor throw, and the outer catch handles
                // it.
                val url = URL(publicUrl)
                val connection = url.openConnection() as HttpURLConnection;
                connection.requestMethod = "GET";
                connection.connect()

                try {
                    FileOutputStream(file).use { output ->
                        connection.inputStream.use { input ->
                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            // read returns -1 at the end of the stream, which ends the loop. Each
                            // pass writes only the bytesRead bytes that were actually filled.
                            while (input.read(buffer).also { bytesRead = it } > 0) {
                                output.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                } finally {
                    // Runs after use has closed both streams, and also when reading throws.
                    connection.disconnect()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return Uri.fromFile(file).toString()
        }
    }
}
