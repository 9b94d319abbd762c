/*
 * Gives typed access to five children of the activity_splash layout, including a GifImageView from
 * the pl.droidsonroids.gif library. The root is a FrameLayout, distinct from the frame field,
 * which is a child FrameLayout found by id. inflate builds the tree and calls bind. bind resolves
 * the ids in order and throws on the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import com.symevik.kevenflyair.R;

/** Binds a FrameLayout root with TextView title and caption, ImageView icon, FrameLayout content and GifImageView. */
public final class GifFrameBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot; every bound child is found by id beneath it.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout frame;

    /**
     * The view with id splash_logo_gifImageView. This binding only holds the reference, so any
     * animation control goes through the view itself.
     */
    @NonNull
    public final GifImageView gif;

    @NonNull
    public final TextView caption;

    private GifFrameBinding(@NonNull FrameLayout root, @NonNull TextView title,
            @NonNull ImageView icon, @NonNull FrameLayout frame, @NonNull GifImageView gif,
            @NonNull TextView caption) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.frame = frame;
        this.gif = gif;
        this.caption = caption;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static GifFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GifFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GifFrameBinding bind(@NonNull View rootView) {
        // Lookup order is splash_app, splash_cont_tag, splash_container, splash_logo_gifImageView,
        // splash_slogan. If splash_container is absent, i stays at splash_container and the last
        // two ids are never searched.
        int i = R.id.splash_app;
        TextView title = ViewBindings.findChildViewById(rootView, R.id.splash_app);
        if (title != null) {
            i = R.id.splash_cont_tag;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.splash_cont_tag);
            if (icon != null) {
                i = R.id.splash_container;
                FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.splash_container);
                if (frame != null) {
                    i = R.id.splash_logo_gifImageView;
                    GifImageView gif = ViewBindings.findChildViewById(rootView, R.id.splash_logo_gifImageView);
                    if (gif != null) {
                        i = R.id.splash_slogan;
                        TextView caption = ViewBindings.findChildViewById(rootView, R.id.splash_slogan);
                        if (caption != null) {
                            // The cast relies on the layout's root element being a FrameLayout.
                            return new GifFrameBinding((FrameLayout) rootView, title, icon, frame, gif,
                                    caption);
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix followed by the resource name of the missing id.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
