package allavio.infiviz.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Multipart body of a photo upload that streams the file and reports the share sent so far to
 * the callbacks, on the main thread: onProgressUpdate with 0..100 as the bytes go out, onFinish
 * once the whole file is written and onError when reading or sending fails. The callbacks may be
 * null, and then the file is only sent.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;
    private static final MediaType CONTENT_TYPE = MediaType.parse("image/*");

    private final File mFile;
    @Nullable
    private final UploadCallbacks mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(File file, @Nullable UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long uploaded = 0;
        int lastPercentage = -1;
        try (FileInputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                int percentage = fileLength == 0 ? 100 : (int) (100 * uploaded / fileLength);
                // One update per whole percent, not per buffer.
                if (percentage != lastPercentage) {
                    lastPercentage = percentage;
                    postProgress(percentage);
                }
            }
        } catch (IOException e) {
            postError();
            throw e;
        }
        postFinish();
    }

    private void postProgress(final int percentage) {
        if (mListener != null) {
            mHandler.post(() -> mListener.onProgressUpdate(percentage));
        }
    }

    private void postError() {
        if (mListener != null) {
            mHandler.post(mListener::onError);
        }
    }

    private void postFinish() {
        if (mListener != null) {
            mHandler.post(mListener::onFinish);
        }
    }
}
