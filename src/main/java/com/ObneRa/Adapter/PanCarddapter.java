/*
 * Lists PAN card report rows in a BaseAdapter, one pancard_list_item per PancardBean with eight
 * labelled text fields. A ViewHolder stored in the row's tag saves repeated view lookups when rows
 * are recycled. Tapping a row sends its position and the whole list to the listener set with
 * setListInteractionListener.
 */
package com.ObneRa.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ObneRa.Beans.PancardBean;
import com.ObneRa.R;

import java.util.List;

public class PanCarddapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is held as passed, and its order sets the row order.
     */
    List<PancardBean> pancardBeans;
    private LayoutInflater layoutInflater;
    private InteractionListener mListInteractionListener;

    public void setListInteractionListener(InteractionListener listInteractionListener) {
        this.mListInteractionListener = listInteractionListener;
    }

    public PanCarddapter(Context context, List<PancardBean> pancardlist) {
        this.mContext = context;
        this.pancardBeans = pancardlist;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return pancardBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return pancardBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row gets its holder built once and stored as its tag, while a recycled row takes
        // the holder back from its tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.pancard_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.name = view.findViewById(R.id.txt_name);
            viewHolder.father = view.findViewById(R.id.txt_father);
            viewHolder.aadhar = view.findViewById(R.id.txt_aadhar);
            viewHolder.amount = view.findViewById(R.id.txt_amount);
            viewHolder.txnid = view.findViewById(R.id.txt_txnid);
            viewHolder.status = view.findViewById(R.id.txt_status);
            viewHolder.email = view.findViewById(R.id.txt_email);
            viewHolder.mobile = view.findViewById(R.id.txt_mobile);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Every bind overwrites all eight fields, so a recycled row keeps no old text. A null
        // value prints as text, for example "Name: null".
        PancardBean p1 = (PancardBean) getItem(i);
        viewHolder.name.setText("Name: " + p1.getName());
        viewHolder.father.setText("Father: " + p1.getFather());
        viewHolder.aadhar.setText("Aadhar: " + p1.getAadhar());
        viewHolder.amount.setText("Amount: " + p1.getAmount());
        viewHolder.txnid.setText("Txn id: " + p1.getTxnid());
        viewHolder.status.setText("Status: " + p1.getStatu());
        viewHolder.email.setText("Email: " + p1.getEmail());
        viewHolder.mobile.setText("Mobile: " + p1.getMobile());
        // The listener is replaced on each bind, so a recycled row reports its current position;
        // it must be set before any tap.
        view.setOnClickListener(v -> mListInteractionListener.onItemOnClick(i, pancardBeans));
        return view;
    }

    public interface InteractionListener {

        void onItemOnClick(int position, List<PancardBean> list);
    }

    /**
     * Holds the eight text views of one row, found once when the row is inflated.
     */
    class ViewHolder {
        TextView name, father, aadhar, amount, txnid, status, email, mobile;
    }
}
