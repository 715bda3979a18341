/*
 * Shows a web page named in the launching intent inside a WebView that has JavaScript and zoom
 * enabled, with a back icon that closes the screen. onCreate inflates the layout, wires the views
 * and configures the WebView, which starts loading right away, and only then builds the progress
 * dialog. The WebViewClient callbacks show that dialog when a page starts and dismiss it when the
 * page finishes. They also report load errors as a centered toast. A missing or empty "web_url"
 * extra loads a fixed default page instead.
 */
package com.solvovel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.solvovel.R;
import com.solvovel.utils.CommonMethods;

public class CommonWebviewActivity extends Activity {
    private WebView mWebview;

    private String webUrl;
    /**
     * Shared by the page callbacks and onBackPressed, so it must exist before either runs.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_common_webview);

        getIds();
        setView();

        // Cancelable, so the user can close the dialog while a slow page is still loading.
        pd = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        pd.setMessage("Loading...");
        pd.setCancelable(true);
    }

    private void getIds() {
        mWebview = (WebView) this.findViewById(R.id.vw_common);

        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setView() {
        mWebview.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport, this lays a page out at its full width and then scales
        // it down to fit the screen.
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setBuiltInZoomControls(true);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                CommonMethods.showToastInCenter(CommonWebviewActivity.this, description);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pd.show();
            }

            public void onPageFinished(WebView view, String url) {
                pd.dismiss();
                mWebview.getUrl();
            }

        });

        // Both checks are needed: a null extra and an empty string each fall through to the
        // default page.
        if (getIntent().getStringExtra("web_url") != null && getIntent().getStringExtra("web_url").length() > 0)
            mWebview.loadUrl(getIntent().getStringExtra("web_url"));
        else
            mWebview.loadUrl("https://www.google.com");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Closes the dialog so a page still loading when back is pressed leaves no dialog showing
        // over the finishing screen.
        pd.dismiss();
    }

}
