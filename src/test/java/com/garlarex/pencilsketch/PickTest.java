/*
 * Robolectric tests for the photo picker. Each test triggers the pick request, checks it is an
 * ACTION_PICK on external images, then feeds a result back. A readable image must land in G.image
 * and open EditingActivity, while a cancel or a missing file opens no editor. The MediaStore
 * shadow decodes the picked Uri's stream, so a real PNG from a temporary folder can be read.
 */
package com.garlarex.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaStoreImages.class)
public class PickTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A field initialiser gives every test its own activity, since JUnit creates a new test
     * instance for each method.
     */
    private ImagePicActivity activity = Robolectric.buildActivity(ImagePicActivity.class).setup().get();

    private Intent pick() {
        activity.findViewById(R.id.tvgallery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
        // Emptying the record means later getNextStartedActivity calls see only what the result
        // handler starts.
        shadowOf(activity).clearNextStartedActivities();
        return request.intent;
    }

    @Test
    public void pickedPictureGoesToTheEditor() throws Exception {
        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The odd 7 by 5 size lets the checks below prove this very file was decoded.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertEquals(7, G.image.getWidth());
        assertEquals(5, G.image.getHeight());
        assertEquals(EditingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledOrUnreadablePickOpensNoEditor() {
        // A cancel arrives with no data intent at all, so the handler must cope with null.
        shadowOf(activity).receiveResult(pick(), Activity.RESULT_CANCELED, null);
        assertEquals("Image Not Selected", ShadowToast.getTextOfLatestToast());

        // This file is never created, so opening the Uri's stream fails and no editor may start.
        File missing = new File(folder.getRoot(), "missing.png");
        shadowOf(activity).receiveResult(pick(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
