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
import android.widget.ListView;
import android.widget.TextView;

import com.solvovel.R;
import com.solvovel.adapter.CategoryAdapter;
import com.solvovel.datamodel.CategoryData;
import com.solvovel.datamodel.CategoryRequest;
import com.solvovel.retrofitApi.ApiExecutor;
import com.solvovel.retrofitApi.JsonResponse;
import com.solvovel.utils.CommonMethods;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the categories of one super category with a name search. Online results are written to
 * the subclass's table; offline, the list comes from that table. ElectricFragment and
 * FiberFragment name the super category and the table.
 */
public abstract class CategoryFragment extends Fragment {
    private Context mContext;
    private ProgressDialog dialog;
    private ListView lvCategory;
    private ArrayList<CategoryData> arlCategoryData;
    private CategoryAdapter categoryAdapter;
    private EditText etSearch;

    protected abstract String getSuperCategory();

    protected abstract void insertToTable(CategoryData categoryData);

    protected abstract ArrayList<CategoryData> getCategoryData();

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
        // Online the adapter starts on an empty list that the API response fills in place.
        if (CommonMethods.isNetworkAvailable(mContext)) {
            arlCategoryData = new ArrayList<>();
            getCategoryList();
        } else {
            arlCategoryData = getCategoryData();
        }
        categoryAdapter = new CategoryAdapter(mContext, arlCategoryData);
        lvCategory.setAdapter(categoryAdapter);
    }

    private void getIds(View view) {
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        lvCategory = (ListView) view.findViewById(R.id.lvSubCategory);
        TextView tvHeader = (TextView) getActivity().findViewById(R.id.tvHeader);
        tvHeader.setText(getSuperCategory());
        etSearch.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * Case-insensitive substring match on the category name. When the list is empty, the adapter
     * is not touched.
     */
    private void filter(String text) {
        ArrayList<CategoryData> filteredNames = new ArrayList<>();
        if (arlCategoryData.size() > 0) {
            for (CategoryData categoryData : arlCategoryData) {
                if (categoryData.getCname().toLowerCase().contains(text.toLowerCase())) {
                    filteredNames.add(categoryData);
                }
            }
            categoryAdapter.filterList(filteredNames);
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

    private void getCategoryList() {
        dialog = ProgressDialog.show(mContext, null, getString(R.string.loading));
        Call<JsonResponse> call = ApiExecutor.getApiService(mContext).apiGetCategoryList(new CategoryRequest(getSuperCategory()));
        call.enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A fragment that left its activity (a rotation, say) while the call ran has no
                // context for its resources; the fragment that replaced it makes its own call.
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null) {
                    if (response.body().categorylist != null && response.body().categorylist.size() > 0) {
                        etSearch.setText("");
                        arlCategoryData.addAll(response.body().categorylist);
                        for (CategoryData categoryData : arlCategoryData) {
                            insertToTable(categoryData);
                        }
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        arlCategoryData.clear();
                    }
                } else {
                    arlCategoryData.clear();
                    Snackbar snackbar = Snackbar.make(lvCategory, getString(R.string.server_not_responding), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println("API Data Error : " + t.getMessage());
            }
        });
    }
}
