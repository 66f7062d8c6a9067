/*
 * Robolectric tests for the gallery screen on mounted shadow storage. JPEG files are written into
 * the app folder before the gallery is built. A tapped row is then followed through G.imagepath
 * into FullImageActivity, and the empty-folder toast and the back button are checked too.
 */
package com.garlarex.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private final File folder = new File(Environment.getExternalStorageDirectory(), G.foldername);

    /**
     * Runs before each test so the gallery finds external storage mounted.
     */
    @Before
    public void mount() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private void save(String name, int width, int height) throws Exception {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // A blank bitmap is enough, because only its width and height tell the two files
            // apart.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    @Test
    public void tappedRowOpensItsFileFullScreen() throws Exception {
        save("a.jpg", 30, 20);
        save("b.jpg", 50, 40);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Each file in the folder becomes one row, and setup lays out the list so its children
        // exist.
        assertEquals(2, gallery.rvImages.getAdapter().getItemCount());

        // The first child is read as a bare ImageView. Which file it shows depends on the listing
        // order, so the checks compare widths (30 or 50) rather than names.
        ImageView row = (ImageView) gallery.rvImages.getChildAt(0);
        row.performClick();
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), started.getComponent().getClassName());
        // The click is expected to leave the tapped row's file path in G.imagepath.
        Bitmap file = BitmapFactory.decodeFile(G.imagepath);
        assertEquals(((BitmapDrawable) row.getDrawable()).getBitmap().getWidth(), file.getWidth());

        // The started intent is passed on unchanged, but the full screen reads only the shared
        // path.
        FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, started).setup().get();
        Bitmap shown = ((BitmapDrawable) full.ivfullimage.getDrawable()).getBitmap();
        assertEquals(file.getWidth(), shown.getWidth());
        assertEquals(file.getHeight(), shown.getHeight());
    }

    @Test
    public void emptyFolderToastsDataNotFound() {
        // The folder is empty in this test, so building the gallery alone should raise the toast.
        Robolectric.buildActivity(GalleryActivity.class).setup();
        assertEquals("Data Not Found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backStartsHomeInAFreshTask() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        gallery.onBackPressed();
        Intent home = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal exactly this pair, so home replaces the whole task instead of
        // stacking on the gallery.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }
}
