@file:JvmName("UtilsKt")

package com.allavio.ondeviceai

import android.content.Context
import java.io.IOException

fun responseEx(context: Context): String {
    return try {
        // Create a InputStream to read the json file
        val input = context.assets.open("sample_response.json")

        // Read the entire stream
        val buffer = ByteArray(input.available())
        input.read(buffer)
        input.close()
        String(buffer) // Convert bytes to String
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}
