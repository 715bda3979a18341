/*
 * Drives LandingActivity through helpers inherited from AppHarness (launch, tap, tapRow, shown,
 * text and the answers map). It checks the header text, which fragment is shown, and each tab's
 * background colour. A colour check compares the int resolved from a resource id with the view's
 * ColorDrawable colour, so it passes only for plain-colour backgrounds.
 */
package com.solvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.solvovel.activity.CommonWebviewActivity;
import com.solvovel.fragment.ContactUsFragment;
import com.solvovel.fragment.ElectricFragment;
import com.solvovel.fragment.FiberFragment;
import com.solvovel.fragment.HomeFragment;
import com.solvovel.utils.CommonMethods;

import org.junit.Test;

/** The start, the tabs, the Contact Us link and the tab colour helper. */
public class LandingActivityTest extends AppHarness {

    /**
     * Reads the colour a view was painted with; the cast throws ClassCastException if the
     * background is anything other than a ColorDrawable, such as a shape or a selector.
     */
    private int background(int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /**
     * Resolves a colour resource id to its int value through the activity's resources, so it can
     * be compared with background(...).
     */
    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    /**
     * Takes colour resource ids in tab order Home, Electric (tvProduct), Fiber, Contact Us, and
     * fails at the first tab whose background differs.
     */
    private void assertTabColors(int home, int electric, int fiber, int contactUs) {
        assertEquals(color(home), background(R.id.tvHome));
        assertEquals(color(electric), background(R.id.tvProduct));
        assertEquals(color(fiber), background(R.id.tvFiber));
        assertEquals(color(contactUs), background(R.id.tvContactUs));
    }

    @Test
    public void opensOnHome() {
        launch();
        assertEquals("Global Magnetronics", text(R.id.tvHeader));
        // On start Home is the selected tab, coloured orange, and the other three use
        // tab_selector.
        assertTabColors(R.color.orange, R.color.tab_selector, R.color.tab_selector, R.color.tab_selector);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void appIsTheApplicationClass() {
        assertTrue(launch().getApplication() instanceof App);
    }

    @Test
    public void eachTabShowsItsOwnFragmentAndColoursItselfOrange() {
        // Visits every tab and ends back on Home, so each step also checks that the tab selected
        // before it returned to tab_selector.
        launch();
        tap(R.id.tvProduct);
        assertTrue(shown() instanceof ElectricFragment);
        assertEquals("Electric", text(R.id.tvHeader));
        assertTabColors(R.color.tab_selector, R.color.orange, R.color.tab_selector, R.color.tab_selector);
        tap(R.id.tvFiber);
        assertTrue(shown() instanceof FiberFragment);
        assertEquals("Fiber", text(R.id.tvHeader));
        assertTabColors(R.color.tab_selector, R.color.tab_selector, R.color.orange, R.color.tab_selector);
        tap(R.id.tvContactUs);
        assertTrue(shown() instanceof ContactUsFragment);
        assertEquals("Contact Us", text(R.id.tvHeader));
        assertTabColors(R.color.tab_selector, R.color.tab_selector, R.color.tab_selector, R.color.orange);
        tap(R.id.tvHome);
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("Global Magnetronics", text(R.id.tvHeader));
        assertTabColors(R.color.orange, R.color.tab_selector, R.color.tab_selector, R.color.tab_selector);
    }

    @Test
    public void aTabTapClearsTheBackStack() {
        // Queued before launch so the Electric list loads one category row; tapping that row opens
        // a deeper screen as one back-stack entry.
        answers.put("category", "{'categorylist':[{'cid':'1','cname':'Switches'}]}");
        launch();
        tap(R.id.tvProduct);
        tapRow(0);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // Switching tab must pop that entry rather than stack the Fiber screen on top of it.
        tap(R.id.tvFiber);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // A second row tap, this time from Fiber, checks that the Home tab clears the stack as
        // well.
        tapRow(0);
        tap(R.id.tvHome);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void contactUsLinkOpensTheWebPage() {
        launch();
        tap(R.id.tvContactUs);
        tap(R.id.tvWebsite);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), started.getComponent().getClassName());
        // The page address travels in the "web_url" extra and must equal the text the link
        // displays.
        assertEquals(text(R.id.tvWebsite), started.getStringExtra("web_url"));
    }

    @Test
    public void changeTabColorHighlightsOneOfThreeTabs() {
        launch();
        // changeTabColor uses colorAccent for the chosen tab and blue_color for the others, unlike
        // the orange and tab_selector of tab taps; index 1 is Home, 2 is Electric, 3 is Contact
        // Us, and Fiber is not checked.
        CommonMethods.changeTabColor(activity, 1);
        assertEquals(color(R.color.colorAccent), background(R.id.tvHome));
        assertEquals(color(R.color.blue_color), background(R.id.tvProduct));
        assertEquals(color(R.color.blue_color), background(R.id.tvContactUs));
        CommonMethods.changeTabColor(activity, 2);
        assertEquals(color(R.color.blue_color), background(R.id.tvHome));
        assertEquals(color(R.color.colorAccent), background(R.id.tvProduct));
        assertEquals(color(R.color.blue_color), background(R.id.tvContactUs));
        CommonMethods.changeTabColor(activity, 3);
        assertEquals(color(R.color.blue_color), background(R.id.tvHome));
        assertEquals(color(R.color.blue_color), background(R.id.tvProduct));
        assertEquals(color(R.color.colorAccent), background(R.id.tvContactUs));
        // With index 4 Contact Us is still expected to show colorAccent; only that tab is asserted
        // here.
        CommonMethods.changeTabColor(activity, 4);
        assertEquals(color(R.color.colorAccent), background(R.id.tvContactUs));
    }
}
