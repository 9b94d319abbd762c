/*
 * Gives typed access to five child views of the activity_shop_help_watch layout. inflate builds
 * the view tree and hands its root to bind. bind looks up each child id in a fixed order and
 * builds the instance only when every lookup succeeds; otherwise it throws, naming the first id it
 * could not find.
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

    /**
     * Private, so every instance comes from bind, which has already checked that none of these
     * arguments is null.
     */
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
        // With no parent, the returned root is detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintFrameImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the inflater can give the root matching layout params
        // without attaching it. Attaching happens only in the next step, and when attachToParent
        // is true the parent must be non-null.
        View root = inflater.inflate(R.layout.activity_shop_help_watch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintFrameImageTextBinding bind(@NonNull View rootView) {
        // i always holds the id being looked up, so a null result leads to a message naming
        // exactly that id. For example, if main_cont_container and main_view resolve but
        // red_packet_close does not, i is red_packet_close when the exception is built.
        int i = R.id.main_cont_container;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.main_cont_container);
        if (frame != null) {
            i = R.id.main_view;
            View header = ViewBindings.findChildViewById(rootView, R.id.main_view);
            if (header != null) {
                i = R.id.red_packet_close;
                ImageView image = ViewBindings.findChildViewById(rootView, R.id.red_packet_close);
                if (image != null) {
                    i = R.id.red_packet_start;
                    TextView text = ViewBindings.findChildViewById(rootView, R.id.red_packet_start);
                    if (text != null) {
                        i = R.id.red_packet_statusBar;
                        View divider = ViewBindings.findChildViewById(rootView, R.id.red_packet_statusBar);
                        if (divider != null) {
                            // The cast requires the bound root itself to be a ConstraintLayout,
                            // the type getRoot returns.
                            return new ConstraintFrameImageTextBinding((ConstraintLayout) rootView, frame,
                                    header, image, text, divider);
                        }
                    }
                }
            }
        }
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
