/*
 * Gives typed access to the two children of fragment_mine_shop_help_tab, whose root is a
 * FrameLayout. Both inflate overloads end in bind. bind looks up the TabLayout and then the
 * ViewPager2 by ID, and it throws as soon as one is absent, so a returned binding always holds
 * both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.symevik.kevenflyair.R;

/** Binds fragment_mine_shop_help_tab: a tab row over a ViewPager2. */
public final class OrderTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private OrderTabBinding(@NonNull FrameLayout root, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets the parent supply only layout params; the attach is done by hand
        // below, and that needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_mine_shop_help_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderTabBinding bind(@NonNull View rootView) {
        // i always holds the ID being looked up, so a null result leaves it naming the missing
        // view; for example, a missing pager leaves i at R.id.viewPager for the message.
        int i = R.id.memo_tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, i);
        if (tabLayout != null) {
            i = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, i);
            if (viewPager != null) {
                // The cast takes the layout root to be a FrameLayout; any other root type throws
                // ClassCastException here.
                return new OrderTabBinding((FrameLayout) rootView, tabLayout, viewPager);
            }
        }
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
