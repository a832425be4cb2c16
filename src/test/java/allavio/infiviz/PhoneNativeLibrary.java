package allavio.infiviz;

import com.allavio.ondeviceai.ndk.NativeLibrary;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The app's native library (libnative-lib.so, loaded by NativeLibrary), a plain stand-in in the
 * test host (robolectric.properties shadows NativeLibrary and instruments its package): the JVM
 * has no Android native library to load. It names the model files with a plain suffix and holds
 * no model key, so a downloaded model is not decrypted and the SDK takes its failure path for it,
 * as it would for TFLite, which has no native library on the JVM either.
 */
@Implements(NativeLibrary.class)
public class PhoneNativeLibrary {
    @Implementation
    protected static void __staticInitializer__() {
        // Nothing to load.
    }

    @Implementation
    protected String getEncryptionFilePathEnd() {
        return ".model";
    }

    @Implementation
    protected String getSecretKey() {
        return null;
    }
}
