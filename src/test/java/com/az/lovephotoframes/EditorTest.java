/*
 * Robolectric tests that drive the launcher, the share intent and the editor end to end, with
 * Glide loading a real PNG served through a shadow content resolver. Robolectric does not start
 * activities by itself, so each test takes the next started intent from the shadow activity and
 * builds that activity itself. Glide decodes off the main thread, so the helpers poll with
 * Photos.waitFor. Glide is torn down after each test so that its caches and threads don't carry
 * over into the next test.
 */
package com.az.lovephotoframes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.az.lovephotoframes.adapter.MainAdapter;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The launcher picks a photo, the editor shows it with its effects and saves it. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * No real provider serves this authority; the shadow resolver registered in servePhoto answers
     * for it.
     */
    private static final Uri PHOTO = Uri.parse("content://com.az.lovephotoframes.test/photo.png");

    @Before
    public void servePhoto() throws IOException {
        // Robolectric's bitmaps decode anything unless told not to.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The supplier makes a fresh stream on each open, so Glide can read the photo for the
        // large view and for every thumbnail.
        byte[] png = Photos.png();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(PHOTO, () -> new ByteArrayInputStream(png));
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static FullImageDisplay open(Intent intent) throws InterruptedException {
        // A wrong target fails here, before an activity is built from the intent.
        assertEquals(FullImageDisplay.class.getName(), intent.getComponent().getClassName());
        FullImageDisplay editor = Robolectric.buildActivity(FullImageDisplay.class, intent).setup().get();
        // imageView is reassigned on every onCreate; assertSame proves it points at this editor's
        // view and not at one left by an earlier test.
        assertSame(editor.findViewById(R.id.img_full), FullImageDisplay.imageView);
        // Returns only once Glide has set a drawable, so callers can rely on the photo being
        // shown.
        Photos.waitFor(() -> FullImageDisplay.imageView.getDrawable() != null);
        return editor;
    }

    /** From the launcher: the gallery pick returns PHOTO, and the editor it starts shows it. */
    private static FullImageDisplay pickFromGallery() throws InterruptedException {
        ImageSelectActivity launcher = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        launcher.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity shadow = shadowOf(launcher);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // receiveResult calls the launcher's onActivityResult with the pick's request code, and
        // PHOTO becomes the data that it reads.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PHOTO));
        FullImageDisplay editor = open(shadow.getNextStartedActivity());
        assertEquals("gallery", FullImageDisplay.check);
        return editor;
    }

    private static View thumbnail(FullImageDisplay editor, MainAdapter.Type type) {
        RecyclerView strip = editor.findViewById(R.id.recycler_effects);
        // Position equals ordinal because the adapter was given Type.values() in order;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        return strip.findViewHolderForAdapterPosition(type.ordinal()).itemView;
    }

    @Test
    public void galleryPickOpensEditorShowingPhoto() throws Exception {
        pickFromGallery();
        assertEquals(PHOTO, ImageSelectActivity.selectedImageUri);
    }

    @Test
    public void cameraCaptureOpensEditorShowingPhoto() throws Exception {
        ImageSelectActivity launcher = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        launcher.findViewById(R.id.btn_camera).performClick();
        ShadowActivity shadow = shadowOf(launcher);
        Intent capture = shadow.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes through the Uri it was handed, into ImageSelectActivity.imageFilePath.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = launcher.getContentResolver().openOutputStream(output)) {
            out.write(Photos.png());
        }
        // The camera result carries no data intent, since the image went through EXTRA_OUTPUT.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        open(shadow.getNextStartedActivity());
        assertEquals("camera", FullImageDisplay.check);
        // With invalid image data disallowed, decodeFile returns null unless the bytes written
        // through the Uri reached this path.
        assertNotNull(BitmapFactory.decodeFile(ImageSelectActivity.imageFilePath));
    }

    @Test
    public void cancelledPickOpensNothing() {
        ImageSelectActivity launcher = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        launcher.findViewById(R.id.btn_gallery).performClick();
        ShadowActivity shadow = shadowOf(launcher);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // null means the cancelled pick started no further activity.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void imageSharedByAnotherAppOpensEditor() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, PHOTO);
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(send, 0);
        // Exactly one match proves that the manifest's share filter routes image shares to the
        // editor alone.
        assertEquals(1, targets.size());
        assertEquals(FullImageDisplay.class.getName(), targets.get(0).activityInfo.name);
        // The resolved class is set explicitly, because Robolectric will not dispatch the implicit
        // intent itself.
        open(send.setClassName(targets.get(0).activityInfo.packageName, targets.get(0).activityInfo.name));
        assertEquals("direct", FullImageDisplay.check);
        assertEquals(PHOTO, FullImageDisplay.receivedUri);
    }

    @Test
    public void stripRendersEachEffect() throws Exception {
        FullImageDisplay editor = pickFromGallery();
        RecyclerView strip = editor.findViewById(R.id.recycler_effects);
        // One thumbnail for each effect type.
        assertEquals(MainAdapter.Type.values().length, strip.getAdapter().getItemCount());
        ImageView cropCircle = thumbnail(editor, MainAdapter.Type.CropCircle).findViewById(R.id.img_effect);
        // Thumbnails are rendered asynchronously too, so the test waits instead of asserting at
        // once.
        Photos.waitFor(() -> cropCircle.getDrawable() != null);
    }

    @Test
    public void tappingThumbnailAppliesEffect() throws Exception {
        FullImageDisplay editor = pickFromGallery();
        // Captured before the tap; a different drawable instance afterwards shows that the effect
        // replaced the photo.
        Drawable source = FullImageDisplay.imageView.getDrawable();
        thumbnail(editor, MainAdapter.Type.Grayscale).performClick();
        Photos.waitFor(() -> FullImageDisplay.imageView.getDrawable() != null
                && FullImageDisplay.imageView.getDrawable() != source);
    }

    @Test
    public void saveWritesShownImageAndOpensSaveScreen() throws Exception {
        FullImageDisplay editor = pickFromGallery();
        // save runs synchronously, and open has already waited for a drawable, so file is set by
        // the time of the next assert, provided Glide showed a BitmapDrawable.
        editor.findViewById(R.id.btn_save).performClick();
        assertNotNull(BitmapFactory.decodeFile(FullImageDisplay.file.getPath()));
        assertEquals(ImageSaveActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
