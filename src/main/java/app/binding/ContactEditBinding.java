/*
 * Gives typed access to the six views of activity_shop_contact_add under a LinearLayout root.
 * inflate inflates that layout and passes it to bind. bind resolves the views through nested null
 * checks and constructs the binding only when all six are present. Its ids are the same
 * R.id.shop_contact_ values the contact-checking binding uses, but the name, phone and address
 * views here are looked up as EditText.
 */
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
    /**
     * bind casts the view it is given to LinearLayout, so the layout root must be one.
     */
    @NonNull
    private final LinearLayout root;

    /** Address input. */
    @NonNull
    public final EditText addressInput;

    /** Close. */
    @NonNull
    public final ImageView closeButton;

    /** Name input. */
    @NonNull
    public final EditText nameInput;

    /** Phone input. */
    @NonNull
    public final EditText phoneInput;

    /** Status bar spacer. */
    @NonNull
    public final View statusBar;

    /** Save. */
    @NonNull
    public final TextView saveButton;

    private ContactEditBinding(@NonNull LinearLayout root, @NonNull EditText addressInput,
            @NonNull ImageView closeButton, @NonNull EditText nameInput, @NonNull EditText phoneInput,
            @NonNull View statusBar, @NonNull TextView saveButton) {
        this.root = root;
        this.addressInput = addressInput;
        this.closeButton = closeButton;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.statusBar = statusBar;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContactEditBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's XML layout params apply only after it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_shop_contact_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactEditBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the shared throw at the end can name whichever view
        // was absent.
        int id = R.id.shop_contact_address;
        EditText addressInput = ViewBindings.findChildViewById(rootView, id);
        // The widget at shop_contact_address must be an EditText or a subclass of it here, since
        // the lookup result is cast to that type.
        if (addressInput != null) {
            id = R.id.shop_contact_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.shop_contact_nick;
                EditText nameInput = ViewBindings.findChildViewById(rootView, id);
                if (nameInput != null) {
                    id = R.id.shop_contact_phone;
                    EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
                    if (phoneInput != null) {
                        id = R.id.shop_contact_statusBar;
                        View statusBar = ViewBindings.findChildViewById(rootView, id);
                        if (statusBar != null) {
                            id = R.id.shop_contact_submit;
                            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
                            if (saveButton != null) {
                                // Innermost branch, reached only when all six lookups succeeded.
                                // rootView must be a LinearLayout for the cast.
                                return new ContactEditBinding((LinearLayout) rootView, addressInput,
                                        closeButton, nameInput, phoneInput, statusBar, saveButton);
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup lands here. For example, with no shop_contact_submit view, id holds that
        // value and the message names it.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
