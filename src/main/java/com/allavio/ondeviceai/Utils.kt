/*
 * Shared helpers for tagged logging, building a device-state request body, creating AES ciphers
 * from a string key and summing detection box areas, plus a top-level reader for a bundled JSON
 * asset.
 */
package com.allavio.ondeviceai

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.Log
import com.allavio.ondeviceai.network.reqbody.DeviceState
import com.allavio.ondeviceai.network.reqbody.ReqBody
import com.allavio.ondeviceai.tensor.TensorObjectDetectionML
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object Utils {
    /**
     * The !! makes a null message throw NullPointerException instead of logging.
     */
    fun logi(message: String?) {
        Log.i("OnDeviceAi", message!!)
    }

    /**
     * Takes about one second because bandwidth comes from TrafficUtils.getNetworkSpeed, which
     * sleeps on the calling thread.
     */
    fun reqBody(context: Context): ReqBody {
        val body = ReqBody()
        val deviceState = DeviceState()

        deviceState.os = Build.VERSION.SDK_INT.toString()
        // os holds the SDK level as text, and cores receives the primary ABI string rather than a
        // core count.
        deviceState.cores = Build.CPU_ABI
        deviceState.osVersion = Build.VERSION.SDK_INT
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        deviceState.totalRam = memoryInfo.totalMem
        deviceState.availableRam = memoryInfo.availMem

        deviceState.bandwidth = TrafficUtils.getNetworkSpeed()
        body.deviceState = deviceState

        return body
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun getDecryptCipherInstance(key: String): Cipher {
        // The key is the string's UTF-8 bytes used as-is; AES accepts only 16, 24 or 32 bytes, so
        // other lengths make init throw InvalidKeyException.
        val decodedKey = key.toByteArray()
        val originalKey: SecretKey = SecretKeySpec(decodedKey, "AES")
        val cipher1 = Cipher.getInstance("AES")
        cipher1.init(Cipher.DECRYPT_MODE, originalKey)

        return cipher1
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun getEncryptCipherInstance(key: String): Cipher {
        val decodedKey = key.toByteArray()
        val originalKey: SecretKey = SecretKeySpec(decodedKey, "AES")
        val cipher1 = Cipher.getInstance("AES")
        cipher1.init(Cipher.ENCRYPT_MODE, originalKey)

        return cipher1
    }

    /**
     * Sums width times height of each non-null, non-empty box in the boxes' own units, with
     * overlaps counted twice; for example, boxes of 10x20 and 5x4 give 220.
     */
    fun computeAreaOfProducts(productsIdentified: ArrayList<TensorObjectDetectionML.DetectionResult>): Float {
        var area = 0f
        for (item in productsIdentified) {
            if (item.locationAsRectF != null && item.locationAsRectF.isEmpty.not()) {
                val sideA = item.locationAsRectF.width()
                val sideB = item.locationAsRectF.height()
                area += sideA * sideB
            }
        }
        return area
    }
}

/**
 * Returns the whole sample_response.json asset as text, or an empty string if opening or reading
 * it throws IOException.
 */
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
