package com.norderio.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.norderio.activity.GalleryActivity;
import com.norderio.activity.R;
import com.norderio.activity.WineDetailActivity;
import com.norderio.bean.AccountBean;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.config.SysConfig;
import com.norderio.ui.base.NordeRioApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide helpers: resources of the application, sizes, clipboard, keyboard, install.
 */
public class AppUtil {

    public static String getRString(int resId) {
        return NordeRioApplication.getInstance().getString(resId);
    }

    public static int getRColor(int resId) {
        return NordeRioApplication.getInstance().getResources().getColor(resId);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether userId is the signed-in account's. */
    public static boolean isCurrLoginUser(String userId) {
        AccountBean account = NordeRioApplication.getInstance().getAccountBean();
        return account != null && userId != null && userId.equals(account.getUserId());
    }

    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Opens the package installer for the apk. */
    public static void installApk(Context context, Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A count for a badge: above 99 it shows "99+". */
    public static String count99Plus(String count) {
        try {
            return Integer.parseInt(count) > 99 ? "99+" : count;
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /** The picture of a file, null when it is missing or no picture. */
    public static Bitmap decodeFile(String path) {
        return new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }

    /** Tells the media scanner of a new picture, so the gallery shows it. */
    public static void refreshPhoto(File file) {
        NordeRioApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void refreshPhoto2(String path) {
        refreshPhoto(new File(path));
    }

    public static boolean isSdkBigThanKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Draws the activity under a translucent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        if (isSdkBigThanKitkat()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** The same, for an activity whose content is the layout layoutId. */
    public static void setTranslucentStatus(Activity activity, int layoutId) {
        setTranslucentStatus(activity);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /** A move by the given fractions of the view's own size, over duration ms. */
    public static TranslateAnimation getTranslateAnimation(float fromX, float toX, float fromY, float toY, long duration) {
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, fromX,
                TranslateAnimation.RELATIVE_TO_SELF, toX, TranslateAnimation.RELATIVE_TO_SELF, fromY,
                TranslateAnimation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    /** A scale about the point at the given fractions of the view's size, over 500 ms. */
    public static ScaleAnimation getScaleAnimation(float fromX, float toX, float fromY, float toY, float pivotX, float pivotY) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                ScaleAnimation.RELATIVE_TO_SELF, pivotX, ScaleAnimation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(500);
        return animation;
    }

    /** The packages installed on the phone. */
    public static List<PackageInfo> scanIntsalledApps(Context context) {
        return context.getPackageManager().getInstalledPackages(0);
    }

    /** Shows a new picture file to the gallery. */
    public static void updateGallery(String path) {
        refreshPhoto2(path);
    }

    /** Click of a row of UICommentView; the row view's tag holds its index. */
    public interface kkFace {
        void kkOnClick(View view);
    }

    /** Reports a custom event to UMeng analytics. */
    public static void umengCustom(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void umengCustom(String eventId) {
        umengCustom(NordeRioApplication.getInstance(), eventId);
    }

    /** The shake shown on an input left empty or wrong. */
    public static Animation getAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    /** The transition of a screen opened from below. */
    public static void upActivity(Activity activity) {
        activity.overridePendingTransition(R.anim.overview_up, R.anim.overview_common);
    }

    /** Fades and slides in a list row the first time its position is shown; shown holds the positions seen. */
    public static void setListViewAnimation(int position, View view, List<Integer> shown) {
        if (view == null || shown.contains(position)) {
            return;
        }
        shown.add(position);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(getTranslateAnimation(0f, 0f, 0.3f, 0f, 300));
        set.setDuration(300);
        view.startAnimation(set);
    }

    /** Drops a new row down into its place at the top of a list. */
    public static void setDownViewAnimation(View view) {
        if (view != null) {
            view.startAnimation(getTranslateAnimation(0f, 0f, -1f, 0f, 400));
        }
    }

    private static Typeface sIconfont;

    /** Lets the text view draw the app's icon font (assets/iconfont.ttf); without the font it keeps its own. */
    public static void letTextViewSupportIconfont(Context context, TextView textView) {
        if (sIconfont == null) {
            try {
                sIconfont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                return;
            }
        }
        textView.setTypeface(sIconfont);
    }

    /**
     * Whether an update of the app waits: a newer version was downloaded (DownloadUpdataApk keeps its
     * version under "local_apk_version") and its apk is still there.
     */
    public static boolean isNeedToUpdate() {
        Context context = NordeRioApplication.getInstance();
        String downloaded = PreferencesUtils.getString(context, "local_apk_version", "0");
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            current = null;
        }
        return !"0".equals(downloaded) && !downloaded.equals(current) && new File(Constants.getDownApkPath()).isFile();
    }

    /** The signed-in account as the user info the profile screens show. */
    public static SquareMsgListBean.SquareListBean.UserInfoBean accountBeanToUserInfoBean(AccountBean account) {
        SquareMsgListBean.SquareListBean.UserInfoBean info = new SquareMsgListBean.SquareListBean.UserInfoBean();
        info.setUser_id(account.getUserId());
        info.setNickname(account.getNickname());
        info.setSignature(account.getSignature());
        info.setThumb_head(account.getAvatarPath());
        info.setOriginal_head(account.getAvatarPath());
        info.setSex(account.getGender());
        info.setPhoneNum(account.getTelephone());
        try {
            info.setUser_type(Integer.parseInt(account.getUsertype()));
        } catch (NumberFormatException e) {
            // no user type: 0
        }
        return info;
    }

    /** The short data of a wine of a result list, with its label picture, for the detail screen. */
    public static WineSimpleDataBean getWineSimpleDataBean(SearchResultBaseBean bean) {
        return new WineSimpleDataBean(bean, bean.getWlable_img(), false);
    }

    /** Shows the picture at url big (GalleryActivity). */
    public static void openGalleryActivkty(Context context, String url) {
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(url);
        Intent intent = new Intent(context, GalleryActivity.class)
                .putStringArrayListExtra(GalleryActivity.EXTRA_LIST_IMAGE_URL, urls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the page of the config's share/domain id (e.g. "14") in the app's browser. */
    public static void openWebView(Context context, String domainId) {
        Utility.openInnerBrowser(context, SysConfig.getDomainIdUrl(domainId));
    }

    /** A link in a post or comment: opens in the app's browser, drawn in the link colour without underline. */
    public static class CommentURLSpan extends ClickableSpan {
        private final Context context;
        private final String url;

        public CommentURLSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Utility.openInnerBrowser(context, url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /** Makes the web addresses in the text view's text CommentURLSpans, clickable (only when there are some). */
    public static void setTextViewSupportUrlLink(Context context, TextView textView) {
        Spannable text = new SpannableString(textView.getText());
        if (!Linkify.addLinks(text, Linkify.WEB_URLS)) {
            return;
        }
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new CommentURLSpan(context, span.getURL()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** A tap on the post's wine opens the wine's detail (logged with loggerBean); a post without a wine takes no tap. */
    public static void setOnClickOpenWineDetailBySquareMsgBean(final Activity activity, View view,
            SquareMsgListBean.SquareListBean msgBean, final NorderioLoggerBean loggerBean) {
        final SquareMsgListBean.SquareListBean.WineInfoBean wine = msgBean.getWine_info();
        if (wine == null || TextUtils.isEmpty(msgBean.getWine_id())) {
            view.setOnClickListener(null);
            return;
        }
        final WineSimpleDataBean data = new WineSimpleDataBean(msgBean.getWine_id(), wine.getWineYear(), wine.getWineYear());
        data.setWine_name(wine.getName_ch());
        data.setWine_name_en(wine.getName_en());
        data.setCountry(wine.getCountry());
        data.setRegion(wine.getRegion());
        data.setImageUrl(wine.getImgurl_source());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WineDetailActivity.openWineDetaiBySimpleData(activity, data, loggerBean);
            }
        });
    }
}
