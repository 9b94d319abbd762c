/*
 * Gives typed access to four children of the activity_shop_mine_address layout. inflate creates
 * the tree and delegates to bind, and bind can also wrap a tree that was inflated elsewhere. Each
 * field is filled once in the constructor and never reassigned.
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

/** Binds a ConstraintLayout root with TextView, ImageView, FrameLayout and View children. */
public final class ConstraintTextImageFrameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View separator;

    /**
     * Only bind calls this, after confirming that each child exists, so every field holds a
     * non-null view.
     */
    private ConstraintTextImageFrameBinding(@NonNull ConstraintLayout root, @NonNull TextView text,
            @NonNull ImageView image, @NonNull FrameLayout frame, @NonNull View separator) {
        this.root = root;
        this.text = text;
        this.image = image;
        this.frame = frame;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintTextImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintTextImageFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root itself rather
        // than the parent, which bind needs. The addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.activity_shop_mine_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintTextImageFrameBinding bind(@NonNull View rootView) {
        // Lookups run in the order shop_address, shop_address_close, shop_address_cont_container,
        // shop_address_statusBar, and the nesting stops at the first null. i is updated before
        // each lookup so that it names the failing id.
        int i = R.id.shop_address;
        TextView text = ViewBindings.findChildViewById(rootView, R.id.shop_address);
        if (text != null) {
            i = R.id.shop_address_close;
            ImageView image = ViewBindings.findChildViewById(rootView, R.id.shop_address_close);
            if (image != null) {
                i = R.id.shop_address_cont_container;
                FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.shop_address_cont_container);
                if (frame != null) {
                    i = R.id.shop_address_statusBar;
                    View separator = ViewBindings.findChildViewById(rootView, R.id.shop_address_statusBar);
                    if (separator != null) {
                        return new ConstraintTextImageFrameBinding((ConstraintLayout) rootView, text, image,
                                frame, separator);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // exception text. For example, the name ends in id/shop_address_statusBar when only the
        // last lookup fails.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
