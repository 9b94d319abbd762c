package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symevik.kevenflyair.R;
import com.symevik.kevenflyair.bean.RabbitBean;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;
import app.util.ImageLoader;

/**
 * Looping GIF list that cycles through its items endlessly.
 */
public class RabbitAdapter extends RecyclerView.Adapter<RabbitAdapter.RabbitViewHolder> {
    Context context;
    ArrayList<RabbitBean> items = new ArrayList<>();
    int startIndex = 0;
    int step = 1;

    public RabbitAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RabbitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_rabbit, null);
        return new RabbitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RabbitViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // If items is empty, position % 0 throws ArithmeticException, so items must be set before
        // any row binds. As an example, with 3 items position 7 shows item 1.
        int imageRes = items.get(position % items.size()).rabbitContent;
        // Loads rabbitContent, treated here as an image resource, through ImageLoader with the
        // no placeholder and corner radius 4.
        ImageLoader.INSTANCE.load(holder.gifView, imageRes, 0, 4);
    }

    // Endless list: items repeat cyclically
    @Override
    public int getItemCount() {
        // Reports a constant count once the list is non-empty, so an empty list binds no row.
        if (items.isEmpty()) return 0;
        return Integer.MAX_VALUE;
    }

    public void setItems(ArrayList<RabbitBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class RabbitViewHolder extends RecyclerView.ViewHolder {
        GifImageView gifView;

        public RabbitViewHolder(@NonNull View itemView) {
            super(itemView);
            gifView = itemView.findViewById(R.id.item_rabbit);
        }
    }
}
