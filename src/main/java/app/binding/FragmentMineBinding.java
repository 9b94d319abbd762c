/*
 * Gives the Mine tab typed, non-null references to fifteen views of fragment_mine under a
 * NestedScrollView root. inflate inflates the layout and passes it to bind. bind looks up each
 * view by id in turn, leaves a labeled block at the first miss, and builds the binding only after
 * every lookup succeeds. Callers then reach the views through final fields, all pointing into the
 * tree that getRoot returns.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symevik.kevenflyair.R;
import com.symevik.kevenflyair.widget.WaveProgress;

/**
 * Binds the Mine tab (fragment_mine): profile, coins, VIP card, speed booster, sign-in calendar,
 * task list and the navigation buttons.
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * Cast from the view bind receives, so fragment_mine's top view must be a NestedScrollView.
     */
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    /**
     * Bound from user_vip_tag. Field names do not follow the layout ids, so check bind for the id
     * behind each field.
     */
    @NonNull
    public final TextView btnMember;

    /**
     * Bound from task_setting, the other id here without the mine_ prefix.
     */
    @NonNull
    public final TextView btnAbout;

    @NonNull
    public final TextView tvCoin;

    /**
     * Bound from mine_video_ad.
     */
    @NonNull
    public final TextView tvAdNum;

    @NonNull
    public final LinearLayout layoutVip;

    @NonNull
    public final TextView tvVipDate;

    @NonNull
    public final TextView btnExchange;

    /**
     * A widget from the app's own widget package; the layout must place a WaveProgress, or a
     * subclass of it, at mine_speed_wave_progress_bar.
     */
    @NonNull
    public final WaveProgress speedProgress;

    @NonNull
    public final RecyclerView rvSign;

    @NonNull
    public final RecyclerView rvTask;

    @NonNull
    public final TextView btnAddress;

    /**
     * Bound from mine_manager_shop_mine, while btnPlatformHelp below uses
     * mine_manager_shop_platform.
     */
    @NonNull
    public final TextView btnMineHelp;

    @NonNull
    public final TextView btnPlatformHelp;

    /**
     * Private, so every instance comes from bind with all fifteen arguments already checked for
     * null.
     */
    private FragmentMineBinding(@NonNull NestedScrollView root, @NonNull ImageView ivAvatar,
            @NonNull TextView tvName, @NonNull TextView btnMember, @NonNull TextView btnAbout,
            @NonNull TextView tvCoin, @NonNull TextView tvAdNum, @NonNull LinearLayout layoutVip,
            @NonNull TextView tvVipDate, @NonNull TextView btnExchange,
            @NonNull WaveProgress speedProgress, @NonNull RecyclerView rvSign,
            @NonNull RecyclerView rvTask, @NonNull TextView btnAddress,
            @NonNull TextView btnMineHelp, @NonNull TextView btnPlatformHelp) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.btnMember = btnMember;
        this.btnAbout = btnAbout;
        this.tvCoin = tvCoin;
        this.tvAdNum = tvAdNum;
        this.layoutVip = layoutVip;
        this.tvVipDate = tvVipDate;
        this.btnExchange = btnExchange;
        this.speedProgress = speedProgress;
        this.rvSign = rvSign;
        this.rvTask = rvTask;
        this.btnAddress = btnAddress;
        this.btnMineHelp = btnMineHelp;
        this.btnPlatformHelp = btnPlatformHelp;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params take effect only once it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the add is done here, and a true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Set before each lookup; when a view is missing it names it in the exception.
        int id;
        // The only normal exit is the return inside the block. Each break skips straight to the
        // throw, with id still set to the lookup that failed.
        missingId:
        {
            id = R.id.mine_user_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missingId;
            id = R.id.mine_user_nikename;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.user_vip_tag;
            TextView btnMember = ViewBindings.findChildViewById(rootView, id);
            if (btnMember == null) break missingId;
            id = R.id.task_setting;
            TextView btnAbout = ViewBindings.findChildViewById(rootView, id);
            if (btnAbout == null) break missingId;
            id = R.id.mine_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) break missingId;
            id = R.id.mine_video_ad;
            TextView tvAdNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAdNum == null) break missingId;
            id = R.id.mine_vip_tip;
            LinearLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
            if (layoutVip == null) break missingId;
            id = R.id.mine_task_vip_date;
            TextView tvVipDate = ViewBindings.findChildViewById(rootView, id);
            if (tvVipDate == null) break missingId;
            id = R.id.mine_task_vip_convert;
            TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
            if (btnExchange == null) break missingId;
            id = R.id.mine_speed_wave_progress_bar;
            // The lookup result is cast to WaveProgress here, so another widget type at this id
            // throws ClassCastException instead of the missing-view error.
            WaveProgress speedProgress = ViewBindings.findChildViewById(rootView, id);
            if (speedProgress == null) break missingId;
            id = R.id.mine_sign_recyclerView;
            RecyclerView rvSign = ViewBindings.findChildViewById(rootView, id);
            if (rvSign == null) break missingId;
            id = R.id.mine_task_recyclerView;
            RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
            if (rvTask == null) break missingId;
            id = R.id.mine_manager_address;
            TextView btnAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnAddress == null) break missingId;
            id = R.id.mine_manager_shop_mine;
            TextView btnMineHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnMineHelp == null) break missingId;
            id = R.id.mine_manager_shop_platform;
            TextView btnPlatformHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnPlatformHelp == null) break missingId;
            // All fifteen views were found. rootView must be a NestedScrollView for this cast.
            return new FragmentMineBinding((NestedScrollView) rootView, ivAvatar, tvName, btnMember,
                    btnAbout, tvCoin, tvAdNum, layoutVip, tvVipDate, btnExchange, speedProgress,
                    rvSign, rvTask, btnAddress, btnMineHelp, btnPlatformHelp);
        }
        // For example, if mine_sign_recyclerView is absent, the break happens after id is set to
        // it, the four remaining lookups are skipped, and the message names
        // mine_sign_recyclerView.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
