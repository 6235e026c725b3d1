package com.norderio.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norderio.activity.NorderioWebViewActivity;
import com.norderio.activity.PersonalityLabelActivity;
import com.norderio.activity.R;
import com.norderio.activity.WineDetailActivity;
import com.norderio.bean.json.WineDetailAdBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;

import java.util.ArrayList;

/**
 * Checks of the device and of input, sizes and the soft keyboard; opening the app's browser and
 * wine pages, ad dialogs and the wine header of the wine screens.
 */
public class Utility {

    /** The wine picture the share screen shows and blurs (set by the screen that opens it). */
    public static Bitmap bitmap;

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether some activity takes the intent. */
    public static boolean isIntentSafe(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isWebUrlValid(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A mainland mobile number: 11 digits from 1. */
    public static boolean isPhonelValid(String phone) {
        return phone != null && phone.matches("1[0-9]{10}");
    }

    /** The file path of a picture's uri (a content uri through the media store). */
    public static String getPicPathFromUri(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
            }
        }
        return uri.getPath();
    }

    public static int dip2px(int dp) {
        return (int) (dp * NordeRioApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Opens the url in the app's browser (NorderioWebViewActivity). */
    public static void openInnerBrowser(Context context, String url) {
        openInnerBrowser(context, null, url, -1);
    }

    /** The same with the share type the browser screen reads (10 full screen, 12 shake ad, ...). */
    public static void openInnerBrowser(Context context, String url, int shareType) {
        openInnerBrowser(context, null, url, shareType);
    }

    /** The same with the page's title, kept as the share content. */
    public static void openInnerBrowser(Context context, String title, String url, int shareType) {
        Intent intent = new Intent(context, NorderioWebViewActivity.class)
                .putExtra(NorderioWebViewActivity.URL, url)
                .putExtra(NorderioWebViewActivity.SHARE_TYPE, shareType)
                .putExtra(NorderioWebViewActivity.SHARE_CONTENT, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the detail screen of a wine (id, sign, year); imgUrl is the label photo searched with, or null. */
    public static void openWineDetail(Context context, String wineId, String sign, String year, String imgUrl) {
        openWineDetail(context, wineId, sign, year, imgUrl, -1);
    }

    /** The same with the open type WineDetailActivity reads (1: the screen a shake opened). */
    public static void openWineDetail(Context context, String wineId, String sign, String year, String imgUrl, int openType) {
        Intent intent = new Intent(context, WineDetailActivity.class)
                .putExtra(WineDetailActivity.WINE_SIMPLE_DATA, new WineSimpleDataBean(wineId, sign, year))
                .putExtra(PersonalityLabelActivity.EXTRA_IMGURL, imgUrl)
                .putExtra(WineDetailActivity.OPENTYPESTR, openType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The ad a shake found, as a picture in a dialog: a tap opens its page, closing tells back. */
    public static void showShakeDialog(final Activity activity, String adImg, final String adUrl, final BaseActivity.shakeBack back) {
        final Dialog dialog = new Dialog(activity);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        Glide.with(activity).load(adImg).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openInnerBrowser(activity, adUrl);
            }
        });
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(image);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (back != null) {
                    back.isDismiss();
                }
            }
        });
        dialog.show();
    }

    private static Dialog sAdDialog;

    /**
     * The wine page's ad as its large picture in a dialog: show false makes the dialog (the picture
     * loads), true shows it. A tap opens the ad's page.
     */
    public static void setAdDialog(final Activity activity, WineDetailAdBean bean, boolean show) {
        if (sAdDialog == null || sAdDialog.getOwnerActivity() != activity) {
            if (bean == null || ListUtils.isEmpty(bean.getAd_list())) {
                return;
            }
            final WineDetailAdBean.AdList ad = bean.getAd_list().get(0);
            final Dialog dialog = new Dialog(activity);
            dialog.setOwnerActivity(activity);
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            Glide.with(activity).load(ad.getMaxImg()).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    openInnerBrowser(activity, ad.getAdUrl());
                }
            });
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(image);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sAdDialog = dialog;
            activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (sAdDialog == dialog) {
                        sAdDialog = null;
                    }
                }
            });
        }
        if (show && !activity.isFinishing()) {
            sAdDialog.show();
        }
    }

    /** Fills the wine header of the mark and grade screens (label by imageLoader; the year only with showYear). */
    public static void setWineMarkDataView(Activity activity, WineSimpleDataBean data, ImageLoader imageLoader,
            DisplayImageOptions options, boolean showYear, WineDetailBean detail) {
        setWineHeaderTexts(activity, data, showYear, detail);
        ImageView img = (ImageView) activity.findViewById(R.id.wine_img);
        if (img != null && data != null && !TextUtils.isEmpty(data.getImageUrl())) {
            imageLoader.displayImage(data.getImageUrl(), img, options);
        }
    }

    /**
     * Fills the wine page's header: the texts, the label picture (the photo searched with when there
     * is one, else the wine's label) and, for more than one picture, the banner of imgUrls.
     */
    public static void setWineSimpleDataView(Activity activity, WineSimpleDataBean data, boolean showYear,
            WineDetailBean detail, ImageView wineImg, ConvenientBanner banner, ArrayList<String> imgUrls, String imgUrl) {
        setWineHeaderTexts(activity, data, showYear, detail);
        String label = !TextUtils.isEmpty(imgUrl) ? imgUrl : (data == null ? null : data.getImageUrl());
        if (wineImg != null && !TextUtils.isEmpty(label)) {
            Glide.with(activity).load(label).into(wineImg);
        }
        if (banner != null && imgUrls != null && imgUrls.size() > 1) {
            banner.setPages(new CBViewHolderCreator<Holder<String>>() {
                @Override
                public Holder<String> createHolder() {
                    return new Holder<String>() {
                        private ImageView view;

                        @Override
                        public View createView(Context context) {
                            view = new ImageView(context);
                            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            return view;
                        }

                        @Override
                        public void UpdateUI(Context context, int position, String url) {
                            Glide.with(context).load(url).into(view);
                        }
                    };
                }
            }, imgUrls);
        }
    }

    private static void setWineHeaderTexts(Activity activity, WineSimpleDataBean data, boolean showYear, WineDetailBean detail) {
        if (data == null) {
            return;
        }
        setText(activity, R.id.wine_name, data.getWine_name() != null ? data.getWine_name() : (detail == null ? null : detail.getName_ch()));
        setText(activity, R.id.wine_name_en, data.getWine_name_en());
        setText(activity, R.id.wine_country, data.getCountry());
        setText(activity, R.id.wine_region, data.getRegion());
        setText(activity, R.id.wine_year, showYear ? data.getYear() : null);
    }

    private static void setText(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
