/*
 * Fluent wrapper around one ShareAction bound to an Activity: callers choose content with the
 * with* methods, a platform with setPlatform and a listener with setCallBack or
 * setDefaultCallback, then finish with share(). Wine details become either a web link with a
 * title, a text body of country, region, level and grape names, and a thumbnail, or a WeChat
 * mini-program card. withAppInfo picks promotion text from the platform already set, so
 * setPlatform must come before it. Each builder returns this and writes into the same ShareAction,
 * so the order of calls matters.
 */
package com.norderio.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.norderio.activity.R;
import com.norderio.bean.ShareInfoBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailGrapeVarietyBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.util.List;

public class UMengShareUtil {
    private Activity mActivity;
    private ShareAction mShareAction;
    private UMShareListener mDefaultListener;

    public UMengShareUtil(Activity activity) {
        this.mActivity = activity;
        mShareAction = new ShareAction(activity);
    }

    /**
     * 设置酒详情分享内容
     *
     * @param bean
     * @param img  已存在的缩略图
     */
    public UMengShareUtil withWine(WineDetailBean bean, Bitmap img) {
        // Falls back to the English name only when the Chinese name is null or empty;
        // formatShareTitle adds a trailing newline.
        String title = formatShareTitle(TextUtils.isEmpty(bean.getName_ch())?bean.getName_en():bean.getName_ch());
        String txtContent = formatShareTextContent(bean.getCountry(), bean.getRegion(),
                bean.getLevel(), bean.getGrape_variety_arr());
        mShareAction.withText(txtContent);
        UMWeb web;
        web = new UMWeb(bean.getShareUrl());
        web.setTitle(title);
        web.setDescription(txtContent);
        // A ready bitmap thumbnail is preferred; otherwise the small image URL is handed to
        // UMImage.
        if (img == null) {
            web.setThumb(new UMImage(mActivity, bean.getSmall_img()));
            mShareAction.withMedia(web);
        } else {
            web.setThumb(new UMImage(mActivity,img));
            mShareAction.withMedia(web);
        }

        return this;
    }

    public UMengShareUtil withWineDetailForWeChatMin(WineDetailBean bean) {
        String name=TextUtils.isEmpty(bean.getName_ch())? bean.getName_en():bean.getName_ch();
        // The title is a fixed prefix plus the same Chinese-or-English name choice as withWine,
        // and the description is empty.
        return withWineDetailForWeChatMin(bean.getWine_id(), bean.getSign(), bean.getYear(), bean.getShareUrl(), bean.getSmall_img(),
                "酒咔嚓 | " + name, "");
    }

    public UMengShareUtil withWineDetailForWeChatMin(String wineId, String sign, String year, String shareUrl, String smallImg, String title, String des) {
        // 微信分享拉起小程序
        UMMin umMin = new UMMin(shareUrl);
        umMin.setThumb(new UMImage(mActivity, smallImg));
        umMin.setTitle(title);
        umMin.setDescription(des);
        // The mini-program page path carries wine_id, sign and year as query parameters joined by
        // plain concatenation, so the values go in exactly as given.
        umMin.setPath("pages/winedetail/index?wine_id=" + wineId + "&sign=" + sign + "&year=" + year);
        umMin.setUserName("gh_xxxxxxxxxxxx");
        mShareAction.withMedia(umMin);
        return this;
    }

    /**
     * 设置回调
     */
    public UMengShareUtil setCallBack(UMShareListener listener) {
        mShareAction.setCallback(listener);
        return this;
    }


    public UMengShareUtil setDefaultCallback() {
        mDefaultListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // A literal 0 with a resource id resolves to ToastUtils.show(Context, int, int),
                // and 0 equals Toast.LENGTH_SHORT, so these are short toasts.
                ToastUtils.show(mActivity, R.string.share_success, 0);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The text is the share_failure string followed by the error message in brackets;
                // with a String and an int, the non-varargs show(Context, CharSequence, int) is
                // chosen.
                ToastUtils.show(mActivity, AppUtil.getRString(R.string.share_failure) + "[" + t.getMessage() + "] ", 0);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.show(mActivity, R.string.share_cancel, 0);
            }
        };
        mShareAction.setCallback(mDefaultListener);
        return this;
    }

    /**
     * 格式化分享文本信息
     *
     * @param country 国家
     * @param region  产地
     * @param level   酒的级别
     * @return 构造好信息并返回
     */
    private String formatShareTextContent(String country, String region, String level, List<WineDetailGrapeVarietyBean> grapeVarietyArr) {
        String txt = "";
        // Each field keeps only the text before its first '/', so "A/B" contributes "A". A value
        // with no '/' is used whole, and a blank value adds no line.
        if (!StringUtils.isBlank(country)) {
            if (country.indexOf("/")!=-1) {
                txt += AppUtil.getRString(R.string.country) + country.substring(0, country.indexOf("/")) + "\n";
            }else{
                txt += AppUtil.getRString(R.string.country) + country + "\n";
            }

        }

        if (!StringUtils.isBlank(region)) {
            if (region.indexOf("/")!=-1) {
                txt += AppUtil.getRString(R.string.region) + region.substring(0, region.indexOf("/")) + "\n";
            }else{
                txt += AppUtil.getRString(R.string.region) + region  + "\n";
            }

        }

        if (!StringUtils.isBlank(level)) {

            if (level.indexOf("/")!=-1) {
                txt += AppUtil.getRString(R.string.level) + level.substring(0, level.indexOf("/")) + "\n";
            }else {
                txt += AppUtil.getRString(R.string.level) + level + "\n";
            }

        }

        // Grape names are joined with '、', and only the first gets the grape label: names "X/Y"
        // and "Z" append the label plus "X、Z", with no trailing newline.
        if (grapeVarietyArr != null) {
            String line = "";
            for (int i = 0; i < grapeVarietyArr.size(); i++) {
                line = i == 0 ? AppUtil.getRString(R.string.grape) : "";
                if (grapeVarietyArr.get(i).getGrape_name().indexOf("/")!=-1) {
                    txt += line + grapeVarietyArr.get(i).getGrape_name().substring(0, grapeVarietyArr.get(i).getGrape_name().indexOf("/"))
                            + (grapeVarietyArr.size() == i + 1 ? "" : "、");
                }else {
                    txt += line + grapeVarietyArr.get(i).getGrape_name()
                            + (grapeVarietyArr.size() == i + 1 ? "" : "、");
                }

            }
        }

        // A single space is returned instead of an empty string when every field was blank.
        return StringUtils.isBlank(txt) ? " " : txt;
    }

    /**
     * 格式化分享标题
     *
     *
     * @return
     */
    private String formatShareTitle(String name) {
        String title;
        // share_title must hold one format placeholder, which receives the name.
        title = String.format(mActivity.getString(R.string.share_title),name);
        title += "\n";
        return title;
    }

    public boolean share() {
        // The install check uses the platform currently set. WeChat targets fail silently with
        // false, QQ shows a toast first, and any other platform goes on to share even when its app
        // is missing.
        if (!UMShareAPI.get(mActivity).isInstall(mActivity, mShareAction.getPlatform())) {
            switch (mShareAction.getPlatform()) {
                case WEIXIN_CIRCLE:
                case WEIXIN:
                    return false;
                case QQ:
                    ToastUtils.show(mActivity, "请安装 " + "QQ" + " 客户端");
                    return false;
                default:
                    break;
            }
        }

        mShareAction.share();
        return true;
    }


    public UMengShareUtil setPlatform(SHARE_MEDIA platform) {
        mShareAction.setPlatform(platform);
        return this;
    }


    public UMengShareUtil withAppInfo(String content) {
        String title = mActivity.getString(R.string.appshare_title);
        String url = mActivity.getString(R.string.download_url_short);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        String[] shareTxtArr = mActivity.getResources().getStringArray(R.array.share_app);
        String shareTxt = "";
        // The text depends on the platform read at this moment, so setPlatform has to be called
        // earlier; any other platform, or none, gets empty text.
        SHARE_MEDIA platform = mShareAction.getPlatform();
        switch (platform) {
            case QQ:
                // share_app needs at least four entries: indexes 0 (SINA) and 1 (QQ) are patterns
                // that take the short download URL, while 2 (WeChat) and 3 (WeChat moments) are
                // used as they are.
                shareTxt = String.format(shareTxtArr[1], url);
                break;
            case WEIXIN_CIRCLE:
                shareTxt =shareTxtArr[3];
                break;
            case WEIXIN:
                shareTxt = shareTxtArr[2];
                break;
            case SINA:
                shareTxt = String.format(shareTxtArr[0],url);
                break;
            default:
                break;
        }
        mShareAction.withText(shareTxt);
        web.setThumb(new UMImage(mActivity, R.drawable.share_app_icon));
        mShareAction.withMedia(web);
        return this;
    }

    /**
     * 使用来自Web端的ShareInfo构造分享链接内容
     *
     * @param shareInfo
     * @return
     */
    public UMengShareUtil withInfoFromWebJs(ShareInfoBean shareInfo) {
        // All four fields come straight from the web-supplied bean, with no empty checks here.
        UMWeb web = new UMWeb(shareInfo.getTargetUrl());
        web.setTitle(shareInfo.getTitle());
        web.setDescription(shareInfo.getContent());
        web.setThumb(new UMImage(mActivity, shareInfo.getImageUrl()));
        mShareAction.withMedia(web);
        return this;
    }


    public UMengShareUtil withText(String text) {
        // A newline is appended to every text.
        mShareAction.withText(text + "\n");
        return this;
    }


    public UMengShareUtil withMedia(UMEmoji media) {
        mShareAction.withMedia(media);
        return this;
    }

    public UMengShareUtil withMedia(UMImage media) {
        // The image is set as its own thumbnail before it is attached.
        media.setThumb(media);
        mShareAction.withMedia(media);
        return this;
    }

    public UMengShareUtil withMedia(UMVideo media) {
        mShareAction.withMedia(media);
        return this;
    }

    public UMengShareUtil withMedia(UMusic media) {
        mShareAction.withMedia(media);
        return this;
    }

    public UMengShareUtil withMedia(UMWeb media) {
        mShareAction.withMedia(media);
        return this;
    }

}
