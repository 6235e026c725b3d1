/*
 * Lets the user choose which of their tags are attached to a wine and sends that choice to the
 * server. On create it copies the already attached tags from the MARK extra into
 * mAttachedMarkList, leaving out the add-button placeholder, then requests the user's full tag
 * history. When the history arrives, the placeholder is put first and setViewGroup lays out every
 * tag as a chip, wrapping rows by measured text width. Tapping a chip toggles it in or out of the
 * attached list, and the placeholder opens an input dialog whose text becomes a new chip. Save
 * sends the attached contents, and a successful reply returns the updated mark bean under
 * RESULT_MARK. Layout runs only while isFristTime is set and the window has focus, so each data
 * change sets the flag and calls onWindowFocusChanged(true) directly.
 */
package com.norderio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norderio.bean.json.AddWineMarkBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.CustomMarkBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineMarkTagsBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 *  Title: AddMarkActivity 给酒瓶贴标签
 */
public class AddMarkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key for the CustomMarkBean that arrives holding the attached tags and is later
     * returned with the new list.
     */
    public static String MARK = "mark";
    /**
     * Result extra key for the updated mark bean.
     */
    public static String RESULT_MARK = "RESULT_MARK";
    // 界面创建和刷新阔新状态，如果为false则不进行初始化和刷新
    private boolean isFristTime = true;
    private int itemMargins; // item上下左右边距
    private int lineMargins; // 行与行间的距离

    private Button saveButton;
    //尝试获取的数量
    private final static String range_fetch  = "1,20";
    // 外部布局的载体,动态add TextView
    @ViewInject(R.id.addmark_linear) private ViewGroup container = null;
    private CustomMarkBean mUsersAllMarks; // 用户所有的标签
    private CustomMarkBean mAttachedMarkBean; // 正在贴到原始瓶子上的标签
    /**
     * Wine read from the "wine_data" extra; its id, sign and year address the attach request.
     */
    private WineSimpleDataBean mWineDetailBean;
    /**
     * Working set of attached tags; it is matched to chips by content text rather than tag id,
     * edited by chip toggles and sent on save.
     */
    private List<WineMarkTagsBean> mAttachedMarkList = new ArrayList<WineMarkTagsBean>();
    /**
     * Builds the launch intent with the mark bean under MARK and the wine under "wine_data", the
     * two extras initView reads.
     */
    public static Intent createIntent(Context context, WineDetailBean information,
            CustomMarkBean bean) {
        Intent intent=new Intent(context, AddMarkActivity.class);
        intent.putExtra(MARK, bean);
        intent.putExtra("wine_data",information);
        return intent;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmark);
        initView();
    }

    private void initView() {
        // Injection has to come first, because container is filled by it and used by every later
        // layout pass.
        ViewUtils.inject(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.title_mark);
        saveButton = (Button) findViewById(R.id.btn_option);
        saveButton.setText(R.string.mark_finish);
        saveButton.setOnClickListener(this);

        itemMargins = (int) getResources().getDimension(R.dimen.mark_pad);
        lineMargins = (int) getResources().getDimension(R.dimen.mark_pad);

        mAttachedMarkBean = (CustomMarkBean) getIntent()
                .getSerializableExtra(MARK);
        mWineDetailBean = (WineSimpleDataBean) getIntent().getSerializableExtra("wine_data");

        // The MARK extra is required: getTag is called on the bean without a null check.
        List<WineMarkTagsBean> arr_tag = mAttachedMarkBean.getTag();
        //把自带标签 移到tag数据源里边，然后页面刷新能根据选加处理
        if (arr_tag != null) {
            for (int i = 0; i < arr_tag.size(); i++) {
                // The add-button placeholder is recognised only by its text matching the mark_jia
                // string, so it never enters the attached list.
                if (!arr_tag.get(i).getTag_content().equals(getResources().getString(R.string.mark_jia))) {
                    mAttachedMarkList.add(arr_tag.get(i));
                }
            }
        }

        // The reply is handled in onSuccess under code 55001107, which also dismisses this
        // progress dialog.
        NorderioApi.getHistoryMarks(this);
        showProgressDialog(R.string.loadings);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_option:
            // 提交自定义标签
            refreshViewGroup(null, false,true);
            showProgressDialog();
            break;
        default:
            break;
        }
    }

    @Override
    public void onFailure(HttpException e, String error, int reqCode,
            Object reqObject, String errorCode,String msg) {
        super.onFailure(e, error, reqCode, reqObject, errorCode,msg);
        switch (reqCode) {

        // A failure reported for request code 1025 dismisses progress, shows a toast and closes
        // without setting a result.
        case 1025:
            dismissProgressDialog();
            ToastUtils.show(this, R.string.http_failure);
            finish();
            break;
        default:
            break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result, int reqCode, Object reqObject) {
        super.onSuccess(result, reqCode, reqObject);
        BaseApiBean2 bean = null;
        switch (reqCode) {
        
        // On success the working list replaces the bean's tags and the bean is returned; otherwise
        // handleResultStatus deals with the reply and the screen stays open.
        case 55001102://推送附加成功
            bean = (BaseApiBean2) result;
            if (bean != null && bean.isSuccess()) {
                mAttachedMarkBean.setTag(mAttachedMarkList);
                Intent data = new Intent();
                data.putExtra(RESULT_MARK, mAttachedMarkBean);
                setResult(RESULT_OK, data);
                finish();
            } else {
                handleResultStatus(bean);
            }
            break;

        case 55001107:  //获取所有标签
            dismissProgressDialog();
            mUsersAllMarks = (CustomMarkBean) result;
            if (mUsersAllMarks != null && mUsersAllMarks.isSuccess()) {
                // Adding the placeholder at index 0 makes it the first chip, and this call also
                // triggers the first layout; a null or unsuccessful reply closes the screen
                // instead.
                refreshViewGroup(getResources().getString(R.string.mark_jia), true,false);
            } else {
                ToastUtils.show(this, R.string.http_failure);
                finish();
            }
            break;

        // When accepted, the server's tag id is copied onto every local tag that has no id and the
        // same content, then the chips are redrawn; a tag "Fruity" typed locally with an empty id
        // thus takes the id from the reply. mUsersAllMarks must already be loaded here.
        case 1026:
            AddWineMarkBean addWineMarkBean = (AddWineMarkBean) result;
            if("1".equals(addWineMarkBean.getResult().getAccept())){
                List<WineMarkTagsBean> tagsList = mUsersAllMarks.getTag();
                for (int i = 0; i < tagsList.size(); i++) {
                    WineMarkTagsBean wineMarkTagsBean = tagsList.get(i);
                    if(StringUtils.isEmpty(wineMarkTagsBean.getTag_id()) && wineMarkTagsBean.getTag_content().equals(addWineMarkBean.getTag().getTag_content())){
                        wineMarkTagsBean.setTag_id(addWineMarkBean.getTag().getTag_id());
                    }
                }
                isFristTime = true;
                onWindowFocusChanged(true);
            }
            break;
        default:
            break;
        }
    }

    /**
     *  刷新界面
     * @param newMark 新的标签内容,当添加一个新标签时使用,如果是已有标签则为null
     * @param addMarkContainerInFront 是否添加到tag数据源的前面
     * @param isNetSync  是否在网络上直接推送标签数据到wineid上
     */
    private void refreshViewGroup(final String newMark ,boolean addMarkContainerInFront, boolean isNetSync) {
        // A non-blank mark is inserted at the front or the end of the user's tag list without any
        // duplicate check, and isFristTime is reset so the forced focus call redraws; blank dialog
        // input changes nothing.
        if (!StringUtils.isBlank(newMark )){
            List<WineMarkTagsBean> tagsList = mUsersAllMarks.getTag();
            WineMarkTagsBean mTagsBean = new WineMarkTagsBean();
            mTagsBean.setTag_content(newMark);
            if (addMarkContainerInFront) {
                tagsList.add(0, mTagsBean);
            } else {
                tagsList.add(mTagsBean);
            }
            mUsersAllMarks.setTag(tagsList);
            isFristTime = true;
            onWindowFocusChanged(true);
        }
        if (isNetSync) {
             // The request carries the attached tags' content strings, not their ids.
             ArrayList<String> strList = new ArrayList<String>();
             for (WineMarkTagsBean bean : mAttachedMarkList) {
                 strList.add(bean.getTag_content());
             }
             NorderioApi.attachMarkToWine(mActivityInstance, mWineDetailBean.getWine_id(),mWineDetailBean.getSign(),mWineDetailBean.getYear(),strList);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reached both from the system and from data changes; setViewGroup acts only when hasFocus
        // and isFristTime are both true.
        setViewGroup(hasFocus);
    }

    private void setViewGroup(boolean hasFocus) {
        if (hasFocus && isFristTime) {
            // Returning before the flag is cleared means a call made before the history arrives
            // does not use up the pending layout.
            if (mUsersAllMarks == null) return;
            isFristTime = false;

            // Uses the measured width, which is only meaningful once the view has been measured;
            // this is why layout is tied to window focus.
            int containerWidth = container.getMeasuredWidth()
                    - container.getPaddingRight() - container.getPaddingLeft();

            LayoutInflater mInflater = getLayoutInflater();

            // A Paint set to the chip text size estimates each chip's width without inflating and
            // measuring it.
            Paint mPaint = new Paint();
            // 每次取个TextView计算它的Padding值
            TextView tv_sample = (TextView) mInflater.inflate(
                    R.layout.item_textview, null);
            int tvPadding = tv_sample.getCompoundPaddingLeft()
                    + tv_sample.getCompoundPaddingRight();

            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvParams.setMargins(0, 0, itemMargins, 0);
            mPaint.setTextSize(tv_sample.getTextSize());

            LinearLayout lineLayout = new LinearLayout(this);
            lineLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Each pass rebuilds from scratch: old rows are removed and a first row with no top
            // margin is added.
            container.removeAllViews();
            container.addView(lineLayout);

            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lineParams.setMargins(0, lineMargins, 0, 0);

            List<WineMarkTagsBean> tagsList = mUsersAllMarks.getTag();
            if (tagsList == null) {
                return;
            }
            
            // left is the width still free in the current row.
            int left = containerWidth;
            for (int i = 0; i < tagsList.size(); i++) {
                WineMarkTagsBean tagsBean = tagsList.get(i);
                float itemWidth = mPaint.measureText(tagsBean.getTag_content()) + tvPadding;
                // Example with a 300 px container, 120 px chips and itemMargins 10: the first chip
                // fits and left becomes 170, the second fits and left becomes 40, and the third
                // fails 40 > 120, so it starts a new row and left becomes 170 again.
                if (left > itemWidth) { // 容器剩余宽度还够
                    addItemView(mInflater, lineLayout, tvParams, tagsBean);
                } else { // 剩余宽度不够，要换行
                    // Before wrapping, the trailing chip of the full row loses its right margin.
                    resetTextViewMarginsRight(lineLayout);
                    // 新建子线性布局,而且重置剩余容器宽度
                    left = containerWidth;
                    lineLayout = new LinearLayout(this);
                    // Rows after the first share lineParams, which gives them a lineMargins gap
                    // above.
                    lineLayout.setLayoutParams(lineParams);
                    lineLayout.setOrientation(LinearLayout.HORIZONTAL);

                    addItemView(mInflater, lineLayout, tvParams, tagsBean);
                    container.addView(lineLayout);
                }
                // Rounds the float width to the nearest pixel, then subtracts the item margin that
                // follows every chip.
                left = (int) (left - itemWidth + 0.5f) - itemMargins;
            }
            // The last row never wraps, so its trailing margin is reset here.
            resetTextViewMarginsRight(lineLayout); // 重置最后一行的右边距
        }
    }

    /**
     * 重置每行的最后一个TextView的右边距
     */
    private void resetTextViewMarginsRight(ViewGroup viewGroup) {
        // getChildAt returns null for an empty row, which the null check covers.
        TextView endView = (TextView) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
        if (endView != null) {
            // Fresh WRAP_CONTENT params replace the shared tvParams on this one chip, dropping its
            // right margin.
            LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            endView.setLayoutParams(tempParams);
        }
    }

    /**
     * 添加一个View Item
     */
    private void addItemView(LayoutInflater mInflater, ViewGroup viewGroup,
                             ViewGroup.LayoutParams tvParams, final WineMarkTagsBean bean) {
        final TextView tvItem = (TextView) mInflater
                .inflate(R.layout.item_textview, null);
        // The placeholder chip shows only a tinted icon with empty text, and its click handler
        // relies on that empty text to open the add dialog.
        if (bean.getTag_content().equals(
                getResources().getString(R.string.mark_jia))) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_follow);
            drawable.setColorFilter(getResources().getColor(R.color.title_text_gray_939393), PorterDuff.Mode.SRC_ATOP);
            tvItem.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvItem.setText("");
            setTvItemPadding(tvItem);
        } else {
            // A real tag with empty content gets no chip at all.
            if (bean.getTag_content().equals(""))
                return;
            tvItem.setText(bean.getTag_content());
            // The hint stores selection state, "0" for not attached and "1" for attached, and the
            // view tag holds the bean that the toggles add or remove.
            tvItem.setHint("0");
            tvItem.setTag(bean);
        }
        setTvItemPadding(tvItem);
        // A chip starts selected when any attached tag has the same content text.
        for (int i = 0; i < mAttachedMarkList.size(); i++) {
            try {
                if (mAttachedMarkList.get(i).getTag_content().equals(bean.getTag_content())) {
                    tvItem.setHint("1");
                    tvItem.setBackgroundResource(R.drawable.shape_stroke_red_radius_2);
                    tvItem.setTextColor(getResources().getColor(R.color.login_red_c13b4d));
                    setTvItemPadding(tvItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each click either opens the add dialog for the placeholder or flips the chip between
        // attached and not attached using its hint.
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加标签
                if (tvItem.getText().toString().equals("")) {
                    showAddTag();
                    return;
                }
                // 去标签
                if (!tvItem.getHint().toString().equals("0"))
                    setTvItemUnBg(tvItem);
                else // 给标签
                    setTvItemBg(tvItem);
                setTvItemPadding(tvItem);
            }
        });
        viewGroup.addView(tvItem, tvParams);
    }

    /**
     * 删除标签
     */
    public void showDeleteMark(final TextView view) {
        CustomDialog.Builder builder = new CustomDialog.Builder(
                AddMarkActivity.this);
        builder.setMessage(R.string.delete_mark)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        CustomDialog dialog = builder.create();
        dialog.show();
    }

    private void showAddTag() {
        // The input dialog pops the keyboard when shown and hides it on cancel or Enter.
        final EditText inputServer = new EditText(this);
        inputServer.setSingleLine(false);
        inputServer.setHint(R.string.input_mark);

        inputServer.setFocusable(true);
        inputServer.setFocusableInTouchMode(true);

        // Message 0 toggles the soft keyboard open, and message 1 hides it for the input's window.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 0:
                    InputMethodManager inputManager = (InputMethodManager) inputServer
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
                case 1:
                    ( (InputMethodManager) (AddMarkActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE)))
                            .hideSoftInputFromWindow(
                                    inputServer.getWindowToken(), 0);
                    break;
                default:
                    break;
                }
            }
        };
        CustomDialog.Builder builder = new CustomDialog.Builder(
                AddMarkActivity.this);
        builder.setContentView(inputServer);
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessageDelayed(1, 0);
                        dialog.cancel();
                    }
                });
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Entered text is appended at the end of the tag list as an unselected
                        // chip.
                        refreshViewGroup(inputServer.getText().toString(), false,false);
                    }
                });
        final Dialog  dialog =  builder.create();
        dialog.show();
        // Posting with zero delay runs the keyboard toggle only after the current work, including
        // show(), has returned.
        handler.sendEmptyMessageDelayed(0, 0); // 弹出系统键盘
        inputServer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the Enter key, which confirms the dialog
                // like the OK button does.
                if(actionId == EditorInfo.IME_NULL){
                    handler.sendEmptyMessageDelayed(1, 0);
                    dialog.dismiss();
                    refreshViewGroup(inputServer.getText().toString(), false,false);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 改变tv背景颜色
     * @param tvItem
     */
    private void setTvItemBg(TextView tvItem) {
        tvItem.setHint("1");
        tvItem.setBackgroundResource(R.drawable.shape_stroke_red_radius_2);
        tvItem.setTextColor(getResources().getColor(R.color.login_red_c13b4d));
        // Adds the chip's bean with no duplicate check; the chip's hint guards against double
        // adds.
        mAttachedMarkList.add((WineMarkTagsBean)tvItem.getTag());
    }
    /**
     * 改变tv背景颜色
     * @param tvItem
     */
    private void setTvItemUnBg(TextView tvItem) {
        tvItem.setHint("0");
        tvItem.setBackgroundResource(R.drawable.shape_stroke_gray_dcdcdc_radius_2);
        tvItem.setTextColor(getResources().getColor(R.color.creative_card_text_black_333333));
        WineMarkTagsBean bean = (WineMarkTagsBean) tvItem.getTag();
        // Removes only the first attached tag whose content matches.
        for (int i = 0; i < mAttachedMarkList.size(); i++) {
            if (mAttachedMarkList.get(i).getTag_content().equals(bean.getTag_content())){
                mAttachedMarkList.remove(i);
                return;
            }
        }
    }

    /**
     * 设置tvItem的padding值
     * @param tvItem
     */
    private void setTvItemPadding(TextView tvItem) {
        // Reapplied after every background change, because setting a background drawable can
        // replace the view's padding with the drawable's own.
        int left_right = (int) getResources().getDimension(R.dimen.mark_tv_lr_pad);
        int top_bottom = (int) getResources().getDimension(R.dimen.mark_tv_tb_pad);
        tvItem.setPadding(left_right, top_bottom, left_right, top_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The attached list is pushed to the wine only when the user presses save, not on
        // destroy.
        refreshViewGroup(null,false,false);
    }
}
