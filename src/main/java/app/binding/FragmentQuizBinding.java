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
 * Binds fragment_aidiom, the idiom quiz: explanation, hint, option list and its buttons.
 */
public final class FragmentQuizBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView aboutButton;

    @NonNull
    public final TextView timeBoostButton;

    @NonNull
    public final TextView mainButton;

    @NonNull
    public final RecyclerView optionsList;

    @NonNull
    public final TextView retryButton;

    @NonNull
    public final TextView inviteButton;

    @NonNull
    public final TextView startButton;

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
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492950, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizBinding bind(@NonNull View rootView) {
        int i = 2131296391;
        TextView aboutButton = ViewBindings.findChildViewById(rootView, 2131296391);
        if (aboutButton != null) {
            i = 2131296392;
            TextView timeBoostButton = ViewBindings.findChildViewById(rootView, 2131296392);
            if (timeBoostButton != null) {
                i = 2131296393;
                TextView mainButton = ViewBindings.findChildViewById(rootView, 2131296393);
                if (mainButton != null) {
                    i = 2131296396;
                    RecyclerView optionsList = ViewBindings.findChildViewById(rootView, 2131296396);
                    if (optionsList != null) {
                        i = 2131296397;
                        TextView retryButton = ViewBindings.findChildViewById(rootView, 2131296397);
                        if (retryButton != null) {
                            i = 2131296407;
                            TextView inviteButton = ViewBindings.findChildViewById(rootView, 2131296407);
                            if (inviteButton != null) {
                                i = 2131296408;
                                TextView startButton = ViewBindings.findChildViewById(rootView, 2131296408);
                                if (startButton != null) {
                                    i = 2131296409;
                                    TextView hintText = ViewBindings.findChildViewById(rootView, 2131296409);
                                    if (hintText != null) {
                                        i = 2131296410;
                                        TextView explainText = ViewBindings.findChildViewById(rootView, 2131296410);
                                        if (explainText != null) {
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
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
