/*
 * Lazily created singleton that loads native-lib and combines two native string values with Java
 * directory handling. It chooses a user-set or app-private base directory, makes a decrypted
 * folder, and names encryption files by suffix.
 */
package com.allavio.ondeviceai.ndk;

import android.content.Context;

import java.io.File;

public class NativeLibrary {

    static {
        // Runs once when the class loads, before any native method can be called.
        System.loadLibrary("native-lib");
    }

    private static NativeLibrary instance;

    public static synchronized NativeLibrary getInstance() {
        if (instance == null) {
            instance = new NativeLibrary();
        }
        return instance;
    }

    private NativeLibrary() {
    }

    public native String getEncryptionFilePathEnd();

    public native String getSecretKey();

    private String userDefinedFilePath;

    // user-defined path if requested, otherwise the app's files directory
    public File getFilePath(Context context, boolean isUserDefined) {
        // setFilePath must be called first, because new File(null) throws.
        if (isUserDefined)
            return new File(userDefinedFilePath);
        else
            return context.getFilesDir();
    }

    // get the decrypted file path
    public File getDecryptedFilePath(Context context) {
        File file = new File(context.getFilesDir(), "decrypted");
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    public void setFilePath(String filePath) {
        userDefinedFilePath = filePath;
    }

    // returns encryption file path
    public File encryptionFile(File opFile, String time) {
        return new File(opFile, time + getEncryptionFilePathEnd());
    }

}
