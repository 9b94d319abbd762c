package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a LinearLayout root holding a nested LinearLayout, FrameLayout, ImageView, five EditTexts,
 * a TextView label and a View divider.
 */
public final class LinearEditFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView image;

    @NonNull
    public final EditText input1;

    @NonNull
    public final EditText input2;

    @NonNull
    public final EditText input3;

    @NonNull
    public final EditText input4;

    @NonNull
    public final TextView label;

    @NonNull
    public final EditText input5;

    @NonNull
    public final View divider;

    private LinearEditFormBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
            @NonNull FrameLayout frame, @NonNull ImageView image, @NonNull EditText input1,
            @NonNull EditText input2, @NonNull EditText input3, @NonNull EditText input4,
            @NonNull TextView label, @NonNull EditText input5, @NonNull View divider) {
        this.root = root;
        this.content = content;
        this.frame = frame;
        this.image = image;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.label = label;
        this.input5 = input5;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearEditFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearEditFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned root is the layout itself and bind can cast
        // it.
        View root = inflater.inflate(2131492906, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearEditFormBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID here, so after any null result the exception names
        // exactly that view; views after it are never searched.
        int i = 2131296353;
        // The content lookup uses the same ID as the panel in LinearImageFrameBinding, so the two
        // layouts share this child ID.
        LinearLayout content = ViewBindings.findChildViewById(rootView, 2131296353);
        if (content != null) {
            i = 2131296404;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, 2131296404);
            if (frame != null) {
                i = 2131296953;
                ImageView image = ViewBindings.findChildViewById(rootView, 2131296953);
                if (image != null) {
                    i = 2131296954;
                    // The four EditTexts before the label and input5 after it are bound by
                    // distinct IDs; their order here follows the constructor parameters, not any
                    // on-screen order.
                    EditText input1 = ViewBindings.findChildViewById(rootView, 2131296954);
                    if (input1 != null) {
                        i = 2131296955;
                        EditText input2 = ViewBindings.findChildViewById(rootView, 2131296955);
                        if (input2 != null) {
                            i = 2131296956;
                            EditText input3 = ViewBindings.findChildViewById(rootView, 2131296956);
                            if (input3 != null) {
                                i = 2131296957;
                                EditText input4 = ViewBindings.findChildViewById(rootView, 2131296957);
                                if (input4 != null) {
                                    i = 2131296958;
                                    TextView label = ViewBindings.findChildViewById(rootView, 2131296958);
                                    if (label != null) {
                                        i = 2131296959;
                                        EditText input5 = ViewBindings.findChildViewById(rootView, 2131296959);
                                        if (input5 != null) {
                                            i = 2131296960;
                                            View divider = ViewBindings.findChildViewById(rootView, 2131296960);
                                            if (divider != null) {
                                                // The cast requires the root to be a LinearLayout;
                                                // another root type throws ClassCastException.
                                                return new LinearEditFormBinding((LinearLayout) rootView, content,
                                                        frame, image, input1, input2, input3, input4, label, input5,
                                                        divider);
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
        // Resolves the recorded ID to its resource name for the message; an unknown ID throws
        // Resources.NotFoundException instead.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
