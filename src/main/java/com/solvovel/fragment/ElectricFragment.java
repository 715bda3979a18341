/*
 * Fills in CategoryFragment's three hooks for the Electric super category. It gives the name that
 * is sent to the API and shown as the header, and it reads and writes rows through an
 * ElectricCategoryTable.
 */
package com.solvovel.fragment;

import android.content.Context;

import com.solvovel.database.ElectricCategoryTable;
import com.solvovel.datamodel.CategoryData;

import java.util.ArrayList;

/**
 * The Electric tab: the categories of the Electric super category, cached in ElectricCategoryTable.
 */
public class ElectricFragment extends CategoryFragment {
    private ElectricCategoryTable electricCategoryTable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The table is built in onAttach, which runs before CategoryFragment's onCreateView can
        // call insertToTable or getCategoryData.
        electricCategoryTable = new ElectricCategoryTable(context);
    }

    @Override
    protected String getSuperCategory() {
        return "Electric";
    }

    @Override
    protected void insertToTable(CategoryData categoryData) {
        // Each row is stored with its super category name.
        electricCategoryTable.insertToTable(categoryData, getSuperCategory());
    }

    @Override
    protected ArrayList<CategoryData> getCategoryData() {
        return electricCategoryTable.getCategoryData();
    }
}
