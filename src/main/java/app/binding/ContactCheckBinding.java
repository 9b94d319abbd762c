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

/** Binds activity_shop_contact_check: name, phone and address, each with a copy button. */
public final class ContactCheckBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /** Address. */
    @NonNull
    public final TextView d;

    /** Copy address. */
    @NonNull
    public final TextView e;

    /** Close. */
    @NonNull
    public final ImageView f;

    /** Name. */
    @NonNull
    public final TextView g;

    /** Copy name. */
    @NonNull
    public final TextView h;

    /** Phone. */
    @NonNull
    public final TextView i;

    /** Copy phone. */
    @NonNull
    public final TextView j;

    /** Status bar spacer. */
    @NonNull
    public final View k;

    private ContactCheckBinding(@NonNull LinearLayout root, @NonNull TextView d, @NonNull TextView e,
            @NonNull ImageView f, @NonNull TextView g, @NonNull TextView h, @NonNull TextView i,
            @NonNull TextView j, @NonNull View k) {
        this.root = root;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContactCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_shop_contact_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactCheckBinding bind(@NonNull View rootView) {
        int id = R.id.shop_contact_address;
        TextView d = ViewBindings.findChildViewById(rootView, id);
        if (d != null) {
            id = R.id.shop_contact_address_copy;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e != null) {
                id = R.id.shop_contact_close;
                ImageView f = ViewBindings.findChildViewById(rootView, id);
                if (f != null) {
                    id = R.id.shop_contact_nick;
                    TextView g = ViewBindings.findChildViewById(rootView, id);
                    if (g != null) {
                        id = R.id.shop_contact_nick_copy;
                        TextView h = ViewBindings.findChildViewById(rootView, id);
                        if (h != null) {
                            id = R.id.shop_contact_phone;
                            TextView i = ViewBindings.findChildViewById(rootView, id);
                            if (i != null) {
                                id = R.id.shop_contact_phone_copy;
                                TextView j = ViewBindings.findChildViewById(rootView, id);
                                if (j != null) {
                                    id = R.id.shop_contact_statusBar;
                                    View k = ViewBindings.findChildViewById(rootView, id);
                                    if (k != null) {
                                        return new ContactCheckBinding((LinearLayout) rootView, d, e, f, g, h, i,
                                                j, k);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
