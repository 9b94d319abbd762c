/*
 * Shows a list of shop task steps, each with a tip such as "name(current/total)", a status label
 * and three connector segments. A step counts as finished when its current value equals its total.
 * It is active when its progress key equals currentProgress, and pending otherwise. Finished and
 * active steps share the highlighted segment background. Tapping the label of an unfinished step
 * is forwarded to OnProgressActionListener, while a finished step only shows a toast.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symevik.kevenflyair.R;
import com.symevik.kevenflyair.bean.ShopProgress;

import java.util.ArrayList;

public class ShopProgressAdapter extends RecyclerView.Adapter<ShopProgressAdapter.ShopProgressHolder> {
    ArrayList<ShopProgress> items = new ArrayList<>();
    Context context;
    /**
     * Key of the step the user is on, compared with each item's progress field. It must be
     * non-null before any unfinished item is bound, because equals is called on it.
     */
    public String currentProgress;

    public ShopProgressAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<ShopProgress> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopProgressHolder holder, @SuppressLint("RecyclerView") int position) {
        ShopProgress item = items.get(position);
        // For a tip X with current 2 and total 5, this builds "X(2/5)".
        String tipText = item.getProgressTip() + "(" + item.getCurrentV() + "/" + item.getTotal() + ")";
        holder.tipText.setText(tipText);
        // Only exact equality marks completion, so a current value above the total still counts as
        // unfinished.
        if(item.getCurrentV() == item.getTotal()) {
            holder.statusText.setText("已完成");
            holder.tipText.setTextColor(Color.parseColor("#666666"));
            holder.statusText.setTextColor(Color.parseColor("#66666666"));
            holder.segmentOne.setBackgroundResource(R.drawable.bg_shape_shop_progress);
            holder.segmentTwo.setBackgroundResource(R.drawable.bg_shape_shop_progress);
            holder.segmentThree.setBackgroundResource(R.drawable.bg_shape_shop_progress);
        } else {
            if(currentProgress.equals(item.progress)) {
                // 去完成
                holder.statusText.setText("去完成");
                holder.tipText.setTextColor(Color.parseColor("#aa25B910"));
                holder.statusText.setTextColor(Color.parseColor("#25B910"));
                holder.segmentOne.setBackgroundResource(R.drawable.bg_shape_shop_progress);
                holder.segmentTwo.setBackgroundResource(R.drawable.bg_shape_shop_progress);
                holder.segmentThree.setBackgroundResource(R.drawable.bg_shape_shop_progress);
            } else {
                // 待完成
                holder.statusText.setText("待完成");
                holder.tipText.setTextColor(Color.parseColor("#333333"));
                holder.statusText.setTextColor(Color.parseColor("#aa666666"));
                holder.segmentOne.setBackgroundResource(R.drawable.bg_shape_shop_progress_nor);
                holder.segmentTwo.setBackgroundResource(R.drawable.bg_shape_shop_progress_nor);
                holder.segmentThree.setBackgroundResource(R.drawable.bg_shape_shop_progress_nor);
            }
        }
        // The last row hides all five views. Other rows make the tip, the label and the middle
        // segment visible again, so a view recycled from the last slot shows up correctly.
        if(position == items.size() - 1) {
            holder.segmentThree.setVisibility(View.GONE);
            holder.tipText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
            holder.segmentOne.setVisibility(View.GONE);
            holder.segmentTwo.setVisibility(View.GONE);
        } else {
            holder.tipText.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.segmentTwo.setVisibility(View.VISIBLE);
            // Index 8 hides the lower segment and index 0 hides the upper one. Both are checked by
            // fixed index, whatever the list length.
            if(position == 8) {
                holder.segmentThree.setVisibility(View.GONE);
            } else {
                holder.segmentThree.setVisibility(View.VISIBLE);
            }
            if(position == 0) {
                holder.segmentOne.setVisibility(View.GONE);
            } else {
                holder.segmentOne.setVisibility(View.VISIBLE);
            }
        }
        // A new listener replaces the one from the row's previous item on every bind. It checks
        // completion again using the item captured here.
        holder.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getCurrentV() != item.getTotal()) {
                    listener.onProgressAction(holder.statusText, position);
                } else {
                    Toast.makeText(context, "当前商品任务进度已完成噢，进行下一个任务吧~", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @NonNull
    @Override
    public ShopProgressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; viewType is ignored because every step uses one layout.
        View item = View.inflate(context, R.layout.item_shop_progress, null);
        return new ShopProgressHolder(item);
    }

    public class ShopProgressHolder extends RecyclerView.ViewHolder{

        TextView segmentOne;
        TextView segmentTwo;
        TextView tipText;
        TextView segmentThree;
        TextView statusText;

        public ShopProgressHolder(@NonNull View view) {
            super(view);

            segmentOne = view.findViewById(R.id.item_shop_progress_tagtop);
            segmentTwo = view.findViewById(R.id.item_shop_progress_tag);
            tipText = view.findViewById(R.id.item_shop_progress_title);
            segmentThree = view.findViewById(R.id.item_shop_progress_symbol);
            statusText = view.findViewById(R.id.item_shop_progress_do);
        }
    }

    public void setItems(ArrayList<ShopProgress> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public interface OnProgressActionListener {
        void onProgressAction(View view, int position);
    }

    private OnProgressActionListener listener;

    /**
     * Receives taps on the labels of unfinished steps only, and must be set before such a tap
     * happens.
     */
    public void setOnProgressActionListener(OnProgressActionListener listener) {
        this.listener = listener;
    }

    public void setCurrentProgress(String currentProgress) {
        this.currentProgress = currentProgress;
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }
}
