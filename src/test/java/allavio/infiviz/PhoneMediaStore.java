package allavio.infiviz;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's MediaStore.Images.Media.getBitmap as Android has it (robolectric.properties shadows
 * it): it decodes the picture at the address. Robolectric's own gives a blank 100x100 bitmap.
 */
@Implements(MediaStore.Images.Media.class)
public class PhoneMediaStore {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream input = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
