/*
 * Lists answered idiom questions, one row each, showing the explanation, the correct answer beside
 * the user's choice, the creation time and the coins earned. setItems keeps the caller's list and
 * redraws all rows, and every bind reads straight from that list.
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
import com.symevik.kevenflyair.bean.idioms;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class IdiomAnswerAdapter extends RecyclerView.Adapter<IdiomAnswerAdapter.AnswerViewHolder> {
    Context context;
    ArrayList<idioms> items = new ArrayList<>();


    public IdiomAnswerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares the item_answer_result layout and its view ids with QuestionAnswerAdapter; only
        // the labels and source fields differ.
        View view = View.inflate(context, R.layout.item_answer_result, null);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        idioms idiom = items.get(position);
        holder.explainText.setText(idiom.explainV);
        // Fields are joined as they are; for correctV "A" and mychoice "C" the row reads 正确答案：A
        // 我的答案：C, with four spaces between the two parts.
        String answerSt = "正确答案：" + idiom.correctV + "    我的答案：" + idiom.mychoice;
        holder.answerText.setText(answerSt);
        holder.timeText.setText(idiom.getCreatedAt());
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // earning is appended by Java's default string conversion, so its displayed form depends
        // on the field's type.
        String earnString = "答题金币:" + idiom.earning;
        holder.earningText.setText(earnString);
    }

    @Override
    public int getItemCount() {
        // Equivalent to items.size(); an empty or unset list gives 0 and binds nothing.
        return items.size() > 0 ? items.size() : 0;
    }

    public void setItems(ArrayList<idioms> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        TextView explainText;
        TextView answerText;
        TextView timeText;
        TextView earningText;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            explainText = itemView.findViewById(R.id.item_answer_question_title);
            answerText = itemView.findViewById(R.id.item_answer_question_roption);
            timeText = itemView.findViewById(R.id.item_answer_question_date);
            earningText = itemView.findViewById(R.id.item_answer_question_reward);
        }
    }
}
