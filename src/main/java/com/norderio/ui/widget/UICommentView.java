/*
 * Shows a vertical list of comment rows in an inflated container, without an adapter. Each
 * addItems call inflates one row per bean, fills it in setupItem and tags it with its index in
 * that call's list. Rows already present stay until clear(). initItems must run before addItems
 * whenever a bean has a head path, because setupItem then uses the image loader.
 */
package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.utils.date.DateStyle;
import cn.jiguang.imui.utils.date.DateUtil;

import com.norderio.activity.R;
import com.norderio.bean.json.WineDetailCommentBean;
import com.norderio.utils.AppUtil;
import com.norderio.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UICommentView extends LinearLayout {

    /**
     * Index of the row being built; it restarts at 0 on each addItems call.
     */
    private int mIndexController = 0;
    private final float marginTop;
    /**
     * Holds the list passed to the last addItems call itself, not a copy; getCount and clear use
     * it.
     */
    private List<WineDetailCommentBean> mItemList;
    private LayoutInflater mInflater;
    private LinearLayout mMainContainer;
    private LinearLayout mListContainer;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private String domainUrl;

    public UICommentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        marginTop = context.getResources().getDimension(R.dimen.layout_margin_top);
        mItemList = new ArrayList<WineDetailCommentBean>();

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then added below with match-parent params.
        mMainContainer = (LinearLayout) mInflater.inflate(R.layout.list_comment_container, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mMainContainer, layoutParams);

        mListContainer = (LinearLayout) mMainContainer.findViewById(R.id.commentsContainer);

    }

    public void initItems(ImageLoader imageLoader, DisplayImageOptions options) {
        this.imageLoader = imageLoader;
        this.options = options;
    }

    /**
     * Appends rows after any rows already shown.
     */
    public void addItems(List<WineDetailCommentBean> items) {
        mItemList = items;
        mIndexController = 0;

        LayoutParams childParams;
        for (WineDetailCommentBean itemCommentBean : mItemList) {
            childParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            View itemView = mInflater.inflate(R.layout.adapter_comment_item, null);
            setupItem(itemView, itemCommentBean, mIndexController);
            itemView.setLayoutParams(childParams);
            mListContainer.addView(itemView);
            mIndexController++;
        }
    }

    /**
     * Same as the other addItems, but each row forwards its clicks to kkFace; the clicked view
     * carries its position as its tag.
     */
    public void addItems(List<WineDetailCommentBean> items, final AppUtil.kkFace kkFace) {
        mItemList = items;
        mIndexController = 0;

        LayoutParams childParams;
        for (WineDetailCommentBean itemCommentBean : mItemList) {
            childParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            View itemView = mInflater.inflate(R.layout.adapter_comment_item, null);
            setupItem(itemView, itemCommentBean, mIndexController);
            itemView.setLayoutParams(childParams);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    kkFace.kkOnClick(view);
                }
            });
            mListContainer.addView(itemView);
            mIndexController++;
        }
    }

    private void setupItem(View itemView, WineDetailCommentBean itemCommentBean, int position) {

        // Each field is hidden when missing: the nickname when StringUtils finds it empty, the
        // time and the evaluation when null.
        if (!StringUtils.isEmpty(itemCommentBean.getNick()))
            ((TextView) itemView.findViewById(R.id.comment_nickname)).setText(itemCommentBean.getNick());
        else ((TextView) itemView.findViewById(R.id.comment_nickname)).setVisibility(View.GONE);

        // DateUtil reformats the time string into the YYYY_MM_DD style.
        if (itemCommentBean.getTime() != null)
            ((TextView) itemView.findViewById(R.id.comment_time)).setText(
                    DateUtil.StringToString(itemCommentBean.getTime(), DateStyle.YYYY_MM_DD));
        else ((TextView) itemView.findViewById(R.id.comment_time)).setVisibility(View.GONE);

        if (itemCommentBean.getEvaluate() != null)
            ((TextView) itemView.findViewById(R.id.comment_evaluate)).setText(
                    itemCommentBean.getEvaluate());
        else ((TextView) itemView.findViewById(R.id.comment_evaluate)).setVisibility(View.GONE);

        // The avatar loads only when the head path is non-null, non-empty and not the text "null".
        // The image loaded comes from the thumb url; otherwise the row keeps its layout's image.
        if (itemCommentBean.getHeadpath() != null && !"".equals(itemCommentBean.getHeadpath())
                && !"null".equals(itemCommentBean.getHeadpath()))
            imageLoader.displayImage(itemCommentBean.getThumburl(),
                    (ImageView) itemView.findViewById(R.id.comment_avatar), options);

        // Row index, read back by the kkFace click handler.
        itemView.setTag(position);
    }

    /**
     * Size of the last list passed in; after repeated addItems calls this can differ from the
     * number of rows shown.
     */
    public int getCount() {
        return mItemList.size();
    }

    /**
     * Also empties the caller's list, since mItemList references it, then removes all rows.
     */
    public void clear() {
        mItemList.clear();
        mListContainer.removeAllViews();
    }

}
