/*
 * Shows one product's details, chosen by the "pid" and "sId" arguments, and lets the user call the
 * numbers shown or open the picture in a zoom dialog. onCreateView runs getIds, which binds the
 * views and sets the activity header. It then wires the tap handlers and fills the text from the
 * server through getProductDetail, or, when there is no network, from the row ProductTable has
 * cached for sId and pId. Both paths write imageUrl, which openImageZoomDialog reads later, so the
 * dialog shows the picture only after one of them has found a non-empty URL. mContext comes from
 * onAttach, which the fragment lifecycle runs before onCreateView.
 */
package com.solvovel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.solvovel.R;
import com.solvovel.database.ProductTable;
import com.solvovel.datamodel.ProductData;
import com.solvovel.retrofitApi.ApiExecutor;
import com.solvovel.retrofitApi.JsonResponse;
import com.solvovel.utils.CommonMethods;
import com.solvovel.utils.Permissions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailFragment extends Fragment {
    /**
     * Host context from onAttach; the call handlers cast it to Activity for the permission checks,
     * and the loaders use it for resources and Picasso.
     */
    private Context mContext;
    private TextView tvProductName, tvCategoryName, tvSubCategoryName, tvBrand, tvModelName, tvRefNo, tvCall, tvCall2, tvMrp;
    private ImageView ivProductPic;
    private ProgressDialog dialog;
    private ProductTable productTable;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Running zoom factor, kept between gestures and also between dialogs because
     * openImageZoomDialog never resets it; onScale holds it within 0.1 to 10.
     */
    private float mScaleFactor = 1.f;
    private PhotoView ivProductZoom;
    /**
     * Ids come from the arguments; imageUrl holds the last non-empty picture URL either loader
     * found, or null.
     */
    private String pId, sId,imageUrl;
    /**
     * Products received from the server; the views read only the first entry.
     */
    private ArrayList<ProductData> arlProductData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_product_detail, container, false);
        getIds(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressLint("MissingPermission")
    private void getIds(View view) {
        tvCall = (TextView) view.findViewById(R.id.tvCall);
        tvCall2 = (TextView) view.findViewById(R.id.tvCall2);
        tvCategoryName = (TextView) view.findViewById(R.id.tvCategoryName);
        tvSubCategoryName = (TextView) view.findViewById(R.id.tvSubCategoryName);
        tvBrand = (TextView) view.findViewById(R.id.tvBrand);
        tvModelName = (TextView) view.findViewById(R.id.tvModelName);
        tvRefNo = (TextView) view.findViewById(R.id.tvRefNo);
        tvMrp = (TextView) view.findViewById(R.id.tvMrp);
        tvProductName = (TextView) view.findViewById(R.id.tvProductName);
        productTable = new ProductTable(mContext);
        ivProductPic = (ImageView) view.findViewById(R.id.ivProductPic);
        // The header lives in the host activity's layout, not in this fragment's view, so it is
        // looked up through getActivity().
        TextView tvHeader = (TextView) getActivity().findViewById(R.id.tvHeader);
        tvHeader.setText("Product Detail");
        // Bundle.getString gives null for a key the caller didn't put, which leaves the id null
        // for both the request and the cache lookup.
        pId = getArguments().getString("pid");
        sId = getArguments().getString("sId");
        arlProductData = new ArrayList<>();
        ivProductPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageZoomDialog(mContext);
            }
        });
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With call permission granted, the trimmed text of tvCall is dialed directly,
                // e.g. " 12345 " becomes tel:12345; otherwise the permission is requested and no
                // call starts on this tap.
                if (Permissions.checkPermissionCall((Activity) mContext)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvCall.getText().toString().trim()));
                    startActivity(intent);
                } else {
                    Permissions.requestPermissionCall((Activity) mContext);
                }
            }
        });

        tvCall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as tvCall, but it dials the number shown in tvCall2.
                if (Permissions.checkPermissionCall((Activity) mContext)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvCall2.getText().toString().trim()));
                    startActivity(intent);
                } else {
                    Permissions.requestPermissionCall((Activity) mContext);
                }
            }
        });

        // When the network is up, the server is the source; the cached row is read only when no
        // network is reported.
        if (CommonMethods.isNetworkAvailable(mContext)) {
            getProductDetail();

        } else {
            // A row without pid means nothing is cached for this sId and pId, so every view stays
            // blank.
            ProductData productData = productTable.getProductDetail(sId, pId);
            if (productData.getPid() != null) {
                tvBrand.setText(productData.getBrand());
                tvCategoryName.setText(productData.getcName());
                tvSubCategoryName.setText(productData.getsName());
                tvModelName.setText(productData.getModel());
                tvRefNo.setText(productData.getRefno());
                tvProductName.setText(productData.getPname());
                // The price text is the R.string.rs resource followed by the raw price, e.g. a
                // price of 250 shows that prefix and then 250.
                tvMrp.setText(mContext.getResources().getString(R.string.rs) + productData.getPrice());
                // The image is loaded only for a non-empty URL. imageUrl keeps that URL for the
                // zoom dialog and otherwise stays null, so that the dialog shows the placeholder.
                if (productData.getPimg() != null && productData.getPimg().length() > 0) {
                    Picasso.with(mContext).load(productData.getPimg()).placeholder(mContext.getResources().getDrawable(R.drawable.product_place_holder)).into(ivProductPic);
                    imageUrl = productData.getPimg();
                }
            }
        }
    }

    private void setData() {
    }

    private void getProductDetail() {
        // The progress dialog opens before the request and both callbacks close it, so a reply of
        // any kind removes it.
        dialog = ProgressDialog.show(mContext, null, getString(R.string.loading));
        Call<JsonResponse> call = ApiExecutor.getApiService(mContext).apiGetProductDetail(pId);
        System.out.println("API url ---" + call.request().url());
        call.enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                System.out.println("HomeFragment API Data " + new Gson().toJson(response.body()));
                // The dialog is dismissed before the isAdded check, so it doesn't stay up when the
                // fragment has left.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A fragment that left its activity (a rotation, say) while the call ran has no
                // context for its resources; the fragment that replaced it makes its own call.
                if (!isAdded()) {
                    return;
                }
                // A null body, which Retrofit gives for a non-success HTTP status, shows a
                // snackbar; an empty product list leaves the views blank with no message.
                if (response.body() != null) {
                    if (response.body().productlist != null && response.body().productlist.size() > 0) {
                        // The list only grows, and every view reads index 0, so the first product
                        // of the first filled reply is the one shown.
                        arlProductData.addAll(response.body().productlist);
                        tvBrand.setText(arlProductData.get(0).getBrand());
                        // Category and sub-category names come from the caller's "cname" and
                        // "sname" arguments, not from the reply; offline they come from the cached
                        // row.
                        tvCategoryName.setText(getArguments().getString("cname"));
                        tvSubCategoryName.setText(getArguments().getString("sname"));
                        tvModelName.setText(arlProductData.get(0).getModel());
                        tvRefNo.setText(arlProductData.get(0).getRefno());
                        tvProductName.setText(arlProductData.get(0).getPname());
                        tvMrp.setText(mContext.getResources().getString(R.string.rs) + arlProductData.get(0).getPrice());
                        // As in the offline path, imageUrl changes only for a non-empty URL, so a
                        // reply without a picture keeps any earlier value.
                        if (arlProductData.get(0).getPimg() != null && arlProductData.get(0).getPimg().length() > 0) {
                            Picasso.with(mContext).load(arlProductData.get(0).getPimg()).placeholder(mContext.getResources().getDrawable(R.drawable.product_place_holder)).into(ivProductPic);
                            imageUrl = arlProductData.get(0).getPimg();
                        }
                    }else {
                        arlProductData.clear();
                    }
                }else {
                    arlProductData.clear();
                    // Snackbar.make walks up from tvCall to find a parent to show in, so any view
                    // in this layout works as the anchor.
                    Snackbar snackbar = Snackbar.make(tvCall, getString(R.string.server_not_responding), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println("API Data Error : " + t.getMessage());
            }
        });
    }


    /**
     * Builds a new dialog on each tap from the dialog_terms_and_condition layout, which must
     * contain ivCancel and a PhotoView with the id ivProductZoom.
     */
    private void openImageZoomDialog(Context context) {
        final Dialog zoomDialog = new Dialog(context);
        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zoomDialog.setContentView(R.layout.dialog_terms_and_condition);
        zoomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and taps outside leave it open; the ivCancel handler
        // below dismisses it.
        zoomDialog.setCancelable(false);
        ImageView ivCancel = (ImageView) zoomDialog.findViewById(R.id.ivCancel);
        // ivProductZoom is overwritten on each open, so onScale works on the image of the most
        // recently opened dialog.
        ivProductZoom = (PhotoView) zoomDialog.findViewById(R.id.ivProductZoom);
        Picasso.with(context).load(imageUrl).placeholder(context.getResources().getDrawable(R.drawable.product_place_holder)).into(ivProductZoom);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomDialog.dismiss();
            }
        });
        // A fresh detector is created for each dialog and reports pinch steps to a new
        // ScaleListener.
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        zoomDialog.show();
    }

    /**
     * Turns pinch steps into a clamped scale on ivProductZoom, using the fragment's shared
     * mScaleFactor.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each step multiplies the running factor, e.g. 2.0 with a step of 1.5 gives 3.0,
            // while 8.0 with a step of 1.5 gives 12, which is then clamped to 10.
            mScaleFactor *= detector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            ivProductZoom.setScaleX(mScaleFactor);
            ivProductZoom.setScaleY(mScaleFactor);
            return true;
        }

        /**
         * Passes the touch to the shared detector and reports the event as consumed.
         */
        public boolean onTouchEvent(MotionEvent event) {
            mScaleGestureDetector.onTouchEvent(event);
            return true;
        }
    }
}
