/*
 * Feeds a list of CategoryData into a list view, one row per category showing its name and an
 * image loaded with Picasso. Rows are recycled through a ViewHolder stored in each row's tag, so
 * getView resets every field it shows. Tapping a row opens a SubCategoryistFragment in the llFrame
 * container, with the tapped category's cid and cname as arguments. filterList swaps in a new list
 * and refreshes the view, so a caller that filters passes the already-filtered list.
 */
package com.solvovel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovel.R;
import com.solvovel.datamodel.CategoryData;
import com.solvovel.fragment.SubCategoryistFragment;
import com.solvovel.utils.CommonMethods;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context mContext;
    private String TAG = CategoryAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call; its value only matters within a single bind.
     */
    private ViewHolder holder;
    /**
     * The caller's list is read directly until filterList replaces the reference.
     */
    private List<CategoryData> arlCategoryData;

    public CategoryAdapter(Context mContext, List<CategoryData> arlCategoryData) {
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arlCategoryData = arlCategoryData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return arlCategoryData.size();
    }

    @Override
    public Object getItem(int position) {
        return arlCategoryData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever filterList reorders or shrinks
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters in the row XML are not
            // applied.
            convertView = inflater.inflate(R.layout.row_category, null);
            holder = new ViewHolder();
            holder.tvProductName = (TextView) convertView.findViewById(R.id.tvProductName);
            holder.ll_item_background = (LinearLayout) convertView.findViewById(R.id.ll_item_background);
            holder.ivProductPic = (ImageView) convertView.findViewById(R.id.ivProductPic);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener is set on each bind and replaces the one the recycled row had. Its
        // captured position therefore matches the item this row now shows.
        holder.ll_item_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubCategoryistFragment fragment = new SubCategoryistFragment();
                Bundle arguments = new Bundle();
                arguments.putString("cid", arlCategoryData.get(position).getCid());
                arguments.putString("cname", arlCategoryData.get(position).getCname());
                fragment.setArguments(arguments);
                CommonMethods.setFragmentFromFragment(fragment, false, mContext, R.id.llFrame);
            }
        });

        holder.tvProductName.setText(arlCategoryData.get(position).getCname());

        // A null URL and an empty URL both take the placeholder branch, so Picasso is never handed
        // an empty path.
        if (arlCategoryData.get(position).getCimg() != null && arlCategoryData.get(position).getCimg().length() > 0) {
            Picasso.with(mContext).load(arlCategoryData.get(position).getCimg())
                    .placeholder(mContext.getResources().getDrawable(R.drawable.product_place_holder)).into(holder.ivProductPic);
        } else {
            // A recycled row may still show, or be loading, another row's image.
            Picasso.with(mContext).cancelRequest(holder.ivProductPic);
            holder.ivProductPic.setImageResource(R.drawable.product_place_holder);
        }

        return convertView;
    }

    /**
     * Replaces the list by reference, without copying it, and triggers a rebind of the visible
     * rows.
     */
    public void filterList(List<CategoryData> arlCategoryData) {
        this.arlCategoryData = arlCategoryData;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvProductName;
        LinearLayout ll_item_background;
        ImageView ivProductPic;
    }
}
