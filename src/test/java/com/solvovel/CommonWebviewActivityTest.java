/*
 * Tests CommonWebviewActivity on its own, started with a web_url extra. It must load that URL and
 * show a progress dialog from page start to page finish. It must also toast an error's description
 * and finish from ivBack. A null or empty extra loads a fixed fallback page.
 */
package com.solvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvovel.activity.CommonWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The web page. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebviewActivityTest {
    /**
     * Robolectric's WebView only records the URLs it is given, so this host is never contacted.
     */
    private static final String URL = "http://catalog-host.example/";

    private static CommonWebviewActivity open(String webUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class);
        intent.putExtra("web_url", webUrl);
        // setup takes the activity through create, start and resume, so the URL has been loaded by
        // the time it returns.
        return Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
    }

    private static WebView webView(CommonWebviewActivity activity) {
        return (WebView) activity.findViewById(R.id.vw_common);
    }

    @Test
    public void loadsTheUrlWithProgressWhileLoadingAndToastsAnError() {
        CommonWebviewActivity activity = open(URL);
        WebView webView = webView(activity);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // The client's callbacks are called by hand, since the shadow WebView never fires them
        // itself.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, URL, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(webView, URL);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The description passed in is the text that gets toasted.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", URL);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingOrEmptyUrlFallsBack() {
        // A missing extra and an empty one must both end on the same fallback page.
        assertEquals("https://www.google.com", shadowOf(webView(open(null))).getLastLoadedUrl());
        assertEquals("https://www.google.com", shadowOf(webView(open(""))).getLastLoadedUrl());
    }
}
