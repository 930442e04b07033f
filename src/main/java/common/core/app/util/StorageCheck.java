/*
 * Reports whether external shared storage is mounted read-write, by comparing the platform's
 * storage state with MEDIA_MOUNTED.
 */
package common.core.app.util;

import android.content.Context;
import android.os.Environment;

public class StorageCheck {

    /** Whether shared storage is mounted for writing. */
    public static boolean isAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
