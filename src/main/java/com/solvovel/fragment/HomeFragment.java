/*
 * Inflates fragment_home and writes the app's title into the activity's tvHeader. This replaces
 * whatever title the previous tab left there.
 */
package com.solvovel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvovel.R;

/**
 * The Home tab: a short welcome under the app's name.
 */
public class HomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The header lives in the activity's layout, not in the inflated view, so it is looked up
        // through getActivity().
        TextView tvHeader = (TextView) getActivity().findViewById(R.id.tvHeader);
        tvHeader.setText("Global Magnetronics");
        return view;
    }
}
