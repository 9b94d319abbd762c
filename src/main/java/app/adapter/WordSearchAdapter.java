/*
 * Shows a plain list of WordSerch entries with no click handling, one text row per entry holding
 * the item's pyyb value. The list is replaced wholesale through setItems.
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
import com.symevik.kevenflyair.bean.WordSerch;

import java.util.ArrayList;

public class WordSearchAdapter extends RecyclerView.Adapter<WordSearchAdapter.WordHolder> {
    ArrayList<WordSerch> items = new ArrayList<>();
    Context context;

    public WordSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull WordHolder holder, @SuppressLint("RecyclerView") int position) {
        WordSerch item = items.get(position);
        // Only pyyb is shown; the entry's other fields are ignored.
        holder.wordText.setText(item.pyyb);
    }

    @NonNull
    @Override
    public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = View.inflate(context, R.layout.item_word_py, null);
        return new WordHolder(item);
    }

    public class WordHolder extends RecyclerView.ViewHolder{

        TextView wordText;

        public WordHolder(@NonNull View view) {
            super(view);

            wordText = view.findViewById(R.id.item_word_py);
        }
    }

    /**
     * Keeps the caller's list instance and redraws every row.
     */
    public void setItems(ArrayList<WordSerch> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Same as items.size(), which is 0 for an empty list.
        return items.size() > 0 ? items.size() : 0;
    }
}
