package app.crypto;

import com.symevik.kevenflyair.widget.WaveProgress;

/**
 * Sets up the speed booster's wave progress when the Mine screen is built.
 */
public class ViewHelper {

    public static void setup(WaveProgress progress) {
        // Only forwards to WaveProgress.setup.
        progress.setup();
    }
}
