/*
 * Builds a list-of-options dialog entirely in code. A vertical root holds an inset container of
 * option rows separated by 1 px dividers, followed by a separate cancel row. createView creates
 * the two layouts and the constructor fills them, so createView must already have run when the
 * constructor reaches addItems. Every row shares onClick, which reads the row's tag as its index,
 * passes real indices to the Builder's listener and cancels the dialog on any tap.
 */
package ad.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseDialog;
import com.symevik.kevenflyair.R;

public class OptionsDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Static, so every instance shares it; each constructor overwrites it with the size16
     * dimension in pixels before any row is created.
     */
    private static int textSize = 20;

    private Builder builder;
    private int cancelTextColor;
    private int itemTextColor;
    private int itemHeight;
    /**
     * Set in createView from the divider colour resource and read by addItems.
     */
    private int dividerColor;

    private LinearLayout rootLayout;
    private LinearLayout optionsLayout;

    /**
     * Collects the items and the listener. build passes the Builder itself to the dialog, which
     * reads its fields directly. cancelable starts true, and while it is true a cancel row is
     * added.
     */
    public static class Builder {
        private Context context;
        private OnItemClickListener listener;
        private String[] items;
        private boolean cancelable = true;
        private int itemColor;
        private int cancelColor;


        public Builder(Context context) {
            this.context = context;
            itemColor = Color.parseColor("#8A2BE2");
            cancelColor = Color.parseColor("#8A2BE2");
        }

        public OptionsDialog build() {
            return new OptionsDialog(context, this);
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(OptionsDialog dialog, int position);
    }

    public OptionsDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.size60);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.size16);
        itemTextColor = builder.itemColor;
        cancelTextColor = builder.cancelColor;

        addItems(builder.items);
        addCancelButton();
    }

    private TextView createItemView(int textColor, String itemName, int position) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        // The size is a pixel value from getDimensionPixelSize, so the PX unit keeps it from being
        // scaled a second time.
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        v.setTextColor(textColor);
        v.setText(itemName);
        // The tag carries the row index that onClick reads back; the cancel row uses -1.
        v.setTag(position);
        v.setOnClickListener(this);
        v.setBackgroundResource(R.color.white);
        return v;
    }

    private void addCancelButton() {
        if (!builder.cancelable) return;
        // Tag -1 marks this as the cancel row, so onClick skips the listener for it.
        TextView itemView = createItemView(Color.parseColor("#0179FF"), "取消", -1);
        itemView.setBackgroundResource(R.drawable.bg_shape_btn_common);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        // Margins of size30 on all four sides set the cancel row apart from the options.
        params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.size30);
        params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.size30);
        params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.size30);
        params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.size30);
        // Added to rootLayout after optionsLayout, so the cancel row sits below the options.
        rootLayout.addView(itemView, params);
    }

    private void addItems(String[] items) {
        // A null or empty array adds no rows, which leaves only the cancel row, if there is one.
        if (items == null || items.length == 0)
            return;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        params.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);

        for (int i = 0; i < items.length; i++) {
            optionsLayout.addView(createItemView(Color.parseColor("#0179FF"), items[i], i), params);
            // Dividers go only between rows: three items give two dividers, and none follows the
            // last row.
            if (i != items.length - 1) {
                View dividerV = new View(context);
                dividerV.setBackgroundColor(dividerColor);
                optionsLayout.addView(dividerV, dividerParams);
            }

        }
    }


    @Override
    protected void bindViews(Bundle savedInstanceState, View parent) {
    }

    @Override
    protected View createView(Bundle savedInstanceState) {
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        dividerColor = context.getResources().getColor(R.color.divider);

        optionsLayout = new LinearLayout(context);
        optionsLayout.setBackgroundResource(R.drawable.bg_shape_btn_common);
        LinearLayout.LayoutParams optionsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        optionsLayoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.size30);
        optionsLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.size30);
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        optionsLayout.setLayoutParams(optionsLayoutParams);
        rootLayout.addView(optionsLayout);
        return rootLayout;
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed to int; every row made by createItemView has one.
        int position = (int) v.getTag();
        if (builder.listener != null && position != -1) {
            builder.listener.onItemClick(this, position);
        }
        // Every tap closes the dialog after any callback, including the cancel row and taps when
        // no listener is set.
        cancel();
    }
}
