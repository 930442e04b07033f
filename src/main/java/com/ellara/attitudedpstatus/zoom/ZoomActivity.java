/*
 * Shows one image filling the screen, in a TargetImageView built in code. start puts the image's
 * URL and spec into intent extras. onCreate sets the view as the content and then loads that URL
 * with that spec.
 */
package com.ellara.attitudedpstatus.zoom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.fastimageloader.target.TargetImageView;

/**
 * One picture over the whole screen.
 */
public class ZoomActivity extends AppCompatActivity {

    public static void start(Activity activity, String url, String spec, String thumbSpec) {
        Intent intent = new Intent(activity, ZoomActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("spec", spec);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TargetImageView image = new TargetImageView(this, null);
        setContentView(image);
        // When the activity is started without start, both extras are null.
        image.loadImage(getIntent().getStringExtra("url"), getIntent().getStringExtra("spec"));
    }
}
