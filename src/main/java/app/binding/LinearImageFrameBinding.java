/*
 * Gives typed access to five children of the activity_shop_mine_question layout under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind checks each id in turn
 * and either returns a fully populated instance or throws, naming the first missing id.
 */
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

import com.symevik.kevenflyair.R;

public final class LinearImageFrameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View separator;

    /**
     * The nested LinearLayout with id adjustment_title_layout, separate from the root LinearLayout
     * that getRoot returns.
     */
    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final TextView text;

    /**
     * Private, so an instance exists only after bind has found all five children.
     */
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
        // Passing parent with false gives the root layout params from parent without attaching it.
        // The addView below attaches only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_shop_mine_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearImageFrameBinding bind(@NonNull View rootView) {
        // Order is adjustment_close, adjustment_cont_container, adjustment_statusBar,
        // adjustment_title_layout, picture_adj_title. A missing adjustment_statusBar leaves i at
        // that id and skips the last two lookups.
        int i = R.id.adjustment_close;
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.adjustment_close);
        if (image != null) {
            i = R.id.adjustment_cont_container;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.adjustment_cont_container);
            if (frame != null) {
                i = R.id.adjustment_statusBar;
                View separator = ViewBindings.findChildViewById(rootView, R.id.adjustment_statusBar);
                if (separator != null) {
                    i = R.id.adjustment_title_layout;
                    LinearLayout panel = ViewBindings.findChildViewById(rootView, R.id.adjustment_title_layout);
                    if (panel != null) {
                        i = R.id.picture_adj_title;
                        TextView text = ViewBindings.findChildViewById(rootView, R.id.picture_adj_title);
                        if (text != null) {
                            // rootView must be a LinearLayout, the type getRoot returns.
                            return new LinearImageFrameBinding((LinearLayout) rootView, image, frame, separator,
                                    panel, text);
                        }
                    }
                }
            }
        }
        // Looks up the resource name of the id in i for the exception message.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
