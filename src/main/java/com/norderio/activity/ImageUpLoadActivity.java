/*
 * Abstract base for screens that upload a set of picked local images. Subclasses add or remove
 * paths, then call upLoadImg, which compresses and sends each file not yet uploaded on a thread
 * pool and records each request call so giveUpUpload can cancel it. Results arrive through
 * onSuccess with flag 5005; each success stores local path to web URL, and once the stored count
 * reaches the selected count onUploadFinish gets the whole map. A status other than "0" opens the
 * error dialog.
 */
package com.norderio.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.norderio.bean.json.UploadWineImageBean;
import com.norderio.http.FileApi;
import com.norderio.support.imagetool.ImageTool;
import com.norderio.ui.base.PhotographActivity;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppLogger;
import com.norderio.utils.ListUtils;
import com.norderio.utils.ThreadPoolUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.FutureTask;

/** 图片上传通用，只要继承即可
 */
public abstract class ImageUpLoadActivity extends PhotographActivity {
    /**
     * 所有上传任务
     */
    protected ArrayList<RequestCall> mUploadTasks = new ArrayList<RequestCall>();
    /**
     * 已成功上传的图片
     * <Br/>key:rowPath value:webUrl
     */
    private HashMap<String, String> mSuccessImgUrls = new HashMap<String, String>();
    /**
     * <br/>把我们选择的图片集合传到这里
     * */
    private ArrayList<String> mSelectedPicPaths = new ArrayList<String>();

    /**
     * 取消所有上传任务
     */
    protected final void giveUpUpload() {
        // The list doubles as the lock, because worker threads add calls to it from upLoadImg.
        synchronized (mUploadTasks) {
            for (RequestCall task : mUploadTasks) {
                if (task != null) {
                    try {
                        task.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Cancelled calls are dropped so a later run starts with an empty list.
            mUploadTasks.clear();
        }
    }

    /**
     * 开始上传任务
     */
    protected final void upLoadImg() {
        // Calls from an earlier run are cancelled and removed from the list.
        giveUpUpload();
        // Counts only files actually sent; for paths A, B, C with A already uploaded, B gets 1 and
        // C gets 2.
        int picIndex = 1;
        for (String filePath : mSelectedPicPaths) {
            /**
             * 图片已经被上传成功的则不会再次上传
             * */
            if (mSuccessImgUrls.containsKey(filePath)) {
                // A non-empty URL means that file is done and is skipped.
                if (!TextUtils.isEmpty(mSuccessImgUrls.get(filePath))) {
                    continue;
                } else {
                    //上传失败的图片移除记录后重新上传
                    mSuccessImgUrls.remove(filePath);
                }
            }
            // The loop counter is copied to a final local so the Runnable can capture it.
            final int index = picIndex;
            ThreadPoolUtils.execute(new FutureTask<>(new Runnable() {
                @Override
                public void run() {
                    // Compression and the send call both run on the pool thread, not the UI
                    // thread.
                    String compressedImgPath = ImageTool.compressPic1(mActivityInstance, filePath, index);
                    RequestCall reserveOrder = FileApi.sendImageUploadByFilePath(mActivityInstance, compressedImgPath, filePath);
                    // Same lock as giveUpUpload, so adding and cancelling never touch the list at
                    // once.
                    synchronized (mUploadTasks) {
                        mUploadTasks.add(reserveOrder);
                    }
                }
            }, null));
            picIndex++;
        }
    }

    @Override
    public void onSuccess(Object result, int flag, Object rowPath) {
        super.onSuccess(result, flag, rowPath);
        switch (flag) {
            // Upload responses carry flag 5005; other flags are left to the superclass.
            case 5005:
                //上传成功
                UploadWineImageBean tempBean = (UploadWineImageBean) result;
                if (tempBean.getStatus().equals("0")) {
                    String webUrl = tempBean.getUrl();
                    onUploadSuccess(webUrl, rowPath);
                    AppLogger.e("上传成功：" + webUrl);
                    // rowPath is cast to String and used as the key, alongside the local paths in
                    // the selected list.
                    mSuccessImgUrls.put((String) rowPath, webUrl);
                    //上传成功一个，获取当前上传的图片数
                    if (mSuccessImgUrls.size() >= ListUtils.getSize(mSelectedPicPaths)) {
                        onUploadFinish(mSuccessImgUrls);
                    } else {
                        SetDialogString("正在上传（" + (mSuccessImgUrls.size() + 1) + "／" + ListUtils.getSize(mSelectedPicPaths) + "），请稍候");
                    }
                } else {
                    //上传时出错了，默认为弹窗
                    onUploadErr();
                }
                break;
        }
    }

    /**
     * 获取选择的图片路径
     * */
    public ArrayList<String> getSelectedPicPaths() {
        // Returns the live list, so callers' changes affect the next upload.
        return mSelectedPicPaths;
    }

    /**
     * 获取当前加入上传任务的图片数
     */
    protected final int getSelectedImgCount() {
        return ListUtils.getSize(mSelectedPicPaths);

    }

    /**
     * 获取当前上传的图片数
     */
    protected final int getSuccessedImgCount() {
        return mSuccessImgUrls.size();
    }

    /**
     * 添加照片到上传任务
     * 每次调用此方法后，应当检查是否超过图片最大数目，超过则需依据业务进行处理
     */
    protected final void addImgIntoUploadTask(String img) {
        // Adding the same path twice keeps one entry.
        if (!mSelectedPicPaths.contains(img)){
            mSelectedPicPaths.add(img);
        }
    }

    /**
     * 添加照片到上传任务
     * 每次调用此方法后，应当检查是否超过图片最大数目，超过则需依据业务进行处理
     */
    protected final void addImgIntoUploadTask(ArrayList<String> imgs) {
        // Unlike the single-path version, this adds every item, duplicates included.
        mSelectedPicPaths.addAll(imgs);
    }

    /**
     * 从上传任务中移除一张照片
     *
     * @param filepath
     */
    protected final void removeImgFromUploadTask(String filepath) {
        mSelectedPicPaths.remove(filepath);
        // Dropping the stored URL keeps the success count matched to the remaining selection.
        if (mSuccessImgUrls.containsKey(filepath)) {
            mSuccessImgUrls.remove(filepath);
        }
    }

    /**
     * 全部上传完成回调
     *
     * @param resultMap key为local file path，value为web url
     */
    public abstract void onUploadFinish(HashMap<String, String> resultMap);

    /**
     * 每上传成功一个文件之后均调用此方法
     *
     * @param webUrl 上传成功后的web地址
     */
    protected void onUploadSuccess(String webUrl, Object rowPath) {
    }

    /**
     * 上传出错时回调，可重写 defaultAlertOfErr() 方法来更改弹窗样式
     * <br/>
     */
    public final void onUploadErr() {
        // Final so every error goes through defaultAlertOfErr, which subclasses may override.
        defaultAlertOfErr();
    }

    /**
     * 默认的弹窗方式
     */
    protected void defaultAlertOfErr() {
        // The progress dialog is closed first so the alert is not hidden behind it.
        dismissProgressDialog();
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getNetErrStr());
        builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancel also runs the screen's back handling.
                onBackKeyUp();
            }
        });
        builder.setPositiveButton("重试", new android.content.DialogInterface.OnClickListener() {
            // This button only dismisses the dialog.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog customDialog = builder.create();
        // Not cancelable, so the user must choose one of the two buttons.
        customDialog.setCancelable(false);
        customDialog.show();

    }
}
