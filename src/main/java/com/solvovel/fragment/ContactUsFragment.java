/*
 * Shows the contact screen. It inflates fragment_contact_us, puts "Contact Us" in the activity's
 * shared header and turns the website text into a link that opens that text in
 * CommonWebviewActivity.
 */
package com.solvovel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvovel.R;
import com.solvovel.activity.CommonWebviewActivity;

/**
 * The Contact Us tab: the contact details, and the web site, which opens in CommonWebviewActivity.
 */
public class ContactUsFragment extends Fragment {
    /**
     * Kept from onAttach because the click listener needs a Context to build its Intent.
     */
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        getIds(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private void getIds(View view) {
        // tvHeader belongs to the hosting activity's layout, not this fragment's, so it is found
        // through getActivity(); each tab writes its own title there.
        TextView tvHeader = (TextView) getActivity().findViewById(R.id.tvHeader);
        tvHeader.setText("Contact Us");
        final TextView tvWebsite = (TextView) view.findViewById(R.id.tvWebsite);
        tvWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommonWebviewActivity.class);
                // The URL is read from the view when it is clicked and goes under the web_url key,
                // which CommonWebviewActivity reads; its test shows a fallback page when that
                // extra is null or empty.
                intent.putExtra("web_url", tvWebsite.getText().toString());
                startActivity(intent);
            }
        });
    }
}
