/*
 * Reads a text asset into a String, and sets an activity's window to draw under a transparent
 * status bar. readAsset needs the App instance to be available before it is called.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.symevik.kevenflyair.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads text assets through the App instance, and lays the screen under a transparent status bar.
 */
public class AssetReader {

    public static String readAsset(String name) {
        // Opened in try-with-resources so the stream closes whether reading ends normally or
        // throws.
        try (InputStream in = App.Companion.requireInstance().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoded only after all bytes are gathered, so a multi-byte UTF-8 character split
            // across two 4096-byte reads still comes out whole.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Draws the content under a transparent status bar; dark selects dark status-bar icons.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // Without this flag the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Lets the content draw under the status bar, and keeps the layout stable when system bars
        // show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
