/*
 * Holds typed references to fragment_account_home's about button, horizontal scroll view and two
 * FrameLayout containers, under a LinearLayout root. inflate passes the inflated root to bind,
 * which resolves four IDs in order and throws NullPointerException naming the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symevik.kevenflyair.R;

/** Binds fragment_account_home: about button and two quiz containers side by side in a horizontal scroll. */
public final class HomeBinding implements ViewBinding {
    /**
     * bind casts the root view to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView btnAbout;

    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * Found under ID aq_home_question; rightLayout is found under aq_home_idiom. This binding adds
     * no content to either.
     */
    @NonNull
    public final FrameLayout leftLayout;

    @NonNull
    public final FrameLayout rightLayout;

    private HomeBinding(@NonNull LinearLayout root, @NonNull TextView btnAbout,
            @NonNull HorizontalScrollView scrollView, @NonNull FrameLayout leftLayout,
            @NonNull FrameLayout rightLayout) {
        this.root = root;
        this.btnAbout = btnAbout;
        this.scrollView = scrollView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, using parent only for layout params. The addView below
        // attaches on request and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_account_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Here the tracked ID is also the argument to each lookup, so the ID searched and the ID
        // reported cannot differ.
        int i = R.id.aq_about;
        TextView btnAbout = ViewBindings.findChildViewById(rootView, i);
        if (btnAbout != null) {
            i = R.id.aq_home_scroll_layout;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, i);
            if (scrollView != null) {
                i = R.id.aq_home_question;
                FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, i);
                if (leftLayout != null) {
                    i = R.id.aq_home_idiom;
                    FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, i);
                    if (rightLayout != null) {
                        return new HomeBinding((LinearLayout) rootView, btnAbout, scrollView, leftLayout,
                                rightLayout);
                    }
                }
            }
        }
        // Runs only when a lookup returned null; i then names that view, e.g. id/aq_home_idiom if
        // the right container is missing.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
