package com.solvovel.retrofitApi;

/**
 * Retrofit requires the base URL to end with a slash.
 */
public class RequestUrl {


    // this is base url in the retrofit
    public static final String BASE_URL = "http://catalog-host.example/mapp/api/";


}
