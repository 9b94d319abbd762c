/*
 * Wraps an inflated activity_about tree so callers reach its ten child views through typed final
 * fields instead of repeated lookups. Callers either use inflate, which inflates the layout and
 * hands the result to bind, or call bind on a view inflated elsewhere; both paths end in the
 * private constructor. bind resolves every view up front, so a returned binding always holds all
 * of them, and any mismatch between the layout and this class fails at bind time rather than
 * later.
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

/**
 * Binds activity_about: status-bar spacer, back button, logo, version, the agreement, privacy,
 * feedback and cancel-account rows, logout and the record link.
 */
public final class AboutBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts the view it receives to LinearLayout, so the layout root
     * must be one.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView aboutImage;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView userAgreementButton;

    @NonNull
    public final TextView privacyPolicyButton;

    @NonNull
    public final TextView feedbackButton;

    @NonNull
    public final TextView cancelAccountButton;

    @NonNull
    public final TextView logoutButton;

    @NonNull
    public final TextView recordLink;

    private AboutBinding(@NonNull LinearLayout root, @NonNull View statusBarView,
            @NonNull ImageView backButton, @NonNull ImageView aboutImage, @NonNull TextView versionText,
            @NonNull TextView userAgreementButton, @NonNull TextView privacyPolicyButton,
            @NonNull TextView feedbackButton, @NonNull TextView cancelAccountButton,
            @NonNull TextView logoutButton, @NonNull TextView recordLink) {
        this.root = root;
        this.statusBarView = statusBarView;
        this.backButton = backButton;
        this.aboutImage = aboutImage;
        this.versionText = versionText;
        this.userAgreementButton = userAgreementButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.feedbackButton = feedbackButton;
        this.cancelAccountButton = cancelAccountButton;
        this.logoutButton = logoutButton;
        this.recordLink = recordLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params written on the root in XML are not applied until the
        // view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and the add is done here instead, so parent still
        // supplies layout params during inflation; when attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // The order of these ids must match the argument positions at the constructor call below:
        // views[0] goes in as a plain View, views[1] and views[2] are cast to ImageView, and the
        // rest to TextView.
        int[] ids = {R.id.about_statusBar, R.id.about_close, R.id.about_avatar, R.id.app_version,
                R.id.about_protocol_user, R.id.about_protocol_privacy, R.id.about_protocol_feedback,
                R.id.about_protocol_zx, R.id.about_logout, R.id.about_bottom_beian_layout};
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            // ViewBindings.findChildViewById searches the views beneath rootView, not rootView
            // itself, and returns null when nothing carries the id.
            views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
            // Stops at the first id, in array order, that is not found, so later ids are never
            // checked. getResourceName gives the name in package:type/entry form, so the message
            // names the missing view.
            if (views[k] == null) {
                String missing = rootView.getResources().getResourceName(ids[k]);
                throw new NullPointerException("Missing required view with ID: ".concat(missing));
            }
        }
        // Each cast throws ClassCastException if the layout has a different widget type at that
        // id.
        return new AboutBinding((LinearLayout) rootView, views[0], (ImageView) views[1],
                (ImageView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9]);
    }
}
