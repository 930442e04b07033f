/*
 * Holds the process-wide Application in a static field, set first thing in onCreate, which the
 * static helpers use to reach system services and resources. Those helpers therefore need the
 * application to have been created before they run. isNetworkAvailable asks ConnectivityManager
 * whether an active network is connected. getJson joins the server_url string and the given path,
 * reads the whole response into memory and parses it as one JSON array. activityResumed and
 * activityPaused set a shared visibility flag.
 */
package com.ellara.attitudedpstatus.Activities;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.padmavati.attitudestatus.R;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The application: the process-wide instance, the network check and the content server's requests.
 */
public class ApplicationLoader extends Application {
    public static ApplicationLoader instance;
    private static boolean activityVisible;

    @Override
    public void onCreate() {
        // Set first: LiveFeedDbHelper reads it when its class loads.
        instance = this;
        super.onCreate();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * Called when a full screen closes; it holds nothing that needs releasing.
     */
    public void onScreenClosed() {
    }

    /**
     * Asks the content server, at the address in R.string.server_url, for one JSON array. Blocks, so
     * it runs off the main thread.
     */
    public static JSONArray getJson(String pathAndQuery) throws Exception {
        URL url = new URL(instance.getString(R.string.server_url) + pathAndQuery);
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads up to 8192 bytes at a time until read returns -1 at the end of the stream. The
            // body is decoded as UTF-8 only once it is complete, so a multi-byte character split
            // across two reads stays whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        }
    }
}
