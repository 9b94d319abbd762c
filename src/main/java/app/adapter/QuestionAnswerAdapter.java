/*
 * Lists answered quiz questions, one row each, with the title, the correct option beside the
 * user's choice, the creation time and the earnings. The caller's list is kept by setItems and
 * read on each bind; a full redraw follows every setItems call.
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
import com.symevik.kevenflyair.bean.question;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class QuestionAnswerAdapter extends RecyclerView.Adapter<QuestionAnswerAdapter.QuestionViewHolder> {
    Context context;
    ArrayList<question> items = new ArrayList<>();


    public QuestionAnswerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same item_answer_result layout and view ids as IdiomAnswerAdapter, so changes
        // to that layout affect both lists.
        View view = View.inflate(context, R.layout.item_answer_result, null);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, @SuppressLint("RecyclerView") int position) {
        question item = items.get(position);
        holder.titleText.setText(item.title);
        // For acorrect "B" and mychoice "B" the row reads 正确答案：B    我的答案：B; a null field would
        // appear as "null".
        String answerSt = "正确答案：" + item.acorrect + "    我的答案：" + item.mychoice;
        holder.answerText.setText(answerSt);
        holder.timeText.setText(item.getCreatedAt());
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // Unlike the idiom list, this label has no colon, and earning is appended by default
        // string conversion.
        String earnString = "答题收益" + item.earning;
        holder.earningText.setText(earnString);
    }

    @Override
    public int getItemCount() {
        // Same value as items.size(); 0 when the list is empty.
        return items.size() > 0 ? items.size() : 0;
    }

    public void setItems(ArrayList<question> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView answerText;
        TextView timeText;
        TextView earningText;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_answer_question_title);
            answerText = itemView.findViewById(R.id.item_answer_question_roption);
            timeText = itemView.findViewById(R.id.item_answer_question_date);
            earningText = itemView.findViewById(R.id.item_answer_question_reward);
        }
    }
}
