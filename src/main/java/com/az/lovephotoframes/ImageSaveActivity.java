/*
 * Shows a saved image whose path comes from a static file field on FullImageDisplay, prints that
 * path, and lets the user send the image to other apps. onCreate binds the views, decodes the file
 * into myBitmap and requests a banner ad, whose container is visible only while a network is
 * connected. Each share button goes through onClick to share, which inserts myBitmap into the
 * media store and opens a chooser, optionally tied to one app's package. Leaving by back or the
 * toolbar home button first calls the application's adShow.
 */
package com.az.lovephotoframes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.az.lovephotoframes.Singleton.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ImageSaveActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView img_save;

    TextView txt_save;

    RelativeLayout rl_facebook;

    RelativeLayout rl_intagram;

    RelativeLayout rl_whatsapp;

    RelativeLayout rl_share;

    Toolbar toolbar;
    LinearLayout linear_adView;
    AdView adView;

    /**
     * Decoded once in onCreate and reused by every share, so each tap inserts the same pixels
     * again as a new media store entry.
     */
    Bitmap myBitmap;

    MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_save_activity);
        // Must run before any field use below, since every view field stays null until
        // findViewById assigns it.
        findViewById();
        application = (MyApplication) getApplication();

        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        rl_facebook.setOnClickListener(this);
        rl_intagram.setOnClickListener(this);
        rl_whatsapp.setOnClickListener(this);
        rl_share.setOnClickListener(this);

        txt_save.setSelected(true);

        // FullImageDisplay.file must already be set when this activity is created, or
        // getAbsolutePath throws; decodeFile yields null for an unreadable file, which leaves the
        // ImageView empty.
        myBitmap = BitmapFactory.decodeFile(FullImageDisplay.file.getAbsolutePath());

        img_save.setImageBitmap(myBitmap);
        txt_save.setText(FullImageDisplay.file.getAbsolutePath());
        // The ad request is sent whatever the connectivity; only the container's visibility
        // depends on the check below.
        banner();
        if (isNetworkAvailable()) {
            linear_adView.setVisibility(View.VISIBLE);
        } else {
            linear_adView.setVisibility(View.GONE);
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so being offline
        // gives false instead of throwing.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void banner() {
        // Requests from the listed test device receive test ads.
        adView.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
    }

    public void findViewById() {
        img_save = findViewById(R.id.img_save);

        txt_save = findViewById(R.id.txt_save);

        rl_facebook = findViewById(R.id.rl_facebook);

        rl_intagram = findViewById(R.id.rl_intagram);

        rl_whatsapp = findViewById(R.id.rl_whatsapp);

        rl_share = findViewById(R.id.rl_share);

        toolbar = findViewById(R.id.toolbar);
        linear_adView = findViewById(R.id.linear_ads);
        adView = findViewById(R.id.adView);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view match no case and do nothing.
        switch (v.getId()) {
            case R.id.rl_facebook:
                share("facebook");
                break;

            case R.id.rl_intagram:
                share("instagram");
                break;
            case R.id.rl_share:
                share("share");
                break;
            case R.id.rl_whatsapp:
                share("whatsapp");
                break;

        }
    }

    public void share(String target) {

        try {
            // insertImage returns the new content URI as a string, or null on failure; any
            // exception in this block, including one from parsing that result, ends in the toast.
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), myBitmap, "temp", null));

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, uri);

            // The "share" target, and any other unmatched string, leaves the package unset, so the
            // chooser lists every app that accepts an image/png send.
            if (target.equals("instagram")) {
                share.setPackage("com.instagram.android");
            } else if (target.equals("whatsapp")) {
                share.setPackage("com.whatsapp");
            } else if (target.equals("facebook")) {
                share.setPackage("com.facebook.katana");
            }

            startActivity(Intent.createChooser(share, "Share"));
        } catch (Exception e) {
            Toast.makeText(this, R.string.share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // adShow is called before super.onBackPressed finishes the activity.
        application.adShow();

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing the home arrow through onBackPressed makes it trigger adShow too.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
