/*
 * Lists saved receiving contacts. Each row decrypts the stored contact string and shows its name
 * and address parts, with edit and delete buttons. Both buttons report to the same listener with
 * their own view, so the listener tells the actions apart by which view it receives. setItems
 * replaces the list, while addItems appends to whatever list is current.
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
import com.symevik.kevenflyair.bean.ShopReceiveInfo;
import com.symevik.kevenflyair.widget.RMultiTextView;

import java.util.ArrayList;

import app.crypto.AesUtil;

public class ShopReceiveAdapter extends RecyclerView.Adapter<ShopReceiveAdapter.ShopViewHolder> {
    Context context;
    ArrayList<ShopReceiveInfo> items = new ArrayList<>();
    /**
     * Required before any button is tapped, because both click handlers call it without a null
     * check.
     */
    private ContactClickListener listener;

    public ShopReceiveAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_mine_address, null);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ShopReceiveInfo receiveInfo = items.get(position);
        // Contact way is stored AES-encrypted as '|'-separated fields
        String[] nameWay = new AesUtil().AESDecryptCont(receiveInfo.getContactWay(), AesUtil.key).split("\\|");
        // Needs at least three '|' fields after decryption: "A|B|C" splits into ["A","B","C"],
        // giving address C from index 2 and name A from index 0. Index 1 is not shown.
        holder.addressView.setText(nameWay[2]);
        holder.nameText.setText(nameWay[0]);
        // Passes the position from bind time together with the edit button, which the listener can
        // compare against to choose the edit action.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.editButton, position);
            }
        });
        // Uses the same callback as edit; only the view argument, the delete button here,
        // distinguishes the two actions.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.deleteButton, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    public void setItems(ArrayList<ShopReceiveInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list last passed to setItems, so the caller's list object grows as well; a
     * full redraw follows rather than an insert notification.
     */
    public void addItems(ArrayList<ShopReceiveInfo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list so the caller can look up or remove the entry at a reported position
     * before notifying.
     */
    public ArrayList<ShopReceiveInfo> getItems() {
        return items;
    }


    public class ShopViewHolder extends RecyclerView.ViewHolder {
        RMultiTextView addressView;
        TextView editButton;
        TextView nameText;
        TextView deleteButton;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.mine_address_cont);
            editButton = itemView.findViewById(R.id.mine_address_edit);
            nameText = itemView.findViewById(R.id.mine_address_nick);
            deleteButton = itemView.findViewById(R.id.mine_address_delete);
        }
    }

    public void setListener(ContactClickListener listener) {
        this.listener = listener;
    }

    public interface ContactClickListener {
        void onItemClick(View view, int position);
    }
}
