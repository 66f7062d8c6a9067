/*
 * Robolectric tests for the sketch editor. Each test puts a fixed two-tone picture in G.image and
 * starts EditingActivity. It then checks either the sketch the activity shows or what pressing
 * save produces in the app folder on shadow external storage: the file, the scan broadcast, the
 * toast and the next activity.
 */
package com.garlarex.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditingTest {

    /**
     * Built from G.foldername so the test looks in the same folder the app saves into.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), G.foldername);

    /** A light left half and a dark right half, so the edge runs down the middle. */
    private EditingActivity open() {
        // Set before the activity is built so the picture is already in place when setup runs
        // onCreate.
        G.image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        G.image.eraseColor(Color.rgb(200, 200, 200));
        for (int x = 30; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                G.image.setPixel(x, y, Color.rgb(20, 20, 20));
            }
        }
        return Robolectric.buildActivity(EditingActivity.class).setup().get();
    }

    @Test
    public void showsTheSketchOfThePickedPhoto() {
        EditingActivity activity = open();
        Bitmap sketch = ((BitmapDrawable) activity.ivsketch.getDrawable()).getBitmap();

        assertEquals(60, sketch.getWidth());
        assertEquals(40, sketch.getHeight());
        assertFalse(sketch.sameAs(G.image));
        // With the sketch filter, column 5 has only light pixels within the blur reach, so grey
        // 200 is dodged by 200 and gives 255. At column 30 the window mixes 5 light and 6 dark
        // columns for a blurred negative of 153, and 20*255/102 gives 50.
        assertTrue(Color.red(sketch.getPixel(5, 20)) > 240);
        assertTrue(Color.red(sketch.getPixel(30, 20)) < 100);
    }

    @Test
    public void savesTheSketchAsJpegAndOpensTheGallery() {
        // The mounted state must be set before the click, or the save stops at the storage toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditingActivity activity = open();
        activity.findViewById(R.id.tvsave).performClick();

        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        // Only the form of the name is checked: twelve digits, then .jpg.
        assertTrue(files[0].getName().matches("\\d{12}\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // The saved picture takes the size of the laid-out llsketimg view, not the 60 by 40
        // source.
        assertEquals(activity.llsketimg.getWidth(), saved.getWidth());
        assertEquals(activity.llsketimg.getHeight(), saved.getHeight());
        // The sketch turns the photo's flat light area white; the photo itself is grey there.
        int x = saved.getWidth() / 2 - saved.getHeight() / 4;
        assertTrue(Color.red(saved.getPixel(x, saved.getHeight() / 2)) > 240);

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        // The first broadcast must be a media-scanner request whose data is exactly the new file's
        // Uri.
        assertEquals(Uri.fromFile(files[0]), broadcasts.get(0).getData());
        assertEquals("Successfully Saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unmountedStorageOrUnwritableFolderSavesNothing() throws Exception {
        // Storage starts unmounted here, so the first save must stop at the toast and create no
        // folder.
        EditingActivity activity = open();
        activity.findViewById(R.id.tvsave).performClick();
        assertEquals("Select Storage SDcard.", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.exists());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A plain file at the folder's path stops the folder from being made, so the write fails
        // even though storage is mounted.
        assertTrue(folder.createNewFile());
        activity.findViewById(R.id.tvsave).performClick();
        assertEquals("Saving Failed. Please Try Again.", ShadowToast.getTextOfLatestToast());
        // When saving fails, the gallery must not be opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
