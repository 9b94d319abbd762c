/*
 * Renders a ShopStatus list as cards showing shop name, title, price and a status label. The order
 * number, the express number and their copy buttons appear only once the status reaches 4 or 5.
 * Statuses 1, 2 and 3 all read as waiting for shipment, while -1 and 0 show the failure or
 * in-progress label with every optional view hidden. Only status 4 shows the action button, whose
 * taps go to OnItemActionListener; copy taps are handled here with the clipboard and a toast. Data
 * arrives through setStatuses, which replaces the list, or addStatuses, which appends.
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
import com.symevik.kevenflyair.bean.ShopStatus;
import com.symevik.kevenflyair.widget.RMultiTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.util.DisplayUtils;

public class ShopStatusAdapter extends RecyclerView.Adapter<ShopStatusAdapter.ShopStatusHolder> {

    /**
     * Backing list, empty at start. After setStatuses it is the caller's own list, which
     * addStatuses then grows in place.
     */
    ArrayList<ShopStatus> statuses = new ArrayList<>();
    Context context;

    public ShopStatusAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without removing duplicates and redraws the whole list.
     */
    public void addStatuses(ArrayList<ShopStatus> statuses) {
        this.statuses.addAll(statuses);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it need a notify call before they appear.
     */
    public ArrayList<ShopStatus> getStatuses() {
        return statuses;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopStatusHolder holder, @SuppressLint("RecyclerView") int position) {
        ShopStatus status = statuses.get(position);
        holder.nameText.setText(status.shop.getShopName());
        // Both numbers get their text on every bind, even when the views end up hidden, so showing
        // them later needs only a visibility change.
        holder.expressNoText.setText("快递单号:" + status.getExpressNoCode());
        holder.orderNoText.setText("商品订单号:" + status.getNoCode());
        holder.titleText.setText(status.shop.getShopTitle());
        // Divides the price by 100 and shows two fixed decimals, e.g. 12345 gives ￥123.45.
        String shopPrice = "￥" + new DecimalFormat("#.00").format(status.shop.getShopPrice() * 1.0 / 100);
        holder.priceText.setText(shopPrice);

        // For statuses -1 to 5, every optional view's visibility is set explicitly. Each copy or
        // action button is visible only in the cases that also give it a listener, so a recycled
        // card never shows a button bound to another status. Eight-digit colors are #AARRGGBB, so
        // the red loses opacity as the status rises from 0 to 4.
        switch (status.status) {
            case -1:
                // 帮助失败
                holder.statusText.setText("助力失败");
                holder.statusText.setTextColor(Color.parseColor("#Ff101A"));
                holder.expressNoText.setVisibility(View.GONE);
                holder.copyOrderNoButton.setVisibility(View.GONE);
                holder.orderNoText.setVisibility(View.GONE);
                holder.copyExpressNoButton.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.GONE);
                break;
            case 0:
                // 正在帮助
                holder.statusText.setText("正在助力");
                holder.statusText.setTextColor(Color.parseColor("#Ff101A"));
                holder.expressNoText.setVisibility(View.GONE);
                holder.copyOrderNoButton.setVisibility(View.GONE);
                holder.orderNoText.setVisibility(View.GONE);
                holder.copyExpressNoButton.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.GONE);
                break;
            // These three statuses fall through to one shared label and layout.
            case 1:
            case 2:
            case 3:
                // 等待发货
                holder.statusText.setText("等待发货");
                holder.statusText.setTextColor(Color.parseColor("#bbFf101A"));
                holder.expressNoText.setVisibility(View.GONE);
                holder.copyOrderNoButton.setVisibility(View.GONE);
                holder.orderNoText.setVisibility(View.GONE);
                holder.copyExpressNoButton.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.GONE);
                break;
            case 4:
                // 发货啦
                holder.statusText.setText("已发货");
                holder.statusText.setTextColor(Color.parseColor("#99Ff101A"));
                holder.expressNoText.setVisibility(View.VISIBLE);
                holder.copyOrderNoButton.setVisibility(View.VISIBLE);
                holder.orderNoText.setVisibility(View.VISIBLE);
                holder.copyExpressNoButton.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.VISIBLE);
                // Only status 4 shows this button. Its tap reports the bound position to the
                // listener, which must already be set.
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemAction(holder.actionButton, position);
                    }
                });
                holder.copyOrderNoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DisplayUtils.ClipboardHelper.copyToClipboard(status.getNoCode(), context);
                        Toast.makeText(context, "订单号复制成功~", Toast.LENGTH_SHORT).show();
                    }
                });
                holder.copyExpressNoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DisplayUtils.ClipboardHelper.copyToClipboard(status.getExpressNoCode(), context);
                        Toast.makeText(context, "快递号复制成功~", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 5:
                // 完成
                holder.statusText.setText("已完成");
                holder.statusText.setTextColor(Color.parseColor("#66666666"));
                holder.expressNoText.setVisibility(View.VISIBLE);
                holder.copyOrderNoButton.setVisibility(View.VISIBLE);
                holder.orderNoText.setVisibility(View.VISIBLE);
                holder.copyExpressNoButton.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.GONE);

                // Status 5 binds both copy buttons again so they copy this row's numbers, not
                // those captured by an earlier bind of the recycled view.
                holder.copyOrderNoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DisplayUtils.ClipboardHelper.copyToClipboard(status.getNoCode(), context);
                        Toast.makeText(context, "订单号复制成功~", Toast.LENGTH_SHORT).show();
                    }
                });
                holder.copyExpressNoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DisplayUtils.ClipboardHelper.copyToClipboard(status.getExpressNoCode(), context);
                        Toast.makeText(context, "快递号复制成功~", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public ShopStatusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every status; viewType is unused.
        View item = View.inflate(context, R.layout.item_mine_shop, null);
        return new ShopStatusHolder(item);
    }

    /**
     * Looks up each view once per inflated row, so binding only sets text, color and visibility.
     */
    public class ShopStatusHolder extends RecyclerView.ViewHolder{

        TextView nameText;
        TextView priceText;
        TextView statusText;
        TextView expressNoText;
        TextView copyOrderNoButton;
        TextView orderNoText;
        TextView copyExpressNoButton;
        RMultiTextView titleText;
        TextView actionButton;

        public ShopStatusHolder(@NonNull View view) {
            super(view);

            nameText = view.findViewById(R.id.item_shop_name);
            priceText = view.findViewById(R.id.item_shop_price);
            statusText = view.findViewById(R.id.item_mine_shop_status);
            expressNoText = view.findViewById(R.id.item_mine_shop_no);
            copyOrderNoButton = view.findViewById(R.id.item_mine_shop_orderno_copy);
            orderNoText = view.findViewById(R.id.item_mine_shop_order_no);
            copyExpressNoButton = view.findViewById(R.id.item_mine_shop_copy);
            titleText = view.findViewById(R.id.item_mine_shop_info);
            actionButton = view.findViewById(R.id.item_mine_shop_ok_deliver);
        }
    }

    /**
     * Takes the caller's list instance as is and redraws.
     */
    public void setStatuses(ArrayList<ShopStatus> statuses) {
        this.statuses = statuses;
        notifyDataSetChanged();
    }


    public interface OnItemActionListener {
        void onItemAction(View view, int position);
    }

    private OnItemActionListener listener;

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Equals the list size, which is 0 when the list is empty.
        return statuses.size() > 0 ? statuses.size() : 0;
    }
}
