/*
 * Shows the about_text string as the whole screen, in a TextView built in code with 32 pixels of
 * padding on every side and no layout file.
 */
package com.ellara.attitudedpstatus.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.padmavati.attitudestatus.R;

/**
 * The app's about text.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.about_text);
        text.setPadding(32, 32, 32, 32);
        setContentView(text);
    }
}
