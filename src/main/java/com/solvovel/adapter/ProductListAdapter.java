/*
 * Binds ProductData items to list rows that show the product name, its model as brand text, a
 * reference number and an image loaded with Picasso. The category name and the subcategory name
 * and id come from the constructor and stay the same for every row. On a tap they are forwarded,
 * together with the tapped product's pid, as arguments to a ProductDetailFragment shown in
 * llFrame. Rows are recycled through a ViewHolder kept in each row's tag, so every optional view
 * is reset before it is bound. filterList replaces the backing list and refreshes the view.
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
import com.solvovel.datamodel.ProductData;
import com.solvovel.fragment.ProductDetailFragment;
import com.solvovel.utils.CommonMethods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ProductData> arlProductData;
    private LayoutInflater inflater;
    /**
     * Context from the screen that built this adapter; forwarded unchanged to the detail screen on
     * every tap.
     */
    private String cName, sName, sId;
    private static final String TAG = "ProductListAdapter";

    public ProductListAdapter(Context pContext,
                              ArrayList<ProductData> pArlProductData,
                              String cName, String sName, String sId) {

        this.mContext = pContext;
        this.arlProductData = pArlProductData;
        this.cName = cName;
        this.sName = sName;
        this.sId = sId;

        this.inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arlProductData.size();
    }

    @Override
    public Object getItem(int position) {
        return arlProductData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id refers to a different product once filterList changes
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Shares the row layout with SubCategoryListAdapter; only this adapter binds the
            // layout's brand and reference views.
            convertView = inflater.inflate(R.layout.row_sub_category, null);

            holder = new ViewHolder();

            holder.tvCategoryName = (TextView) convertView.findViewById(R.id.tvCategoryName);
            holder.tvBrand = (TextView) convertView.findViewById(R.id.tvBrand);
            holder.tvRefNo = (TextView) convertView.findViewById(R.id.tvRefNo);
            holder.ivProductPic = (ImageView) convertView.findViewById(R.id.ivProductPic);
            holder.ll_item_background = (LinearLayout) convertView.findViewById(R.id.ll_item_background);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set again on each bind, so a recycled row's listener always uses the position it is
        // currently showing.
        holder.ll_item_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailFragment fragment = new ProductDetailFragment();
                Bundle bundle = new Bundle();
                // Only pid comes from the tapped item; the other three values come from the
                // constructor.
                bundle.putString("pid", arlProductData.get(position).getPid());
                bundle.putString("cname", cName);
                bundle.putString("sname", sName);
                // Bundle keys are case-sensitive: this key is "sId", while SubCategoryListAdapter
                // writes "sid".
                bundle.putString("sId", sId);
                fragment.setArguments(bundle);
                CommonMethods.setFragmentFromFragment(fragment, false, mContext, R.id.llFrame);
            }
        });

        holder.tvCategoryName.setText(arlProductData.get(position).getPname());

        // The brand is shown only for a non-null, non-empty model. Otherwise it is hidden, as a
        // recycled row may have shown another product's.
        holder.tvBrand.setVisibility(View.GONE);
        if (arlProductData.get(position).getModel() != null) {
            if (arlProductData.get(position).getModel().length() > 0) {
                holder.tvBrand.setVisibility(View.VISIBLE);
                holder.tvBrand.setText(arlProductData.get(position).getModel());
            }
        }

        // Same rule as the brand: the reference stays hidden unless it is non-null and non-empty.
        // For example, an empty string leaves it hidden.
        holder.tvRefNo.setVisibility(View.GONE);
        if (arlProductData.get(position).getRefno() != null) {
            if (arlProductData.get(position).getRefno().length() > 0) {
                holder.tvRefNo.setVisibility(View.VISIBLE);
                holder.tvRefNo.setText(arlProductData.get(position).getRefno());
            }
        }

        // Only a non-null, non-empty URL starts a load; the placeholder shows until the image
        // arrives.
        if (arlProductData.get(position).getPimg() != null && arlProductData.get(position).getPimg().length() > 0) {
            Picasso.with(mContext).load(arlProductData.get(position).getPimg())
                    .placeholder(mContext.getResources().getDrawable(R.drawable.product_place_holder)).into(holder.ivProductPic);
        } else {
            // A recycled row may still show, or be loading, another row's image.
            Picasso.with(mContext).cancelRequest(holder.ivProductPic);
            holder.ivProductPic.setImageResource(R.drawable.product_place_holder);
        }

        return convertView;
    }

    /**
     * Swaps the list reference, without copying it, so later changes the caller makes to that list
     * show up after the next refresh.
     */
    public void filterList(ArrayList<ProductData> filteredNames) {
        this.arlProductData = filteredNames;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tvCategoryName, tvBrand, tvRefNo;
        ImageView ivProductPic;
        LinearLayout ll_item_background;
    }
}
