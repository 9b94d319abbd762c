/*
 * Shows a list of TxtWriter records, with each row giving the keywords and the result text behind
 * fixed Chinese labels. The owner passes the list through setItems, which keeps that same list
 * object and redraws every row. Each bind reads from that list, so later changes the caller makes
 * to it appear only after another notify call.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symevik.kevenflyair.R;
import com.symevik.kevenflyair.bean.TxtWriter;

import java.util.ArrayList;
import java.util.List;

public class AiKeywordAdapter extends RecyclerView.Adapter<AiKeywordAdapter.KeywordViewHolder> {
    Context context;
    /**
     * Starts empty so getItemCount and binding work before setItems is first called; setItems then
     * replaces the reference rather than copying into it.
     */
    List<TxtWriter> items = new ArrayList<>();

    public AiKeywordAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public KeywordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters are not resolved against the
        // RecyclerView at inflation time.
        View view = View.inflate(context, R.layout.item_ai_example_records, null);
        return new KeywordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TxtWriter txtWriter = items.get(position);
        // Concatenation turns a null keyword or result into the text "null" instead of failing.
        String word = "AI关键词语：" + txtWriter.getKeyWords();
        holder.keywordText.setText(word);
        String feedback = "AI反馈结果：" + txtWriter.getResultTxt();
        holder.feedbackText.setText(feedback);
        // The divider is hidden only on the first row, so it separates each later row from the one
        // above. Both branches are needed because holders are recycled: a holder bound at position
        // 0 and later reused at position 3 must be made VISIBLE again.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size; the conditional gives the same value as size() because an empty
        // list already yields 0.
        return items.size() > 0 ? items.size() : 0;
    }

    public void setItems(List<TxtWriter> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public class KeywordViewHolder extends RecyclerView.ViewHolder {
        TextView keywordText;
        TextView feedbackText;
        View divider;

        public KeywordViewHolder(@NonNull View itemView) {
            super(itemView);
            keywordText = itemView.findViewById(R.id.item_ai_example_title);
            feedbackText = itemView.findViewById(R.id.item_ai_example_cont);
            divider = itemView.findViewById(R.id.item_ai_example_division);
        }
    }
}
