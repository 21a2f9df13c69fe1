package com.ObneRa.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ObneRa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists dropping point names; names and ids share positions, so a tap hands both lists on.
 */
public class BusseatdropingPointListAdapter extends BaseAdapter {

    List<String> dropspinnerstr;
    ArrayList<String> dropingbusindexId;
    private LayoutInflater layoutInflater;
    private InteractionListener mListInteractionListener;

    public void setListInteractionListener(InteractionListener listInteractionListener) {
        this.mListInteractionListener = listInteractionListener;
    }

    public BusseatdropingPointListAdapter(Context context, List<String> dropspinnerstr, ArrayList<String> dropingbusindexId) {
        this.dropspinnerstr = dropspinnerstr;
        this.dropingbusindexId = dropingbusindexId;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dropspinnerstr.size();
    }

    @Override
    public Object getItem(int i) {
        return dropspinnerstr.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.point_list_item, viewGroup, false);
        }
        ((TextView) view).setText(dropspinnerstr.get(i));
        view.setOnClickListener(v -> mListInteractionListener.onItemOnClick(i, dropspinnerstr, dropingbusindexId));
        return view;
    }

    public interface InteractionListener {

        void onItemOnClick(int pos, List<String> dropspinnerstr, ArrayList<String> dropingbusindexId);
    }
}
