package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symevik.kevenflyair.R;

/** Binds activity_shop_contact_add: name, phone and address inputs with close and save. */
public final class ContactEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /** Address input. */
    @NonNull
    public final EditText d;

    /** Close. */
    @NonNull
    public final ImageView e;

    /** Name input. */
    @NonNull
    public final EditText f;

    /** Phone input. */
    @NonNull
    public final EditText g;

    /** Status bar spacer. */
    @NonNull
    public final View h;

    /** Save. */
    @NonNull
    public final TextView i;

    private ContactEditBinding(@NonNull LinearLayout root, @NonNull EditText d, @NonNull ImageView e,
            @NonNull EditText f, @NonNull EditText g, @NonNull View h, @NonNull TextView i) {
        this.root = root;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContactEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_shop_contact_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactEditBinding bind(@NonNull View rootView) {
        int id = R.id.shop_contact_address;
        EditText d = ViewBindings.findChildViewById(rootView, id);
        if (d != null) {
            id = R.id.shop_contact_close;
            ImageView e = ViewBindings.findChildViewById(rootView, id);
            if (e != null) {
                id = R.id.shop_contact_nick;
                EditText f = ViewBindings.findChildViewById(rootView, id);
                if (f != null) {
                    id = R.id.shop_contact_phone;
                    EditText g = ViewBindings.findChildViewById(rootView, id);
                    if (g != null) {
                        id = R.id.shop_contact_statusBar;
                        View h = ViewBindings.findChildViewById(rootView, id);
                        if (h != null) {
                            id = R.id.shop_contact_submit;
                            TextView i = ViewBindings.findChildViewById(rootView, id);
                            if (i != null) {
                                return new ContactEditBinding((LinearLayout) rootView, d, e, f, g, h, i);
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
