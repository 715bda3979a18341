/*
 * Retrofit interface with four calls that fetch product detail, product lists, categories and
 * subcategories. Three are GETs keyed by one query value, and every call yields a JsonResponse.
 */
package com.solvovel.retrofitApi;

import android.support.annotation.NonNull;

import com.solvovel.datamodel.CategoryRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @NonNull
    @GET("productdetail?")
    Call<JsonResponse> apiGetProductDetail(@Query("pid") String pid);


    @NonNull
    @GET("productlist?")
    Call<JsonResponse> apiGetProductList(@Query("sid") String sid);


    /**
     * The request object travels as the body, not as query parameters.
     */
    @NonNull
    @POST("category")
    Call<JsonResponse> apiGetCategoryList(@Body CategoryRequest categoryRequest);


    @NonNull
    @GET("subcategory?")
    Call<JsonResponse> apiGetSubCategoryList(@Query("cid") String cid);


}
