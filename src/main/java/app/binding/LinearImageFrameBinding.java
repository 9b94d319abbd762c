package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a LinearLayout root with ImageView, FrameLayout, View separator, nested LinearLayout panel
 * and TextView children.
 */
public final class LinearImageFrameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View separator;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final TextView text;

    private LinearImageFrameBinding(@NonNull LinearLayout root, @NonNull ImageView image,
            @NonNull FrameLayout frame, @NonNull View separator, @NonNull LinearLayout panel,
            @NonNull TextView text) {
        this.root = root;
        this.image = image;
        this.frame = frame;
        this.separator = separator;
        this.panel = panel;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearImageFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind receives the layout root itself, not the parent.
        View root = inflater.inflate(2131492905, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearImageFrameBinding bind(@NonNull View rootView) {
        // Records the ID under lookup; on the first null result it identifies the missing view in
        // the exception.
        int i = 2131296350;
        ImageView image = ViewBindings.findChildViewById(rootView, 2131296350);
        if (image != null) {
            i = 2131296351;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, 2131296351);
            if (frame != null) {
                i = 2131296352;
                View separator = ViewBindings.findChildViewById(rootView, 2131296352);
                if (separator != null) {
                    i = 2131296353;
                    // The panel is a nested LinearLayout found by ID beneath the root, separate
                    // from the root LinearLayout.
                    LinearLayout panel = ViewBindings.findChildViewById(rootView, 2131296353);
                    if (panel != null) {
                        i = 2131296827;
                        TextView text = ViewBindings.findChildViewById(rootView, 2131296827);
                        if (text != null) {
                            // Requires the root to be a LinearLayout, otherwise the cast throws
                            // ClassCastException.
                            return new LinearImageFrameBinding((LinearLayout) rootView, image, frame, separator,
                                    panel, text);
                        }
                    }
                }
            }
        }
        // An ID absent from these resources makes getResourceName throw
        // Resources.NotFoundException.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
