package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds activity_aquestion_result, the result of one quiz round (questions or idioms).
 */
public final class IdiomResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView correctText;

    @NonNull
    public final TextView btnAgain;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final TextView rewardText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View titleBar;

    private IdiomResultBinding(@NonNull LinearLayout root, @NonNull FrameLayout adContainer,
            @NonNull RecyclerView recyclerView, @NonNull TextView countText,
            @NonNull TextView correctText, @NonNull TextView btnAgain, @NonNull TextView helpText,
            @NonNull TextView rewardText, @NonNull ProgressBar progressBar,
            @NonNull View titleBar) {
        this.root = root;
        this.adContainer = adContainer;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.correctText = correctText;
        this.btnAgain = btnAgain;
        this.helpText = helpText;
        this.rewardText = rewardText;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IdiomResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IdiomResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492895, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IdiomResultBinding bind(@NonNull View rootView) {
        int i = 2131296405;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, 2131296405);
        if (adContainer != null) {
            i = 2131296406;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131296406);
            if (recyclerView != null) {
                i = 2131296868;
                TextView countText = ViewBindings.findChildViewById(rootView, 2131296868);
                if (countText != null) {
                    i = 2131296869;
                    TextView correctText = ViewBindings.findChildViewById(rootView, 2131296869);
                    if (correctText != null) {
                        i = 2131296870;
                        TextView btnAgain = ViewBindings.findChildViewById(rootView, 2131296870);
                        if (btnAgain != null) {
                            i = 2131296871;
                            TextView helpText = ViewBindings.findChildViewById(rootView, 2131296871);
                            if (helpText != null) {
                                i = 2131296872;
                                TextView rewardText = ViewBindings.findChildViewById(rootView, 2131296872);
                                if (rewardText != null) {
                                    i = 2131296873;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131296873);
                                    if (progressBar != null) {
                                        i = 2131296891;
                                        View titleBar = ViewBindings.findChildViewById(rootView, 2131296891);
                                        if (titleBar != null) {
                                            return new IdiomResultBinding((LinearLayout) rootView,
                                                    adContainer, recyclerView, countText,
                                                    correctText, btnAgain, helpText, rewardText,
                                                    progressBar, titleBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
