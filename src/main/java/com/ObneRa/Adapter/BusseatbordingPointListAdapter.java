package com.ObneRa.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ObneRa.R;

import java.util.List;

/**
 * Lists boarding point names; names and ids share positions, so a tap hands both lists on.
 */
public class BusseatbordingPointListAdapter extends BaseAdapter {

    List<String> bordingspinnerstr;
    List<String> bordingbusindexId;
    private LayoutInflater layoutInflater;
    private InteractionListener mListInteractionListener;

    public void setListInteractionListener(InteractionListener listInteractionListener) {
        this.mListInteractionListener = listInteractionListener;
    }

    public BusseatbordingPointListAdapter(Context context, List<String> bordingspinnerstr, List<String> bordingbusindexId) {
        this.bordingspinnerstr = bordingspinnerstr;
        this.bordingbusindexId = bordingbusindexId;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bordingspinnerstr.size();
    }

    @Override
    public Object getItem(int i) {
        return bordingspinnerstr.get(i);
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
        ((TextView) view).setText(bordingspinnerstr.get(i));
        view.setOnClickListener(v -> mListInteractionListener.onItemOnClick(i, bordingspinnerstr, bordingbusindexId));
        return view;
    }

    public interface InteractionListener {

        void onItemOnClick(int pos, List<String> bordingspinnerstr, List<String> bordingbusindexId);
    }
}
