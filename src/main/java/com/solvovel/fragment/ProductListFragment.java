/*
 * Shows the products of one sub-category, chosen by the "sid" argument, in a list with a live name
 * search. onCreateView calls getIds before setData because setData needs the ListView and the
 * ProductTable that getIds creates. setData gives the adapter an empty list. Online,
 * getProductList fills that same list from the server and saves each product to ProductTable.
 * Offline, setData swaps in a new adapter built on the cached list. Each edit of the search box
 * runs filter, which hands the adapter a new list of matches and leaves arlProductData whole, so
 * every search covers the full set.
 */
package com.solvovel.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvovel.R;
import com.solvovel.adapter.ProductListAdapter;
import com.solvovel.database.ProductTable;
import com.solvovel.datamodel.ProductData;
import com.solvovel.retrofitApi.ApiExecutor;
import com.solvovel.retrofitApi.JsonResponse;
import com.solvovel.utils.CommonMethods;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListFragment extends Fragment{
    private Context mContext;
    private ProgressDialog dialog;
    private ListView lvSubCategory;
    private ImageView ivRestaurantImage;
    private TextView tvRestaurantName,tvRestaurantRate,tvRestoAddress;
    /**
     * arlProductData is the full set behind the adapter; filteredNames is rebuilt on each filter
     * call.
     */
    private ArrayList<ProductData> arlProductData,filteredNames;
    private ProductListAdapter productListAdapter;
    /**
     * The empty defaults are overwritten in getIds from the arguments, and Bundle.getString gives
     * null for a missing key.
     */
    private String sId = "",cId = "",cName = "",sName = "";
    private EditText etSearch;
    private ProductTable productTable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sub_category, container, false);
        getIds(view);
        setData();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private void setData() {
        arlProductData = new ArrayList<>();
        // The adapter is built on the same list object that the network callback later appends to,
        // so notifyDataSetChanged is enough to show the reply.
        productListAdapter = new ProductListAdapter(mContext, arlProductData,cName,sName,sId);
        lvSubCategory.setAdapter(productListAdapter);

        if(CommonMethods.isNetworkAvailable(mContext)){
            getProductList();
        }else {
            // Offline with nothing cached for sId, the list stays empty.
            if(productTable.getProductList(sId) != null && productTable.getProductList(sId).size() > 0){
                // The field and the adapter are both replaced, so filter searches the same cached
                // list the adapter shows.
                arlProductData = productTable.getProductList(sId);
                productListAdapter = new ProductListAdapter(mContext,arlProductData,cName,sName,sId);
                lvSubCategory.setAdapter(productListAdapter);
            }
        }

    }

    private void getIds(View view) {
        lvSubCategory = (ListView) view.findViewById(R.id.lvSubCategory);
        TextView tvHeader = (TextView) getActivity().findViewById(R.id.tvHeader);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        sId = getArguments().getString("sid");
        cId = getArguments().getString("cId");
        cName = getArguments().getString("cname");
        sName = getArguments().getString("sname");
        // sName becomes the header, and together with cName and sId it also goes to the adapter
        // and into each cached row.
        tvHeader.setText(sName);
        productTable = new ProductTable(mContext);
        etSearch.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * Case-insensitive substring match on the product name, e.g. "PUM" matches "Water Pump"
     * because both sides are lowered to "pum" and "water pump". When the list is empty, the
     * adapter isn't touched.
     */
    private void filter(String text){
        filteredNames = new ArrayList<>();
        if(arlProductData.size() > 0){
            for(ProductData productData : arlProductData){
                if(productData.getPname().toLowerCase().contains(text.toLowerCase())){
                    filteredNames.add(productData);
                }
            }
            productListAdapter.filterList(filteredNames);
        }

    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text matches every name, so clearing the box restores the whole list.
            filter(s.toString());
        }
    }

    private void getProductList() {
        // The progress dialog opens before the request, and each callback closes it before the
        // isAdded check.
        dialog = ProgressDialog.show(mContext, null, getString(R.string.loading));
        Call<JsonResponse> call = ApiExecutor.getApiService(mContext).apiGetProductList(sId);
        System.out.println("API url ---" + call.request().url());
        call.enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                System.out.println("HomeFragment API Data " + new Gson().toJson(response.body()));
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                // A fragment that left its activity (a rotation, say) while the call ran has no
                // context for its resources; the fragment that replaced it makes its own call.
                if(!isAdded()){
                    return;
                }
                if(response.body() != null){
                    if(response.body().productlist != null && response.body().productlist.size() > 0){
                        // Resets the search box before new data arrives. The resulting
                        // afterTextChanged filters the still empty list and changes nothing.
                        etSearch.setText("");
                        // Appends to the list the adapter holds; the loop then saves every item in
                        // it under sId with sName and cName.
                        arlProductData.addAll(response.body().productlist);
                        for(int i = 0;i < arlProductData.size();i++){
                            productTable.insertToTable(arlProductData.get(i),sId,sName,cName);
                        }
                        productListAdapter.notifyDataSetChanged();
                    }else {
                        // A reply with no products empties the data and shows no message.
                        arlProductData.clear();
                    }
                }else {
                    arlProductData.clear();
                    // A null body, which Retrofit gives for a non-success HTTP status, shows the
                    // server-not-responding snackbar anchored to the list.
                    Snackbar snackbar = Snackbar.make(lvSubCategory, getString(R.string.server_not_responding), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                // On a network or parsing failure the dialog only closes and the error is logged,
                // so the list stays as it was.
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                System.out.println("API Data Error : "+t.getMessage());
            }
        });
    }
}
