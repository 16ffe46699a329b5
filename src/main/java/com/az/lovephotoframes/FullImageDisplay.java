/*
 * Shows a photo from one of three sources in a large view above a horizontal strip of effect
 * thumbnails, and writes whatever the large view currently shows to a PNG before opening
 * ImageSaveActivity. onCreate picks the source from the static check, which ImageSelectActivity
 * sets before starting this activity, or sets check itself when it is started by a share intent.
 * The static fields carry state between activities: imageView is the target the adapter draws
 * into, and file hands the saved image on. check must be non-null before onCreate reaches the
 * source choice.
 */
package com.az.lovephotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.az.lovephotoframes.adapter.MainAdapter;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The editor: shows the chosen photo large above a strip of effect thumbnails (MainAdapter), and
 * saves what imageView shows before opening ImageSaveActivity.
 */
public class FullImageDisplay extends AppCompatActivity implements View.OnClickListener {
    // The source: "direct" for an image shared into the app (receivedUri), "gallery" for
    // ImageSelectActivity.selectedImageUri, anything else for ImageSelectActivity.imageFilePath.
    public static String check;
    /**
     * Set only from a share intent's EXTRA_STREAM in onCreate, and null if the sender attached no
     * stream.
     */
    public static Uri receivedUri;
    // The big view that MainAdapter.setEffect renders into.
    public static ImageView imageView;
    // The last saved image, read by ImageSaveActivity.
    public static File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image_display);

        Intent intent = getIntent();
        // A share intent overwrites whatever check held, so a photo shared in takes priority over
        // an earlier gallery or camera pick.
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            check = "direct";
            receivedUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }

        imageView = findViewById(R.id.img_full);
        RecyclerView recyclerView = findViewById(R.id.recycler_effects);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new MainAdapter(this, Arrays.asList(MainAdapter.Type.values())));
        findViewById(R.id.btn_save).setOnClickListener(this);

        Object source;
        // check has no default, so a launch that is neither a share nor started after
        // ImageSelectActivity set it reaches here with null.
        if (check.equals("direct")) {
            source = receivedUri;
        } else if (check.equals("gallery")) {
            source = ImageSelectActivity.selectedImageUri;
        } else {
            // Any value other than "direct" or "gallery", such as "camera", selects the camera
            // file path.
            source = ImageSelectActivity.imageFilePath;
        }
        // Glide takes either a Uri or a path string and loads asynchronously, so imageView has no
        // drawable until decoding finishes, and save() returns early until then.
        Glide.with(this).load(source).into(imageView);
    }

    @Override
    public void onClick(View v) {
        save();
    }

    public void save() {
        Drawable drawable = imageView.getDrawable();
        // Nothing is shown while an effect is still loading, or when it failed.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        // The name comes from the current time in milliseconds, so each save makes a new file in
        // the app's external Pictures directory and earlier saves are kept.
        File saved = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream even when compress throws; PNG is lossless, so the
        // quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(saved)) {
            ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write error, file keeps its previous value and no screen opens, though a partly
            // written file may be left on disk.
            return;
        }
        // file is set only after the write completes, so ImageSaveActivity is not sent a file
        // still being written by this save.
        file = saved;
        startActivity(new Intent(this, ImageSaveActivity.class));
    }
}
