/*
 * Gives typed, non-null access to the eight views of activity_shop_contact_check beneath a
 * LinearLayout root. inflate creates the tree and delegates to bind. bind checks the views one at
 * a time in nested ifs and builds the binding only in the innermost branch; any miss falls through
 * to a single throw. Its shop_contact_ ids for address, close, name, phone and status bar are the
 * same R ids the contact-editing binding uses, where the text views are typed EditText instead.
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

/** Binds activity_shop_contact_check: name, phone and address, each with a copy button. */
public final class ContactCheckBinding implements ViewBinding {
    /**
     * Cast from the view bind receives, so the layout's top view must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /** Address. */
    @NonNull
    public final TextView addressText;

    /** Copy address. */
    @NonNull
    public final TextView copyAddressButton;

    /** Close. */
    @NonNull
    public final ImageView closeButton;

    /** Name. */
    @NonNull
    public final TextView nameText;

    /** Copy name. */
    @NonNull
    public final TextView copyNameButton;

    /** Phone. */
    @NonNull
    public final TextView phoneText;

    /** Copy phone. */
    @NonNull
    public final TextView copyPhoneButton;

    /** Status bar spacer. */
    @NonNull
    public final View statusBar;

    /**
     * Private: instances come only through bind, so every field is known to be non-null.
     */
    private ContactCheckBinding(@NonNull LinearLayout root, @NonNull TextView addressText,
            @NonNull TextView copyAddressButton, @NonNull ImageView closeButton,
            @NonNull TextView nameText, @NonNull TextView copyNameButton, @NonNull TextView phoneText,
            @NonNull TextView copyPhoneButton, @NonNull View statusBar) {
        this.root = root;
        this.addressText = addressText;
        this.copyAddressButton = copyAddressButton;
        this.closeButton = closeButton;
        this.nameText = nameText;
        this.copyNameButton = copyNameButton;
        this.phoneText = phoneText;
        this.copyPhoneButton = copyPhoneButton;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContactCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params are not applied until the view is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is not told to attach; the add happens here instead, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_shop_contact_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactCheckBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a branch fails, the throw below reports
        // the view that was not found. The nesting order decides which view is named if several
        // are absent.
        int id = R.id.shop_contact_address;
        TextView addressText = ViewBindings.findChildViewById(rootView, id);
        // Each nested if guards one lookup, and the next lookup runs only inside it. A widget at
        // an id that cannot be held in the declared local type throws ClassCastException at that
        // lookup, not the missing-view error.
        if (addressText != null) {
            id = R.id.shop_contact_address_copy;
            TextView copyAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (copyAddressButton != null) {
                id = R.id.shop_contact_close;
                ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    id = R.id.shop_contact_nick;
                    TextView nameText = ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = R.id.shop_contact_nick_copy;
                        TextView copyNameButton = ViewBindings.findChildViewById(rootView, id);
                        if (copyNameButton != null) {
                            id = R.id.shop_contact_phone;
                            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
                            if (phoneText != null) {
                                id = R.id.shop_contact_phone_copy;
                                TextView copyPhoneButton = ViewBindings.findChildViewById(rootView, id);
                                if (copyPhoneButton != null) {
                                    id = R.id.shop_contact_statusBar;
                                    View statusBar = ViewBindings.findChildViewById(rootView, id);
                                    if (statusBar != null) {
                                        // Reached only when all eight lookups succeed. The cast
                                        // requires the layout root to be a LinearLayout.
                                        return new ContactCheckBinding((LinearLayout) rootView, addressText,
                                                copyAddressButton, closeButton, nameText, copyNameButton,
                                                phoneText, copyPhoneButton, statusBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch ends here. getResourceName turns the numeric id into its
        // package:type/entry name, so a missing copy-phone view gives a message ending in
        // id/shop_contact_phone_copy.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
