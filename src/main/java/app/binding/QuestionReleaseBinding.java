/*
 * Gives typed access to the status-bar view and the random button of activity_aquestion_release.
 * The inflate overloads inflate the layout detached, optionally add it to the parent, and hand the
 * root to bind. bind resolves the two children in order and fails on the first one it cannot find,
 * so every returned binding has non-null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symevik.kevenflyair.R;

/**
 * Binds activity_aquestion_release: a LinearLayout root with the status-bar View and the random
 * button.
 */
public final class QuestionReleaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final View titleBar;

    @NonNull
    public final TextView randomButton;

    private QuestionReleaseBinding(@NonNull LinearLayout root, @NonNull View titleBar,
            @NonNull TextView randomButton) {
        this.root = root;
        this.titleBar = titleBar;
        this.randomButton = randomButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static QuestionReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionReleaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params at inflation; the explicit addView below does
        // the attaching, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_aquestion_release, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionReleaseBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so the failure branch can name whichever ID came back
        // null, either the status bar or the random button.
        int i = R.id.red_question_release_statusBar;
        View titleBar = ViewBindings.findChildViewById(rootView, i);
        if (titleBar != null) {
            i = R.id.red_question_release_random;
            TextView randomButton = ViewBindings.findChildViewById(rootView, i);
            if (randomButton != null) {
                // Requires the layout root to be a LinearLayout, matching the field type, or the
                // cast throws.
                return new QuestionReleaseBinding((LinearLayout) rootView, titleBar, randomButton);
            }
        }
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
