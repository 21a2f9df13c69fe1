/*
 * Base adapter for the boarding and dropping lists. It inflates point_list_item, whose root must
 * be a TextView, fills it with the name at that position and routes a tap to onTap. Each subclass
 * forwards the tap together with its own id list.
 */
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
 * Lists the names of a bus's boarding or dropping points; a tapped row is handed to onTap.
 */
public abstract class PointListAdapter extends BaseAdapter {

    /**
     * Package-visible so subclasses can pass this same list on to their listeners.
     */
    List<String> names;
    private LayoutInflater layoutInflater;

    PointListAdapter(Context context, List<String> names) {
        this.names = names;
        layoutInflater = LayoutInflater.from(context);
    }

    abstract void onTap(int position);

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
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
        ((TextView) view).setText(names.get(i));
        // Set again on every bind, so a recycled row calls onTap with its new position.
        view.setOnClickListener(v -> onTap(i));
        return view;
    }
}
