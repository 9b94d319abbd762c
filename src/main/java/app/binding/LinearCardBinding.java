/*
 * Gives typed access to five children of the activity_story_info layout under a LinearLayout root,
 * one of them a CardView from androidx.cardview. inflate creates the tree and passes it to bind.
 * bind builds the instance only when all five ids resolve; otherwise it throws, naming the first
 * id that did not resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symevik.kevenflyair.R;

public final class LinearCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The ImageView with id story_info_close, the first id bind looks up.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * card (story_info_cont_ad_card) and frame (story_info_cont_ad_layout) are separate lookups;
     * each is found by id anywhere below the root, however deeply it is nested.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View divider;

    private LinearCardBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull TextView label, @NonNull CardView card, @NonNull FrameLayout frame,
            @NonNull View divider) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.card = card;
        this.frame = frame;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the layout root, which bind casts to
        // LinearLayout. Attaching happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_story_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearCardBinding bind(@NonNull View rootView) {
        // Lookups go story_info_close, story_info_cont, story_info_cont_ad_card,
        // story_info_cont_ad_layout, story_info_statusBar. i tracks the current id, so a failure
        // at story_info_cont_ad_card reports that name.
        int i = R.id.story_info_close;
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.story_info_close);
        if (icon != null) {
            i = R.id.story_info_cont;
            TextView label = ViewBindings.findChildViewById(rootView, R.id.story_info_cont);
            if (label != null) {
                i = R.id.story_info_cont_ad_card;
                CardView card = ViewBindings.findChildViewById(rootView, R.id.story_info_cont_ad_card);
                if (card != null) {
                    i = R.id.story_info_cont_ad_layout;
                    FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.story_info_cont_ad_layout);
                    if (frame != null) {
                        i = R.id.story_info_statusBar;
                        View divider = ViewBindings.findChildViewById(rootView, R.id.story_info_statusBar);
                        if (divider != null) {
                            return new LinearCardBinding((LinearLayout) rootView, icon, label, card, frame,
                                    divider);
                        }
                    }
                }
            }
        }
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
