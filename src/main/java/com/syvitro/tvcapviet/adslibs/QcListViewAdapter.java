/*
 * Feeds a ListView from a list of string maps, one map per row. getView inflates a new row, fills
 * the title and description from the map and passes the image URL to ImageLoader. It then sets a
 * click handler that opens the row's link with an ACTION_VIEW intent.
 */
package com.syvitro.tvcapviet.adslibs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitro.tvcapviet.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QcListViewAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<HashMap<String, String>> data;
    /**
     * Holds the map of whichever row was last bound or clicked; all rows share it, so it is read
     * only right after being set.
     */
    HashMap<String, String> resultp = new HashMap<String, String>();
    ImageLoader imageLoader;

    public QcListViewAdapter(Context context,ArrayList<HashMap<String, String>> arraylist){
        this.context = context;
        this.data = arraylist;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount(){
        return data.size();
    }

    @Override
    public Object getItem(int position){
        // Returns null for every position, and getItemId returns 0, so row data is reached only
        // through getView.
        return null;
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.qclistview_item,parent,false);

        resultp = data.get(position);
        TextView title = v.findViewById(R.id.tvtitle);
        TextView desc = v.findViewById(R.id.tvdesc);
        ImageView image = v.findViewById(R.id.qcimage);

        title.setText(resultp.get(Utils.TITLE));
        desc.setText(resultp.get(Utils.DESC));

        imageLoader.DisplayImage(resultp.get(Utils.IMAGE),image);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the map by the captured position, since resultp may by now hold another
                // row's map.
                resultp = data.get(position);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(resultp.get(Utils.LINKAPP)));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        return v;
    }
}
