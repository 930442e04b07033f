/*
 * Shared helpers for the Robolectric tests: one content server kept in a static field for the
 * whole run, a wait that pumps the main looper, hosting a fragment alone, finding a fragment by
 * type, and flattening a view tree into texts.
 */
package com.ellara.attitudedpstatus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.theartofdev.fastimageloader.target.TargetImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** What the tests share: the content server on the port that R.string.server_url names, and waiting. */
public final class AppTestSupport {
    /**
     * Null while no server runs; startServer and stopServer keep this field in step.
     */
    private static HttpServer server;

    public static void startServer() throws Exception {
        if (server == null) {
            // Starts a server only when none is running, so every test may call this.
            server = ContentServer.start(8087);
        }
    }

    public static void stopServer() {
        // Callers must have started the server first. It stops with no delay for exchanges in
        // progress.
        server.stop(0);
        server = null;
    }

    /** Runs the main looper until the condition holds, as the server answers on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds of 10 ms looper time plus 10 ms real sleep, about five seconds of
        // sleep, before the test fails. The condition is checked right after each idle, so a state
        // that is already ready returns with no sleep.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Shows the fragment alone in a new activity, with the content server up. */
    public static <T extends Fragment> T show(T fragment) throws Exception {
        startServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the shown text views, and the shown pictures' addresses, below root in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE adds nothing, and neither does anything under it.
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TargetImageView) {
            texts.add("[picture " + ((TargetImageView) root).getUrl() + "]");
        }
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
