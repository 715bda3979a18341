/*
 * Static helpers for screens: tab highlighting, centred toasts, fragment swapping and a network
 * check. None of them keeps state; each works only on the Context or Activity it is given. The tab
 * and fragment helpers depend on the caller's layout and type.
 */
package com.solvovel.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.solvovel.R;

public class CommonMethods {

    /**
     * tabNum 1, 2 and 3 give the accent colour to Home, Product and Contact Us respectively, and
     * blue to the other two; for example, 2 accents only Product. Any other number leaves all
     * three colours unchanged.
     */
    public static void changeTabColor(final Activity activity, int tabNum) {

        // findViewById returns null when the current layout lacks the view, so any of the three
        // cases would then throw.
        TextView tvHome = (TextView) activity.findViewById(R.id.tvHome);

        TextView tvProduct = (TextView) activity.findViewById(R.id.tvProduct);

        TextView tvContactUs = (TextView) activity.findViewById(R.id.tvContactUs);

        switch (tabNum) {


            case 1:
                tvHome.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                tvProduct.setBackgroundColor(activity.getResources().getColor(R.color.blue_color));
                tvContactUs.setBackgroundColor(activity.getResources().getColor(R.color.blue_color));
                break;
            case 2:
                tvHome.setBackgroundColor(activity.getResources().getColor(R.color.blue_color));
                tvProduct.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                tvContactUs.setBackgroundColor(activity.getResources().getColor(R.color.blue_color));
                break;
            case 3:
                tvProduct.setBackgroundColor(activity.getResources().getColor(R.color.blue_color));
                tvHome.setBackgroundColor(activity.getResources().getColor(R.color.blue_color));
                tvContactUs.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));

                break;


        }

    }


    //toast message centre of the screen
    public static void showToastInCenter(Context mContext, String msg) {

        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    //replace the fragment in the given container of the current activity
    public static void setFragmentFromFragment(final Fragment fragment, boolean backStack, final Context mContext, final int frameContainer) {

        // The cast throws ClassCastException unless mContext is a FragmentActivity.
        FragmentManager fm = (((FragmentActivity) mContext).getSupportFragmentManager());

        FragmentTransaction ft = fm.beginTransaction();

        // True empties the whole back stack and replaces without recording the transaction, so
        // Back no longer returns to earlier fragments. False records it, so Back restores the
        // previous fragment.
        if (backStack) {

            //clear the whole back stack
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            ft.replace(frameContainer, fragment);
        } else {
            ft.replace(frameContainer, fragment);
            ft.addToBackStack(null);
        }

        // commit schedules the transaction rather than running it at once.
        ft.commit();

    }


    //CHECK INTERNET CONNECTION
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever the system reports any active network, without asking whether it is
        // connected.
        return activeNetworkInfo != null;
    }

}
