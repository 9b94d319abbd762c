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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a LinearLayout root with ImageView, TextView, CardView, FrameLayout and View divider
 * children.
 */
public final class LinearCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final CardView card;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View divider;

    private LinearCardBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull TextView label, @NonNull CardView card, @NonNull FrameLayout frame,
            @NonNull View divider) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.card = card;
        this.frame = frame;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind gets the layout root, with layout params from parent if
        // given.
        View root = inflater.inflate(2131492909, parent, false);
        if (attachToParent) {
            // A null parent throws NullPointerException here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearCardBinding bind(@NonNull View rootView) {
        // Set before each lookup; when a lookup returns null, the exception reports this ID and
        // later views are not searched.
        int i = 2131297007;
        ImageView icon = ViewBindings.findChildViewById(rootView, 2131297007);
        if (icon != null) {
            i = 2131297008;
            TextView label = ViewBindings.findChildViewById(rootView, 2131297008);
            if (label != null) {
                i = 2131297009;
                CardView card = ViewBindings.findChildViewById(rootView, 2131297009);
                if (card != null) {
                    i = 2131297010;
                    FrameLayout frame = ViewBindings.findChildViewById(rootView, 2131297010);
                    if (frame != null) {
                        i = 2131297011;
                        View divider = ViewBindings.findChildViewById(rootView, 2131297011);
                        if (divider != null) {
                            // Requires a LinearLayout root; another type throws
                            // ClassCastException.
                            return new LinearCardBinding((LinearLayout) rootView, icon, label, card, frame,
                                    divider);
                        }
                    }
                }
            }
        }
        // The message uses the resource name; an ID not in these resources throws
        // Resources.NotFoundException.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
