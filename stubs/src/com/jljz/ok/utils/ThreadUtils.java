// Stand-in for the outside library com.jljz.ok (not served by any registry): only what the app calls.
package com.jljz.ok.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** Runs the block on the main thread: at once when already on it, else posted to the main Looper. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
