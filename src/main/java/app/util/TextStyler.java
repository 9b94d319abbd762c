package app.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Shows a text in at most the given number of lines, cut with an ellipsis at the end.
 */
public class TextStyler {

    public static void applyStyle(TextView view, String text, int maxLines) {
        view.setText(text);
        view.setMaxLines(maxLines);
        // Without END, text past maxLines would be cut with no ellipsis.
        view.setEllipsize(TextUtils.TruncateAt.END);
    }
}
