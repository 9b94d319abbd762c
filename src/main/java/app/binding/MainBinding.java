/*
 * Wraps activity_main's LinearLayout root and four required children: a status-bar view and three
 * tab TextViews. inflate routes through bind, which finds each ID in order and throws, naming the
 * first one that is missing.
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

/** Binds activity_main: a LinearLayout root with the status-bar View and three tabs. */
public final class MainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Held as a plain View, so any view type under main_statusBar is accepted.
     */
    @NonNull
    public final View topBar;

    /**
     * Found under main_tab_question; tabQuiz uses main_tab_ai and tabMine uses main_tab_mine.
     */
    @NonNull
    public final TextView tabHome;

    @NonNull
    public final TextView tabQuiz;

    @NonNull
    public final TextView tabMine;

    private MainBinding(@NonNull LinearLayout root, @NonNull View topBar, @NonNull TextView tabHome,
            @NonNull TextView tabQuiz, @NonNull TextView tabMine) {
        this.root = root;
        this.topBar = topBar;
        this.tabHome = tabHome;
        this.tabQuiz = tabQuiz;
        this.tabMine = tabMine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, with parent used only for layout params. The addView below attaches
        // on request and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // The tracked ID is passed straight to each lookup, so on failure the exception reports
        // exactly the ID that was searched.
        int i = R.id.main_statusBar;
        View topBar = ViewBindings.findChildViewById(rootView, i);
        if (topBar != null) {
            i = R.id.main_tab_question;
            TextView tabHome = ViewBindings.findChildViewById(rootView, i);
            if (tabHome != null) {
                i = R.id.main_tab_ai;
                TextView tabQuiz = ViewBindings.findChildViewById(rootView, i);
                if (tabQuiz != null) {
                    i = R.id.main_tab_mine;
                    TextView tabMine = ViewBindings.findChildViewById(rootView, i);
                    if (tabMine != null) {
                        // The cast needs the layout's top element to be a LinearLayout, otherwise
                        // it throws ClassCastException.
                        return new MainBinding((LinearLayout) rootView, topBar, tabHome, tabQuiz, tabMine);
                    }
                }
            }
        }
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
