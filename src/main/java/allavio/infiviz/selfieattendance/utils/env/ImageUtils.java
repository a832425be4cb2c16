package allavio.infiviz.selfieattendance.utils.env;

import android.graphics.Matrix;

/**
 * Matrix helpers for mapping camera frames onto model input crops.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Transformation from a source frame to a destination frame, rotated by applyRotation degrees
     * (a multiple of 90); with maintainAspectRatio the source is scaled uniformly to fill the
     * destination and the excess is cropped.
     */
    public static Matrix getTransformationMatrix(
            final int srcWidth,
            final int srcHeight,
            final int dstWidth,
            final int dstHeight,
            final int applyRotation,
            final boolean maintainAspectRatio) {
        final Matrix matrix = new Matrix();

        if (applyRotation != 0) {
            if (applyRotation % 90 != 0) {
                throw new IllegalArgumentException("Rotation of " + applyRotation + " % 90 != 0");
            }
            // Translate so center of image is at origin, then rotate around it.
            matrix.postTranslate(-srcWidth / 2.0f, -srcHeight / 2.0f);
            matrix.postRotate(applyRotation);
        }

        // Account for the already applied rotation, if any, and then determine how much scaling is
        // needed for each axis.
        final boolean transpose = (Math.abs(applyRotation) + 90) % 180 == 0;
        final int inWidth = transpose ? srcHeight : srcWidth;
        final int inHeight = transpose ? srcWidth : srcHeight;

        if (inWidth != dstWidth || inHeight != dstHeight) {
            final float scaleFactorX = dstWidth / (float) inWidth;
            final float scaleFactorY = dstHeight / (float) inHeight;
            if (maintainAspectRatio) {
                final float scaleFactor = Math.max(scaleFactorX, scaleFactorY);
                matrix.postScale(scaleFactor, scaleFactor);
            } else {
                matrix.postScale(scaleFactorX, scaleFactorY);
            }
        }

        if (applyRotation != 0) {
            // Translate back from origin centered reference to destination frame.
            matrix.postTranslate(dstWidth / 2.0f, dstHeight / 2.0f);
        }
        return matrix;
    }
}
