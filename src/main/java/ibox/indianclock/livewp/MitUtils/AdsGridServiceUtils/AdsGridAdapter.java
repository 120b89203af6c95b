/*
 * Binds AdsItem entries to grid cells, showing each item's name and an icon fetched by URL through
 * the shared Volley ImageLoader. A newly inflated row keeps its child views in a ViewHolder stored
 * as the row's tag, so a recycled row skips the findViewById lookups.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;

import ibox.indianclock.livewp.R;

import java.util.ArrayList;

public class AdsGridAdapter extends ArrayAdapter<AdsItem> {

    Context context;
    ArrayList<AdsItem> items = new ArrayList<>();
    private int layoutResId;

    public AdsGridAdapter(Context context, int layoutResourceId, ArrayList<AdsItem> items) {
        super(context, layoutResourceId, items);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        if (row == null) {
            // The cast requires the adapter to be built with an Activity context; any other
            // Context throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.icon = (NetworkImageView) row.findViewById(R.id.appicon);
            holder.name = (TextView) row.findViewById(R.id.txt_grid_appname);
            // A TextView only scrolls a marquee while it is selected, so this keeps long names
            // moving when the layout uses marquee ellipsizing.
            holder.name.setSelected(true);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // This is the same list handed to ArrayAdapter in the constructor, so position indexes it
        // directly.
        AdsItem gridItem = items.get(position);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        // On a recycled row, setting a new URL replaces the previous one, so the earlier image
        // request gives way to this item's icon.
        holder.icon.setImageUrl(gridItem.getIcon(), imageLoader);
        holder.name.setText(gridItem.getName());
        return row;
    }

    private class ViewHolder {
        NetworkImageView icon;
        TextView name;
    }


}
