/*
 * Provides typed fields for the nine required views of activity_aquestion_result under its
 * LinearLayout root: an ad container, a list, several texts, a progress bar and a bar view.
 * inflate hands the new root to bind, which resolves the IDs one by one and builds the instance
 * only if none is missing. Several fields carry names that differ from their IDs, so the ID list
 * in bind is the reference for which view each field holds.
 */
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

import com.symevik.kevenflyair.R;

/**
 * Binds activity_aquestion_result, the result of one quiz round (questions or idioms).
 */
public final class IdiomResultBinding implements ViewBinding {
    /**
     * bind casts the root view to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Found under aq_result_ad_layout. This binding only locates it and puts nothing in it.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under question_result_answer_count, and correctText under
     * question_result_answer_right_num.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView correctText;

    /**
     * Bound to the view with ID question_result_close.
     */
    @NonNull
    public final TextView btnAgain;

    /**
     * Found under question_result_friend_help_num, and rewardText under
     * question_result_gain_reward.
     */
    @NonNull
    public final TextView helpText;

    @NonNull
    public final TextView rewardText;

    /**
     * Found under question_result_progressBar. Because it is typed as ProgressBar, the layout view
     * must be one, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Held as a plain View found under red_question_result_statusBar, so any view type in the
     * layout satisfies it.
     */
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
        // Passes a null parent and false, so the view is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IdiomResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; the addView below does so on request, and that
        // call needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_aquestion_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IdiomResultBinding bind(@NonNull View rootView) {
        // i is updated before each lookup, so when one returns null the exception below names that
        // ID. The order is ad container, list, the five texts, progress bar, then the bar view.
        int i = R.id.aq_result_ad_layout;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.aq_result_ad_layout);
        if (adContainer != null) {
            i = R.id.aq_result_recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.aq_result_recyclerView);
            if (recyclerView != null) {
                i = R.id.question_result_answer_count;
                TextView countText = ViewBindings.findChildViewById(rootView, R.id.question_result_answer_count);
                if (countText != null) {
                    i = R.id.question_result_answer_right_num;
                    TextView correctText = ViewBindings.findChildViewById(rootView, R.id.question_result_answer_right_num);
                    if (correctText != null) {
                        i = R.id.question_result_close;
                        TextView btnAgain = ViewBindings.findChildViewById(rootView, R.id.question_result_close);
                        if (btnAgain != null) {
                            i = R.id.question_result_friend_help_num;
                            TextView helpText = ViewBindings.findChildViewById(rootView, R.id.question_result_friend_help_num);
                            if (helpText != null) {
                                i = R.id.question_result_gain_reward;
                                TextView rewardText = ViewBindings.findChildViewById(rootView, R.id.question_result_gain_reward);
                                if (rewardText != null) {
                                    i = R.id.question_result_progressBar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.question_result_progressBar);
                                    if (progressBar != null) {
                                        i = R.id.red_question_result_statusBar;
                                        View titleBar = ViewBindings.findChildViewById(rootView, R.id.red_question_result_statusBar);
                                        if (titleBar != null) {
                                            // Reached only when all nine lookups succeed; the root
                                            // cast requires a LinearLayout at the top of the
                                            // layout.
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
        // Example: if question_result_progressBar is absent, i holds its ID, the message ends in
        // id/question_result_progressBar, and the bar view is never searched.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
