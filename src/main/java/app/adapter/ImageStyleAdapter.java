/*
 * Shows AI image styles as tappable labels whose colours follow each item's isSelected flag. The
 * adapter never changes that flag itself. A tap only reports the view and position to the
 * listener. The caller then updates the items, reached through getItems, and notifies the adapter
 * so the highlight is redrawn.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symevik.kevenflyair.R;
import com.symevik.kevenflyair.bean.AiImageStyle;

import java.util.ArrayList;

public class ImageStyleAdapter extends RecyclerView.Adapter<ImageStyleAdapter.StyleViewHolder> {
    Context context;
    ArrayList<AiImageStyle> items = new ArrayList<>();
    /**
     * Must be set through setListener before any row is tapped, because the click handler calls it
     * without checking.
     */
    private ImageStyleAdapter.ItemClickListener listener;

    public ImageStyleAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_account_classify, null);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AiImageStyle imgStyle = items.get(position);
        // Hides the spacer on every fourth row starting at the first: positions 0, 4 and 8 hide
        // it, while 1, 2, 3 and 5 show it. Both branches must run so a recycled holder does not
        // keep its old visibility.
        if (position % 4 == 0) {
            holder.spacerView.setVisibility(View.GONE);
        } else {
            holder.spacerView.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(imgStyle.getStyleName());
        // Both branches set the text colour and the background together, so a recycled holder
        // never mixes selected and normal styling.
        if (imgStyle.isSelected()) {
            holder.nameText.setTextColor(Color.parseColor("#ffffff"));
            holder.frame.setBackgroundResource(R.drawable.bg_shape_ai_image_style_item_selected);
        } else {
            holder.nameText.setTextColor(Color.parseColor("#333333"));
            holder.frame.setBackgroundResource(R.drawable.bg_shape_ai_image_style_item_nor);
        }
        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not the holder's current
                // adapter position.
                listener.onItemClick(holder.frame, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    public void setItems(ArrayList<AiImageStyle> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list and not a copy, so flags changed through it affect the next bind
     * directly.
     */
    public ArrayList<AiImageStyle> getItems() {
        return items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {
        TextView spacerView;
        TextView nameText;
        FrameLayout frame;

        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);
            spacerView = itemView.findViewById(R.id.item_account_classify_line);
            nameText = itemView.findViewById(R.id.item_account_classify);
            frame = itemView.findViewById(R.id.item_account_classify_layout);
        }
    }
}
