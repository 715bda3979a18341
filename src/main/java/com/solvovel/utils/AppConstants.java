/*
 * Distinct integer request codes, one per permission group, passed by the Permissions helpers so
 * that the result callback can tell which request it is answering.
 */
package com.solvovel.utils;

public class AppConstants {

    // Request codes for the runtime permission requests
    public static final int PERMISSION_REQUEST_CODE_LOCATION = 5000;
    public static final int PERMISSION_REQUEST_CODE_STORAGE = 5001;
    public static final int PERMISSION_REQUEST_CODE_CAMERA = 5002;
    public static final int PERMISSION_REQUEST_CODE_ACCOUNT = 5003;
    public static final int PERMISSION_REQUEST_CODE_CALENDAR = 5004;
    public static final int PERMISSION_REQUEST_CODE_CONTACT = 5005;
    public static final int PERMISSION_REQUEST_CODE_CALL = 5006;

}
