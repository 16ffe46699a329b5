/*
 * Robolectric tests for ImageSaveActivity, each starting from a real PNG written to a temp file
 * and placed in FullImageDisplay.file, the static hand-off that the activity reads. They exercise
 * the activity only through its views, menu and started intents, with Robolectric shadows standing
 * in for the chooser, toasts and network state.
 */
package com.az.lovephotoframes;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved-image screen shows the file that FullImageDisplay saved, shares it, and closes. */
@RunWith(RobolectricTestRunner.class)
public class ImageSaveActivityTest {
    @Before
    public void savePhoto() throws Exception {
        // A new temp file for each test, so the test that overwrites it with bad bytes does not
        // affect the others.
        FullImageDisplay.file = File.createTempFile("saved", ".png");
        Files.write(FullImageDisplay.file.toPath(), Photos.png());
    }

    private static ImageSaveActivity open() {
        return Robolectric.buildActivity(ImageSaveActivity.class).setup().get();
    }

    @Test
    public void showsSavedImageAndPathUnderTitledToolbar() {
        ImageSaveActivity activity = open();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_save)).getDrawable();
        // Matching Photos.WIDTH (40) shows that the file's own pixels were decoded and displayed.
        assertEquals(Photos.WIDTH, shown.getBitmap().getWidth());
        assertEquals(FullImageDisplay.file.getAbsolutePath(), ((TextView) activity.findViewById(R.id.txt_save)).getText().toString());
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void eachShareButtonSendsImageToItsApp() {
        ImageSaveActivity activity = open();
        int[] buttons = {R.id.rl_facebook, R.id.rl_intagram, R.id.rl_whatsapp, R.id.rl_share};
        // Aligned index by index with buttons; null is for the generic share button, whose send
        // intent names no package, so any app may take it.
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each click's intent is taken off the queue here, so the next iteration sees only its
            // own.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/png", send.getType());
            // A content scheme means the image is shared through a provider Uri, not as a raw file
            // path.
            assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
            assertEquals(packages[i], send.getPackage());
        }
    }

    @Test
    public void undecodableFileSharesNothingAndSaysSo() throws Exception {
        // Three bytes that are not an image, so decoding must fail once invalid data is disallowed
        // below.
        Files.write(FullImageDisplay.file.toPath(), new byte[] {1, 2, 3});
        // Robolectric's bitmaps decode anything unless told not to.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ImageSaveActivity activity = open();
        activity.findViewById(R.id.rl_share).performClick();
        // null means no chooser was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adRowShowsOnlyWhileNetworkIsConnected() {
        // Robolectric's default connectivity reports an active network, so the first activity
        // shows the row.
        assertEquals(View.VISIBLE, open().findViewById(R.id.linear_ads).getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A new activity is opened after the network is removed, and the check is made on it.
        assertEquals(View.GONE, open().findViewById(R.id.linear_ads).getVisibility());
    }

    @Test
    public void backAndUpArrowCloseScreen() {
        ImageSaveActivity activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The first activity is already finishing, so the up arrow is tested on a new one.
        activity = open();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
