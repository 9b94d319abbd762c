/*
 * Gives typed access to the status bar, close icon and help button of activity_red_packet. The
 * inflate overloads inflate the layout detached, add it to the parent only when asked, and then
 * call bind. bind looks the three children up in order and stops at the first missing one, so a
 * binding exists only when all three were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symevik.kevenflyair.R;

/** Binds activity_red_packet: the friend-help page an invite code opens. */
public final class RedPacketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /** Status bar spacer (in the root LinearLayout). */
    @NonNull
    public final View statusBarView;

    /** Close. */
    @NonNull
    public final ImageView ivBack;

    /** Help the friend. */
    @NonNull
    public final TextView btnHelp;

    private RedPacketBinding(@NonNull LinearLayout root,
            @NonNull View statusBarView,
            @NonNull ImageView ivBack,
            @NonNull TextView btnHelp) {
        this.root = root;
        this.statusBarView = statusBarView;
        this.ivBack = ivBack;
        this.btnHelp = btnHelp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedPacketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the parent only shapes the layout
        // params; addView below needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.activity_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketBinding bind(@NonNull View rootView) {
        // Set before each lookup; when a view is missing it names it in the exception.
        int id;
        // A break from this labelled block jumps straight to the throw, carrying the id of the
        // first lookup that returned null.
        missingId:
        {
            id = R.id.red_packet_statusBar;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) break missingId;
            id = R.id.red_packet_close;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.red_packet_start;
            TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) break missingId;
            // Runs only when all three views were found; the root must be a LinearLayout for the
            // cast to succeed.
            return new RedPacketBinding((LinearLayout) rootView, statusBarView, ivBack, btnHelp);
        }
        // Converts the failing ID to its resource name for the NullPointerException message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
