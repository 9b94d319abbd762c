/*
 * Holds typed references to the views of the fragment_aquestion layout, so fragment code can reach
 * the title, option list and buttons without its own findViewById calls. Both inflate overloads
 * inflate the layout and hand the new root to bind. bind looks up each required child by ID and
 * builds the binding only once all of them are found. The constructor is private, so bind is the
 * only way to get an instance, and each field is final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symevik.kevenflyair.R;

/**
 * Binds fragment_aquestion, the question quiz: title, option list and its five buttons.
 */
public final class FragmentQuestionBinding implements ViewBinding {
    /**
     * The layout root, exposed only through getRoot. bind casts the root view to ConstraintLayout,
     * so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView aboutButton;

    @NonNull
    public final TextView addTimeButton;

    @NonNull
    public final TextView voiceButton;

    /**
     * This binding only finds the list; it sets no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final TextView shareButton;

    @NonNull
    public final TextView skipButton;

    @NonNull
    public final TextView questionTitle;

    private FragmentQuestionBinding(@NonNull ConstraintLayout root, @NonNull TextView aboutButton,
            @NonNull TextView addTimeButton, @NonNull TextView voiceButton,
            @NonNull RecyclerView optionList, @NonNull TextView shareButton,
            @NonNull TextView skipButton, @NonNull TextView questionTitle) {
        this.root = root;
        this.aboutButton = aboutButton;
        this.addTimeButton = addTimeButton;
        this.voiceButton = voiceButton;
        this.optionList = optionList;
        this.shareButton = shareButton;
        this.skipButton = skipButton;
        this.questionTitle = questionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view gets no parent layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when asked to attach, so here parent only
        // supplies layout params. Attaching is done by the explicit addView below, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_aquestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionBinding bind(@NonNull View rootView) {
        // i always holds the ID being looked up. When the chain stops at the first null lookup,
        // the exception below names that view, and the views after it are never searched.
        int i = R.id.aq_about;
        TextView aboutButton = ViewBindings.findChildViewById(rootView, R.id.aq_about);
        if (aboutButton != null) {
            i = R.id.aq_add_time;
            TextView addTimeButton = ViewBindings.findChildViewById(rootView, R.id.aq_add_time);
            if (addTimeButton != null) {
                i = R.id.aq_audio;
                TextView voiceButton = ViewBindings.findChildViewById(rootView, R.id.aq_audio);
                if (voiceButton != null) {
                    i = R.id.aq_cont_recyclerView;
                    RecyclerView optionList = ViewBindings.findChildViewById(rootView, R.id.aq_cont_recyclerView);
                    if (optionList != null) {
                        i = R.id.aq_share;
                        TextView shareButton = ViewBindings.findChildViewById(rootView, R.id.aq_share);
                        if (shareButton != null) {
                            i = R.id.aq_skip;
                            TextView skipButton = ViewBindings.findChildViewById(rootView, R.id.aq_skip);
                            if (skipButton != null) {
                                i = R.id.aq_title;
                                TextView questionTitle = ViewBindings.findChildViewById(rootView, R.id.aq_title);
                                if (questionTitle != null) {
                                    // Reached only when all seven lookups succeed. The cast throws
                                    // ClassCastException if rootView is not a ConstraintLayout.
                                    return new FragmentQuestionBinding((ConstraintLayout) rootView,
                                            aboutButton, addTimeButton, voiceButton, optionList,
                                            shareButton, skipButton, questionTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so a missing aq_skip gives a
        // message ending in id/aq_skip.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
