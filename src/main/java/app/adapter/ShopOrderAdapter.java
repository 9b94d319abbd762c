/*
 * Renders a list of ShopStatus orders as cards. Each card shows the buyer name, order and express
 * numbers, shop name, title and price, plus a status label and the optional action rows picked by
 * the numeric status. Rows are filled by setStatuses, which replaces the list, or addStatuses,
 * which appends; both redraw everything. Taps on the call, message, cancel, buy, remind, ship,
 * urge and confirm buttons all go to the single OnItemActionListener with the tapped view and row
 * position, so the caller tells actions apart by view. The two copy buttons are handled here: they
 * write to the clipboard and show a toast.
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
import com.symevik.kevenflyair.bean.ShopStatus;
import com.symevik.kevenflyair.widget.RMultiTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.util.DisplayUtils;

public class ShopOrderAdapter extends RecyclerView.Adapter<ShopOrderAdapter.ShopOrderHolder> {
    /**
     * Backing list, which starts empty so getItemCount works before any data arrives. After
     * setStatuses it is the caller's own list object, which addStatuses then grows in place.
     */
    ArrayList<ShopStatus> statuses = new ArrayList<>();
    /**
     * Used to inflate rows, reach the clipboard and show toasts; held for as long as the adapter
     * lives.
     */
    Context context;

    public ShopOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends after the rows already present and redraws the whole list. Duplicates are not
     * filtered, so passing the same page twice shows its rows twice.
     */
    public void addStatuses(ArrayList<ShopStatus> statuses) {
        this.statuses.addAll(statuses);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it reach the screen only
     * after the adapter is notified.
     */
    public ArrayList<ShopStatus> getStatuses() {
        return statuses;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopOrderHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position indexes straight into the list, so it must be below statuses.size().
        ShopStatus status = statuses.get(position);
        holder.buyerText.setText(status.getUser().getUname());
        holder.orderNoText.setText("商品订单号:" + status.getNoCode());
        holder.expressNoText.setText("快递单号:" + status.getExpressNoCode());
        holder.nameText.setText(status.shop.getShopName());
        holder.titleText.setText(status.shop.getShopTitle());
        // The stored price is divided by 100 and printed with two fixed decimals, e.g. 1999
        // becomes ￥19.99 and 2000 becomes ￥20.00.
        String shopPrice = "￥" + new DecimalFormat("#.00").format(status.shop.getShopPrice() * 1.0 / 100);
        holder.priceText.setText(shopPrice);

        // Each handled status sets the label, its color and the visibility of all four optional
        // rows (contact, action, status, buy), so a recycled card does not keep rows from its
        // previous status. Eight-digit colors are #AARRGGBB, so the same red grows more
        // transparent from status 1 to 4 (opaque, then dd, bb and 99 alpha), and status 5 uses a
        // translucent grey. Any other value changes only the common fields set above.
        switch (status.status) {
            case 0:
                // 正在帮助
                holder.statusText.setText("正在助力");
                holder.statusText.setTextColor(Color.parseColor("#Ff101A"));
                holder.actionLayout.setVisibility(View.GONE);
                holder.contactLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.buyLayout.setVisibility(View.GONE);
                break;
            case 1:
                // 等待联系
                holder.statusText.setText("等待联系");
                holder.statusText.setTextColor(Color.parseColor("#Ff101A"));
                holder.contactLayout.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.buyLayout.setVisibility(View.GONE);
                // The three contact buttons report to the same listener, and the caller tells them
                // apart by the view passed in. The listener must be set before the first tap,
                // because it is called without a null check.
                holder.callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when this row was bound.
                        listener.onItemAction(holder.callButton, position);
                    }
                });
                holder.messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemAction(holder.messageButton, position);
                    }
                });
                holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemAction(holder.cancelButton, position);
                    }
                });
                break;
            case 2:
                // 等待购买
                holder.statusText.setText("等待购买");
                holder.statusText.setTextColor(Color.parseColor("#ddFf101A"));
                holder.contactLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.buyLayout.setVisibility(View.VISIBLE);
                // Buy and remind each report through the listener with their own view.
                holder.buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemAction(holder.buyButton, position);
                    }
                });
                holder.remindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemAction(holder.remindButton, position);
                    }
                });
                break;
            case 3:
                // 等待发货
                holder.statusText.setText("等待发货");
                holder.statusText.setTextColor(Color.parseColor("#bbFf101A"));
                holder.contactLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.buyLayout.setVisibility(View.GONE);
                // Ship, urge and confirm are forwarded like the other actions, while the two copy
                // buttons below act locally and never reach the listener.
                holder.shipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemAction(holder.shipButton, position);
                    }
                });
                holder.urgeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemAction(holder.urgeButton, position);
                    }
                });
                holder.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemAction(holder.confirmButton, position);
                    }
                });
                holder.copyOrderNoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the order number of the status captured at bind time, then
                        // confirms with a short toast.
                        DisplayUtils.ClipboardHelper.copyToClipboard(status.getNoCode(), context);
                        Toast.makeText(context, "订单号复制成功~", Toast.LENGTH_SHORT).show();
                    }
                });
                holder.copyExpressButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same as the order number copy, but for the express number.
                        DisplayUtils.ClipboardHelper.copyToClipboard(status.getExpressNoCode(), context);
                        Toast.makeText(context, "快递号复制成功~", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 4:
                // 发货啦
                holder.statusText.setText("已发货");
                holder.statusText.setTextColor(Color.parseColor("#99Ff101A"));
                holder.contactLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.buyLayout.setVisibility(View.GONE);
                break;
            case 5:
                // 完成
                holder.statusText.setText("已完成");
                holder.statusText.setTextColor(Color.parseColor("#66666666"));
                holder.contactLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.GONE);
                holder.buyLayout.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public ShopOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the item layout without a parent, and RecyclerView attaches it later. One
        // layout serves all statuses, since viewType is not used.
        View item = View.inflate(context, R.layout.item_platform_shop, null);
        return new ShopOrderHolder(item);
    }

    /**
     * Caches every view the binder touches, so findViewById runs once per inflated row instead of
     * on each bind.
     */
    public class ShopOrderHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView priceText;
        TextView statusText;
        TextView buyerText;

        LinearLayout contactLayout;
        TextView callButton;
        TextView messageButton;
        TextView cancelButton;

        LinearLayout buyLayout;
        TextView buyButton;
        TextView remindButton;
        TextView expressNoText;
        TextView copyExpressButton;

        LinearLayout statusLayout;
        TextView shipButton;
        TextView urgeButton;
        LinearLayout actionLayout;

        TextView orderNoText;
        TextView copyOrderNoButton;
        TextView confirmButton;

        RMultiTextView titleText;

        public ShopOrderHolder(@NonNull View view) {
            super(view);

            nameText = view.findViewById(R.id.item_shop_name);
            priceText = view.findViewById(R.id.item_shop_price);
            statusText = view.findViewById(R.id.item_mine_shop_status);
            buyerText = view.findViewById(R.id.item_shop_usenick);

            contactLayout = view.findViewById(R.id.item_mine_shop_del_contact);
            callButton = view.findViewById(R.id.item_mine_shop_del_look);
            messageButton = view.findViewById(R.id.item_mine_shop_del_confrom);
            cancelButton = view.findViewById(R.id.item_mine_shop_del_tel);

            buyButton = view.findViewById(R.id.item_mine_shop_del_buydo);
            buyLayout = view.findViewById(R.id.item_mine_shop_del_buy);
            remindButton = view.findViewById(R.id.item_mine_shop_del_address);

            statusLayout = view.findViewById(R.id.item_mine_shop_del_deliver);
            shipButton = view.findViewById(R.id.item_mine_shop_del_add_orderno);
            urgeButton = view.findViewById(R.id.item_mine_shop_del_addno);
            actionLayout = view.findViewById(R.id.item_mine_shop_no_layout);

            orderNoText = view.findViewById(R.id.item_mine_shop_order_no);
            copyOrderNoButton = view.findViewById(R.id.item_mine_shop_orderno_copy);
            expressNoText = view.findViewById(R.id.item_mine_shop_no);
            copyExpressButton = view.findViewById(R.id.item_mine_shop_copy);
            confirmButton = view.findViewById(R.id.item_mine_shop_del_deliver_do);
            titleText = view.findViewById(R.id.item_mine_shop_info);
        }
    }

    /**
     * Keeps the caller's list instance rather than copying it, then redraws. Later calls to
     * addStatuses append into that same instance.
     */
    public void setStatuses(ArrayList<ShopStatus> statuses) {
        this.statuses = statuses;
        notifyDataSetChanged();
    }


    public interface OnItemActionListener {
        void onItemAction(View view, int position);
    }

    /**
     * The single receiver for every forwarded button tap; it stays null until
     * setOnItemActionListener is called.
     */
    private OnItemActionListener listener;

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Yields the list size, which is 0 for an empty list.
        return statuses.size() > 0 ? statuses.size() : 0;
    }
}
