/*
 * Shrinks an image file to fit a bounding box, writes the result as a new JPEG and copies the
 * source's EXIF data onto it. getCompressBitmapFile picks a cache subdirectory and calls
 * compressImage. compressImage reads the source bounds, works out a target size, decodes with a
 * power-of-two sample size from calculateInSampleSizeMy, draws the result scaled onto a bitmap of
 * exactly that size, and saves it under a name from getFilename. The Context is static, so the
 * most recent constructor call sets it for every instance.
 */
package allavio.infiviz.compression;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import allavio.infiviz.CameraActivity.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ModifiedImageCompressor {

    private static Context mContext;

    public ModifiedImageCompressor(Context context) {
        mContext = context;
    }

    /**
     * Returns the new file's path. Returns null when the bounds or target size are unusable or the
     * write fails. Returns the unchanged imagePath when decoding or allocating runs out of memory.
     */
    private String compressImage(String imagePath, File fileDirectory, float maxWidthProvided, float maxHeightProvided) {
        Bitmap scaledImageBitmap;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight; a size of zero
        // or less means the file could not be read as an image.
        BitmapFactoryInstrumentation.decodeFile(imagePath, options);

        float imgHeight = options.outHeight;
        float imgWidth = options.outWidth;
        ExifInterface exifInterface = null;
        if (imgHeight <= 0 || imgWidth <= 0) {
            return null;
        }
        float maxWidth;
        float maxHeight;
        float imgRatio = imgWidth / imgHeight;

        // Landscape images swap the provided bounds
        if (imgHeight < imgWidth) {
            maxWidth = maxHeightProvided;
            maxHeight = maxWidthProvided;
        } else {
            maxWidth = maxWidthProvided;
            maxHeight = maxHeightProvided;
        }
        // Taken from the bounds after the landscape swap above.
        float maxRatio = maxWidth / maxHeight;

        // Only shrinks: an image inside both bounds keeps its size. For example, 4000x3000 with
        // bounds 1000x2000 swaps the bounds to 2000x1000 (ratio 2); 1.33 is below 2, so height
        // becomes 1000 and width becomes (int)(4000/3) = 1333.
        if (imgHeight > maxHeight || imgWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / imgHeight;
                imgWidth = (int) (imgRatio * imgWidth);
                imgHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / imgWidth;
                imgHeight = (int) (imgRatio * imgHeight);
                imgWidth = (int) maxWidth;
            } else {
                imgHeight = (int) maxHeight;
                imgWidth = (int) maxWidth;
            }
        }

        // Gives a coarse power-of-two reduction during decode; the canvas scaling below reaches
        // the exact size. For the 1333x1000 target this gives 2, so the decode is 2000x1500.
        options.inSampleSize = calculateInSampleSizeMy(options, imgWidth, imgHeight);

        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];
        Bitmap bitmapInput;
        try {
            bitmapInput = BitmapFactoryInstrumentation.decodeFile(imagePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return imagePath;
        }

        int actualHeight = (int) imgHeight;
        int actualWidth = (int) imgWidth;

        // Truncation to int can give 0 for a very thin image; with no drawable target, null is
        // returned.
        if (actualHeight > 0 && actualWidth > 0) {
            try {
                scaledImageBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return imagePath;
            }
        } else {
            return null;
        }

        // After a full decode, outWidth and outHeight hold the sampled size, so for the 2000x1500
        // decode the ratios are 1333/2000 and 1000/1500.
        float ratioX = imgWidth / (float) options.outWidth;
        float ratioY = imgHeight / (float) options.outHeight;
        float middleX = imgWidth / 2.0f;
        float middleY = imgHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledImageBitmap);
        canvas.setMatrix(scaleMatrix);
        // The decoded bitmap is centred on the target's centre, and the matrix scales about that
        // same point, so the shrunk image covers the target. FILTER_BITMAP_FLAG smooths the
        // downscale.
        canvas.drawBitmap(bitmapInput, middleX - bitmapInput.getWidth() / 2, middleY - bitmapInput.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        try {
            // exifInterface is non-null only if the source's EXIF could be opened, and that alone
            // decides the copy below. With an identity matrix, createBitmap keeps the size and
            // orientation.
            exifInterface = new ExifInterface(imagePath);
            Matrix matrix = new Matrix();
            scaledImageBitmap = Bitmap.createBitmap(scaledImageBitmap, 0, 0, scaledImageBitmap.getWidth(), scaledImageBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        String filePath = getFilename(imagePath, fileDirectory);

        try {
            // The finally block closes the stream even if compress throws. A failed write returns
            // null, and the file getFilename created stays on disk.
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            try {
                scaledImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (exifInterface != null) {
            try {
                Utils.copyExif(imagePath, filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Creates the directory when it is missing. The name has a one-second time stamp, and a numeric
     * suffix is added when that name is already taken, so two calls in the same second get
     * different paths.
     */
    private String getFilename(String inputFile, File fileDirectory) {
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        String base = fileDirectory.getAbsolutePath() + "/IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File file = new File(base + ".jpg");
        int suffix = 1;
        try {
            // createNewFile returns false when the name exists, so the names tried run base.jpg,
            // base_1.jpg, base_2.jpg and so on. If an IOException occurs, the last name tried is
            // returned even though that file was not created.
            while (!file.createNewFile()) {
                file = new File(base + "_" + suffix++ + ".jpg");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Keeps doubling while the halved source, divided by the current size, still meets both
     * requested sides. Example: 4000x3000 requested at 1000x750 has halves 2000x1500. Sizes 1 and
     * 2 pass (2000x1500, 1000x750) and 4 fails (500x375), so 4 is returned and the decode is
     * 1000x750.
     */
    private int calculateInSampleSizeMy(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public File getCompressBitmapFile(File imageFile, boolean deleteSourceImage, float maxWidthProvided, float maxHeightProvided, String filename) throws IOException {
        try {

            // filename names a subdirectory of the app cache, and the time-stamped JPEG goes
            // inside it.
            File destinationFile = new File(mContext.getCacheDir().getAbsolutePath(), filename);
            String filePath = compressImage(imageFile.getPath(), destinationFile, maxWidthProvided, maxHeightProvided);
            // A non-null path may be the source imagePath after an out-of-memory error. Any
            // exception, such as a null context, ends in null.
            if (filePath != null) {
                File compressedFile = new File(filePath);
                Log.i("NewSyncService", "getCompressBitmapFile: compression done ");
                return compressedFile;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

    }


}
