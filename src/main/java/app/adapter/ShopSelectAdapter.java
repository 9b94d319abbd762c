/*
 * Lists selectable shop items, each with its name, price, a selected or unselected background and
 * an optional limit tag. Selection state lives in each ShopCont and the adapter only reads
 * isSelected. Taps on a row go to OnSelectListener, so a new selection shows only after the items
 * are updated and setItems or a notify call runs.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symevik.kevenflyair.R;
import com.symevik.kevenflyair.bean.ShopCont;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShopSelectAdapter extends RecyclerView.Adapter<ShopSelectAdapter.ShopSelectHolder> {

    ArrayList<ShopCont> items = new ArrayList<>();
    Context context;

    public ShopSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopSelectHolder holder, @SuppressLint("RecyclerView") int position) {
        ShopCont item = items.get(position);
        holder.nameText.setText(item.getShopName());
        // The price is divided by 100 and printed with two fixed decimals, e.g. 350 gives ￥3.50.
        String shopPrice = "￥" + new DecimalFormat("#.00").format(item.getShopPrice() * 1.0 / 100);
        holder.priceText.setText(shopPrice);

        if(item.isSelected()) {
            holder.selectLayout.setBackgroundResource(R.drawable.bg_shape_shop_cont);
        } else {
            holder.selectLayout.setBackgroundResource(R.drawable.bg_shape_shop_cont_nor);
        }
        // Only an isLimit value of exactly 1 shows the tag; any other value hides it.
        if(item.getIsLimit() == 1) {
            holder.limitText.setVisibility(View.VISIBLE);
        } else {
            holder.limitText.setVisibility(View.GONE);
        }
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap, because it is called without a
                // null check.
                listener.onSelect(holder.selectLayout, position);
            }
        });
    }

    @NonNull
    @Override
    public ShopSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = View.inflate(context, R.layout.item_shop_cont, null);
        return new ShopSelectHolder(item);
    }

    public class ShopSelectHolder extends RecyclerView.ViewHolder{

        LinearLayout selectLayout;
        TextView nameText;
        TextView limitText;
        TextView priceText;

        public ShopSelectHolder(@NonNull View view) {
            super(view);

            nameText = view.findViewById(R.id.item_shop_name);
            limitText = view.findViewById(R.id.item_shop_limit);
            priceText = view.findViewById(R.id.item_shop_price);
            selectLayout = view.findViewById(R.id.item_shop_cont);
        }
    }

    /**
     * Keeps the caller's list instance and redraws all rows.
     */
    public void setItems(ArrayList<ShopCont> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public interface OnSelectListener {
        void onSelect(View view, int position);
    }

    private OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }
}
