/*
 * Drives the catalogue through its real screens against the mock server: a tab's categories, a
 * category's subcategories, a subcategory's products and one product's detail. The @Before answers
 * give every list two entries, the first with an image served by the harness and the second
 * without one. This lets each screen check a loaded image and a placeholder on reused rows. Other
 * tests replay the visited screens offline from the tables, open the zoom dialog, place a call
 * after the permission is granted, and send each call an error status, an empty list and a dropped
 * connection.
 */
package com.solvovel;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.solvovel.fragment.ElectricFragment;
import com.solvovel.fragment.ProductDetailFragment;
import com.solvovel.fragment.ProductListFragment;
import com.solvovel.fragment.SubCategoryistFragment;
import com.solvovel.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The lists, the detail, the cache, search, zoom, call and failed answers. */
public class CatalogueTest extends AppHarness {
    /**
     * CALLS and LISTS run in parallel: LISTS[i] is the JSON key of the list in the answer to
     * CALLS[i]. The index is also how many rows are tapped to reach that call's screen. Both the
     * product list and the detail answer under productlist.
     */
    private static final String[] CALLS = {"category", "subcategory", "productlist", "productdetail"};
    private static final String[] LISTS = {"categorylist", "subcategorylist", "productlist", "productlist"};
    /**
     * %s takes the image URL, so one product text serves both the list and the detail answers; the
     * second product in the list has no brand, model, refno or pimg.
     */
    private static final String ONE_WAY = "{'pid':'211','pname':'One Way Switch','brand':'Volta','model':'VS-6A','refno':'EL-1','price':'85','pimg':'%s'}";

    @Before
    public void answerCatalogue() {
        // An absolute URL on the mock server ending in .png, so the harness always serves it the
        // placeholder image bytes.
        String img = server.url("/img.png").toString();
        String oneWay = String.format(ONE_WAY, img);
        // Category 2 comes first with an image and category 1 second without one, so API order
        // differs from the name order the offline cache shows.
        answers.put("category", "{'categorylist':[{'cid':'2','cname':'Switches','cimg':'" + img + "'},{'cid':'1','cname':'Lighting'}]}");
        answers.put("subcategory", "{'subcategorylist':[{'sid':'21','sname':'Modular Switches','simg':'" + img + "'},{'sid':'22','sname':'Bell Switches'}]}");
        answers.put("productlist", "{'productlist':[" + oneWay + ",{'pid':'212','pname':'Bell Push','price':'60'}]}");
        answers.put("productdetail", "{'productlist':[" + oneWay + "]}");
    }

    private void openDetail() {
        // Opens Electric, then taps Switches, Modular Switches and One Way Switch, with each
        // tapRow settling its call before the next.
        launch();
        tap(R.id.tvProduct);
        tapRow(0);
        tapRow(0);
        tapRow(0);
    }

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(text);
    }

    @Test
    public void electricTabListsItsCategoriesAndSearchesByName() throws Exception {
        launch();
        tap(R.id.tvProduct);
        // The body is Gson's serialisation of CategoryRequest; readUtf8 consumes the recorded
        // buffer, so it can be read only once.
        assertEquals("{\"superCategory\":\"Electric\"}", asked.get("category").getBody().readUtf8());
        assertEquals(asList("Switches", "Lighting"), rows(R.id.tvProductName));
        // A row handed back for a category without an image drops the one it showed.
        View switches = loaded(list().getAdapter().getView(0, null, list()));
        assertTrue(placeholderShown(list().getAdapter().getView(1, switches, list())));
        // Upper-case TCH still matches Switches, because the filter lowers both sides.
        search("TCH");
        assertEquals(asList("Switches"), rows(R.id.tvProductName));
        search("");
        assertEquals(asList("Switches", "Lighting"), rows(R.id.tvProductName));
    }

    @Test
    public void fiberTabListsItsCategoriesAndSearchesByName() throws Exception {
        // Overrides the @Before answer before launch, so the Fiber tab gets its own names.
        answers.put("category", "{'categorylist':[{'cid':'3','cname':'Fiber Cables'},{'cid':'4','cname':'Connectors'}]}");
        launch();
        tap(R.id.tvFiber);
        assertEquals("{\"superCategory\":\"Fiber\"}", asked.get("category").getBody().readUtf8());
        assertEquals(asList("Fiber Cables", "Connectors"), rows(R.id.tvProductName));
        // Lower-case conn matches Connectors and drops Fiber Cables.
        search("conn");
        assertEquals(asList("Connectors"), rows(R.id.tvProductName));
    }

    @Test
    public void categoryRowOpensItsSubcategoriesAndBackReturns() {
        launch();
        tap(R.id.tvProduct);
        tapRow(0);
        assertTrue(shown() instanceof SubCategoryistFragment);
        // The category's cid 2 is sent as a query parameter, not in a body.
        assertEquals("2", asked.get("subcategory").getRequestUrl().queryParameter("cid"));
        assertEquals("Switches", text(R.id.tvHeader));
        assertEquals(asList("Modular Switches", "Bell Switches"), rows(R.id.tvCategoryName));
        View modular = loaded(list().getAdapter().getView(0, null, list()));
        assertTrue(placeholderShown(list().getAdapter().getView(1, modular, list())));
        search("bell");
        assertEquals(asList("Bell Switches"), rows(R.id.tvCategoryName));
        search("");
        assertEquals(asList("Modular Switches", "Bell Switches"), rows(R.id.tvCategoryName));
        // Back must return to ElectricFragment with both categories listed again in API order.
        activity.onBackPressed();
        settle();
        assertTrue(shown() instanceof ElectricFragment);
        assertEquals(asList("Switches", "Lighting"), rows(R.id.tvProductName));
    }

    @Test
    public void subcategoryRowOpensItsProductsWithBrandAndRefnoOnlyWhenPresent() {
        launch();
        tap(R.id.tvProduct);
        tapRow(0);
        tapRow(0);
        assertTrue(shown() instanceof ProductListFragment);
        // The subcategory's sid 21 goes out as a query parameter.
        assertEquals("21", asked.get("productlist").getRequestUrl().queryParameter("sid"));
        assertEquals("Modular Switches", text(R.id.tvHeader));
        assertEquals(asList("One Way Switch", "Bell Push"), rows(R.id.tvCategoryName));
        // tvBrand holds the model value, VS-6A; Bell Push has neither model nor refno, so both of
        // its texts are empty.
        assertEquals(asList("VS-6A", ""), rows(R.id.tvBrand));
        assertEquals(asList("EL-1", ""), rows(R.id.tvRefNo));
        View oneWay = loaded(list().getAdapter().getView(0, null, list()));
        // One Way Switch has a refno, so its tvRefNo is visible.
        assertEquals(View.VISIBLE, oneWay.findViewById(R.id.tvRefNo).getVisibility());
        // Upper-case PUSH leaves only Bell Push, which is now at position 0.
        search("PUSH");
        assertEquals(asList("Bell Push"), rows(R.id.tvCategoryName));
        // The list hands the row it showed before back to the adapter.
        View bellPush = list().getAdapter().getView(0, oneWay, list());
        // The reused One Way Switch row must hide both texts again and put the placeholder back,
        // or it would keep showing the other product's values.
        assertEquals(View.GONE, bellPush.findViewById(R.id.tvBrand).getVisibility());
        assertEquals(View.GONE, bellPush.findViewById(R.id.tvRefNo).getVisibility());
        assertTrue(placeholderShown(bellPush));
        search("");
        assertEquals(asList("One Way Switch", "Bell Push"), rows(R.id.tvCategoryName));
    }

    @Test
    public void productRowOpensItsDetail() {
        openDetail();
        assertTrue(shown() instanceof ProductDetailFragment);
        // The tapped product's pid 211 is sent as a query parameter.
        assertEquals("211", asked.get("productdetail").getRequestUrl().queryParameter("pid"));
        assertEquals("Product Detail", text(R.id.tvHeader));
        assertEquals("One Way Switch", text(R.id.tvProductName));
        // The detail answer carries no category or subcategory name, so these two texts come from
        // somewhere other than that answer.
        assertEquals("Switches", text(R.id.tvCategoryName));
        assertEquals("Modular Switches", text(R.id.tvSubCategoryName));
        assertEquals("Volta", text(R.id.tvBrand));
        assertEquals("VS-6A", text(R.id.tvModelName));
        assertEquals("EL-1", text(R.id.tvRefNo));
        // tvMrp is the rs string followed by the price text, here "85".
        assertEquals(activity.getString(R.string.rs) + "85", text(R.id.tvMrp));
        // This checks only that some drawable is set, whether the placeholder or the loaded image.
        assertNotNull(((ImageView) activity.findViewById(R.id.ivProductPic)).getDrawable());
    }

    @Test
    public void offlineTheScreensShowWhatWasFetchedOnline() {
        // Map.put returns the Electric answer it replaces, which is restored after the Fiber visit
        // so each tab caches its own list.
        String electric = answers.put("category", "{'categorylist':[{'cid':'3','cname':'Fiber Cables'}]}");
        launch();
        tap(R.id.tvFiber);
        answers.put("category", electric);
        // openDetail relaunches and walks Electric down to the detail, so every level gets cached.
        openDetail();
        goOffline();
        // With the network off and answers cleared, any call that still went out would get 404, so
        // every screen below has to come from the tables.
        answers.clear();
        launch();
        tap(R.id.tvFiber);
        assertEquals(asList("Fiber Cables"), rows(R.id.tvProductName));
        tap(R.id.tvProduct);
        // Sorted by name in the cache.
        assertEquals(asList("Lighting", "Switches"), rows(R.id.tvProductName));
        // Switches is row 1 in the cached order.
        tapRow(1);
        assertEquals("Switches", text(R.id.tvHeader));
        // Subcategories also come back sorted by name.
        assertEquals(asList("Bell Switches", "Modular Switches"), rows(R.id.tvCategoryName));
        tapRow(1);
        assertEquals("Modular Switches", text(R.id.tvHeader));
        // Products keep their API order offline, unlike the two category levels.
        assertEquals(asList("One Way Switch", "Bell Push"), rows(R.id.tvCategoryName));
        tapRow(0);
        assertEquals("One Way Switch", text(R.id.tvProductName));
        // The category and subcategory names also show offline.
        assertEquals("Switches", text(R.id.tvCategoryName));
        assertEquals("Modular Switches", text(R.id.tvSubCategoryName));
        assertEquals("Volta", text(R.id.tvBrand));
        assertEquals("EL-1", text(R.id.tvRefNo));
        assertEquals(activity.getString(R.string.rs) + "85", text(R.id.tvMrp));
    }

    @Test
    public void productImageOpensTheZoomDialogWithThePlaceholderAndCancelClosesIt() {
        // A detail without pimg, so the picture stays on the placeholder.
        answers.put("productdetail", "{'productlist':[{'pid':'211','pname':'One Way Switch'}]}");
        openDetail();
        activity.findViewById(R.id.ivProductPic).performClick();
        // Idles the looper so the dialog opened by the click exists before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        PhotoView ivProductZoom = (PhotoView) zoom.findViewById(R.id.ivProductZoom);
        assertNotNull(ivProductZoom.getDrawable());
        // The zoom view must be at least as wide as the thumbnail it enlarges.
        assertTrue(ivProductZoom.getWidth() >= activity.findViewById(R.id.ivProductPic).getWidth());
        zoom.findViewById(R.id.ivCancel).performClick();
        // ivCancel has to dismiss the dialog.
        assertFalse(zoom.isShowing());
    }

    @Test
    public void callAsksForThePermissionThenCallsTheNumberShown() {
        openDetail();
        tap(R.id.tvCall);
        // Without CALL_PHONE the tap only requests the permission with
        // PERMISSION_REQUEST_CODE_CALL, and what starts next is not a call.
        assertEquals(AppConstants.PERMISSION_REQUEST_CODE_CALL, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, tvCall2 starts ACTION_CALL with a tel: URI of the number
        // it shows.
        tap(R.id.tvCall2);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + text(R.id.tvCall2), call.getDataString());
    }

    @Test
    public void noBodyShowsServerNotRespondingEmptyListNothingFailedCallOnlyClosesTheDialog() {
        String notResponding = RuntimeEnvironment.getApplication().getString(R.string.server_not_responding);
        for (int depth = 0; depth < CALLS.length; depth++) {
            String call = CALLS[depth];
            String saved = answers.get(call);
            // "500" gives an error status with no body, the second gives an empty list under the
            // right key, and "drop" gives a lost connection.
            for (String answer : new String[]{"500", "{'" + LISTS[depth] + "':[]}", "drop"}) {
                answers.put(call, answer);
                launch();
                tap(R.id.tvProduct);
                // depth taps on row 0 reach the screen under test; depth 2, for example, taps
                // Switches and then Modular Switches and lands on the product list.
                for (int i = 0; i < depth; i++) {
                    tapRow(0);
                }
                // Every outcome must close the progress dialog.
                assertFalse(call + " " + answer, progressShowing());
                // Only the error status shows server_not_responding; an empty list and a dropped
                // connection show nothing.
                assertEquals(call + " " + answer, answer.equals("500"), showsText(notResponding));
                // The three list screens end with no rows; the detail screen, at depth 3, leaves
                // tvProductName blank.
                if (depth < 3) {
                    assertEquals(0, list().getAdapter().getCount());
                } else {
                    assertEquals("", text(R.id.tvProductName));
                }
            }
            // Restoring the answer lets deeper depths get through this call to reach their own
            // screen.
            answers.put(call, saved);
        }
    }
}
