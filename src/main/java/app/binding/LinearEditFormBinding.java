/*
 * Gives typed access to ten children of the activity_shop_release_question layout under a
 * LinearLayout root, five of them EditTexts. inflate builds the tree and passes the root to bind.
 * bind resolves the ten ids one after another and constructs the instance only when all are
 * present. The first missing id ends the search and is named in the thrown exception. Fields are
 * final and set once.
 */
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

import com.symevik.kevenflyair.R;

public final class LinearEditFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Holds the LinearLayout with id adjustment_title_layout. LinearImageFrameBinding binds the
     * same id name in its own layout.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView image;

    /**
     * input1 to input4 are the EditTexts with ids shop_release_question_option_a, option_b,
     * option_c and option_right, in that order.
     */
    @NonNull
    public final EditText input1;

    @NonNull
    public final EditText input2;

    @NonNull
    public final EditText input3;

    @NonNull
    public final EditText input4;

    /**
     * The TextView with id shop_release_question_submit.
     */
    @NonNull
    public final TextView label;

    /**
     * The EditText with id shop_release_question_title, looked up ninth, after label, rather than
     * before the option fields.
     */
    @NonNull
    public final EditText input5;

    @NonNull
    public final View divider;

    /**
     * Parameter order matches the field order and the lookup order in bind. All five EditText
     * parameters share a type, so swapping two arguments would compile and quietly mix up which
     * field holds which view.
     */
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
        // Attaching is left to addView so the inflater returns the layout root instead of the
        // parent. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_shop_release_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearEditFormBinding bind(@NonNull View rootView) {
        // i is reassigned before each of the ten lookups. For example, if the first four resolve
        // but shop_release_question_option_b is missing, i holds that id and the lookups from
        // input3 onward never run.
        int i = R.id.adjustment_title_layout;
        LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.adjustment_title_layout);
        if (content != null) {
            i = R.id.aq_release_ad_layout;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.aq_release_ad_layout);
            if (frame != null) {
                i = R.id.shop_release_question_close;
                ImageView image = ViewBindings.findChildViewById(rootView, R.id.shop_release_question_close);
                if (image != null) {
                    i = R.id.shop_release_question_option_a;
                    EditText input1 = ViewBindings.findChildViewById(rootView, R.id.shop_release_question_option_a);
                    if (input1 != null) {
                        i = R.id.shop_release_question_option_b;
                        EditText input2 = ViewBindings.findChildViewById(rootView, R.id.shop_release_question_option_b);
                        if (input2 != null) {
                            i = R.id.shop_release_question_option_c;
                            EditText input3 = ViewBindings.findChildViewById(rootView, R.id.shop_release_question_option_c);
                            if (input3 != null) {
                                i = R.id.shop_release_question_option_right;
                                EditText input4 = ViewBindings.findChildViewById(rootView, R.id.shop_release_question_option_right);
                                if (input4 != null) {
                                    i = R.id.shop_release_question_submit;
                                    TextView label = ViewBindings.findChildViewById(rootView, R.id.shop_release_question_submit);
                                    if (label != null) {
                                        i = R.id.shop_release_question_title;
                                        EditText input5 = ViewBindings.findChildViewById(rootView, R.id.shop_release_question_title);
                                        if (input5 != null) {
                                            i = R.id.shop_release_statusBar;
                                            View divider = ViewBindings.findChildViewById(rootView, R.id.shop_release_statusBar);
                                            if (divider != null) {
                                                // Reached only when all ten lookups return non-null;
                                                // rootView must be a LinearLayout for the cast.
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
        // Builds the message from the resource name of the failing id and throws it as a
        // NullPointerException.
        String missing = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
