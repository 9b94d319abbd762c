/*
 * Shows the user's tasks with a tag, a reward line and an action button whose look and tap result
 * depend on the task type. Type -2 tasks are hidden once they are done. Type -1 tasks always show
 * in the normal style. Type 0 tasks are daily and switch to a finished style once done on the
 * current day. Taps on enabled rows go to the listener, while a finished daily task shows a toast
 * instead. Bind and click read the same MineTask object, so the click decision uses the counters
 * as they are at tap time.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symevik.kevenflyair.R;
import com.symevik.kevenflyair.bean.MineTask;
import com.symevik.kevenflyair.widget.RMultiTextView;

import java.util.ArrayList;

import app.util.DateUtils;

public class MineTaskAdapter extends RecyclerView.Adapter<MineTaskAdapter.TaskViewHolder> {
    Context context;
    ArrayList<MineTask> items = new ArrayList<>();
    /**
     * Called directly by the click handler with no null check, so setListener must run before rows
     * become tappable.
     */
    private ItemClickListener listener;

    public MineTaskAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_mine_task, null);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MineTask mineTask = items.get(position);
        // getTag supplies a drawable resource id used as the tag background, and getTagV supplies
        // its label.
        holder.tagView.setBackgroundResource(mineTask.getTag());
        holder.tagView.setText(mineTask.getTagV());
        // Only types -2, -1 and 0 set the layout visibility and button colours; any other type
        // leaves those as the recycled holder last had them.
        switch (mineTask.getType()) {
            case -2:
                holder.rewardView.setRegexText(mineTask.getCoin() + "金币", "新人：" + mineTask.getToast());
                // Once currentTimes reaches totalTimes the whole row layout is hidden; for example
                // 1 of 1 hides it, while 0 of 1 shows it in the normal style.
                if (mineTask.currentTimes >= mineTask.totalTimes) {
                    holder.newbieLayout.setVisibility(View.GONE);
                } else {
                    holder.newbieLayout.setVisibility(View.VISIBLE);
                    holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                    holder.actionButton.setBackgroundResource(R.drawable.bg_shape_mine_task_nor);
                }
                break;
            // Type -1 has no progress check here, so its row is always visible and uses the normal
            // button style.
            case -1:
                holder.newbieLayout.setVisibility(View.VISIBLE);
                holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                holder.actionButton.setBackgroundResource(R.drawable.bg_shape_mine_task_nor);
                holder.rewardView.setRegexText(mineTask.getCoin() + "金币", mineTask.getToast());
                break;
            case 0:
                holder.newbieLayout.setVisibility(View.VISIBLE);
                holder.rewardView.setRegexText(mineTask.getCoin() + "金币", "每日：" + mineTask.getToast());
                // Finished only when the count is met and updateTime falls today: with 3 of 3 and
                // an update today the button turns brown with the finished background, while 3 of
                // 3 updated yesterday shows the normal style again.
                if (mineTask.currentTimes >= mineTask.totalTimes && DateUtils.isToday(mineTask.updateTime)) {
                    holder.actionButton.setTextColor(Color.parseColor("#945923"));
                    holder.actionButton.setBackgroundResource(R.drawable.bg_shape_mine_task_finished);
                } else {
                    holder.actionButton.setTextColor(Color.parseColor("#ffffff"));
                    holder.actionButton.setBackgroundResource(R.drawable.bg_shape_mine_task_nor);
                }
                break;
        }
        // Set after the switch, so the button label comes from the task whatever its type.
        holder.actionButton.setText(mineTask.getBtn());
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the styling logic: types -2 and -1 always reach the listener, and a type
                // not listed does nothing on tap.
                switch (mineTask.getType()) {
                    case -2:
                    case -1:
                        listener.onItemClick(holder.actionButton, position);
                        break;
                    case 0:
                        // Same condition as the finished style, so a button drawn as finished
                        // shows the come-back-tomorrow toast instead of calling the listener.
                        if (mineTask.currentTimes >= mineTask.totalTimes && DateUtils.isToday(mineTask.updateTime)) {
                            Toast.makeText(context, "今日任务完成了，请明日再来噢~", Toast.LENGTH_LONG).show();
                        } else {
                            listener.onItemClick(holder.actionButton, position);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    public void setItems(ArrayList<MineTask> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, letting the caller look up the tapped task by position and change its
     * counters before notifying.
     */
    public ArrayList<MineTask> getItems() {
        return items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView tagView;
        RMultiTextView rewardView;
        TextView actionButton;
        LinearLayout newbieLayout;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.mine_task_stag);
            rewardView = itemView.findViewById(R.id.mine_task_toast);
            actionButton = itemView.findViewById(R.id.mine_task_into);
            newbieLayout = itemView.findViewById(R.id.item_mine_task_layout);
        }
    }
}
