/*
 * Base for Robolectric tests that start the real app against a local server. Before each test it
 * installs the dispatcher, starts the server and points api.base_url at it, where ApiExecutor
 * picks it up. After the test it clears the property and stops the server. Subclasses fill
 * answers, then launch and tap, and read the screen back through list, rows, text and shown.
 * settle waits on the progress dialog, so each tap returns only after its call has answered.
 */
package com.solvovel;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvovel.activity.LandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/**
 * Runs the app from LandingActivity against a MockWebServer at api.base_url. answers maps an API
 * call (its last path segment) to a JSON body with ' for ", or to "500" or "drop"; a .png path gets
 * an image, other paths 404. asked keeps the last request of each call.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, String> answers = new HashMap<>();
    protected final Map<String, RecordedRequest> asked = new HashMap<>();
    protected LandingActivity activity;
    private byte[] png;

    @Before
    public void startServer() throws Exception {
        // Read from stubs/placeholder.png relative to the directory the tests run in; if the file
        // is absent, every test fails at setup.
        png = Files.readAllBytes(Paths.get("stubs", "placeholder.png"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Keyed by the last path segment only, so a query string such as cid=2 does not
                // change the key, and any path ending in the same segment gets the same answer.
                String call = request.getRequestUrl().pathSegments().get(request.getRequestUrl().pathSize() - 1);
                asked.put(call, request);
                String answer = answers.get(call);
                // Image paths are checked before answers, so they get the PNG whatever answers
                // holds, even after answers.clear().
                if (call.endsWith(".png")) {
                    return new MockResponse().setBody(new Buffer().write(png));
                }
                // An unmapped call gets 404 and "500" gets 500; neither is a 2xx status, so
                // Retrofit's response.body() comes back null.
                if (answer == null || answer.equals("500")) {
                    return new MockResponse().setResponseCode(answer == null ? 404 : 500);
                }
                if (answer.equals("drop")) {
                    // DISCONNECT_AT_START closes the connection without any response, so the
                    // client's onFailure runs instead of onResponse.
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                }
                // Test JSON uses single quotes to avoid escaping; each one becomes a double quote
                // here, so an answer cannot hold a literal apostrophe.
                return new MockResponse().setBody(answer.replace('\'', '"'));
            }
        });
        server.start();
        // The trailing slash is needed because Retrofit rejects a base URL that doesn't end in /;
        // endpoint paths resolve under /mapp/api/.
        System.setProperty("api.base_url", server.url("/mapp/api/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // Clearing the property stops later code from being pointed at a server that is about to
        // shut down.
        System.clearProperty("api.base_url");
        server.shutdown();
    }

    protected LandingActivity launch() {
        // setupActivity takes the activity through create, start, resume and visible; settle then
        // lets the first screen's call answer.
        activity = Robolectric.setupActivity(LandingActivity.class);
        settle();
        return activity;
    }

    protected static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // Sets no active network in Robolectric's ConnectivityManager shadow for the rest of the
        // test; the offline test relies on this to send the fragments to their tables.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until no progress dialog is showing, so that a call has answered. */
    protected static void settle() {
        // The do-while idles at least once, so a screen that shows no dialog returns after a
        // single pass.
        idleWhile(AppHarness::progressShowing);
    }

    /** Runs the main looper, for up to five seconds, while busy holds. */
    private static void idleWhile(BooleanSupplier busy) {
        // Each pass idles the main looper and then sleeps 10 ms, giving the server and HTTP
        // threads time to post their callbacks. After 5000 ms the loop stops without failing,
        // which leaves the caller's assertions to catch a call that never answered.
        long deadline = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown as an AssertionError because the helpers declare no
                // InterruptedException.
                throw new AssertionError(e);
            }
        } while (busy.getAsBoolean() && System.currentTimeMillis() < deadline);
    }

    protected static boolean progressShowing() {
        // Only the newest dialog is checked, so a progress dialog behind a later dialog would not
        // count as showing.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    protected void tap(int id) {
        // performClick runs the listener at once; settle then waits for any call it started.
        activity.findViewById(id).performClick();
        settle();
    }

    /** Whether the row's ivProductPic shows product_place_holder. */
    protected boolean placeholderShown(View row) {
        Drawable shown = ((ImageView) row.findViewById(R.id.ivProductPic)).getDrawable();
        // == compares the Bitmap objects themselves, so this holds only when the row's drawable
        // shares the resource's Bitmap. A server image decoded from the same PNG file still counts
        // as loaded. The casts throw if either drawable is not a BitmapDrawable.
        return ((BitmapDrawable) shown).getBitmap()
                == ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.product_place_holder)).getBitmap();
    }

    /** Runs the main looper until the row's image has loaded over the placeholder. */
    protected View loaded(View row) {
        // If the image never loads, idleWhile gives up after five seconds and the assertFalse
        // below fails.
        idleWhile(() -> placeholderShown(row));
        assertFalse(placeholderShown(row));
        return row;
    }

    protected ListView list() {
        return (ListView) activity.findViewById(R.id.lvSubCategory);
    }

    protected void tapRow(int position) {
        // Builds a fresh row from the adapter instead of reading a laid-out child, then clicks its
        // ll_item_background. The position indexes the adapter's current list, which may be
        // filtered.
        list().getAdapter().getView(position, null, list()).findViewById(R.id.ll_item_background).performClick();
        settle();
    }

    /** The text of view textId in each row of the list. */
    protected List<String> rows(int textId) {
        List<String> texts = new ArrayList<>();
        // Each row is built with a null convertView, so the texts show the adapter's data now, not
        // what a reused view last held.
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            texts.add(((TextView) list().getAdapter().getView(i, null, list()).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected Fragment shown() {
        // The fragment in llFrame is the one the tests treat as the current screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.llFrame);
    }

    /** Whether a visible TextView in the activity shows this text (a Snackbar's, for one). */
    protected boolean showsText(String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            // A match returns isShown(), which is false if the view or any ancestor is hidden; the
            // parent loop then goes on to search the siblings.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
