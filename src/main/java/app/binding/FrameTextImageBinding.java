/*
 * Gives typed access to four children of the activity_shop_help layout, under a ConstraintLayout
 * root. Both inflate overloads end in bind, the only place instances are built, so a returned
 * binding always has every child resolved.
 */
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

import com.symevik.kevenflyair.R;

/** Binds a ConstraintLayout root with FrameLayout, TextView, ImageView and View children. */
public final class FrameTextImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView image;

    /**
     * Holds the View with id shop_mine_help_statusBar, the last one looked up.
     */
    @NonNull
    public final View separator;

    private FrameTextImageBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame,
            @NonNull TextView text, @NonNull ImageView image, @NonNull View separator) {
        this.root = root;
        this.frame = frame;
        this.text = text;
        this.image = image;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Produces an unattached root; the caller must add getRoot to a container itself.
     */
    @NonNull
    public static FrameTextImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameTextImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_shop_help, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameTextImageBinding bind(@NonNull View rootView) {
        // Each lookup is nested inside the previous null check. A missing shop_help_cont_container
        // therefore stops the search immediately, and the later ids are never looked up.
        int i = R.id.shop_help_cont_container;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.shop_help_cont_container);
        if (frame != null) {
            i = R.id.shop_help_title;
            TextView text = ViewBindings.findChildViewById(rootView, R.id.shop_help_title);
            if (text != null) {
                i = R.id.shop_mine_help_close;
                ImageView image = ViewBindings.findChildViewById(rootView, R.id.shop_mine_help_close);
                if (image != null) {
                    i = R.id.shop_mine_help_statusBar;
                    View separator = ViewBindings.findChildViewById(rootView, R.id.shop_mine_help_statusBar);
                    if (separator != null) {
                        // rootView must be a ConstraintLayout here, because getRoot's return type
                        // depends on it.
                        return new FrameTextImageBinding((ConstraintLayout) rootView, frame, text, image,
                                separator);
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. The thrown NullPointerException carries the
        // resource name of the id held in i at that point.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
