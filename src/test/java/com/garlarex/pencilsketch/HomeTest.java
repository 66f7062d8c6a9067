/*
 * One Robolectric test follows the launch path. It asks the package manager for the launcher
 * intent and checks that it names MainActivity. It then builds home from that intent, clicks each
 * home button and reads the activity started after each click.
 */
package com.garlarex.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Starts the app as the launcher does, then opens the picker and the gallery from home. */
    @Test
    public void launcherOpensHomeWhichOpensPickerAndGallery() {
        Application app = RuntimeEnvironment.getApplication();
        // This is resolved from the manifest's launcher entry, so moving that entry to another
        // activity fails the check below.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        home.findViewById(R.id.tvpick).performClick();
        assertEquals(ImagePicActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this check sees only the
        // gallery start.
        home.findViewById(R.id.tvgallery).performClick();
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
