/*
 * Binds dropping-point names through PointListAdapter. A tapped row sends its position, the name
 * list and the matching id list to the listener registered with setListInteractionListener.
 */
package com.ObneRa.Adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The dropping points; names and ids share positions, so a tap hands both lists on.
 */
public class BusseatdropingPointListAdapter extends PointListAdapter {

    /**
     * Must line up with names one to one, because the receiver uses the same index for both lists.
     */
    ArrayList<String> dropingbusindexId;
    private InteractionListener mListInteractionListener;

    public void setListInteractionListener(InteractionListener listInteractionListener) {
        this.mListInteractionListener = listInteractionListener;
    }

    public BusseatdropingPointListAdapter(Context context, List<String> dropspinnerstr, ArrayList<String> dropingbusindexId) {
        super(context, dropspinnerstr);
        this.dropingbusindexId = dropingbusindexId;
    }

    @Override
    void onTap(int position) {
        // The listener must be registered before the first tap reaches this call.
        mListInteractionListener.onItemOnClick(position, names, dropingbusindexId);
    }

    public interface InteractionListener {

        void onItemOnClick(int pos, List<String> dropspinnerstr, ArrayList<String> dropingbusindexId);
    }
}
