/*
 * Serializable result shared by every ApiService call; each call reads its matching list field,
 * alongside a common message.
 */
package com.solvovel.retrofitApi;

import com.solvovel.datamodel.CategoryData;
import com.solvovel.datamodel.ProductData;

import java.io.Serializable;
import java.util.List;

public class JsonResponse implements Serializable {

    public List<CategoryData> categorylist;
    public List<CategoryData> subcategorylist;
    public List<ProductData> productlist;
    public String message;
}
