/*
 * Supplies rows for a list of meal beans, showing each item's code and description and reporting
 * taps to a registered listener. Each row is inflated once and then reused through a ViewHolder
 * stored in the view's tag. On each bind the click handler is reset with the row's current
 * position.
 */
package com.ObneRa.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ObneRa.Beans.Mealsbeansclass;
import com.ObneRa.R;

import java.util.List;

public class MealsAdapter extends BaseAdapter {

    private Context mContext;
    List<Mealsbeansclass> mealslistbeans;
    private LayoutInflater layoutInflater;
    /**
     * Must be set before any row is tapped, because the click lambda calls it without a null
     * check.
     */
    private InteractionListener mListInteractionListener;


    public void setListInteractionListener(InteractionListener listInteractionListener) {
        this.mListInteractionListener = listInteractionListener;
    }

    public MealsAdapter(Context context, List<Mealsbeansclass> mealslist)
    {
        this.mContext = context;
        this.mealslistbeans = mealslist;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mealslistbeans.size();
    }

    @Override
    public Object getItem(int i) {
        return mealslistbeans.get(i);
    }

    @Override
    public long getItemId(int i){
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if (view == null)
        {
            view = layoutInflater.inflate(R.layout.meals_list_item, viewGroup,false);
            viewHolder = new ViewHolder();
            viewHolder.codenamelist = view.findViewById(R.id.codelist);
            viewHolder.descriptionnamelist = view.findViewById(R.id.descriptionlist);
            viewHolder.mainlayoutlinear = view.findViewById(R.id.mainlayoutlinear);

            view.setTag(viewHolder);
        }
        else {
            // A recycled row already carries its holder, so the findViewById lookups are not
            // repeated.
            viewHolder = (ViewHolder) view.getTag();
        }

        final Mealsbeansclass m1 = (Mealsbeansclass) getItem(i);
        viewHolder.codenamelist.setText(m1.getCode());
        viewHolder.descriptionnamelist.setText(m1.getDescription());
        // Replaced on every bind so that a reused row reports its new position; the listener
        // receives the whole list rather than the single item.
        viewHolder.mainlayoutlinear.setOnClickListener(v -> mListInteractionListener.onItemOnClick(i, mealslistbeans));

        return view;

    }

    public interface InteractionListener {

        void onItemOnClick(int position, List<Mealsbeansclass> list);
    }

    class ViewHolder{
       TextView codenamelist,descriptionnamelist;
       LinearLayout mainlayoutlinear;
     }


}
