/*
 * Plain holder for a response code, message and three integer ids.
 */
package com.solvovel.retrofitApi;

public class ApiResponse {

    public String responseCode;
    public String responseMessage;
    public int stackholder_id;
    public int stackholder_locked_id;
    public int daily_report_id;

}
