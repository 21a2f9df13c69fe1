/*
 * Binds one deck's BusSeatBean list to a grid, one TextView per cell. Each bind colours the cell
 * from the bean's status and selected flag. A click on a free seat flips the flag, mirrors it into
 * the static BusSeatLayout.busSeatBeans_after list, calls showDelete on the screen and redraws the
 * grid.
 */
package com.ObneRa.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ObneRa.Activity.BusSeatLayout;
import com.ObneRa.Beans.BusSeatBean;
import com.ObneRa.R;

import java.util.List;

/**
 * Shows one seat of a deck per grid cell. A seat whose SeatStatus is "true" is free: tapping it
 * selects or unselects it, keeps BusSeatLayout.busSeatBeans_after in step and refreshes the picked
 * seats and fare. A booked seat can't be picked. A cell without a seat is a gap and stays blank.
 */
public class BusseatviewAdapter extends BaseAdapter {

    private Context mContext;
    private BusSeatLayout busSeatLayout;
    /**
     * The selected flag lives on each bean, not on the view, so a selection survives when cells
     * are recycled and redrawn.
     */
    List<BusSeatBean> busSeatBeans;
    private LayoutInflater layoutInflater;

    public BusseatviewAdapter(Context context, BusSeatLayout busSeatLayout, List<BusSeatBean> busSeatBeans) {
        this.mContext = context;
        this.busSeatLayout = busSeatLayout;
        this.busSeatBeans = busSeatBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return busSeatBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return busSeatBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The root of bus_seat_item must be a TextView, because the row view is cast to one below.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.bus_seat_item, viewGroup, false);
        }
        TextView seatName = (TextView) view;
        final BusSeatBean seat = (BusSeatBean) getItem(i);
        // A gap has a null name; INVISIBLE keeps the cell's space so the seats stay in their
        // columns.
        seatName.setVisibility(seat.getSeatName() == null ? View.INVISIBLE : View.VISIBLE);
        // Only "true", in any case, marks a free seat; null, "false" or any other value counts as
        // booked.
        final boolean free = "true".equalsIgnoreCase(seat.getSeatStatus());
        seatName.setText(seat.getSeatName());
        // Booked wins over selected. For example, a free selected seat gets seat_selected, and a
        // free unselected seat gets seat_available.
        int colour = !free ? R.color.seat_booked : seat.isSelected() ? R.color.seat_selected : R.color.seat_available;
        seatName.setBackgroundColor(ContextCompat.getColor(mContext, colour));
        seatName.setTextColor(seat.isSelected() ? Color.WHITE : Color.BLACK);
        seatName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!free) {
                    return;
                }
                // The shared list gains the seat when it becomes selected and loses it when it is
                // unselected, so it tracks the picked seats in tap order.
                seat.setSelected(!seat.isSelected());
                if (seat.isSelected()) {
                    BusSeatLayout.busSeatBeans_after.add(seat);
                } else {
                    BusSeatLayout.busSeatBeans_after.remove(seat);
                }
                // The screen refreshes its picked seats and fare first, then notifyDataSetChanged
                // redraws the new colours.
                busSeatLayout.showDelete();
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
