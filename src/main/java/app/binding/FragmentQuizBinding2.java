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

/**
 * Binds fragment_aquestion, the question quiz: title, option list and its five buttons.
 */
public final class FragmentQuizBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView aboutButton;

    @NonNull
    public final TextView addTimeButton;

    @NonNull
    public final TextView voiceButton;

    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final TextView shareButton;

    @NonNull
    public final TextView skipButton;

    @NonNull
    public final TextView questionTitle;

    private FragmentQuizBinding2(@NonNull ConstraintLayout root, @NonNull TextView aboutButton,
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
    public static FragmentQuizBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492951, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizBinding2 bind(@NonNull View rootView) {
        int i = 2131296391;
        TextView aboutButton = ViewBindings.findChildViewById(rootView, 2131296391);
        if (aboutButton != null) {
            i = 2131296392;
            TextView addTimeButton = ViewBindings.findChildViewById(rootView, 2131296392);
            if (addTimeButton != null) {
                i = 2131296393;
                TextView voiceButton = ViewBindings.findChildViewById(rootView, 2131296393);
                if (voiceButton != null) {
                    i = 2131296396;
                    RecyclerView optionList = ViewBindings.findChildViewById(rootView, 2131296396);
                    if (optionList != null) {
                        i = 2131296407;
                        TextView shareButton = ViewBindings.findChildViewById(rootView, 2131296407);
                        if (shareButton != null) {
                            i = 2131296408;
                            TextView skipButton = ViewBindings.findChildViewById(rootView, 2131296408);
                            if (skipButton != null) {
                                i = 2131296410;
                                TextView questionTitle = ViewBindings.findChildViewById(rootView, 2131296410);
                                if (questionTitle != null) {
                                    return new FragmentQuizBinding2((ConstraintLayout) rootView,
                                            aboutButton, addTimeButton, voiceButton, optionList,
                                            shareButton, skipButton, questionTitle);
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
