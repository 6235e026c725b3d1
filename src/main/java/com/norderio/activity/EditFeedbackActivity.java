/*
 * Lets the user report problems by ticking error-type chips, typing text and attaching up to four
 * local photos, then submitting to one of two feedback endpoints chosen by a report-type extra.
 * initView wires the widgets and restores any draft saved under keys suffixed with the wine id.
 * Backing out through the confirm dialog saves the draft, and a successful submit clears it. On
 * submit each photo is uploaded first; onSuccess collects the returned URLs and, once their count
 * equals paths.size(), builds the JSON body and calls commitReport, while an empty photo list goes
 * straight to commitReport.
 */
package com.norderio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norderio.bean.WineDetailFeedbackBean;
import com.norderio.bean.WineDetailFeedbackBean.ImgHolder;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.ResultBean;
import com.norderio.bean.json.UploadWineImageBean;
import com.norderio.http.FileApi;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.popup.PhotographDescPopup;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.ui.widget.TextCheckView;
import com.norderio.utils.AndroidBug5497Workaround;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.norderio.utils.FontDisplayUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.PreferencesUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.likebamboo.imagechooser.ui.PhotoActivity;

import java.io.File;
import java.util.ArrayList;

public class EditFeedbackActivity extends BaseActivity{
	/**
	 * Extra keys read in initView and commitReport; the TAG_CACHE_* values are preference key
	 * prefixes that get mWineId appended.
	 */
	public static final String IMG = "img";
	public static final String WINE_ID = "wine_id";
	public static final String TAG_REPORT_TYPE = "tag_report_type";
	/**
	 * Values for TAG_REPORT_TYPE. Only TYPE_RESULT is tested, so any other value, including null,
	 * sends the wine-detail request.
	 */
	public static final String TYPE_WINE = "type_wine";
	public static final String TYPE_RESULT = "type_result";
	public static final String TAG_CACHE_MSG = "feedback_msg";
	public static final String TAG_CACHE_IMG = "feedback_img";
	@Bind(R.id.btn_back)
	View mBtnBack;
	@Bind(R.id.rl_btn_photograph_desc)
	RelativeLayout mRlBtnPhotographDesc;
	@Bind(R.id.tv_upload_count)
	TextView mTvUploadCount;
	@Bind(R.id.tcv_not_found_that_year)
	TextCheckView mTcvNotFoundThatYear;
	@Bind(R.id.tcv_variety_err)
	TextCheckView mTcvVarietyErr;
	@Bind(R.id.title)
	TextView mTitle;
	@Bind(R.id.btn_option)
	Button mBtnOption;
	@Bind(R.id.tcv_country_err)
	TextCheckView mTcvCountryErr;
	@Bind(R.id.tcv_loc_err)
	TextCheckView mTcvLocErr;
	@Bind(R.id.tcv_lv_err)
	TextCheckView mTcvLvErr;
	@Bind(R.id.tcv_chateau_err)
	TextCheckView mTcvChateauErr;
	@Bind(R.id.tcv_type_err)
	TextCheckView mTcvTypeErr;
	@Bind(R.id.tcv_detail_err)
	TextCheckView mTcvDetailErr;
	@Bind(R.id.tcv_honor_err)
	TextCheckView mTcvHonorErr;
	@Bind(R.id.epl_more_err_group)
	ExpandableLayout mEplMoreErrGroup;
	@Bind(R.id.tv_feedback_write_count)
	TextView mTvFeedbackWriteCount;
	@Bind(R.id.et_feedback_detail_text)
	EditText mEtFeedbackDetailText;
	@Bind(R.id.iv_btn_add_upload_img)
	ImageView mIvBtnAddUploadImg;
	@Bind(R.id.ll_upload_img_group)
	LinearLayout mLlUploadImgGroup;
	@Bind(R.id.scrollView_feedback_root)
	ScrollView mScrollViewFeedbackRoot;
	@Bind(R.id.tv_btn_commit)
	Button mTvBtnCommit;
	/**
	 * Read from WINE_ID in initView and also used as the suffix of the draft cache keys. A null id
	 * yields keys ending in "null", because string concatenation writes null that way.
	 */
	private String mWineId;
	/**
	 * Texts of the currently checked error chips, kept in toggle order and sent as error_type.
	 */
	ArrayList<String> mErrorType = new ArrayList<>();
	/**
	 * Built in commitClick and completed in onSuccess once all image URLs are back.
	 */
	private WineDetailFeedbackBean mFeedbackBean;

    /**
     * Carries only the image path, so WINE_ID and TAG_REPORT_TYPE are absent; the activity then
     * has a null id and uses the wine-detail endpoint.
     */
    public static Intent createIntent(Context context, String imgPath) {
        Intent intent = new Intent(context, EditFeedbackActivity.class);
        intent.putExtra(IMG, imgPath);
        return intent;
    }

    public static Intent createIntent(Context context, String imgPath, String wineId) {
        return createIntent(context, imgPath, wineId, TYPE_WINE);
    }

    /**
     * When called from an Activity, this takes that activity's own Intent, retargets it with
     * setClass and adds the extras to it. The caller's extras, such as activity_name read in
     * initView, therefore carry over, and the caller's Intent object itself is changed.
     */
    public static Intent createIntent(Context context, String imgPath, String wineId, String type) {
        Intent intent = new Intent(context, EditFeedbackActivity.class);
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if(activity != null) {
            intent = activity.getIntent().setClass(context, EditFeedbackActivity.class);
        }
        intent.putExtra(IMG, imgPath);
        intent.putExtra(WINE_ID, wineId);
        intent.putExtra(TAG_REPORT_TYPE, type);
        return intent;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_edit_feedback);

		AndroidBug5497Workaround.assistActivity(this);

		// bind must precede initView, which dereferences the bound fields.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		mWineId = getIntent().getStringExtra(WINE_ID);
		// Replaces the listener ButterKnife attached to the commit button. Either way the click is
		// forwarded to mBtnOption, whose case in onClick runs commitClick.
		mTvBtnCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mBtnOption.performClick();
			}
		});
        mTitle.setText("酒款信息反馈");
        mBtnOption.setText("提交");
		
		// Each chip toggles its text in mErrorType; see initTextCheckView.
		initTextCheckView(mTcvNotFoundThatYear);
		initTextCheckView(mTcvVarietyErr);
		initTextCheckView(mTcvCountryErr);
		initTextCheckView(mTcvLocErr);
		initTextCheckView(mTcvLvErr);
		initTextCheckView(mTcvChateauErr);
		initTextCheckView(mTcvTypeErr);
		initTextCheckView(mTcvDetailErr);
		initTextCheckView(mTcvHonorErr);
		mEtFeedbackDetailText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the current length of s through the enable_text_count format; for example,
				// 12 typed characters format the number 12.
				String countStr = String.format(AppUtil.getRString(R.string.enable_text_count), s.toString().length());
				mTvFeedbackWriteCount.setText(countStr);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mEtFeedbackDetailText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focus) {
				// Leaving the box scrolls back to the top and hides the keyboard. Entering it
				// scrolls down 200 pixels to bring it into view.
				if (!focus) {
					mScrollViewFeedbackRoot.smoothScrollTo(0, 0);
                    InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    m.hideSoftInputFromWindow(mEtFeedbackDetailText.getWindowToken(), 0);
				} else {
					mScrollViewFeedbackRoot.smoothScrollTo(0, 200);
				}
			}
		});
		mEplMoreErrGroup.setExpandAndCollapseListener(new ExpandableLayout.IOnExpandAndCollapseListener() {
			@Override
			public void onExpand() {
				((ImageView)mEplMoreErrGroup.getHeaderLayout().findViewById(R.id.iv_group_icon)).setImageResource(R.drawable.feedback_close_icon);
			}

			@Override
			public void onCollapse() {
				((ImageView)mEplMoreErrGroup.getHeaderLayout().findViewById(R.id.iv_group_icon)).setImageResource(R.drawable.feedback_open_icon);
			}
		});
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onKeyBack();
			}
		});
		// Sets the counter to 0 and shows the add button before any cached photos are restored.
		refreshCountText(0);

		// 恢复上次放弃编辑时缓存的文字和图片
		String cacheMsg = PreferencesUtils.getString(mActivityInstance, TAG_CACHE_MSG + mWineId);
		if (!TextUtils.isEmpty(cacheMsg)) {
			mEtFeedbackDetailText.setText(cacheMsg);
		}
		String cacheImg = PreferencesUtils.getString(mActivityInstance, TAG_CACHE_IMG + mWineId);
		if (!TextUtils.isEmpty(cacheImg)) {
			// onKeyBack stores the draft image list as a JSON array of path strings. The empty
			// value written after a successful submit fails the isEmpty test and is skipped.
			ArrayList<String> cachePaths = new Gson().fromJson(cacheImg, new TypeToken<ArrayList<String>>() {}.getType());
			if (cachePaths != null) {
				try {
					// Restored paths replace the list wholesale, and reloadImgList(false) rebuilds
					// the thumbnails without the no-image toast.
					paths = cachePaths;
					reloadImgList(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// 从搜索无结果页进入时隐藏该区域
		String intentActivityName = getIntent().getStringExtra("activity_name");
		// Compares the class name passed as activity_name. When the caller is
		// SearchNoResultAndRetryActivity, the ll_prob_layout block is hidden.
		if (SearchNoResultAndRetryActivity.class.getName().equals(intentActivityName)) {
			findViewById(R.id.ll_prob_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * The checked-change listener toggles membership by text and does not read b: a text already
	 * in the list is removed, otherwise it is added. The click listener flips the view's selected
	 * state.
	 */
	private void initTextCheckView(TextCheckView textCheckView){
		textCheckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				String text = textCheckView.getText();
				if(mErrorType.contains(text)){
					mErrorType.remove(text);
				}else{
					mErrorType.add(text);
				}
				AppLogger.e("mErrorTypeLength:" + mErrorType.size());
				AppLogger.e("mErrorType:" + mErrorType.toString());
			}
		});
		textCheckView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				textCheckView.setSelected(!textCheckView.isSelected());
			}
		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consumes the back key on release so the give-up dialog shows instead of the screen
		// closing at once.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			onKeyBack();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Cancel only closes the dialog. OK saves the current paths as JSON and the text under the
	 * wine-id keys, then runs the inherited back handling.
	 */
	private void onKeyBack() {
		showDialog(R.string.give_up_edit, R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}, R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String json = new Gson().toJson(paths);
				String msg = mEtFeedbackDetailText.getText().toString();
				PreferencesUtils.putString(mActivityInstance, TAG_CACHE_IMG + mWineId, json);
				PreferencesUtils.putString(mActivityInstance, TAG_CACHE_MSG + mWineId, msg);
				// Calls the superclass's onBackPressed from inside the anonymous listener, where a
				// plain super would refer to the listener.
				EditFeedbackActivity.super.onBackPressed();
				dialog.dismiss();
			}
		});
	}

	@OnClick({R.id.tv_btn_commit, R.id.btn_option, R.id.iv_btn_add_upload_img, R.id.rl_btn_photograph_desc})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_option:
				commitClick();
				break;
			case R.id.rl_btn_photograph_desc:
				PhotographDescPopup photographDescPopup = new PhotographDescPopup(mActivityInstance);
				photographDescPopup.showPopupWindow();
				break;
			case R.id.iv_btn_add_upload_img:
				AppLogger.e("paths数量：" + paths.size());
				// Caps the selection at four photos. With 1 path the picker gets Max 3; with 4
				// paths a toast shows and nothing opens.
				if(4 - paths.size() <= 0 ){
					ToastUtils.show(this, "最多可选4张图片");
					return;
				}
				Intent intent = new Intent(this, PhotoActivity.class);
				intent.putExtra("Max", 4 - paths.size());
				startActivityForResult(intent, myPhotoSelect);
				break;
			case R.id.tv_btn_commit:
				mBtnOption.performClick();
				break;
		}
	}

	/**
	 * For an empty form, the dialog offers to leave, which finishes without saving a draft, or to
	 * stay.
	 */
	private void commitClick() {
		// 1.判断有无输入
		if(contentIsEmpty()){
			showDialog(R.string.write_something_mother_fucker, R.string.leave, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					EditFeedbackActivity.this.finish();
				}
			}, R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			
			return;
		}
		showProgressDialog(getString(R.string.feedback_ing));
		
		// 2.上传图片
		mSuccessImgUrls.clear();
        for (String path : paths) {
            // Each upload passes "0" as its third argument; onSuccess counts only upload results
            // whose msg equals "0".
            FileApi.sendImageUploadByFilePath(EditFeedbackActivity.this, path, "0");
        }

		// 3.上传文字和错误类型（此处如果有图片，会等图片接口返回路径后再上传）
		mFeedbackBean = new WineDetailFeedbackBean();
		mFeedbackBean.setText(mEtFeedbackDetailText.getText().toString() + "");
		mFeedbackBean.setError_type(mErrorType);
		// With no photos nothing waits on uploads, so the JSON is sent now. HTML escaping is off,
		// so characters like < and & stay literal in the text.
		if (ListUtils.isEmpty(paths)) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String jsonStr = gson.toJson(mFeedbackBean);
            AppLogger.json(jsonStr);
            commitReport(jsonStr);
		}
	}

	@SuppressWarnings("ConstantConditions")
    private boolean contentIsEmpty(){
		// True only when no chip is checked, no photo is attached and the text is empty.
		return ListUtils.isEmpty(mErrorType) &&
				ListUtils.isEmpty(paths) &&
				TextUtils.isEmpty(mEtFeedbackDetailText.getText().toString());
	}
	
	@Override
	public void onSuccess(Object result, int requestCode, Object msg) {
		super.onSuccess(result, requestCode, msg);
		switch (requestCode) {
			// When accept is "1", this clears both draft keys by writing empty strings, returns
			// RESULT_OK and finishes. Any other value dismisses the progress and hands the
			// ResultBean to handleResultCode.
			case 2126:
				ResultBean resultBean = ((BaseApiBean)result).getResult();
				if("1".equals(resultBean.getAccept())){
					dismissProgressDialog();
					AppUtil.umengCustom(mActivityInstance, "detail_other_feedback_success");
					ToastUtils.showCenter(this, "提交成功，感谢反馈");
					PreferencesUtils.putString(mActivityInstance, TAG_CACHE_IMG + mWineId, "");
					PreferencesUtils.putString(mActivityInstance, TAG_CACHE_MSG + mWineId, "");
					setResult(RESULT_OK);
					finish();
				}else{
					dismissProgressDialog();
					handleResultCode(resultBean);
				}
				break;
			case 5005:
				UploadWineImageBean uploadImgBean = ((UploadWineImageBean)result);
				if(msg.toString().equals("0")){
					if(uploadImgBean.getStatus().equals("0")){
						String url = uploadImgBean.getUrl();
						mSuccessImgUrls.add(url);
						
						// Submission fires only when the collected URL count equals paths.size().
						// With 3 photos, whichever upload succeeds third triggers it, and
						// mSuccessImgUrls holds the URLs in arrival order.
						if(mSuccessImgUrls.size() == paths.size()){
							mFeedbackBean.setImg_url(creatImgHolders(mSuccessImgUrls));
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            String jsonStr = gson.toJson(mFeedbackBean);
                            AppLogger.json(jsonStr);
                            commitReport(jsonStr);
						}
					}else{
						toastNetErr();
					}
				}
				break;
		}
	}

    private void commitReport(String jsonStr) {
        // Chooses the endpoint from TAG_REPORT_TYPE on the launching intent.
        if (TYPE_RESULT.equals(getIntent().getStringExtra(TAG_REPORT_TYPE))) {
            NorderioApi.searchResultFeedback(this, mWineId, jsonStr);
        } else {
            NorderioApi.wineDetailFeedback(this, mWineId, jsonStr);
        }
    }

    /**
     * Each URL becomes a holder whose source is the URL and whose thumb replaces the last path
     * segment with sthumb; for example, x/a/b.jpg gives x/a/sthumb. A URL with no slash makes
     * substring(0, -1) throw.
     */
    private ArrayList<ImgHolder> creatImgHolders(ArrayList<String> cachePath) {
		ArrayList<ImgHolder> imgs = new ArrayList<>();
		
		for (String string : cachePath) {
			ImgHolder imgHolder = new ImgHolder();
			imgHolder.setSource(string);
			imgHolder.setThumb(string.substring(0, string.lastIndexOf("/")) + "/sthumb");
			
			imgs.add(imgHolder);
		}
		
		return imgs;
	}

	@Override
	public void onFailure(HttpException error, String msg,
            int requestCode, Object result, String errCode, String errDes) {
		super.onFailure(error, msg, requestCode, result, errCode, errDes);
		switch (requestCode) {
			// A failed submit closes the progress dialog and shows the error description; a failed
			// upload shows the network-error dialog.
			case 2126:
				dismissProgressDialog();
				showErrCodeDesDialog(error, requestCode, errCode, errDes);
				break;
			case 5005:
				toastNetErr();
				break;
		}
	}
	
	/**
	 * Non-cancelable dialog: the negative button closes it and calls onBackKeyUp, and the positive
	 * button only closes it.
	 */
	private void toastNetErr(){
		dismissProgressDialog();
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(getNetErrStr());
		builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				onBackKeyUp();
			}
		});
		builder.setPositiveButton("重试", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		CustomDialog fail = builder.create();
		fail.setCancelable(false);
		fail.show();
	}

    /**
	 * 已选图片的本地路径，来自 PhotoActivity.EXTRA_PATH
	 * */
	public ArrayList<String> paths = new ArrayList<>();
	/**
	 * Request code that ties the PhotoActivity result back to onActivityResult.
	 */
	private final int myPhotoSelect = 0x3002;
	/**
	 * URLs returned by successful uploads during the current submit.
	 */
	private ArrayList<String> mSuccessImgUrls = new ArrayList<>();
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
		// On the first pick the returned list becomes paths itself, and later picks are appended.
		// The total stays within four because each pick is limited by the Max passed to the
		// picker.
		if(requestCode== myPhotoSelect&&resultCode==RESULT_OK){
			if(data!=null){
				if(paths.size()<=0) {
					paths = data.getStringArrayListExtra(PhotoActivity.EXTRA_PATH);
				}else{
					paths.addAll(data.getStringArrayListExtra(PhotoActivity.EXTRA_PATH));
				}
				reloadImgList(true);
			}
		}
	}

	/**
	 * Rebuilds every thumbnail from paths after clearing the group. When paths is empty the old
	 * views are left in place, and showToast decides whether to report that no image was found.
	 */
	private void reloadImgList(boolean showToast) {
		refreshCountText(ListUtils.getSize(paths));
		if(!ListUtils.isEmpty(paths)){
			mLlUploadImgGroup.removeAllViews();
			for (final String path : paths) {
				final View minImgLayout = LayoutInflater.from(this).inflate(R.layout.item_feedback_min_img, null);
				ImageView imageView = ((ImageView)minImgLayout.findViewById(R.id.iv_feedback_min_img));
				mLlUploadImgGroup.addView(minImgLayout);
				// Each thumbnail is 70dp wide with a 10dp gap to its right.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtil.dip2px(mActivityInstance, 70), LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.rightMargin = FontDisplayUtil.dip2px(this, 10);
				minImgLayout.setLayoutParams(layoutParams);

				Glide.with(this).load(new File(path)).centerCrop().into(imageView);
				
				// Delete removes this thumbnail view and the first equal path from paths, then
				// updates the counter so the add button reappears below four.
				minImgLayout.findViewById(R.id.iv_btn_del_feedback_min_img).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mLlUploadImgGroup.removeView(minImgLayout);
						paths.remove(path);
						refreshCountText(ListUtils.getSize(paths));
					}
				});
			}
		}else{
			if(showToast) {
				Toast.makeText(this, R.string.cant_found_select_image, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void refreshCountText(int count) {
		// At four or more photos the add button is hidden. The counter text is formatted with the
		// count passed as a string.
		if(count >= 4){
			mIvBtnAddUploadImg.setVisibility(View.GONE);
		}else{
			mIvBtnAddUploadImg.setVisibility(View.VISIBLE);
		}
		String text = String.format(getString(R.string.upload_hint_count), String.valueOf(count));
		mTvUploadCount.setText(text);
	}

}
