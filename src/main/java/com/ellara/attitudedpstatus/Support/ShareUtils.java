/*
 * Writes bitmaps to PNG files and hands them to other apps, or lets the user edit text before
 * sharing it. saveImage writes into the app's external pictures folder and confirms with a toast.
 * shareImage writes under the cache's shared folder and sends a FileProvider content URI with read
 * permission granted. Both write through writePng, which returns null on failure. openEditor
 * builds its dialog in the given context, which must be able to show one.
 */
package com.ellara.attitudedpstatus.Support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving and sharing pictures, and the editor of a message before it is shared.
 */
public class ShareUtils {

    /** Writes the picture as a PNG into the app's pictures folder. */
    public static void saveImage(Bitmap b, Context context) {
        // A failed write is only logged, so no toast appears and the caller is not told.
        if (writePng(b, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)) != null) {
            Toast.makeText(context, "Image Saved", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the picture through the app's FileProvider: to WhatsApp alone, which throws
     * ActivityNotFoundException where it is absent, or through a chooser.
     */
    public static void shareImage(Bitmap b, Context context, boolean toWhatsApp) {
        File file = writePng(b, new File(context.getCacheDir(), "shared"));
        if (file == null) {
            return;
        }
        // The authority is the package name plus .fileprovider; it must match a provider declared
        // by the app whose paths cover the cache's shared folder.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without needing storage access of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (toWhatsApp) {
            intent.setPackage("com.whatsapp");
            context.startActivity(intent);
        } else {
            context.startActivity(Intent.createChooser(intent, "Send Via"));
        }
    }

    /** Shows an editable copy of the text, with a button that shares the edited text. */
    public static void openEditor(String text, final Context context) {
        final EditText editor = new EditText(context);
        editor.setText(text);
        new AlertDialog.Builder(context)
                .setView(editor)
                .setPositiveButton("Share", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // The text is read when Share is pressed, so the edited text is what gets
                        // sent.
                        intent.putExtra(Intent.EXTRA_TEXT, editor.getText().toString());
                        context.startActivity(Intent.createChooser(intent, "Send Via"));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private static File writePng(Bitmap b, File folder) {
        // Creates the folder if it is missing. If the folder still does not exist, opening the
        // stream throws and null is returned.
        folder.mkdirs();
        // The millisecond time in the name keeps files written at different times from overwriting
        // each other.
        File file = new File(folder, "status_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
