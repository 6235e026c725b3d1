/*
 * Shows the tags and free text attached to one wine, and opens the editors that change them.
 * initView reads the wine beans from the intent, requests the attached marks and shows a progress
 * dialog. onSuccess stores the returned CustomMarkBean, appends a plus placeholder tag and calls
 * onWindowFocusChanged, whose setViewGroup lays the tags out once per isFristTime. Edited tags and
 * text come back through onActivityResult; the text is sent to the server, and onSuccess shows it
 * once it is saved. closeActivity drops tags without an id and returns mAttachedMarks to the
 * caller.
 */
package com.norderio.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.CustomMarkBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineMarkTagsBean;
import com.norderio.bean.json.WineSimpleDataBean;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MarkActivity extends BaseActivity implements OnClickListener {

    /**
     * Extra key under which closeActivity hands mAttachedMarks back to the caller.
     */
    public static final String RESULT_MARK = "RESULT_MARK";
    public static final int addRequestCode = 1;//跳转添加标签页请求码
    public static final String WINEDATA = "markdata";//传入的打分数据
    public static final String MARKTAGS = "marktags";//传入的标签数据
    public static final String EXTRA_WINE_DATA = "wine_data";

    private Button saveButton;// 保存按钮
    private View closeButton;// 取消按钮
    private WineSimpleDataBean mWineSimpleDataBean;//简单酒数据bean（包含打分）
    private CustomMarkBean mAttachedMarks;// 打分得到的标签bean
    private WineDetailBean mWineDetailDataBean;

    /**
     * Gates setViewGroup so tags are laid out once per new tag list. It is set true whenever marks
     * arrive or return from the tag editor, and cleared during the layout pass, so later focus
     * changes do not rebuild the rows.
     */
    private boolean isFristTime = true;
    private int itemMargins, lineMargins;
    @Bind(R.id.ll_btn_goto_tag_editor)
    LinearLayout mLlBtnGotoTagEditor;
    @Bind(R.id.ll_btn_goto_text_editor)
    LinearLayout mLlBtnGotoTextEditor;
    @Bind(R.id.fbl_wine_tags_layout)
    FlexboxLayout mFblWineTagsLayout;
    @Bind(R.id.ll_tags_layout)
    LinearLayout mLlTagsLayout;
    @Bind(R.id.tv_wine_tags_text)
    TextView mTvWineTagsText;
    @Bind(R.id.ll_btn_wine_tags_text)
    LinearLayout mLlBtnWineTagsText;

    /**
     * Filled by ViewUtils.inject in onCreate rather than by ButterKnife. setViewGroup rebuilds its
     * rows from scratch on each pass.
     */
    @ViewInject(R.id.mark_linear)
    private ViewGroup container = null;//LinearLayout为每行的容器
    private boolean isChange = false;//记录点击返回的时候是否有过改动,即点击过添加标签进行保存过返回

    public static final int REQUEST_TEXT = 0x65;
    /**
     * Text returned by the text editor, held until the save request succeeds so onSuccess can
     * store and show it.
     */
    private String mMarkTextTemp;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark);
        // Must run before any @Bind field is touched, because the callbacks that lay out the tags
        // use them.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.title_mark);
        saveButton = (Button) findViewById(R.id.btn_option);
        saveButton.setText(R.string.mark_save);
        saveButton.setOnClickListener(this);
        saveButton.setVisibility(View.GONE);
        closeButton = findViewById(R.id.btn_back);
        closeButton.setOnClickListener(this);
        // The xUtils injection fills container, which setViewGroup needs once the marks arrive.
        ViewUtils.inject(this);
        itemMargins = (int) getResources().getDimension(R.dimen.mark_pad);//标签之间的左右间距
        lineMargins = (int) getResources().getDimension(R.dimen.mark_pad);//行间距
        // Runs after the margins are read, since the request it starts leads to the layout that
        // uses them.
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mWineSimpleDataBean = (WineSimpleDataBean) getIntent().getSerializableExtra(WINEDATA);
        mWineDetailDataBean = (WineDetailBean) getIntent().getSerializableExtra(EXTRA_WINE_DATA);
        // Either branch requests the attached marks by wine id, sign and year. The answer arrives
        // in onSuccess or onFailure under the tag-fetch code.
        if (!StringUtils.isEmpty(mWineSimpleDataBean.cellar_wineid) && !StringUtils.isBlank(mWineSimpleDataBean.cellar_sign)) {
            NorderioApi.getWineAttachedMarks(this, mWineSimpleDataBean.wine_id, mWineSimpleDataBean
                    .sign, mWineSimpleDataBean.year);
            showProgressDialog(R.string.loadings);
        } else {
            NorderioApi.getWineAttachedMarks(this, mWineSimpleDataBean.wine_id, mWineSimpleDataBean
                    .sign, mWineSimpleDataBean.year);
            showProgressDialog(R.string.loadings);
        }
        Utility.setWineMarkDataView(this, mWineSimpleDataBean, imageLoader, options, true,
                mWineDetailDataBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back://返回按钮点击
                closeActivity();
                break;
            case R.id.btn_option://保存按钮点击
                // Saves only after the marks have loaded. The id sent is cellar_wineid unless that
                // is blank, so a blank cellar_wineid sends wine_id.
                if (mAttachedMarks != null) {
                    NorderioApi.sendSaveWineMark(MarkActivity.this, StringUtils.isBlank
                            (mWineSimpleDataBean.cellar_wineid) ? mWineSimpleDataBean
                            .wine_id : mWineSimpleDataBean.cellar_wineid, mAttachedMarks
                            .getTag());
                    showProgressDialog(R.string.save_mark);
                }
                break;
        }

    }


    @Override
    public void onFailure(HttpException error, String msg, int resultCode, Object data, String
            httpMethod, String requestUrl) {
        super.onFailure(error, msg, resultCode, data, httpMethod, requestUrl);
        switch (resultCode) {
            // A failed tag fetch leaves nothing to show, so the screen closes. A failed save keeps
            // the screen open for a retry.
            case 55001107://取回标签
                dismissProgressDialog();
                ToastUtils.show(this, R.string.http_failure);
                finish();
                break;
            case 55001105://保存标签
                dismissProgressDialog();
                ToastUtils.show(MarkActivity.this, "保存失败，请重试");
                break;
        }
    }

    @Override
    public void onSuccess(Object o, int type, Object json) {
        super.onSuccess(o, type, json);
        switch (type) {

            case 55001107://取回标签
                dismissProgressDialog();
                mAttachedMarks = (CustomMarkBean) o;
                // mAttachedMarks is stored before this check, so an unsuccessful response is still
                // what save and close see later.
                if (mAttachedMarks != null && mAttachedMarks.isSuccess()) {
                    CustomMarkBean.MarkDataBean data = mAttachedMarks.getData();
                    if (data != null) {
                        List<WineMarkTagsBean> tagBeans = data.getTag();

                        //标签末尾添加加号按钮
                        WineMarkTagsBean markTagsBean = new WineMarkTagsBean();
                        // The placeholder has only text, the mark_jia string, and no tag id.
                        // addItemView renders it as the add button, setViewGroup leaves it out of
                        // the flexbox, and closeActivity strips it by its null id.
                        markTagsBean.setTag_content(getResources().getString(R.string
                                .mark_jia));
                        tagBeans.add(markTagsBean);
                        mAttachedMarks.setTag(tagBeans);
                        // Resetting the flag and calling onWindowFocusChanged directly lays out
                        // the new tags now, since the window may already have focus and no focus
                        // event would follow.
                        isFristTime = true;
                        onWindowFocusChanged(true);
                    }
                } else {
                    handleResultStatus(mAttachedMarks);
                }
                break;
            case 55001105://保存标签

                dismissProgressDialog();
                BaseApiBean2 baseBean2 = (BaseApiBean2) o;
                if (baseBean2 != null) {
                    if (baseBean2.isSuccess()) {
                        ToastUtils.show(mActivityInstance, "保存成功");

                        if (mAttachedMarks != null) {
                            CustomMarkBean.MarkDataBean data = mAttachedMarks.getData();
                            if (data != null) {
                                // The text is stored on the bean only after the server confirms
                                // the save, so a failed save leaves the previous content in place.
                                data.setContent(mMarkTextTemp);
                            }
                        }
                        showMarkText(mMarkTextTemp);
                    } else {
                        handleResultStatus(baseBean2);
                    }
                }
                break;
            case 1027:// 酒窖取回的接口
                dismissProgressDialog();
                BaseApiBean ba = (BaseApiBean) o;
                // An accept value of "1" is announced by a broadcast whose action is
                // CellarCollectActivity's class name; any other value goes to handleResultCode.
                if ("1".equals(ba.getResult().getAccept())) {// 收入酒窖
                    sendBroadcast(new Intent(CellarCollectActivity.class.getName()));
                } else {
                    handleResultCode(ba.getResult());
                }
                break;

        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setViewGroup(hasFocus);
    }


    private void setViewGroup(boolean hasFocus) {
        // Real focus gains also land here, so the flag keeps them from rebuilding the rows. By the
        // time the window gains focus, container has been measured, which the width math below
        // needs.
        if (!hasFocus || !isFristTime) {
            return;
        }
        if (mAttachedMarks == null) {
            return;
        }
        CustomMarkBean.MarkDataBean data = mAttachedMarks.getData();
        if (data != null) {
            final String content = data.getContent();
            showMarkText(content);

            // This listener captures content as it was at layout time, while the one in
            // showMarkText reads the text view at click time.
            mLlBtnGotoTextEditor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = TextEditorActivity.createIntent(mActivityInstance,
                            content);
                    startActivityForResult(intent, REQUEST_TEXT);
                }
            });
        }

        // Cleared before the tag list is checked, so a null tag list also ends the pass for this
        // data.
        isFristTime = false;
        // Usable row width: for example, measured 1000 px with 20 px padding on each side gives
        // 960.
        int containerMeasuredWidth = container.getMeasuredWidth() - container.getPaddingRight() -
                container.getPaddingLeft();  //容器的宽度
        LayoutInflater inflater = getLayoutInflater();
        Paint pFont = new Paint();

        //标准TextView的宽度计算
        TextView tv = (TextView) inflater.inflate(R.layout.item_textview, null);
        // A throwaway item inflated from the same layout as the real tags, so its text size and
        // compound padding give each tag's estimated width. It is never added to a view.
        int tvPadding = tv.getCompoundPaddingLeft() + tv.getCompoundPaddingRight();
        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, itemMargins, 0);
        pFont.setTextSize(tv.getTextSize());

        LinearLayout rLinear = new LinearLayout(this);
        rLinear.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rLinear.setOrientation(LinearLayout.HORIZONTAL);
        // Each pass starts from an empty container holding one fresh row; wrapped rows get params2
        // for the line gap.
        container.removeAllViews();
        container.addView(rLinear);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .WRAP_CONTENT);
        params2.setMargins(0, lineMargins, 0, 0);
        final List<WineMarkTagsBean> mTags = mAttachedMarks.getTag();
        if (mTags == null) {
            return;
        }
        // The flexbox chips are rebuilt alongside the rows.
        mFblWineTagsLayout.removeAllViews();
        int temp = containerMeasuredWidth;//剩余宽度
        for (int i = 0; i < mTags.size(); i++) {
            String content = mTags.get(i).getTag_content();

            float itemwidth = pFont.measureText(content) + tvPadding;//动态TextView的宽度
            // temp is the space left in the current row. A tag that does not fit closes the row,
            // which loses its last right margin, and opens a new row at full width.
            if (temp > itemwidth) {//当前行放得下
                addItemView(inflater, rLinear, params, content);
            } else {//换行
                resetTextViewMarginsRight(rLinear);
                rLinear = new LinearLayout(this);
                rLinear.setLayoutParams(params2);
                rLinear.setOrientation(LinearLayout.HORIZONTAL);
                addItemView(inflater, rLinear, params, content);
                container.addView(rLinear);
                temp = containerMeasuredWidth;
            }
            // Charges the tag and its right gap to the row. For example, temp 960 and item 200.4
            // give (int)(759.6+0.5)=760, then 760-10=750 with itemMargins 10. A wrapped tag is
            // charged after temp was reset, so the new row starts already reduced.
            int itemWidth = (int) (temp - itemwidth + 0.5f); //四舍五入取整
            temp = itemWidth - itemMargins;

            // Every tag except the placeholder, which is matched by its text, also gets a chip in
            // the flexbox: 12sp gray text, 4dp padding and margins, 2dp corners and a 1dp gray
            // border.
            if (!getResources().getString(R.string.mark_jia).equals(content)) {
                int padding = AppUtil.dip2px(mActivityInstance, 4);
                TextView textView = new TextView(mActivityInstance);
                textView.setText(content);
                textView.setTextColor(getResources().getColor(R.color
                        .creative_card_text_gray));
                textView.setTextSize(12);
                textView.setPadding(padding, padding, padding, padding);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(AppUtil.dip2px(mActivityInstance, 2));
                drawable.setStroke(AppUtil.dip2px(mActivityInstance, 1), getResources().getColor
                        (R.color.creative_card_line_gray_dcdcdc));
                textView.setBackgroundDrawable(drawable);
                textView.setIncludeFontPadding(false);
                FlexboxLayout.LayoutParams params3 = new FlexboxLayout.LayoutParams(LayoutParams
                        .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params3.setMargins(padding, padding, padding, padding);
                textView.setLayoutParams(params3);
                mFblWineTagsLayout.addView(textView);
            }
        }
        // The last row also drops its trailing margin.
        resetTextViewMarginsRight(rLinear);
    }

    private void showMarkText(String content) {
        // Empty or null text hides the text row, since TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(content)) {
            mLlBtnWineTagsText.setVisibility(View.VISIBLE);
            mTvWineTagsText.setText(content);
            mLlBtnWineTagsText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the text view on each click, so the editor opens with whatever text is
                    // shown now.
                    Intent intent = TextEditorActivity.createIntent(mActivityInstance,
                            mTvWineTagsText.getText().toString());
                    startActivityForResult(intent, REQUEST_TEXT);
                }
            });
        } else {
            mLlBtnWineTagsText.setVisibility(View.GONE);
        }
    }

    private void resetTextViewMarginsRight(ViewGroup pViewGroup) {//每行的最后一个标签清除右边距
        // getChildAt returns null for an empty row, which is skipped. Otherwise the last tag gets
        // fresh params with no margins, so the row ends flush. The cast holds because addItemView
        // adds only TextViews.
        View lastChild = pViewGroup.getChildAt(pViewGroup.getChildCount() - 1);
        if (lastChild != null) {
            TextView lastTextView = (TextView) lastChild;
            lastTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 标签的点击响应
     */
    private void addItemView(LayoutInflater pInflater, ViewGroup pViewGroup,
                             ViewGroup.LayoutParams pLayoutParams, final String pContent) {
        final TextView tvItem = (TextView) pInflater.inflate(R.layout.item_textview, null);
        // The placeholder is recognised by its text and shown as an icon with empty text. Empty
        // text is how the click and long-click handlers below tell it apart from a real tag, and
        // an ordinary tag with empty content is not added at all.
        if (pContent.equals(getResources().getString(R.string.mark_jia))) {     // 添加标签
            tvItem.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.bg_wine_detail_add_collect), null, null, null);
            tvItem.setText("");
            setTvItemPadding(tvItem);
        } else {
            if (pContent.equals("")) {
                return;
            }
            tvItem.setText(pContent);
        }
        setTvItemPadding(tvItem);

        OnClickListener onClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvItem.getText().toString().equals("")) {
                    gotoTagEditor();
                }
            }
        };

        // The two row-level buttons get this listener on every call, so they end up tied to the
        // last tag set up, which is the placeholder; clicking them then opens the tag editor.
        tvItem.setOnClickListener(onClick);
        mLlBtnGotoTagEditor.setOnClickListener(onClick);
        mLlTagsLayout.setOnClickListener(onClick);
        // A long press on a real tag opens the editor and consumes the event. On the placeholder
        // it returns false, so the press falls through.
        tvItem.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!tvItem.getText().toString().equals("")) {
                    gotoTagEditor();
                    return true;
                }
                return false;
            }
        });


        pViewGroup.addView(tvItem, pLayoutParams);
    }

    private void gotoTagEditor() {
        Intent intent = new Intent(MarkActivity.this,
                AddMarkActivity.class);
        // The marks passed here still include the placeholder tag.
        intent.putExtra(AddMarkActivity.MARK, mAttachedMarks);
        intent.putExtra(EXTRA_WINE_DATA, mWineSimpleDataBean);
        startActivityForResult(intent, addRequestCode);
    }

    private void setTvItemPadding(TextView tvItem) {
        int pad_lr = (int) getResources().getDimension(R.dimen.mark_tv_lr_pad);
        int pad_tb = (int) getResources().getDimension(R.dimen.mark_tv_tb_pad);
        tvItem.setPadding(pad_lr, pad_tb, pad_lr, pad_tb);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor's marks replace the current ones, get a fresh placeholder and are laid out
        // again at once.
        if (requestCode == addRequestCode && resultCode == RESULT_OK) {//打分页面添加标签
            mAttachedMarks = (CustomMarkBean) data.getSerializableExtra(AddMarkActivity
                    .RESULT_MARK);
            List<WineMarkTagsBean> tagBeans = mAttachedMarks.getTag();
            //标签修改之后添加加号按钮
            WineMarkTagsBean markTagsBean = new WineMarkTagsBean();
            markTagsBean.setTag_content(getResources().getString(R.string.mark_jia));
            tagBeans.add(markTagsBean);
            mAttachedMarks.setTag(tagBeans);
            isFristTime = true;
            onWindowFocusChanged(true);
            isChange = true;
        }


        if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK) {
            // The text is kept in mMarkTextTemp and sent to the server; it is shown only when
            // onSuccess reports the save succeeded.
            mMarkTextTemp = data.getStringExtra("default_text");
            //给酒打标签
            if (mWineSimpleDataBean != null) {
                NorderioApi.remarkWineWithText(mActivityInstance, mWineSimpleDataBean.wine_id,
                        mWineSimpleDataBean.sign, mWineSimpleDataBean.year, mMarkTextTemp);
                showProgressDialog();
            }

        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Routing back through closeActivity makes sure the caller gets the result. Returning true
        // keeps the default back handling from running.
        if (keyCode == event.KEYCODE_BACK) {//点击后退按钮
            closeActivity();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void closeActivity() {

        // Tags with no id, which include the placeholder, are removed in place from the shared
        // list before it is returned.
        List<WineMarkTagsBean> tagBeans = mAttachedMarks == null ? null : mAttachedMarks.getTag();

        for (int i = 0; tagBeans != null && i < tagBeans.size(); i++) {
            if (tagBeans.get(i).getTag_id() == null) {//去除加号按钮
                tagBeans.remove(i);
            }
        }

        Intent intent = new Intent();
        intent.putExtra(RESULT_MARK, mAttachedMarks);
        // Every close returns RESULT_OK with the marks, including when they failed to load and are
        // null.
        setResult(RESULT_OK, intent);

        finish();
    }
}
