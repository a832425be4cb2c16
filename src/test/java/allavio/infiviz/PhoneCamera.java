package allavio.infiviz;

import android.content.Context;
import android.net.Uri;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's camera, a plain stand-in in the test host (robolectric.properties shadows CameraX's
 * ProcessCameraProvider and ImageCapture; Robolectric has no camera): the provider binds the use
 * cases to a camera that does nothing, and a picture taken is the next image a test put before the
 * lens (show), or the last one again, written where the app asked, as the camera would. With no
 * image before it, the camera cannot be had, as before.
 */
public final class PhoneCamera {
    private static final Deque<byte[]> SHOWN = new ArrayDeque<>();
    /** The image before the lens once the shown ones are taken. */
    private static byte[] last;

    private PhoneCamera() {
    }

    /** Puts an image before the lens: the next picture taken is it. */
    static void show(byte[] jpeg) {
        SHOWN.add(jpeg);
    }

    @Implements(ProcessCameraProvider.class)
    public static class Provider {
        @Resetter
        public static void reset() {
            SHOWN.clear();
            last = null;
        }

        @Implementation
        protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            if (SHOWN.isEmpty() && last == null) {
                return Futures.immediateFailedFuture(new IllegalStateException("no camera"));
            }
            return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider.class));
        }

        @Implementation
        protected void unbindAll() {
        }

        @Implementation
        protected Camera bindToLifecycle(androidx.lifecycle.LifecycleOwner owner, androidx.camera.core.CameraSelector selector,
                                         androidx.camera.core.UseCase... useCases) {
            MutableLiveData<ZoomState> zoom = new MutableLiveData<>(idle(ZoomState.class));
            CameraInfo info = idle(CameraInfo.class, "getZoomState", zoom);
            CameraControl control = idle(CameraControl.class);
            return idle(Camera.class, "getCameraInfo", info, "getCameraControl", control);
        }
    }

    @Implements(ImageCapture.class)
    public static class Capture {
        @Implementation
        protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
            byte[] picture = SHOWN.isEmpty() ? last : SHOWN.poll();
            last = picture;
            File file = options.getFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(picture);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
        }
    }

    /**
     * A camera part that does nothing: the named methods give the values after their names, a
     * ListenableFuture is done at once, ZoomState's ratios are 1 to 4, other numbers 0.
     */
    @SuppressWarnings("unchecked")
    private static <T> T idle(Class<T> type, Object... answers) {
        return (T) Proxy.newProxyInstance(PhoneCamera.class.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            for (int i = 0; i < answers.length; i += 2) {
                if (answers[i].equals(method.getName())) return answers[i + 1];
            }
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return "PhoneCamera " + type.getSimpleName();
                case "getMaxZoomRatio": return 4f;
                case "getMinZoomRatio":
                case "getZoomRatio": return 1f;
                default: break;
            }
            Class<?> r = method.getReturnType();
            if (ListenableFuture.class.isAssignableFrom(r)) return Futures.immediateFuture(null);
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            return null;
        });
    }
}
