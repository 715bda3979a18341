/*
 * Hosts the main tabbed screen: four text tabs swap a matching fragment into the llFrame container
 * through CommonMethods. On every switch the tapped tab turns orange and the other three reset to
 * the tab color, so exactly one tab looks selected. onCreate inflates the layout, and getIds then
 * binds the views, sets the header text, tints and hides the sync icon, and finally shows the home
 * fragment, so home is selected at launch. Each tab tap builds a new fragment instance, and the
 * latest one is kept in a shared field. The sync icon, when tapped, only shows a toast.
 */
package com.solvovel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovel.R;
import com.solvovel.fragment.ContactUsFragment;
import com.solvovel.fragment.ElectricFragment;
import com.solvovel.fragment.FiberFragment;
import com.solvovel.fragment.HomeFragment;
import com.solvovel.utils.CommonMethods;

public class LandingActivity extends FragmentActivity implements View.OnClickListener {

    private LinearLayout mContainer;
    /**
     * Latest fragment handed to the container; each tab tap replaces it with a new instance.
     */
    private Fragment fragment;

    private TextView tvHome, tvContactUs, tvElectric, tvFiber, tvHeader;
    private ImageView ivSync;
    private FragmentTransaction ftTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        getIds();
    }

    private void getIds() {
        ivSync = (ImageView) findViewById(R.id.ivSync);

        tvHome = (TextView) findViewById(R.id.tvHome);
        tvContactUs = (TextView) findViewById(R.id.tvContactUs);
        // The electric tab's view carries the id tvProduct, which is the id onClick matches for
        // it.
        tvElectric = (TextView) findViewById(R.id.tvProduct);
        tvFiber = (TextView) findViewById(R.id.tvFiber);
        tvHeader = (TextView) findViewById(R.id.tvHeader);

        mContainer = (LinearLayout) findViewById(R.id.llFrame);

        tvHeader.setText("Global Magnetronics");

        ivSync.setColorFilter(getResources().getColor(R.color.white));

        // Hidden at start; the home, contact and fiber handlers hide it again on each tap.
        ivSync.setVisibility(View.GONE);

        tvHome.setOnClickListener(this);
        tvContactUs.setOnClickListener(this);
        tvElectric.setOnClickListener(this);
        tvFiber.setOnClickListener(this);

        ivSync.setOnClickListener(this);

        // Runs last so all four tab views are bound before loadHomeFragment recolors them.
        loadHomeFragment();
    }

    @Override
    public void onClick(View v) {
        // Tab cases repeat one pattern: recolor all four tabs, then put a new fragment into
        // llFrame. Tapping the tab already shown still builds a fresh fragment instead of reusing
        // the current one. Every call passes true as the flag argument, while the adapters pass
        // false when they open detail screens.
        switch (v.getId()) {
            case R.id.tvHome:
                // Home's recoloring lives in loadHomeFragment, which startup also uses.
                loadHomeFragment();
                ivSync.setVisibility(View.GONE);
                break;
            case R.id.tvContactUs:
                ivSync.setVisibility(View.GONE);
                tvFiber.setBackgroundColor(getResources().getColor(R.color.tab_selector));
                tvElectric.setBackgroundColor(getResources().getColor(R.color.tab_selector));
                tvHome.setBackgroundColor(getResources().getColor(R.color.tab_selector));
                tvContactUs.setBackgroundColor(getResources().getColor(R.color.orange));

                fragment = new ContactUsFragment();
                CommonMethods.setFragmentFromFragment(fragment, true, LandingActivity.this, R.id.llFrame);
                break;
            case R.id.tvFiber:
                tvHome.setBackgroundColor(getResources().getColor(R.color.tab_selector));
                tvElectric.setBackgroundColor(getResources().getColor(R.color.tab_selector));
                tvContactUs.setBackgroundColor(getResources().getColor(R.color.tab_selector));
                tvFiber.setBackgroundColor(getResources().getColor(R.color.orange));
                ivSync.setVisibility(View.GONE);

                fragment = new FiberFragment();
                CommonMethods.setFragmentFromFragment(fragment, true, LandingActivity.this, R.id.llFrame);
                break;
            case R.id.tvProduct:
                tvHome.setBackgroundColor(getResources().getColor(R.color.tab_selector));
                tvElectric.setBackgroundColor(getResources().getColor(R.color.orange));
                tvContactUs.setBackgroundColor(getResources().getColor(R.color.tab_selector));
                tvFiber.setBackgroundColor(getResources().getColor(R.color.tab_selector));

                fragment = new ElectricFragment();
                CommonMethods.setFragmentFromFragment(fragment, true, LandingActivity.this, R.id.llFrame);
                break;
            // Last case, so falling off the switch without a break has no effect.
            case R.id.ivSync:
                CommonMethods.showToastInCenter(LandingActivity.this, "Work in progress.");
        }
    }

    /**
     * Selects the home tab and shows a new HomeFragment; it serves both the initial launch and
     * taps on the home tab.
     */
    private void loadHomeFragment() {
        tvHome.setBackgroundColor(getResources().getColor(R.color.orange));
        tvElectric.setBackgroundColor(getResources().getColor(R.color.tab_selector));
        tvContactUs.setBackgroundColor(getResources().getColor(R.color.tab_selector));
        tvFiber.setBackgroundColor(getResources().getColor(R.color.tab_selector));

        fragment = new HomeFragment();
        CommonMethods.setFragmentFromFragment(fragment, true, LandingActivity.this, R.id.llFrame);
    }


}
