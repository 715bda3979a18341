/*
 * Binds subcategory entries, held as CategoryData, to list rows that show the subcategory name and
 * an image loaded with Picasso. The parent category's id and name come from the constructor and
 * are the same for every row. On a tap they are forwarded, together with the tapped row's sid and
 * sname, as arguments to a ProductListFragment shown in llFrame. Rows are recycled through a
 * ViewHolder kept in each row's tag. filterList swaps the backing list and refreshes the view.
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
import com.solvovel.fragment.ProductListFragment;
import com.solvovel.utils.CommonMethods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubCategoryListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CategoryData> arlSubCategoryList;
    private LayoutInflater inflater;
    private static final String TAG = "SubCategoryListAdapter";
    /**
     * Parent category values, fixed for the adapter; the per-row sid and sname come from the
     * tapped item instead.
     */
    private String cId, cName;

    public SubCategoryListAdapter(Context pContext,
                                  ArrayList<CategoryData> pArlSubCategoryList,
                                  String cId, String cName) {

        this.mContext = pContext;
        this.arlSubCategoryList = pArlSubCategoryList;
        this.cId = cId;
        this.cName = cName;

        this.inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arlSubCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return arlSubCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when filterList changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Reuses the product row layout but binds only its name, image and background views.
            convertView = inflater.inflate(R.layout.row_sub_category, null);

            holder = new ViewHolder();

            holder.tvCategoryName = (TextView) convertView.findViewById(R.id.tvCategoryName);
            holder.ivProductPic = (ImageView) convertView.findViewById(R.id.ivProductPic);
            holder.ll_item_background = (LinearLayout) convertView.findViewById(R.id.ll_item_background);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rebound on every call, so the position captured here matches the item this recycled row
        // now shows.
        holder.ll_item_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductListFragment fragment = new ProductListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("sid", arlSubCategoryList.get(position).getSid());
                bundle.putString("sname", arlSubCategoryList.get(position).getSname());

                bundle.putString("cname", cName);
                bundle.putString("cId", cId);
                fragment.setArguments(bundle);
                CommonMethods.setFragmentFromFragment(fragment, false, mContext, R.id.llFrame);
            }
        });

        holder.tvCategoryName.setText(arlSubCategoryList.get(position).getSname());

        // A null or empty image URL skips Picasso and shows the placeholder directly.
        if (arlSubCategoryList.get(position).getSimg() != null && arlSubCategoryList.get(position).getSimg().length() > 0) {
            Picasso.with(mContext).load(arlSubCategoryList.get(position).getSimg())
                    .placeholder(mContext.getResources().getDrawable(R.drawable.product_place_holder)).into(holder.ivProductPic);
        } else {
            // A recycled row may still show, or be loading, another row's image.
            Picasso.with(mContext).cancelRequest(holder.ivProductPic);
            holder.ivProductPic.setImageResource(R.drawable.product_place_holder);
        }

        return convertView;
    }

    /**
     * Replaces the backing list by reference and triggers a rebind of the visible rows.
     */
    public void filterList(ArrayList<CategoryData> pArlSubCategoryList) {
        this.arlSubCategoryList = pArlSubCategoryList;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tvCategoryName;
        ImageView ivProductPic;
        LinearLayout ll_item_background;
    }
}
