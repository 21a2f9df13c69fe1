/*
 * RecyclerView adapter for bus search results. onCreateViewHolder inflates search_bus_list_item,
 * and the ViewHolder finds its six text views once. onBindViewHolder fills them from the
 * Searchbustbeans at that position. A tap sends the position and the full bus list to the listener
 * set with setListInteractionListener.
 */
package com.ObneRa.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ObneRa.Beans.BoardingPointsDetailsbean;
import com.ObneRa.Beans.DroppingPointsDetailsbean;
import com.ObneRa.Beans.Searchbustbeans;
import com.ObneRa.Beans.Searchbustbeanscancel;
import com.ObneRa.R;

import java.util.List;

/**
 * Shows one searched bus per row. The cancellation, boarding and dropping lists come flat for all
 * buses, so the rows show only what each bus bean holds.
 */
public class SearchBusAdapter extends RecyclerView.Adapter<SearchBusAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Kept as passed, so the row order and getItemCount follow this list.
     */
    List<Searchbustbeans> searchbustbeans;
    private InteractionListener mListInteractionListener;

    public void setListInteractionListener(InteractionListener listInteractionListener) {
        this.mListInteractionListener = listInteractionListener;
    }

    public SearchBusAdapter(Context context, List<Searchbustbeans> searchbustbeans, List<Searchbustbeanscancel> cancellationpolicies,
                            List<BoardingPointsDetailsbean> boardingPoints, List<DroppingPointsDetailsbean> droppingPoints) {
        this.searchbustbeans = searchbustbeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.search_bus_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every bind sets all six texts, so recycled rows never show another bus's data.
        Searchbustbeans bus = searchbustbeans.get(position);
        holder.travelName.setText(bus.getTravelName());
        holder.busType.setText(bus.getBusType());
        // Labels are joined with plain concatenation: departure "21:30" shows as "Departs 21:30",
        // and a null time shows "Departs null".
        holder.departure.setText("Departs " + bus.getDepartureTime());
        holder.arrival.setText("Arrives " + bus.getArrivalTime());
        // AvailableSeats is a string, shown as given, for example "12 seats available".
        holder.seats.setText(bus.getAvailableSeats() + " seats available");
        // Currency code and price are joined with a space, for example "INR" and "850" become "INR
        // 850".
        holder.price.setText(bus.getCurrencyCode() + " " + bus.getPublishedPrice());
        // setListInteractionListener must be called before a row can be tapped.
        holder.itemView.setOnClickListener(v -> mListInteractionListener.onItemOnClick(position, searchbustbeans));
    }

    @Override
    public int getItemCount() {
        return searchbustbeans.size();
    }

    public interface InteractionListener {

        void onItemOnClick(int bookView, List<Searchbustbeans> data);
    }

    /**
     * Looks up the six views once per inflated row, so binding only sets their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView travelName, busType, departure, arrival, seats, price;

        ViewHolder(View view) {
            super(view);
            travelName = view.findViewById(R.id.txt_travel_name);
            busType = view.findViewById(R.id.txt_bus_type);
            departure = view.findViewById(R.id.txt_departure);
            arrival = view.findViewById(R.id.txt_arrival);
            seats = view.findViewById(R.id.txt_seats);
            price = view.findViewById(R.id.txt_price);
        }
    }
}
