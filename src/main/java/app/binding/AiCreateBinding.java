/*
 * Gives typed access to the views of the fragment_ai_cont layout, whose root is a ScrollView.
 * inflate builds the tree and passes it to bind. bind looks up twenty-two views in a fixed order,
 * stops at the first one that is missing, and calls the private constructor only when all are
 * found. The resulting object holds nothing but final references into that tree, so it adds no
 * state of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symevik.kevenflyair.R;

/**
 * Binds fragment_ai_cont: keyword input and text result with reset/copy/edit, the foldable image
 * panel (style grid, quantity, three ratios), the image result, the generate button and examples.
 */
public final class AiCreateBinding implements ViewBinding {
    /**
     * bind casts the view it is given to ScrollView, so the layout's top view must be a
     * ScrollView.
     */
    @NonNull
    private final ScrollView root;

    /**
     * Looked up by ai_cont_sample_recyclerView. Field names here differ from the layout ids, so to
     * find a field's id, read the id assigned just before its lookup in bind.
     */
    @NonNull
    public final RecyclerView keywordList;

    /**
     * Looked up by ai_cont_style_recyclerView.
     */
    @NonNull
    public final RecyclerView styleList;

    @NonNull
    public final EditText keywordInput;

    /**
     * Bound from ai_cont_keys_result and typed EditText, so the widget at that id must be an
     * EditText or a subclass of it.
     */
    @NonNull
    public final EditText resultText;

    /**
     * Looked up by ai_cont_keys_result_wordsnum.
     */
    @NonNull
    public final TextView wordCountText;

    @NonNull
    public final TextView resetButton;

    @NonNull
    public final TextView copyButton;

    @NonNull
    public final TextView editButton;

    /**
     * Looked up by ai_cont_image_layout, while imageOptionPanel below uses
     * ai_cont_image_more_layout.
     */
    @NonNull
    public final LinearLayout imageOptionToggle;

    @NonNull
    public final ImageView expandArrow;

    @NonNull
    public final LinearLayout imageOptionPanel;

    @NonNull
    public final EditText quantityInput;

    /**
     * Each of the three ratios is a pair: a LinearLayout with the _layout id, and the ImageView
     * whose id is the same without that suffix.
     */
    @NonNull
    public final LinearLayout ratioSquareOption;

    @NonNull
    public final ImageView ratioSquareCheck;

    @NonNull
    public final LinearLayout ratioPortraitOption;

    @NonNull
    public final ImageView ratioPortraitCheck;

    @NonNull
    public final LinearLayout ratioLandscapeOption;

    @NonNull
    public final ImageView ratioLandscapeCheck;

    /**
     * Looked up by ai_cont_image_result_loading.
     */
    @NonNull
    public final LinearLayout imageProgress;

    @NonNull
    public final LinearLayout imageResultLayout;

    @NonNull
    public final TextView imageResultText;

    /**
     * Looked up by ai_cont_start.
     */
    @NonNull
    public final TextView generateButton;

    /**
     * Private, so instances come only from bind, which passes an argument only after its lookup
     * returned non-null.
     */
    private AiCreateBinding(@NonNull ScrollView root, @NonNull RecyclerView keywordList,
            @NonNull RecyclerView styleList, @NonNull EditText keywordInput, @NonNull EditText resultText,
            @NonNull TextView wordCountText, @NonNull TextView resetButton, @NonNull TextView copyButton,
            @NonNull TextView editButton, @NonNull LinearLayout imageOptionToggle,
            @NonNull ImageView expandArrow, @NonNull LinearLayout imageOptionPanel,
            @NonNull EditText quantityInput, @NonNull LinearLayout ratioSquareOption,
            @NonNull ImageView ratioSquareCheck, @NonNull LinearLayout ratioPortraitOption,
            @NonNull ImageView ratioPortraitCheck, @NonNull LinearLayout ratioLandscapeOption,
            @NonNull ImageView ratioLandscapeCheck, @NonNull LinearLayout imageProgress,
            @NonNull LinearLayout imageResultLayout, @NonNull TextView imageResultText,
            @NonNull TextView generateButton) {
        this.root = root;
        this.keywordList = keywordList;
        this.styleList = styleList;
        this.keywordInput = keywordInput;
        this.resultText = resultText;
        this.wordCountText = wordCountText;
        this.resetButton = resetButton;
        this.copyButton = copyButton;
        this.editButton = editButton;
        this.imageOptionToggle = imageOptionToggle;
        this.expandArrow = expandArrow;
        this.imageOptionPanel = imageOptionPanel;
        this.quantityInput = quantityInput;
        this.ratioSquareOption = ratioSquareOption;
        this.ratioSquareCheck = ratioSquareCheck;
        this.ratioPortraitOption = ratioPortraitOption;
        this.ratioPortraitCheck = ratioPortraitCheck;
        this.ratioLandscapeOption = ratioLandscapeOption;
        this.ratioLandscapeCheck = ratioLandscapeCheck;
        this.imageProgress = imageProgress;
        this.imageResultLayout = imageResultLayout;
        this.imageResultText = imageResultText;
        this.generateButton = generateButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static AiCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params take effect only once it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater; a true attachToParent with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_ai_cont, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiCreateBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it holds the id of the view that was
        // not found.
        int id;
        // A labeled block. Any failed lookup breaks out of it to the throw below, and its only
        // normal exit is the return. So the code after the block runs only on failure.
        missingId: {
            // Lookups follow constructor-argument order. When several views are missing, only the
            // first one in this order is reported.
            id = R.id.ai_cont_sample_recyclerView;
            RecyclerView keywordList = ViewBindings.findChildViewById(rootView, id);
            if (keywordList == null) {
                break missingId;
            }
            id = R.id.ai_cont_style_recyclerView;
            RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
            if (styleList == null) {
                break missingId;
            }
            id = R.id.ai_cont_keys_words;
            EditText keywordInput = ViewBindings.findChildViewById(rootView, id);
            if (keywordInput == null) {
                break missingId;
            }
            id = R.id.ai_cont_keys_result;
            EditText resultText = ViewBindings.findChildViewById(rootView, id);
            if (resultText == null) {
                break missingId;
            }
            id = R.id.ai_cont_keys_result_wordsnum;
            TextView wordCountText = ViewBindings.findChildViewById(rootView, id);
            if (wordCountText == null) {
                break missingId;
            }
            id = R.id.ai_cont_clear;
            TextView resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            id = R.id.ai_cont_copy;
            TextView copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }
            id = R.id.ai_cont_edit;
            TextView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_layout;
            LinearLayout imageOptionToggle = ViewBindings.findChildViewById(rootView, id);
            if (imageOptionToggle == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_tag;
            ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
            if (expandArrow == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_more_layout;
            LinearLayout imageOptionPanel = ViewBindings.findChildViewById(rootView, id);
            if (imageOptionPanel == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_num;
            // The layout must provide an EditText at ai_cont_image_num; the generic lookup is cast
            // to the declared local type here, so another widget type there throws
            // ClassCastException.
            EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
            if (quantityInput == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_resolution_one_layout;
            LinearLayout ratioSquareOption = ViewBindings.findChildViewById(rootView, id);
            if (ratioSquareOption == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_resolution_one;
            ImageView ratioSquareCheck = ViewBindings.findChildViewById(rootView, id);
            if (ratioSquareCheck == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_resolution_two_layout;
            LinearLayout ratioPortraitOption = ViewBindings.findChildViewById(rootView, id);
            if (ratioPortraitOption == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_resolution_two;
            ImageView ratioPortraitCheck = ViewBindings.findChildViewById(rootView, id);
            if (ratioPortraitCheck == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_resolution_three_layout;
            LinearLayout ratioLandscapeOption = ViewBindings.findChildViewById(rootView, id);
            if (ratioLandscapeOption == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_resolution_three;
            ImageView ratioLandscapeCheck = ViewBindings.findChildViewById(rootView, id);
            if (ratioLandscapeCheck == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_result_loading;
            LinearLayout imageProgress = ViewBindings.findChildViewById(rootView, id);
            if (imageProgress == null) {
                break missingId;
            }
            id = R.id.ai_cont_images_result;
            LinearLayout imageResultLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageResultLayout == null) {
                break missingId;
            }
            id = R.id.ai_cont_image_result_tag;
            TextView imageResultText = ViewBindings.findChildViewById(rootView, id);
            if (imageResultText == null) {
                break missingId;
            }
            id = R.id.ai_cont_start;
            TextView generateButton = ViewBindings.findChildViewById(rootView, id);
            if (generateButton == null) {
                break missingId;
            }
            // Reached only when all twenty-two lookups succeeded. The ScrollView cast throws
            // ClassCastException if the layout root is another type.
            return new AiCreateBinding((ScrollView) rootView, keywordList, styleList, keywordInput,
                    resultText, wordCountText, resetButton, copyButton, editButton, imageOptionToggle, expandArrow,
                    imageOptionPanel, quantityInput, ratioSquareOption, ratioSquareCheck, ratioPortraitOption,
                    ratioPortraitCheck, ratioLandscapeOption, ratioLandscapeCheck, imageProgress, imageResultLayout,
                    imageResultText, generateButton);
        }
        // For example, if ai_cont_image_num is absent, id still holds that value, the eleven
        // lookups after it never run, and the message ends with the resource name of
        // ai_cont_image_num.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
