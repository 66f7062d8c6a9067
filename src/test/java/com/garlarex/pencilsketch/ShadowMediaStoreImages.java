package com.garlarex.pencilsketch;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric's own getBitmap never opens the Uri; this one decodes the stream that the
 * ContentResolver opens for it, as Android does.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImages {
    @Implementation
    public static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        // A Uri that cannot be opened throws FileNotFoundException here. A stream that cannot be
        // decoded gives null.
        try (InputStream input = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
