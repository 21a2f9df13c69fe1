/*
 * RecyclerView adapter for flight search results. Each row shows the outbound flight at its
 * position, and shows the return flight at the same index when the trip type asks for one.
 * onCreateViewHolder inflates search_flight_list_item, and the ViewHolder finds all seventeen
 * views once. onBindViewHolder fills the outbound fields and shows or hides the return section. A
 * tap sends the position and both lists to the listener.
 */
package com.ObneRa.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ObneRa.Beans.Returnsearchfightbeans;
import com.ObneRa.Beans.Searchfightbeans;
import com.ObneRa.R;

import java.util.List;

/**
 * Shows one outbound flight per row. For a JourneyType other than "1" the row also shows the return
 * flight at the same position.
 */
public class SearchFlightAdapter extends RecyclerView.Adapter<SearchFlightAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Outbound and return flights pair by index, so entry n of each list belongs to row n.
     */
    List<Searchfightbeans> searchfightbeans;
    List<Returnsearchfightbeans> returnsearchfightbeans;
    /**
     * "1" means no return section; any other value, null included, shows one when a return entry
     * exists.
     */
    private String journeyType;
    private InteractionListener mListInteractionListener;

    public void setListInteractionListener(InteractionListener listInteractionListener) {
        this.mListInteractionListener = listInteractionListener;
    }

    public SearchFlightAdapter(Context context, List<Searchfightbeans> searchfightbeans, List<Returnsearchfightbeans> returnsearchfightbeans, String journeyType) {
        this.searchfightbeans = searchfightbeans;
        this.returnsearchfightbeans = returnsearchfightbeans;
        this.journeyType = journeyType;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.search_flight_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Searchfightbeans flight = searchfightbeans.get(position);
        holder.airline.setText(flight.getAirlineName());
        holder.flightNumber.setText(flight.getFlightNumber());
        // Origin and destination are trimmed before display; the other fields are shown as given.
        holder.origin.setText(flight.getOrigin().trim());
        holder.destination.setText(flight.getDestination().trim());
        holder.depTime.setText(flight.getDepTime());
        holder.arrTime.setText(flight.getArrTime());
        holder.duration.setText(flight.getDuration());
        // Currency and fare are joined with a space, as in "INR 4500".
        holder.fare.setText(flight.getCurrency() + " " + flight.getPublishedFare());
        // Both conditions must hold: journeyType is not "1" and a return entry exists at this
        // index. For example, with 5 outbound flights, 3 return flights and type "2", rows 0 to 2
        // show a return and rows 3 and 4 hide it.
        if (!"1".equals(journeyType) && position < returnsearchfightbeans.size()) {
            Returnsearchfightbeans back = returnsearchfightbeans.get(position);
            holder.returnLayout.setVisibility(View.VISIBLE);
            holder.rtAirline.setText(back.getRTairlineName());
            holder.rtFlightNumber.setText(back.getRTFlightNumber());
            // Return origin and destination are trimmed the same way as the outbound ones.
            holder.rtOrigin.setText(back.getRTOrigin().trim());
            holder.rtDestination.setText(back.getRTDestination().trim());
            holder.rtDepTime.setText(back.getRTDepTime());
            holder.rtArrTime.setText(back.getRTArrTime());
            holder.rtDuration.setText(back.getRTduration());
            holder.rtFare.setText(back.getRTCurrency() + " " + back.getRTPublishedFare());
        } else {
            // Views are recycled, so this GONE is needed; without it, a row that once showed a
            // return would keep that stale section.
            holder.returnLayout.setVisibility(View.GONE);
        }
        // The listener gets both whole lists, so it can pick the pair at the tapped position
        // itself; it must be set before any tap.
        holder.itemView.setOnClickListener(v -> mListInteractionListener.onItemOnClick(position, searchfightbeans, returnsearchfightbeans));
    }

    @Override
    public int getItemCount() {
        // The outbound list alone sets the row count. With 3 outbound and 5 return flights, the
        // last two return entries never appear.
        return searchfightbeans.size();
    }

    public interface InteractionListener {

        void onItemOnClick(int position, List<Searchfightbeans> searchfightbeans, List<Returnsearchfightbeans> returnsearchfightbeans);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView airline, flightNumber, origin, destination, depTime, arrTime, duration, fare;
        TextView rtAirline, rtFlightNumber, rtOrigin, rtDestination, rtDepTime, rtArrTime, rtDuration, rtFare;
        /**
         * The container of the rt fields, shown or hidden as one block.
         */
        View returnLayout;

        /**
         * All seventeen views are looked up once here, so binding only sets text and visibility.
         */
        ViewHolder(View view) {
            super(view);
            airline = view.findViewById(R.id.txt_airline);
            flightNumber = view.findViewById(R.id.txt_flight_number);
            origin = view.findViewById(R.id.txt_origin);
            destination = view.findViewById(R.id.txt_destination);
            depTime = view.findViewById(R.id.txt_dep_time);
            arrTime = view.findViewById(R.id.txt_arr_time);
            duration = view.findViewById(R.id.txt_duration);
            fare = view.findViewById(R.id.txt_fare);
            returnLayout = view.findViewById(R.id.return_layout);
            rtAirline = view.findViewById(R.id.txt_rt_airline);
            rtFlightNumber = view.findViewById(R.id.txt_rt_flight_number);
            rtOrigin = view.findViewById(R.id.txt_rt_origin);
            rtDestination = view.findViewById(R.id.txt_rt_destination);
            rtDepTime = view.findViewById(R.id.txt_rt_dep_time);
            rtArrTime = view.findViewById(R.id.txt_rt_arr_time);
            rtDuration = view.findViewById(R.id.txt_rt_duration);
            rtFare = view.findViewById(R.id.txt_rt_fare);
        }
    }
}
