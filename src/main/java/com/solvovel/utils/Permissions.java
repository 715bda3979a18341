/*
 * Wraps the Android runtime-permission API for seven permission groups. Each group has a check
 * method, which asks ContextCompat whether every permission in the group is granted. Each group
 * also has a request method, which has the system prompt the user under the group's code from
 * AppConstants. The answer arrives later and asynchronously in the activity's
 * onRequestPermissionsResult, keyed by that code. So callers check first, request when the check
 * returns false, and act only in the callback.
 */
package com.solvovel.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Permissions {


    //******************LOCATION*******************

    //check the status of the Location permission
    public static boolean checkPermissionLocation(Activity activity) {

        // Only ACCESS_FINE_LOCATION decides the result; any other state, such as
        // PERMISSION_DENIED, yields false.
        int result = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;
        }

    }

    //request for the permission from user
    public static void requestPermissionLocation(Activity activity) {

        // shouldShowRequestPermissionRationale turns true after an earlier denial, yet both
        // outcomes send the same request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)) {

            // A one-element array means grantResults in the callback holds a single entry, for
            // fine location, under code 5000.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, AppConstants.PERMISSION_REQUEST_CODE_LOCATION);

        } else {

            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, AppConstants.PERMISSION_REQUEST_CODE_LOCATION);
        }
    }


    //******************ACCOUNT*******************
    //check the status of the Account permission
    public static boolean checkPermissionForAccount(Activity activity) {

        // GET_ACCOUNTS alone decides the result.
        int result = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.GET_ACCOUNTS);

        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;
        }

    }

    //request for the permission from user
    public static void requestPermissionForAccount(Activity activity) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.GET_ACCOUNTS)) {

            // The answer returns under PERMISSION_REQUEST_CODE_ACCOUNT, 5003.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.GET_ACCOUNTS}, AppConstants.PERMISSION_REQUEST_CODE_ACCOUNT);

        } else {

            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.GET_ACCOUNTS}, AppConstants.PERMISSION_REQUEST_CODE_ACCOUNT);
        }
    }


    //******************STORAGE*******************
    //check the status of the Storage permission
    public static boolean checkPermissionStorage(Activity activity) {

        int writeExtStorage = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExtStorage = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // Both storage permissions must be granted. For example, write granted but read denied
        // returns false, and the caller would then request both again.
        if (writeExtStorage == PackageManager.PERMISSION_GRANTED && readExtStorage == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;
        }

    }

    //request for the permission from user
    public static void requestPermissionStorage(Activity activity) {

        // Write and read are requested together in one call, since a second request made while
        // the first dialog is pending is answered empty.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {

            // The array order fixes the callback order: grantResults[0] is write and
            // grantResults[1] is read, both under code 5001.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, AppConstants.PERMISSION_REQUEST_CODE_STORAGE);

        } else {

            // Reached when a rationale would be shown for either permission; the request sent is
            // identical.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, AppConstants.PERMISSION_REQUEST_CODE_STORAGE);
        }
    }


    //******************CAMERA*******************
    //check the status of the Camera permission
    public static boolean checkPermissionCamera(Activity activity) {

        // CAMERA alone decides the result.
        int result = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA);

        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;
        }

    }

    //request for the permission from user
    public static void requestPermissionCamera(Activity activity) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {

            // The answer returns under PERMISSION_REQUEST_CODE_CAMERA, 5002, with one entry in
            // grantResults.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, AppConstants.PERMISSION_REQUEST_CODE_CAMERA);

        } else {

            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, AppConstants.PERMISSION_REQUEST_CODE_CAMERA);
        }
    }


    //******************CALENDAR*******************
    //check the status of the Calendar permission
    public static boolean checkPermissionCalendar(Activity activity) {

        int readResult = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CALENDAR);
        int writeResult = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_CALENDAR);

        // Read and write calendar must both be granted; a single denial returns false.
        if (readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;
        }

    }

    //request for the permission from user
    public static void requestPermissionCalendar(Activity activity) {

        // Write and read calendar are requested together in one call, as for storage.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_CALENDAR) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_CALENDAR)) {

            // Write comes first in this array, so grantResults[0] is WRITE_CALENDAR and
            // grantResults[1] is READ_CALENDAR, the reverse of the check order above. Code 5004
            // identifies the answer.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR}, AppConstants.PERMISSION_REQUEST_CODE_CALENDAR);

        } else {

            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR}, AppConstants.PERMISSION_REQUEST_CODE_CALENDAR);
        }
    }

    //******************CONTACT*******************
    //check the status of the Contact permission
    public static boolean checkPermissionContact(Activity activity) {

        // Only READ_CONTACTS is checked; no write permission belongs to this group.
        int result = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CONTACTS);

        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;
        }

    }

    //request for the permission from user
    public static void requestPermissionContact(Activity activity) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_CONTACTS)) {

            // The answer returns under PERMISSION_REQUEST_CODE_CONTACT, 5005.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_CONTACTS}, AppConstants.PERMISSION_REQUEST_CODE_CONTACT);

        } else {

            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_CONTACTS}, AppConstants.PERMISSION_REQUEST_CODE_CONTACT);
        }
    }

    //******************CALL*******************
    //check the status of the Call phone permission
    public static boolean checkPermissionCall(Activity activity) {

        // CALL_PHONE alone decides the result.
        int result = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE);

        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;
        }

    }

    //request for the permission from user
    public static void requestPermissionCall(Activity activity) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CALL_PHONE)) {

            // The answer returns under PERMISSION_REQUEST_CODE_CALL, 5006, with one entry in
            // grantResults.
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, AppConstants.PERMISSION_REQUEST_CODE_CALL);

        } else {

            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, AppConstants.PERMISSION_REQUEST_CODE_CALL);
        }
    }


}
