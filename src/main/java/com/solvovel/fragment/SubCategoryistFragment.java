/*
 * Shows the sub-categories of one category, chosen by the "cid" argument, in a list with a live
 * search on their names. onCreateView runs getIds first because setData needs the ListView and the
 * SubCategoryTable that getIds creates. setData hands the adapter an empty list. Online,
 * getSubCategoryList fills that same list from the server and saves each entry to SubCategoryTable
 * under cId. Offline, setData builds a new adapter on the cached entries for cId. The search box
 * calls filter after every edit; filter passes the adapter a new list of matches and leaves
 * arlSubCategoryData whole, so each search covers the full set.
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
import com.solvovel.adapter.SubCategoryListAdapter;
import com.solvovel.database.SubCategoryTable;
import com.solvovel.datamodel.CategoryData;
import com.solvovel.retrofitApi.ApiExecutor;
import com.solvovel.retrofitApi.JsonResponse;
import com.solvovel.utils.CommonMethods;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCategoryistFragment extends Fragment{
    private Context mContext;
    private ProgressDialog dialog;
    private ListView lvSubCategory;
    private ImageView ivRestaurantImage;
    private TextView tvRestaurantName,tvRestaurantRate,tvRestoAddress;
    /**
     * arlSubCategoryData is the full set the adapter was built on; filteredNames is a new list on
     * every filter call.
     */
    private ArrayList<CategoryData> arlSubCategoryData,filteredNames;
    private SubCategoryListAdapter subCategoryListAdapter;
    /**
     * The empty defaults are replaced in getIds from the arguments, where a missing key yields
     * null.
     */
    private String cId = "",cName = "";
    private EditText etSearch;
    private SubCategoryTable subCategoryTable;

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
        arlSubCategoryData = new ArrayList<>();
        // cId and cName go to the adapter together with the list; the callback later appends to
        // this same list object and only notifies the adapter.
        subCategoryListAdapter = new SubCategoryListAdapter(mContext,arlSubCategoryData,cId,cName);
        lvSubCategory.setAdapter(subCategoryListAdapter);

        if(CommonMethods.isNetworkAvailable(mContext)){
            getSubCategoryList();
        }else {
            // Offline with no cached entries for cId, the adapter keeps its empty list.
            if(subCategoryTable.getSubCategoryData(cId) != null && subCategoryTable.getSubCategoryData(cId).size() > 0){
                // Replacing the field as well as the adapter keeps filter working on the cached
                // entries that are on screen.
                arlSubCategoryData = subCategoryTable.getSubCategoryData(cId);
                subCategoryListAdapter = new SubCategoryListAdapter(mContext,arlSubCategoryData,cId,cName);
                lvSubCategory.setAdapter(subCategoryListAdapter);
            }
        }
    }

    private void getIds(View view) {
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        lvSubCategory = (ListView) view.findViewById(R.id.lvSubCategory);
        TextView tvHeader = (TextView) getActivity().findViewById(R.id.tvHeader);
        subCategoryTable = new SubCategoryTable(mContext);
        cId = getArguments().getString("cid");
        cName = getArguments().getString("cname");
        // The header view is in the host activity's layout, so it is found through getActivity()
        // and shows the category name.
        tvHeader.setText(cName);
        etSearch.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * Keeps entries whose lowered name contains the lowered text, e.g. "MOT" matches "Electric
     * Motors" as "mot" within "electric motors". An empty list skips the adapter update.
     */
    private void filter(String text){
        filteredNames = new ArrayList<>();
        if(arlSubCategoryData.size() > 0){
            for(CategoryData categoryData : arlSubCategoryData){
                if(categoryData.getSname().toLowerCase().contains(text.toLowerCase())){
                    filteredNames.add(categoryData);
                }
            }
            subCategoryListAdapter.filterList(filteredNames);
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

    private void getSubCategoryList() {
        // The progress dialog is shown before the request, and each callback dismisses it before
        // checking isAdded.
        dialog = ProgressDialog.show(mContext, null, getString(R.string.loading));
        Call<JsonResponse> call = ApiExecutor.getApiService(mContext).apiGetSubCategoryList(cId);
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
                    if(response.body().subcategorylist != null && response.body().subcategorylist.size() > 0){
                        // Resets the search box before new data arrives. The resulting
                        // afterTextChanged filters the still empty list and changes nothing.
                        etSearch.setText("");
                        // Adds the reply to the adapter's list, then every entry in it is written
                        // to SubCategoryTable under cId.
                        arlSubCategoryData.addAll(response.body().subcategorylist);
                        for(int i = 0;i < arlSubCategoryData.size();i++){
                            subCategoryTable.insertToTable(arlSubCategoryData.get(i),cId);
                        }
                        subCategoryListAdapter.notifyDataSetChanged();
                    }else {
                        // An empty sub-category list clears the data without any message.
                        arlSubCategoryData.clear();
                    }
                }else {
                    arlSubCategoryData.clear();
                    // Retrofit gives a null body for a non-success HTTP status; that case shows
                    // the server-not-responding snackbar on the list.
                    Snackbar snackbar = Snackbar.make(lvSubCategory, getString(R.string.server_not_responding), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                // A network or parsing failure only closes the dialog and logs the message; the
                // list is left unchanged.
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                System.out.println("API Data Error : "+t.getMessage());
            }
        });
    }
}
