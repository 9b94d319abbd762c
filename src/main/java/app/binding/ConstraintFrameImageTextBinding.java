package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a ConstraintLayout root with FrameLayout, View header, ImageView, TextView and View
 * divider children.
 */
public final class ConstraintFrameImageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View header;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final View divider;

    private ConstraintFrameImageTextBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout frame, @NonNull View header, @NonNull ImageView image,
            @NonNull TextView text, @NonNull View divider) {
        this.root = root;
        this.frame = frame;
        this.header = header;
        this.image = image;
        this.text = text;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintFrameImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintFrameImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root, with layout params taken
        // from parent when one is given.
        View root = inflater.inflate(2131492903, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintFrameImageTextBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup; when a lookup returns null, this is the ID reported
        // in the exception.
        int i = 2131296667;
        // Children are looked up in declaration order, and the first absent one stops the chain,
        // so later views are not searched.
        FrameLayout frame = ViewBindings.findChildViewById(rootView, 2131296667);
        if (frame != null) {
            i = 2131296673;
            View header = ViewBindings.findChildViewById(rootView, 2131296673);
            if (header != null) {
                i = 2131296886;
                ImageView image = ViewBindings.findChildViewById(rootView, 2131296886);
                if (image != null) {
                    i = 2131296888;
                    TextView text = ViewBindings.findChildViewById(rootView, 2131296888);
                    if (text != null) {
                        i = 2131296889;
                        View divider = ViewBindings.findChildViewById(rootView, 2131296889);
                        if (divider != null) {
                            // The root must be a ConstraintLayout or the cast throws
                            // ClassCastException.
                            return new ConstraintFrameImageTextBinding((ConstraintLayout) rootView, frame,
                                    header, image, text, divider);
                        }
                    }
                }
            }
        }
        // Turns the ID into its resource name for the message; an ID unknown to these resources
        // throws Resources.NotFoundException instead.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
