/*
 * Gives the number PK screen code typed access to 24 required views of activity_numbers_pk plus
 * its LinearLayout root: five numbers per side, five round results, card and progress images, and
 * the controls. inflate passes the new root to bind, which looks the views up in the same order as
 * the constructor's parameters and returns only when all are present. bind stops at the first
 * missing view and throws an exception that names its ID. A layout change that drops or retypes
 * any of these views therefore fails at bind time rather than later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symevik.kevenflyair.R;

/** Binds activity_numbers_pk: the number PK screen (5 rounds, two cards, start button). */
public final class NumbersPkBinding implements ViewBinding {
    /**
     * bind casts the root view to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout root;

    /** My number of round 1. */
    @NonNull
    public final TextView tvMyNum1;

    /**
     * Rounds 2 to 5 follow the tvMyNum1 pattern and are bound to pk_mine_two through pk_mine_five.
     */
    @NonNull
    public final TextView tvMyNum2;

    @NonNull
    public final TextView tvMyNum3;

    @NonNull
    public final TextView tvMyNum4;

    @NonNull
    public final TextView tvMyNum5;

    /** The opponent's (system or friend) number of round 1. */
    @NonNull
    public final TextView tvFriendNum1;

    /**
     * Bound to pk_type_two; rounds 3 to 5 use pk_type_three to pk_type_five.
     */
    @NonNull
    public final TextView tvFriendNum2;

    @NonNull
    public final TextView tvFriendNum3;

    @NonNull
    public final TextView tvFriendNum4;

    @NonNull
    public final TextView tvFriendNum5;

    /** Win/loss of round 1. */
    @NonNull
    public final TextView tvResult1;

    /**
     * Bound to pk_result_two; the later rounds use pk_result_three to pk_result_five.
     */
    @NonNull
    public final TextView tvResult2;

    @NonNull
    public final TextView tvResult3;

    @NonNull
    public final TextView tvResult4;

    @NonNull
    public final TextView tvResult5;

    /** My card: tapped to reveal my number. */
    @NonNull
    public final ImageView ivMyCard;

    /** The opponent's card. */
    @NonNull
    public final ImageView ivFriendCard;

    /** Round progress. */
    @NonNull
    public final ImageView ivProgress;

    /** Status bar spacer (in the root LinearLayout). */
    @NonNull
    public final View viewStatusBar;

    /** Close. */
    @NonNull
    public final ImageView ivBack;

    /** Invite a friend (friend mode only). */
    @NonNull
    public final TextView tvInvite;

    /** Start / get reward / reset. */
    @NonNull
    public final TextView tvAction;

    /** Reward tips. */
    @NonNull
    public final TextView tvRewardTips;

    /** Title of the opponent's row. */
    @NonNull
    public final TextView tvFriendTitle;

    /**
     * Parameter order matches the field order and the lookup order in bind. All 24 view parameters
     * sit next to each other and many share a type, so swapping two arguments in the call still
     * compiles but binds the wrong views.
     */
    private NumbersPkBinding(@NonNull LinearLayout root,
            @NonNull TextView tvMyNum1,
            @NonNull TextView tvMyNum2,
            @NonNull TextView tvMyNum3,
            @NonNull TextView tvMyNum4,
            @NonNull TextView tvMyNum5,
            @NonNull TextView tvFriendNum1,
            @NonNull TextView tvFriendNum2,
            @NonNull TextView tvFriendNum3,
            @NonNull TextView tvFriendNum4,
            @NonNull TextView tvFriendNum5,
            @NonNull TextView tvResult1,
            @NonNull TextView tvResult2,
            @NonNull TextView tvResult3,
            @NonNull TextView tvResult4,
            @NonNull TextView tvResult5,
            @NonNull ImageView ivMyCard,
            @NonNull ImageView ivFriendCard,
            @NonNull ImageView ivProgress,
            @NonNull View viewStatusBar,
            @NonNull ImageView ivBack,
            @NonNull TextView tvInvite,
            @NonNull TextView tvAction,
            @NonNull TextView tvRewardTips,
            @NonNull TextView tvFriendTitle) {
        this.root = root;
        this.tvMyNum1 = tvMyNum1;
        this.tvMyNum2 = tvMyNum2;
        this.tvMyNum3 = tvMyNum3;
        this.tvMyNum4 = tvMyNum4;
        this.tvMyNum5 = tvMyNum5;
        this.tvFriendNum1 = tvFriendNum1;
        this.tvFriendNum2 = tvFriendNum2;
        this.tvFriendNum3 = tvFriendNum3;
        this.tvFriendNum4 = tvFriendNum4;
        this.tvFriendNum5 = tvFriendNum5;
        this.tvResult1 = tvResult1;
        this.tvResult2 = tvResult2;
        this.tvResult3 = tvResult3;
        this.tvResult4 = tvResult4;
        this.tvResult5 = tvResult5;
        this.ivMyCard = ivMyCard;
        this.ivFriendCard = ivFriendCard;
        this.ivProgress = ivProgress;
        this.viewStatusBar = viewStatusBar;
        this.ivBack = ivBack;
        this.tvInvite = tvInvite;
        this.tvAction = tvAction;
        this.tvRewardTips = tvRewardTips;
        this.tvFriendTitle = tvFriendTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NumbersPkBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NumbersPkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, using parent only for layout params. The addView below
        // attaches on request and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.activity_numbers_pk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumbersPkBinding bind(@NonNull View rootView) {
        // Set before each lookup; when a view is missing it names it in the exception.
        int id;
        // The labeled block replaces nested ifs. Each failed lookup breaks out to the throw below
        // with id still holding that view's ID, while success returns from inside the block, so
        // the code after it runs only on failure.
        missingId:
        {
            // Round 1 to 5 of my numbers come first, under the pk_mine_ IDs in round order.
            id = R.id.pk_mine_one;
            TextView tvMyNum1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyNum1 == null) break missingId;
            id = R.id.pk_mine_two;
            TextView tvMyNum2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyNum2 == null) break missingId;
            id = R.id.pk_mine_three;
            TextView tvMyNum3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyNum3 == null) break missingId;
            id = R.id.pk_mine_four;
            TextView tvMyNum4 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyNum4 == null) break missingId;
            id = R.id.pk_mine_five;
            TextView tvMyNum5 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyNum5 == null) break missingId;
            // The opponent's numbers are under the pk_type_ IDs, in round order one to five.
            id = R.id.pk_type_one;
            TextView tvFriendNum1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendNum1 == null) break missingId;
            id = R.id.pk_type_two;
            TextView tvFriendNum2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendNum2 == null) break missingId;
            id = R.id.pk_type_three;
            TextView tvFriendNum3 = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendNum3 == null) break missingId;
            id = R.id.pk_type_four;
            TextView tvFriendNum4 = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendNum4 == null) break missingId;
            id = R.id.pk_type_five;
            TextView tvFriendNum5 = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendNum5 == null) break missingId;
            // The five round results follow under the pk_result_ IDs, again in round order.
            id = R.id.pk_result_one;
            TextView tvResult1 = ViewBindings.findChildViewById(rootView, id);
            if (tvResult1 == null) break missingId;
            id = R.id.pk_result_two;
            TextView tvResult2 = ViewBindings.findChildViewById(rootView, id);
            if (tvResult2 == null) break missingId;
            id = R.id.pk_result_three;
            TextView tvResult3 = ViewBindings.findChildViewById(rootView, id);
            if (tvResult3 == null) break missingId;
            id = R.id.pk_result_four;
            TextView tvResult4 = ViewBindings.findChildViewById(rootView, id);
            if (tvResult4 == null) break missingId;
            id = R.id.pk_result_five;
            TextView tvResult5 = ViewBindings.findChildViewById(rootView, id);
            if (tvResult5 == null) break missingId;
            // Types are checked at assignment. If number_pk_mine_bg were not an ImageView, the
            // generic lookup's cast would throw ClassCastException here rather than the
            // NullPointerException below.
            id = R.id.number_pk_mine_bg;
            ImageView ivMyCard = ViewBindings.findChildViewById(rootView, id);
            if (ivMyCard == null) break missingId;
            id = R.id.number_pk_sys_bg;
            ImageView ivFriendCard = ViewBindings.findChildViewById(rootView, id);
            if (ivFriendCard == null) break missingId;
            id = R.id.number_pk_cur_group;
            ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivProgress == null) break missingId;
            // Held as a plain View, so any view type under num_pk_statusBar is accepted.
            id = R.id.num_pk_statusBar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) break missingId;
            id = R.id.num_pk_close;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.num_pk_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) break missingId;
            id = R.id.num_pk_start;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) break missingId;
            id = R.id.num_pk_result;
            TextView tvRewardTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardTips == null) break missingId;
            // This is the last lookup, and its field is also the last constructor parameter.
            id = R.id.pk_type_name;
            TextView tvFriendTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendTitle == null) break missingId;
            // Reached only after all 24 lookups succeed. The root cast requires
            // activity_numbers_pk's top element to be a LinearLayout.
            return new NumbersPkBinding((LinearLayout) rootView, tvMyNum1, tvMyNum2, tvMyNum3, tvMyNum4, tvMyNum5, tvFriendNum1, tvFriendNum2, tvFriendNum3, tvFriendNum4, tvFriendNum5, tvResult1, tvResult2, tvResult3, tvResult4, tvResult5, ivMyCard, ivFriendCard, ivProgress, viewStatusBar, ivBack, tvInvite, tvAction, tvRewardTips, tvFriendTitle);
        }
        // Example: if num_pk_invite is absent, id was last set to R.id.num_pk_invite, so the
        // message ends in id/num_pk_invite and the three later IDs are never searched.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
