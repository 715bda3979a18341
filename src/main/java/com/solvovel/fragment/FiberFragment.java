/*
 * Fills in CategoryFragment's hooks for the Fiber super category. The name goes in the request and
 * the header, and a FiberCategoryTable caches the rows.
 */
package com.solvovel.fragment;

import android.content.Context;

import com.solvovel.database.FiberCategoryTable;
import com.solvovel.datamodel.CategoryData;

import java.util.ArrayList;

/**
 * The Fiber tab: the categories of the Fiber super category, cached in FiberCategoryTable.
 */
public class FiberFragment extends CategoryFragment {
    private FiberCategoryTable fiberCategoryTable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built in onAttach, so it exists before onCreateView loads the list, whether from the API
        // or from the table.
        fiberCategoryTable = new FiberCategoryTable(context);
    }

    @Override
    protected String getSuperCategory() {
        return "Fiber";
    }

    @Override
    protected void insertToTable(CategoryData categoryData) {
        // Each row is stored with the name "Fiber" beside it.
        fiberCategoryTable.insertToTable(categoryData, getSuperCategory());
    }

    @Override
    protected ArrayList<CategoryData> getCategoryData() {
        return fiberCategoryTable.getCategoryData();
    }
}
