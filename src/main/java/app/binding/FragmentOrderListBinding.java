/*
 * Gives typed access to the three views of fragment_shop_mine_help_all under a ConstraintLayout
 * root: a SmartRefreshLayout, a RecyclerView and a plain View. inflate delegates to bind, which
 * checks them in nested ifs and constructs the binding only when all three exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.symevik.kevenflyair.R;

/** Binds fragment_shop_mine_help_all: a refreshable list with an empty view. */
public final class FragmentOrderListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View emptyView;

    private FragmentOrderListBinding(@NonNull ConstraintLayout root, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView, @NonNull View emptyView) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's XML layout params are not applied until the view is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The add is done by hand below; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_shop_mine_help_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderListBinding bind(@NonNull View rootView) {
        // i holds the id of the current lookup, so the throw below can name the missing view.
        int i = R.id.shop_mine_help_fresh_layout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, i);
        if (refreshLayout != null) {
            i = R.id.shop_mine_help_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                // Bound from mine_recyclerView_none as a plain View, so any widget type at that id
                // is accepted.
                i = R.id.mine_recyclerView_none;
                View emptyView = ViewBindings.findChildViewById(rootView, i);
                if (emptyView != null) {
                    // rootView must be a ConstraintLayout for this cast to succeed.
                    return new FragmentOrderListBinding((ConstraintLayout) rootView, refreshLayout, recyclerView,
                            emptyView);
                }
            }
        }
        // For example, if shop_mine_help_recycler is missing, i still holds it and the message
        // names it; mine_recyclerView_none is then never checked.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
