package com.bratetec.mayank.wifihack;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

//this is the base adapter class build extending the recyclerview class
// this helps in show the views in UI or fronted
public class Adapter extends RecyclerView.Adapter<Adapter.AdapterViewHolder> {

    private LayoutInflater layoutInflater;   // this help in making the layout sample via ID
    private Context context;                 //from which context this base adapter class is called
    /**
     * The list shown by the adapter. SetData swaps in the caller's list object and does not copy
     * its items.
     */
    private ArrayList<Setter_getter> get_set = new ArrayList<>();   // set the data in the base adapter

    //constructor for assigning the context and layout sample
    public Adapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    //clear the data in base adapter and add data once again
    public void SetData(ArrayList<Setter_getter> get_set) {
        this.get_set = get_set;
        // Every row is refreshed, so rows that went away are dropped too.
        notifyDataSetChanged();
    }

    //create view holder
    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_view, parent, false);
        // Each holder receives the list as it stands when the holder is created; onBindViewHolder
        // hands it the current one, so its clicks read the list it shows.
        return new AdapterViewHolder(view, context, get_set);
    }

    //bind the data with the view holder acc to the position
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        Setter_getter current_data = get_set.get(position);
        holder.get_set = get_set;
        holder.ssid.setText(current_data.getSSID());
        holder.bssid.setText(current_data.getBSSID());
        holder.security.setText(current_data.getSecurity());
        // The signal value gets a "dbm" suffix, so -65 is shown as "-65dbm".
        holder.signal.setText(current_data.getSignal()+"dbm");
    }

    @Override
    public int getItemCount() {
        return get_set.size();
    }


    //inner class of base adapter
    //this assign id to the textview and setOnClick listener on the views used for recycler view
    public static class AdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView ssid, bssid, security, signal;
        ArrayList<Setter_getter> get_set = new ArrayList<>();
        Context context;

        // constructor to set id
        public AdapterViewHolder(View itemView, Context context, ArrayList<Setter_getter> get_set) {
            super(itemView);

            this.context = context;
            this.get_set = get_set;
            ssid = itemView.findViewById(R.id.ssid);
            bssid = itemView.findViewById(R.id.bssid);
            security = itemView.findViewById(R.id.security);
            signal = itemView.findViewById(R.id.signal);

            itemView.setOnClickListener(this);
        }


        //set OnClickListener on view
        //and when some one click on a view then an intent is made to transfer data to that the activity
        @Override
        public void onClick(View v) {
            // Uses the holder's current adapter position, so the click follows the row that is
            // bound now, not the row it was created for.
            int position=getAdapterPosition();
            Setter_getter setter_getter=get_set.get(position);
            String bssid=setter_getter.getBSSID();
            String ssid=setter_getter.getSSID();
            String security=setter_getter.getSecurity();



            //when somebody click on viewholder the starthahcking activity start
            Intent intent=new Intent(context,StartHacking.class);
            // These three extra keys must match the names StartHacking reads in onCreate.
            intent.putExtra("ssid",ssid);
            intent.putExtra("bssid",bssid);
            intent.putExtra("security",security);
            // The context may not be an activity, and starting an activity from such a context
            // needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }
}
