/*
 * Binds boarding-point names through PointListAdapter. A tapped row sends its position, the name
 * list and the matching id list to the listener set with setListInteractionListener.
 */
package com.ObneRa.Adapter;

import android.content.Context;

import java.util.List;

/**
 * The boarding points; names and ids share positions, so a tap hands both lists on.
 */
public class BusseatbordingPointListAdapter extends PointListAdapter {

    /**
     * Must match names in length and order, because the listener reads both lists at the tapped
     * position.
     */
    List<String> bordingbusindexId;
    private InteractionListener mListInteractionListener;

    public void setListInteractionListener(InteractionListener listInteractionListener) {
        this.mListInteractionListener = listInteractionListener;
    }

    public BusseatbordingPointListAdapter(Context context, List<String> bordingspinnerstr, List<String> bordingbusindexId) {
        super(context, bordingspinnerstr);
        this.bordingbusindexId = bordingbusindexId;
    }

    @Override
    void onTap(int position) {
        // setListInteractionListener has to be called before any row can be tapped.
        mListInteractionListener.onItemOnClick(position, names, bordingbusindexId);
    }

    public interface InteractionListener {

        void onItemOnClick(int pos, List<String> bordingspinnerstr, List<String> bordingbusindexId);
    }
}
