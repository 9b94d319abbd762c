/*
 * Gives typed access to ten children of the activity_shoping layout under a ConstraintLayout root,
 * including a WaveProgress widget and two RecyclerViews. inflate builds the tree and hands its
 * root to bind. bind resolves the ten ids in sequence and constructs the instance only when every
 * one is present; otherwise it throws, naming the first missing id. The binding only holds
 * references, so adapters, progress values and text are set through the fields by the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symevik.kevenflyair.R;
import com.symevik.kevenflyair.widget.WaveProgress;

public final class WaveProgressListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    /**
     * The WaveProgress with id mine_speed_wave_progress_bar; its type comes from the app's widget
     * package.
     */
    @NonNull
    public final WaveProgress progress;

    @NonNull
    public final View separator;

    /**
     * listPrimary is shop_cont_recycler and listSecondary is shop_progress_recycler. Both are
     * RecyclerViews, so mixing them up compiles without error.
     */
    @NonNull
    public final RecyclerView listPrimary;

    /**
     * titleText, subtitleText, valueText and footerText map to shop_contact_way_submit,
     * shop_limit, shop_limit_add_time and shop_title respectively. The field names do not match
     * the id names, so check bind before relying on them.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final RecyclerView listSecondary;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView icon;

    /**
     * The four TextView parameters share a type, as do the two RecyclerView parameters. Argument
     * order here and at the call in bind must therefore stay aligned with the field assignments.
     */
    private WaveProgressListBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame,
            @NonNull WaveProgress progress, @NonNull View separator,
            @NonNull RecyclerView listPrimary, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView valueText,
            @NonNull RecyclerView listSecondary, @NonNull TextView footerText,
            @NonNull ImageView icon) {
        this.root = root;
        this.frame = frame;
        this.progress = progress;
        this.separator = separator;
        this.listPrimary = listPrimary;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.listSecondary = listSecondary;
        this.footerText = footerText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WaveProgressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WaveProgressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is the layout root. addView below
        // attaches it when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_shoping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WaveProgressListBinding bind(@NonNull View rootView) {
        // i tracks the id currently being searched. For example, if the first five resolve but
        // shop_limit is missing, i is shop_limit and the remaining four ids are never looked up.
        int i = R.id.aq_result_ad_layout;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.aq_result_ad_layout);
        if (frame != null) {
            i = R.id.mine_speed_wave_progress_bar;
            WaveProgress progress = ViewBindings.findChildViewById(rootView, R.id.mine_speed_wave_progress_bar);
            if (progress != null) {
                i = R.id.red_question_result_statusBar;
                View separator = ViewBindings.findChildViewById(rootView, R.id.red_question_result_statusBar);
                if (separator != null) {
                    i = R.id.shop_cont_recycler;
                    RecyclerView listPrimary = ViewBindings.findChildViewById(rootView, R.id.shop_cont_recycler);
                    if (listPrimary != null) {
                        i = R.id.shop_contact_way_submit;
                        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.shop_contact_way_submit);
                        if (titleText != null) {
                            i = R.id.shop_limit;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.shop_limit);
                            if (subtitleText != null) {
                                i = R.id.shop_limit_add_time;
                                TextView valueText = ViewBindings.findChildViewById(rootView, R.id.shop_limit_add_time);
                                if (valueText != null) {
                                    i = R.id.shop_progress_recycler;
                                    RecyclerView listSecondary = ViewBindings.findChildViewById(rootView, R.id.shop_progress_recycler);
                                    if (listSecondary != null) {
                                        i = R.id.shop_title;
                                        TextView footerText = ViewBindings.findChildViewById(rootView, R.id.shop_title);
                                        if (footerText != null) {
                                            i = R.id.word_char_back;
                                            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.word_char_back);
                                            if (icon != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // cast requires the layout root to be a
                                                // ConstraintLayout.
                                                return new WaveProgressListBinding((ConstraintLayout) rootView, frame,
                                                        progress, separator, listPrimary, titleText, subtitleText,
                                                        valueText, listSecondary, footerText, icon);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id to its resource name so the exception states which view was
        // missing.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
