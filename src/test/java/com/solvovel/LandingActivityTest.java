package com.solvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.solvovel.activity.LandingActivity;
import com.solvovel.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    @Test
    public void opensOnHome() {
        LandingActivity activity = Robolectric.setupActivity(LandingActivity.class);
        assertEquals("Global Magnetronics", ((TextView) activity.findViewById(R.id.tvHeader)).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.orange), ((ColorDrawable) activity.findViewById(R.id.tvHome).getBackground()).getColor());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.llFrame) instanceof HomeFragment);
    }
}
