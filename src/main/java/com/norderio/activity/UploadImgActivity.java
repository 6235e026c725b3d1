/*
 * Shows a picked photo in a crop view; on search it writes the cropped image back over the same
 * file, uploads it, and then requests a search using the returned search id and image URL. Results
 * come back through the onSuccess and onFailure callbacks, switched on getWay. The 1015 result is
 * cast to UploadImgBean and starts the search. The 1016 result is cast to SearchResultBean, saved
 * locally, and decides whether the result screen or the no-result screen opens. In guide mode no
 * upload happens; a wine detail screen opens one second after the window gains focus.
 */
package com.norderio.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.norderio.bean.SearchRecordBean;
import com.norderio.bean.json.HelpInfoBean;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.bean.json.SearchResultBean;
import com.norderio.bean.json.UploadImgBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.database.MySimilarDBTask;
import com.norderio.database.SearchRecordDBTask;
import com.norderio.http.FileApi;
import com.norderio.http.NorderioApi;
import com.norderio.support.imagetool.ImageUtils;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;

public class UploadImgActivity extends BaseActivity {
    private CropImageView uploadCiv = null;
    private String mSearchId;
    public static final String IMAGE_PATH = "image_path";
    public static final String SEARCH_ID = "search_id";
    public static final String ADVERT = "advert";// 酒界广告

    /**
     * Path of the picked image. handleSearchWine overwrites this same file with the cropped
     * bitmap, so the upload, the saved record and the next screens all use the cropped picture at
     * this path.
     */
    private String picPath = "";
    /**
     * Preference key counting openings outside guide mode. The stored value is read and then
     * incremented, so openings with counts 0 to 4 show the tip bar and it stays hidden from the
     * sixth opening on.
     */
    private static final String TIPS_COUNT = "tips_count";

    /**
     * Sent as the extra argument of uploadFileWineImg and compared against extraWay in onSuccess
     * to choose what follows a successful upload; this screen only sends TYPE_SEARCH.
     */
    private final int TYPE_SEARCH = 1;
    private final int TYPE_ADD_WINE_CELLAR = 2;
    private boolean isUserGuideMode = false;// 用户引导
    /**
     * Set before the delayed post, so later focus gains in guide mode do not schedule the detail
     * screen again.
     */
    private boolean inUserGuideMode = false;// 正在用户引导

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_img);
        isUserGuideMode = getIntent().getBooleanExtra("search_guide_mode",
                false);
        picPath = getIntent().getStringExtra("picPath");
        // A null bitmap ends the screen with a toast before the crop view is touched.
        Bitmap bitmap = ImageUtils.zoomImage(picPath);
        if (bitmap == null) {
            Toast.makeText(this, R.string.upload_img_illegal,
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        uploadCiv = (CropImageView) findViewById(R.id.civ_upload);
        uploadCiv.setImageBitmap(bitmap);
        uploadCiv.setGuidelines(1);
        // The counter advances only outside guide mode, so a guide run does not use up one of the
        // tip showings.
        if (!isUserGuideMode) {
            int count = PreferencesUtils.getInt(this, TIPS_COUNT, 0);
            PreferencesUtils.putInt(this, TIPS_COUNT, count + 1);
            if (count >= 5) {
                findViewById(R.id.ll_upload_img_tip).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // onWindowFocusChanged can fire many times; together with inUserGuideMode this condition
        // lets the guide start only once.
        if (hasFocus && isUserGuideMode && !inUserGuideMode) {
            inUserGuideMode = true;
            showProgressDialog(R.string.upload_img_search);
            // 延迟1秒后进入引导用的酒详情页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startWineDetailActivity();
                }
            }, 1000);
        }
    }

    /**
     * 用户引导:模拟检索后打开酒详情
     */
    private void startWineDetailActivity() {
        // Closes the progress dialog shown when the guide started, opens the detail screen with an
        // empty WineSimpleDataBean, and finishes so Back does not return here.
        dismissProgressDialog();
        Intent intent = new Intent();
        WineSimpleDataBean bean = new WineSimpleDataBean();
        WineDetailActivity.setIntentClass(this, intent, bean);
        startActivity(intent);
        finish();
    }

    public void onSearchClick(View v) {
        handleSearchWine();
    }

    public void finish(View v) {
        finish();
    }

    /**
     * 关闭当前页并打开相机
     *
     */
    public void openCamera(View v) {
        // This screen finishes first; the camera is then opened through the static
        // MainTabhostActivity instance, and when that instance is null only the close happens.
        finish();
        if (MainTabhostActivity.mActivityInstance != null) {
            MainTabhostActivity.mActivityInstance.openCamera();
        }
    }

    private void handleSearchWine() {
        showProgressDialog(R.string.upload_img_search);
        // The crop is written over picPath at quality 100 before the upload call, which is given
        // that same path, so the order of these two calls matters.
        ImageUtils.writeToFile(picPath, uploadCiv.getCroppedImage(), 100);
        FileApi.uploadFileWineImg(this, picPath, null, TYPE_SEARCH);
    }

    public void onCloseTipsClick(View v) {
        findViewById(R.id.ll_upload_img_tip).setVisibility(View.GONE);
    }

    @Override
    public void onFailure(HttpException exception, String requestId,
                          int getWay, Object object, String message, String codeDes) {
        super.onFailure(exception, requestId, getWay, object, message, codeDes);
        // Both request ids show the same error dialog; any other id gets only the base class
        // handling.
        switch (getWay) {
            case 1015:
                showErrCodeDesDialog(exception, getWay, message, codeDes);
                break;
            case 1016:
                showErrCodeDesDialog(exception, getWay, message, codeDes);
                break;
        }
    }

    @Override
    public void onSuccess(Object result, int getWay, Object extraWay) {
        super.onSuccess(result, getWay, extraWay);
        switch (getWay) {
            case 1015:
                UploadImgBean ub = (UploadImgBean) result;
                // An accept value equal to "0" (case ignored) is handled as a refusal: the dialog
                // closes, handleResultCode reports it with the upload error text, and no search
                // request is sent.
                if ("0".equalsIgnoreCase(ub.getResult().getAccept())) {
                    dismissProgressDialog();
                    handleResultCode(ub.getResult(), R.string.upload_img_error);
                    return;
                }
                // The search id kept here is reused by the search request, the saved record and
                // the no-result screen.
                mSearchId = ub.getSearch_id();
                int type = (Integer) extraWay;
                switch (type) {
                    case TYPE_SEARCH:
                        // The progress dialog stays open here and is closed in the 1016 branch.
                        NorderioApi.searchWineResult(this, mSearchId, "wine", "",
                                "ch", null, ub.getImg_url(), "");
                        break;
                    case TYPE_ADD_WINE_CELLAR:
                        dismissProgressDialog();
                        Intent intent = new Intent();
                        intent.setClass(UploadImgActivity.this, AddWineCellarActivity.class)
                                .putExtra("image_url", "file://" + picPath)
                                .putExtra("search_id", mSearchId)
                                .putExtra("iscollect", false);
                        startActivity(intent);
                        finish();
                        break;
                }
                break;
            case 1016:// 检索成功
                dismissProgressDialog();
                SearchResultBean result_base = (SearchResultBean) result;
                // A null search result shows a toast and ends the screen without saving any
                // record.
                if(result_base == null){
                    ToastUtils.show(UploadImgActivity.this,getResources().getString(R.string.search_result_err));
                    finish();
                    return;
                }else{
                    saveSearchRecord(result_base);
                }
                Intent intent = new Intent();
                // An accept of "0" opens the no-result screen with the path, the search id and the
                // help title and notes. Otherwise the result screen receives the whole
                // SearchResultBean under the SEARCH_ID key, plus the guide flag and the advert.
                if ("0".equalsIgnoreCase(result_base.getResult().getAccept())) {
                    intent.setClass(UploadImgActivity.this,
                            SearchNoResultActivity.class)
                            .putExtra(IMAGE_PATH, picPath)
                            .putExtra(SEARCH_ID, mSearchId);
                    HelpInfoBean helpInfo = result_base.getHelpinfo();
                    intent.putExtra("title", helpInfo.getTitle());
                    intent.putExtra("notes", helpInfo.getNotes());
                } else {
                    intent.setClass(UploadImgActivity.this, SearchResultActivity.class)
                            .putExtra("Caller", MyNorderioWebActivity.class.getSimpleName())
                            .putExtra("search_guide_mode", isUserGuideMode)
                            .putExtra(IMAGE_PATH, picPath)
                            .putExtra(SEARCH_ID, result_base);
                    intent.putExtra(ADVERT, result_base.getAdvert());
                }
                startActivity(intent);
                // The broadcast action is MyNorderioWebActivity's class name.
                sendBroadcast(new Intent(MyNorderioWebActivity.class.getName()));
                finish();
                break;
        }
    }

    /**
     * 保存搜索记录
     */
    private void saveSearchRecord(SearchResultBean result_base) {
        // Stores one record for the current user, using the current time in milliseconds as text.
        // The match is then stored with flag 1 and each similar wine with flag 0, all under
        // mSearchId.
        SearchRecordBean record = new SearchRecordBean();
        record.setPicPath(picPath);
        record.setSearchId(mSearchId);
        record.setUserId(NordeRioApplication.getInstance().getAccountBean().getUserId());
        record.setCreateTime(String.valueOf(System.currentTimeMillis()));
        SearchRecordDBTask.addOrUpdateMySimilar(record);
        //保存成功搜索到的酒
        if (result_base.getMatch() != null) {
            MySimilarDBTask.addOrUpdateMySimilar(result_base.getMatch(), mSearchId, 1);
        }
        // Only a non-empty similar list is stored.
        if (!ListUtils.isEmpty(result_base.getSimilar())) {
            for (SearchResultBaseBean similarBean : result_base.getSimilar()) {
                MySimilarDBTask.addOrUpdateMySimilar(similarBean, mSearchId, 0);
            }
        }
    }

}
