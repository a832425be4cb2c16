/*
 * Decrypts a downloaded model file with a cipher built from a key that the native library
 * supplies, and hands the result to callers either as an in-memory buffer or as a memory-mapped
 * file. The in-memory path reads the whole decrypted stream into a direct buffer in native byte
 * order. The mapped path first writes the decrypted bytes to a file in a directory the native
 * library names, then maps that file read-only. A decryption failure is logged and returned as
 * null rather than thrown. A separate helper turns integer codes into TensorFlow Lite data types.
 */
package com.allavio.ondeviceai.tensor

import android.content.Context
import com.facebook.common.internal.ByteStreams
import com.allavio.ondeviceai.Utils
import com.allavio.ondeviceai.datamodel.FileModels
import com.allavio.ondeviceai.ndk.NativeLibrary
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import javax.crypto.CipherInputStream
import org.tensorflow.lite.DataType

/**
 * All of the shown behaviour is in the companion object, so callers use it statically without an
 * instance.
 */
open class TensorML(var fileModel: FileModels) {

    companion object {
        @JvmStatic
        fun loadEncryptedFile(downloadedFile: File): ByteBuffer? {
            try {

                Utils.logi("decryption started: " + downloadedFile.absoluteFile)

                val secret = NativeLibrary.getInstance().secretKey
                val decryptCipher = Utils.getDecryptCipherInstance(secret)
                val inputStreamData = FileInputStream(downloadedFile).use { fis ->
                    CipherInputStream(fis, decryptCipher).use { cipherInputStream -> ByteStreams.toByteArray(cipherInputStream) }
                }
                // The buffer's capacity equals the decrypted length, so 1000 decrypted bytes give
                // a capacity of 1000. After put, the position sits at the end of the data, because
                // no flip or rewind follows.
                val buffer: ByteBuffer = ByteBuffer.allocateDirect(inputStreamData.size)
                buffer.order(ByteOrder.nativeOrder())
                buffer.put(inputStreamData)
                Utils.logi("decryption ended: " + downloadedFile.absoluteFile)
                return buffer

            } catch (e: java.lang.Exception) {
                // Any exception, such as a missing file or a cipher failure, ends here and the
                // method returns null.
                Utils.logi("decryption Error: " + downloadedFile.absoluteFile)

                e.printStackTrace()
            }
            return null
        }


        @JvmStatic
        @Throws(IOException::class)
        fun loadEncryptedFileGetMappedByteBuffer(context: Context, downloadedFile: File): MappedByteBuffer? {
            // A null result means decryption failed, so no mapping is attempted.
            val decryptedFile = getDecryptedFile(context, downloadedFile)
            if (decryptedFile != null) {
                FileInputStream(decryptedFile).use { inputStream ->
                    val fileChannel = inputStream.channel
                    val startOffset: Long = 0
                    val declaredLength: Long = fileChannel.size()
                    // The mapping covers the whole file from offset 0, and a mapping made by
                    // FileChannel.map stays valid after use closes the stream.
                    return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
                }
            }
            return null
        }

        private fun getDecryptedFile(context: Context, downloadedFile: File): File? {
            var fis: FileInputStream? = null
            var cipherInputStream: CipherInputStream? = null
            var cipherOutputStream: FileOutputStream? = null
            try {
                fis = FileInputStream(downloadedFile)
                val secretKey = NativeLibrary.getInstance().secretKey
                val decryptCipher = Utils.getDecryptCipherInstance(secretKey)
                cipherInputStream = CipherInputStream(fis, decryptCipher)
                // The output keeps the downloaded file's name inside the native-supplied
                // directory, so an earlier decrypted copy with that name is deleted and replaced.
                val decryptedFile = File(NativeLibrary.getInstance().getDecryptedFilePath(context), downloadedFile.name)
                if (decryptedFile.exists())
                    decryptedFile.delete()
                cipherOutputStream = FileOutputStream(decryptedFile)
                var b: Int = 0
                val d = ByteArray(1024)
                // Each pass reads at most 1024 bytes. The read that returns -1 at the end of the
                // stream writes nothing and ends the loop, so a 2500-byte plaintext needs at least
                // three writes.
                while (b != -1) {
                    b = cipherInputStream.read(d)
                    Utils.logi("B: $b")
                    Utils.logi("is b == -1: ${b == -1}")
                    if (b != -1) {
                        Utils.logi("B: Break")
                        cipherOutputStream.write(d, 0, b);
                    }
                }
                cipherOutputStream.flush();
                cipherOutputStream.close();
                cipherInputStream.close();
                return decryptedFile
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // These closes release the streams when an exception skipped the explicit closes
                // above.
                cipherOutputStream?.close()
                cipherInputStream?.close()
                fis?.close()
            }
            return null
        }


        /**
         * This method converts Integer to DataType.
         * @param dataType integer
         * @return DataType
         */
        fun getImageDataType(dataType: Int): DataType {
            // Codes 7 and 8, and any other unlisted value such as 0, fall through to UINT8, the
            // same result as code 3.
            when (dataType) {
                1 -> return DataType.FLOAT32
                2 ->
                    return DataType.INT32
                3 ->
                    return DataType.UINT8
                4 ->
                    return DataType.INT64
                5 ->
                    return DataType.STRING
                6 ->
                    return DataType.BOOL
                9 ->
                    return DataType.INT8
            }
            return DataType.UINT8
        }
    }
}
