/*
 * Checks AppSession's device token, read back through fresh instances, and the Permissions
 * helpers, each put through the same sequence by assertHelpers. A helper must report denial at
 * first and record a request with its expected code and permission list. It must stay denied while
 * any listed permission is missing and allow once every one is granted. Grants go to the
 * application's shadow and are never revoked between helpers, which works only because no two
 * helpers share a permission.
 */
package com.solvovel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.solvovel.activity.LandingActivity;
import com.solvovel.utils.AppConstants;
import com.solvovel.utils.AppSession;
import com.solvovel.utils.Permissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** The device token and the permission helpers. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * A new AppSession is built for every read and write, so the token must persist outside the
     * object; before any write it reads as an empty string.
     */
    @Test
    public void deviceTokenIsEmptyUntilSetThenKept() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", new AppSession(context).getDeviceToken());
        new AppSession(context).setDeviceToken("token-1");
        assertEquals("token-1", new AppSession(context).getDeviceToken());
    }

    /**
     * check and request are the helper pair under test, and permissions lists what request should
     * ask for, in the order it should ask.
     */
    private static void assertHelpers(Activity activity, Predicate<Activity> check, Consumer<Activity> request,
                                      int requestCode, String... permissions) {
        assertFalse(check.test(activity));
        request.accept(activity);
        // The shadow reports the most recent request, so this reads the one just made by
        // request.accept.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(requestCode, asked.requestCode);
        // Where a helper covers two permissions, both are asked in one request.
        assertArrayEquals(permissions, asked.requestedPermissions);
        // Where a helper covers two permissions, one alone is not enough.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Arrays.copyOf(permissions, permissions.length - 1));
        // For a one-permission helper copyOf with length 0 grants nothing, so this repeats the
        // first denial; for storage only WRITE_EXTERNAL_STORAGE is granted and the check must
        // still fail.
        assertFalse(check.test(activity));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        assertTrue(check.test(activity));
    }

    @Test
    public void permissionHelpersCheckEveryPermissionAndRequestWithTheirCodes() {
        Activity activity = Robolectric.setupActivity(LandingActivity.class);
        // Each call pairs a check and request method with its AppConstants request code; the order
        // of the permission arguments matters because the requested array is compared element by
        // element.
        assertHelpers(activity, Permissions::checkPermissionLocation, Permissions::requestPermissionLocation,
                AppConstants.PERMISSION_REQUEST_CODE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        assertHelpers(activity, Permissions::checkPermissionForAccount, Permissions::requestPermissionForAccount,
                AppConstants.PERMISSION_REQUEST_CODE_ACCOUNT, Manifest.permission.GET_ACCOUNTS);
        assertHelpers(activity, Permissions::checkPermissionStorage, Permissions::requestPermissionStorage,
                AppConstants.PERMISSION_REQUEST_CODE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertHelpers(activity, Permissions::checkPermissionCamera, Permissions::requestPermissionCamera,
                AppConstants.PERMISSION_REQUEST_CODE_CAMERA, Manifest.permission.CAMERA);
        assertHelpers(activity, Permissions::checkPermissionCalendar, Permissions::requestPermissionCalendar,
                AppConstants.PERMISSION_REQUEST_CODE_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        assertHelpers(activity, Permissions::checkPermissionContact, Permissions::requestPermissionContact,
                AppConstants.PERMISSION_REQUEST_CODE_CONTACT, Manifest.permission.READ_CONTACTS);
        assertHelpers(activity, Permissions::checkPermissionCall, Permissions::requestPermissionCall,
                AppConstants.PERMISSION_REQUEST_CODE_CALL, Manifest.permission.CALL_PHONE);
    }
}
