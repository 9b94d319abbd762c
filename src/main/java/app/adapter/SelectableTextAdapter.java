/*
 * Shows plain strings as answer options and highlights the one at selectedPosition. A tap stores
 * the tapped position and then tells the listener, if one is set. The stored position changes the
 * highlight only when rows are bound again, for example after setItems or a notify call by the
 * owner. clearSelection resets the stored position the same way, without redrawing.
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

import java.util.ArrayList;

public class SelectableTextAdapter extends RecyclerView.Adapter<SelectableTextAdapter.TextViewHolder> {
    Context context;
    ArrayList<String> items = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * -1 means no option is selected, because no bound position can equal it.
     */
    int selectedPosition = -1;

    public SelectableTextAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_aq_option, null);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, @SuppressLint("RecyclerView") int position) {
        String item = items.get(position);
        holder.textView.setText(item);
        // Both branches set colour and background, so recycled holders lose an old highlight when
        // rebound at an unselected position.
        if (selectedPosition == position) {
            holder.textView.setTextColor(Color.parseColor("#ffffff"));
            holder.frame.setBackgroundResource(R.drawable.bg_shape_answer_item_selected);
        } else {
            holder.textView.setTextColor(Color.parseColor("#FF7100"));

            holder.frame.setBackgroundResource(R.drawable.bg_shape_answer_item_nor);
        }
        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the listener runs, so a listener that redraws the list sees the
                // new selection.
                selectedPosition = position;

                // The listener is optional here; without one, a tap only updates selectedPosition.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }


    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        FrameLayout frame;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_aq_option);
            frame = itemView.findViewById(R.id.item_aq_option_layout);
        }
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only resets the field; rows keep their current look until they are bound again.
     */
    public void clearSelection() {
        selectedPosition = -1;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
