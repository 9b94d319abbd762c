/*
 * Gives typed access to the five views of activity_rabbit under its LinearLayout root. The inflate
 * overloads inflate detached, attach to the parent only on request, and delegate to bind. bind
 * checks each child in a fixed order: status bar, strip, close, start, then catch frame. It stops
 * at the first null, so a binding is only built when all five exist, and otherwise the first
 * missing view is named in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symevik.kevenflyair.R;

/** Binds activity_rabbit: the catch-the-rabbit strip, its catch frame and the start button. */
public final class RabbitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /** Status bar spacer (in the root LinearLayout). */
    @NonNull
    public final View statusBarView;

    /** The scrolling rabbit strip. */
    @NonNull
    public final RecyclerView rabbitRecyclerView;

    /** Close. */
    @NonNull
    public final ImageView ivBack;

    /** Start / stop. */
    @NonNull
    public final TextView btnStart;

    /** The catch frame, laid over the strip at the same origin. */
    @NonNull
    public final View catchFrame;

    private RabbitBinding(@NonNull LinearLayout root,
            @NonNull View statusBarView,
            @NonNull RecyclerView rabbitRecyclerView,
            @NonNull ImageView ivBack,
            @NonNull TextView btnStart,
            @NonNull View catchFrame) {
        this.root = root;
        this.statusBarView = statusBarView;
        this.rabbitRecyclerView = rabbitRecyclerView;
        this.ivBack = ivBack;
        this.btnStart = btnStart;
        this.catchFrame = catchFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RabbitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is left detached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RabbitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that attaching stays under the caller's flag; a true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_rabbit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RabbitBinding bind(@NonNull View rootView) {
        // Set before each lookup; when a view is missing it names it in the exception.
        int id;
        // Every failed lookup breaks out of this labelled block, skipping the return and landing
        // on the throw with id still set to the view that was not found.
        missingId:
        {
            id = R.id.rabbit_statusBar;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) break missingId;
            id = R.id.rabbit_recyclerView;
            RecyclerView rabbitRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rabbitRecyclerView == null) break missingId;
            id = R.id.rabbit_close;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.rabbit_start;
            TextView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) break missingId;
            id = R.id.rabbit_rect;
            View catchFrame = ViewBindings.findChildViewById(rootView, id);
            if (catchFrame == null) break missingId;
            // Reached only after all five lookups succeed; the cast requires the layout's root to
            // be a LinearLayout.
            return new RabbitBinding((LinearLayout) rootView, statusBarView, rabbitRecyclerView, ivBack, btnStart, catchFrame);
        }
        // Turns the numeric ID into its full resource name so the exception message is readable.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
