package allavio.infiviz.selfieattendance.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream

/**
 * Bitmap helpers for the selfie camera: YUV preview frames to bitmaps, and mirroring.
 */
class InfiImageUtil {
    companion object {

        /**
         * Converts a YUV_420_888 camera frame to a bitmap (through NV21 and JPEG); null when the
         * frame is null.
         */
        fun convertYuv420888ImageToBitmap(image: Image?): Bitmap? {
            if (image == null) return null
            val nv21 = yuv420888ToNv21(image)
            val yuvImage = YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
            val out = ByteArrayOutputStream()
            yuvImage.compressToJpeg(Rect(0, 0, image.width, image.height), 100, out)
            val bytes = out.toByteArray()
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

        private fun yuv420888ToNv21(image: Image): ByteArray {
            val width = image.width
            val height = image.height
            val ySize = width * height
            val nv21 = ByteArray(ySize + ySize / 2)
            val yPlane = image.planes[0]
            val uPlane = image.planes[1]
            val vPlane = image.planes[2]

            // Y plane, row by row (rows may be padded).
            val yBuffer = yPlane.buffer
            var pos = 0
            for (row in 0 until height) {
                yBuffer.position(row * yPlane.rowStride)
                yBuffer.get(nv21, pos, width)
                pos += width
            }

            // Interleaved V and U at half resolution.
            val uBuffer = uPlane.buffer
            val vBuffer = vPlane.buffer
            for (row in 0 until height / 2) {
                for (col in 0 until width / 2) {
                    val uIndex = row * uPlane.rowStride + col * uPlane.pixelStride
                    val vIndex = row * vPlane.rowStride + col * vPlane.pixelStride
                    nv21[pos++] = vBuffer.get(vIndex)
                    nv21[pos++] = uBuffer.get(uIndex)
                }
            }
            return nv21
        }

        /**
         * The bitmap mirrored left to right (front camera frames are mirrored).
         */
        fun createFlippedBitmap(source: Bitmap): Bitmap {
            val matrix = Matrix()
            matrix.postScale(-1f, 1f, source.width / 2f, source.height / 2f)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }
    }
}
