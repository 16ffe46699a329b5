/*
 * Lets the user pick a photo from the gallery or take one with the camera, and on a successful
 * result records the source in static fields and starts FullImageDisplay. Each button starts an
 * activity for result with its own request code, and onActivityResult uses that code to decide
 * which of selectedImageUri or imageFilePath is valid and sets FullImageDisplay.check to match.
 * The camera's target file is created before the camera opens, because the camera writes into it.
 */
package com.az.lovephotoframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * The launcher: picks the photo from the gallery or the camera, then opens FullImageDisplay,
 * which reads the source chosen here through FullImageDisplay.check.
 */
public class ImageSelectActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The gallery's content Uri, set only on a successful gallery result.
     */
    public static Uri selectedImageUri;
    /**
     * Absolute path of the camera's temp file; it is set before the camera starts, so it holds a
     * path even if the capture is cancelled.
     */
    public static String imageFilePath;

    /**
     * The two codes only have to differ, so that onActivityResult can tell the results apart.
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_select_activity);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gallery:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                break;
            case R.id.btn_camera:
                camera();
                break;
        }
    }

    public void camera() {
        // If the temp file can't be created, the IOException ends up in the empty catch and no
        // camera opens.
        try {
            // The camera writes into this file, handed over as a content Uri.
            File image = File.createTempFile("camera_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            imageFilePath = image.getAbsolutePath();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // FileProvider throws unless a provider with exactly this authority is declared and
            // its paths cover the Pictures directory.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", image));
            // Without this grant, the camera app could not write through the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (IOException e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or failure starts nothing and leaves check and the static sources as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_GALLERY) {
            // Only the gallery result's data is read; the camera result needs none, because the
            // image went to EXTRA_OUTPUT.
            selectedImageUri = data.getData();
            FullImageDisplay.check = "gallery";
        } else if (requestCode == REQUEST_CAMERA) {
            FullImageDisplay.check = "camera";
        } else {
            return;
        }
        startActivity(new Intent(this, FullImageDisplay.class));
    }
}
