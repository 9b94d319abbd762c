/*
 * Gives fragment code typed access to the views of the fragment_aidiom layout: nine required
 * children plus the ConstraintLayout root. The inflate overloads inflate the layout and pass the
 * root to bind, which looks each child up by ID in a fixed order and throws on the first one that
 * is absent. It looks up the same aq_ IDs as FragmentQuestionBinding, plus aq_cont_tip and aq_tip,
 * and stores several of them under different field names. The ID list in bind is therefore the
 * reference for which view each field holds.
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
 * Binds fragment_aidiom, the idiom quiz: explanation, hint, option list and its buttons.
 */
public final class FragmentQuizBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot. bind casts the root view to ConstraintLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView aboutButton;

    @NonNull
    public final TextView timeBoostButton;

    /**
     * Bound to the view with ID aq_audio, the same ID that FragmentQuestionBinding stores as
     * voiceButton.
     */
    @NonNull
    public final TextView mainButton;

    @NonNull
    public final RecyclerView optionsList;

    /**
     * Bound to aq_cont_tip, an ID that FragmentQuestionBinding does not look up.
     */
    @NonNull
    public final TextView retryButton;

    @NonNull
    public final TextView inviteButton;

    @NonNull
    public final TextView startButton;

    /**
     * Bound to aq_tip, while explainText below is bound to aq_title.
     */
    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView explainText;

    private FragmentQuizBinding(@NonNull ConstraintLayout root, @NonNull TextView aboutButton,
            @NonNull TextView timeBoostButton, @NonNull TextView mainButton,
            @NonNull RecyclerView optionsList, @NonNull TextView retryButton,
            @NonNull TextView inviteButton, @NonNull TextView startButton,
            @NonNull TextView hintText, @NonNull TextView explainText) {
        this.root = root;
        this.aboutButton = aboutButton;
        this.timeBoostButton = timeBoostButton;
        this.mainButton = mainButton;
        this.optionsList = optionsList;
        this.retryButton = retryButton;
        this.inviteButton = inviteButton;
        this.startButton = startButton;
        this.hintText = hintText;
        this.explainText = explainText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated view has no parent layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; parent only supplies layout params. The
        // addView call below does the attaching, so attachToParent true with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_aidiom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizBinding bind(@NonNull View rootView) {
        // i is set before each lookup, so the exception below reports the first ID that was not
        // found.
        int i = R.id.aq_about;
        TextView aboutButton = ViewBindings.findChildViewById(rootView, R.id.aq_about);
        if (aboutButton != null) {
            i = R.id.aq_add_time;
            TextView timeBoostButton = ViewBindings.findChildViewById(rootView, R.id.aq_add_time);
            if (timeBoostButton != null) {
                i = R.id.aq_audio;
                TextView mainButton = ViewBindings.findChildViewById(rootView, R.id.aq_audio);
                if (mainButton != null) {
                    i = R.id.aq_cont_recyclerView;
                    RecyclerView optionsList = ViewBindings.findChildViewById(rootView, R.id.aq_cont_recyclerView);
                    if (optionsList != null) {
                        i = R.id.aq_cont_tip;
                        TextView retryButton = ViewBindings.findChildViewById(rootView, R.id.aq_cont_tip);
                        if (retryButton != null) {
                            i = R.id.aq_share;
                            TextView inviteButton = ViewBindings.findChildViewById(rootView, R.id.aq_share);
                            if (inviteButton != null) {
                                i = R.id.aq_skip;
                                TextView startButton = ViewBindings.findChildViewById(rootView, R.id.aq_skip);
                                if (startButton != null) {
                                    // Example: if aq_tip is absent, i was just set to R.id.aq_tip,
                                    // so the message names aq_tip and aq_title is never searched.
                                    i = R.id.aq_tip;
                                    TextView hintText = ViewBindings.findChildViewById(rootView, R.id.aq_tip);
                                    if (hintText != null) {
                                        i = R.id.aq_title;
                                        TextView explainText = ViewBindings.findChildViewById(rootView, R.id.aq_title);
                                        if (explainText != null) {
                                            // Reached only after all nine lookups return non-null.
                                            // The root cast fails with ClassCastException unless
                                            // the layout's top element is a ConstraintLayout.
                                            return new FragmentQuizBinding((ConstraintLayout) rootView,
                                                    aboutButton, timeBoostButton, mainButton,
                                                    optionsList, retryButton, inviteButton,
                                                    startButton, hintText, explainText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The full resource name, in package:type/entry form, is appended to the fixed message
        // text.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
