/*
 * Feeds a RecyclerView with cards built from a list of event_list items. onCreateViewHolder
 * inflates the event_card layout, and MyViewHolder looks up its five views once. onBindViewHolder
 * then copies one item's name, details, ordinator and numb into those cached views and loads its
 * thumbnail with Glide. A holder is reused for many positions, so binding must set every view each
 * time.
 */
package soltaria.souvik.com.soltaria2k17;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class eventsAdapter extends RecyclerView.Adapter<eventsAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so getItemCount and binding read whatever it holds
     * at that moment. RecyclerView learns of later changes only through the adapter's notify
     * methods.
     */
    private List<event_list> eventList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, details, ordinator, numb;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            name = (TextView) view.findViewById(R.id.title);
            details = (TextView) view.findViewById(R.id.details);
            ordinator = (TextView) view.findViewById(R.id.ordinator);
            numb = (TextView) view.findViewById(R.id.numb);
        }
    }

    public eventsAdapter(Context mContext, List<event_list> eventList) {
        this.mContext = mContext;
        this.eventList = eventList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the card's layout params are resolved against the RecyclerView.
        // attachToRoot is false because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        event_list e = eventList.get(position);
        holder.name.setText(e.getName());
        holder.details.setText(e.getDetails());
        holder.ordinator.setText(e.getOrdinator());
        holder.numb.setText(e.getNumb());
        // Glide ties the load to mContext's lifecycle. Loading into a recycled holder's ImageView
        // replaces any earlier load still pending for that view, so a card does not show an older
        // item's image.
        Glide.with(mContext).load(e.getThumbnail()).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }
}
