/*
 * Binds notice messages to list rows and chooses the layout from each message's msg_type. "text"
 * shows content and time, and "image" shows a picture and time. "articles" shows either a single
 * article card, or the first article in the main picture area with further articles inflated
 * beneath it. Article clicks open the URL through Utility.openInnerBrowser, or open the image in a
 * gallery when there is no URL. Long-presses report the row position to ShowUserNewsActivity, so
 * the context given to the constructor must be that activity, since the handlers cast it to
 * Activity and ShowUserNewsActivity. Rows are recycled through a ViewHolder tag, so each branch
 * sets the visibility of the views it uses.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.imui.commons.models.GainMsgArticlesBean;

import com.norderio.activity.R;
import com.norderio.activity.ShowUserNewsActivity;
import com.norderio.bean.json.GainMsgsBean;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShowUserNewsAdapter extends BaseAdapter {

    /**
     * Used for inflation, resources and the activity casts in click handlers.
     */
    private Context context;
    /**
     * May be empty; getCount then returns 0 through the ListUtils check.
     */
    private List<GainMsgsBean> gainMsgsBeans;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Holds the row's child views. The showmore container and picture area are looked up with ids
     * from the imui library's R class rather than the app's.
     */
    class ViewHolder{
        public TextView notice_title;
        public TextView notice_content;
        public TextView notice_time;
        public TextView notice_more_content;
        public TextView notice_end_activity;
        public ImageView notice_pic;
        public LinearLayout notice_showmore_item;
        public LinearLayout notice_detail;
        public RelativeLayout notice_pic_rela;
    }

    public ShowUserNewsAdapter(Context context, List<GainMsgsBean> list,ImageLoader imageLoader,DisplayImageOptions options) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.options = options;
        this.gainMsgsBeans = list;
    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(gainMsgsBeans)) {
            return 0;
        }
        return gainMsgsBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no guard of its own; getView only calls it for positions below getCount.
        return gainMsgsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_notice, null);
            viewHolder.notice_title = (TextView) view.findViewById(R.id.notice_title);
            viewHolder.notice_more_content = (TextView) view.findViewById(R.id.notice_more_content);
            viewHolder.notice_content = (TextView) view.findViewById(R.id.notice_content);
            viewHolder.notice_time = (TextView) view.findViewById(R.id.notice_time);
            viewHolder.notice_end_activity = (TextView) view.findViewById(R.id.notice_end_activity);
            viewHolder.notice_pic = (ImageView) view.findViewById(R.id.notice_pic);
            viewHolder.notice_detail = (LinearLayout) view.findViewById(R.id.notice_detail);
            viewHolder.notice_showmore_item = (LinearLayout) view.findViewById(cn.jiguang.imui.R.id.notice_showmore_item);
            viewHolder.notice_pic_rela = (RelativeLayout) view.findViewById(cn.jiguang.imui.R.id.notice_pic_rela);
            view.setTag(viewHolder);
        }else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // These two views are hidden before branching so that a recycled row that showed several
        // articles or an ended activity does not keep them.
        viewHolder.notice_showmore_item.setVisibility(View.GONE);
        viewHolder.notice_end_activity.setVisibility(View.GONE);
        final GainMsgsBean gainMsgsBean = (GainMsgsBean) getItem(position);
        // A null type returns after only the two resets above, without the long-press handler
        // added at the end.
        if (gainMsgsBean.getMsg_type() == null) {
            return view;
        }else if (gainMsgsBean.getMsg_type().equals("text")) {
            viewHolder.notice_title.setVisibility(View.GONE);
            viewHolder.notice_more_content.setVisibility(View.GONE);
            viewHolder.notice_pic.setVisibility(View.GONE);
            viewHolder.notice_detail.setVisibility(View.GONE);
            viewHolder.notice_content.setVisibility(View.VISIBLE);
            viewHolder.notice_time.setVisibility(View.VISIBLE);
            viewHolder.notice_content.setText(gainMsgsBean.getText());
            viewHolder.notice_time.setText(gainMsgsBean.getCreatetime());
            viewHolder.notice_pic_rela.setVisibility(View.GONE);
            // The empty listener replaces any URL or gallery handler a recycled view may carry
            // from an earlier article binding.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else if (gainMsgsBean.getMsg_type().equals("articles")) {
            viewHolder.notice_pic_rela.setVisibility(View.VISIBLE);
            List<GainMsgArticlesBean> articles = gainMsgsBean.getArticles();
            if (!ListUtils.isEmpty(articles)) {
                // With exactly one article, the title, picture, summary and time are each shown
                // only when non-blank.
                if (articles.size() == 1) {
                    final GainMsgArticlesBean gainMsgArticlesBean = articles.get(0);
                    viewHolder.notice_more_content.setVisibility(View.GONE);
                    if (!StringUtils.isBlank(gainMsgArticlesBean.getDisplay_name())) {
                        viewHolder.notice_title.setText(gainMsgArticlesBean.getDisplay_name());
                        viewHolder.notice_title.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.notice_title.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isBlank(gainMsgArticlesBean.getImage())) {
                        imageLoader.displayImage(gainMsgArticlesBean.getImage(), viewHolder.notice_pic, options);
                        viewHolder.notice_pic.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.notice_pic.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isBlank(gainMsgArticlesBean.getSummary())) {
                        viewHolder.notice_content.setText(gainMsgArticlesBean.getSummary());
                        viewHolder.notice_content.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.notice_content.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isBlank(gainMsgsBean.getCreatetime())) {
                        viewHolder.notice_time.setText(gainMsgsBean.getCreatetime());
                        viewHolder.notice_time.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.notice_time.setVisibility(View.GONE);
                    }
                    // Three cases follow. With a URL, the row and the picture area open it and the
                    // detail view is shown. With no URL but an image, both open the gallery. With
                    // neither, clicks do nothing.
                    if (!StringUtils.isBlank(gainMsgArticlesBean.getUrl())) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utility.openInnerBrowser((Activity)context, "", gainMsgArticlesBean.getUrl(), 0);
                            }
                        });
                        viewHolder.notice_detail.setVisibility(View.VISIBLE);
                        viewHolder.notice_pic_rela.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Utility.openInnerBrowser((Activity)context, "", gainMsgArticlesBean.getUrl(), 0);
                            }
                        });
                        // The picture area handles its own touches, so it gets its own long-press
                        // handler reporting the same position as the row's.
                        viewHolder.notice_pic_rela.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ((ShowUserNewsActivity) context).setOnItemLongClick(position);
                                return true;
                            }
                        });
                    }else if (StringUtils.isBlank(gainMsgArticlesBean.getUrl()) && !StringUtils.isBlank(gainMsgArticlesBean.getImage())) {
                        viewHolder.notice_detail.setVisibility(View.GONE);
                        viewHolder.notice_pic_rela.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtil.openGalleryActivkty(context,gainMsgArticlesBean.getImage());
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                AppUtil.openGalleryActivkty(context,gainMsgArticlesBean.getImage());
                            }
                        });
                    }else {
                        viewHolder.notice_detail.setVisibility(View.GONE);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    // A status that parses to 1 shows the ended marker and removes the click
                    // handlers from the row and the picture area. Long-press handlers stay. For
                    // example, status "1" leaves a row that only responds to long-press.
                    String status = gainMsgsBean.getMsg_status();
                    if (!StringUtils.isBlank(status) && Integer.valueOf(status) == 1) {
                        viewHolder.notice_end_activity.setVisibility(View.VISIBLE);
                        view.setOnClickListener(null);
                        viewHolder.notice_pic_rela.setOnClickListener(null);
                    }else {
                        viewHolder.notice_end_activity.setVisibility(View.GONE);
                    }
                }else {
                    // Several articles: the single-article views are hidden, and articles are laid
                    // out in the picture area plus the showmore container.
                    viewHolder.notice_title.setVisibility(View.GONE);
                    viewHolder.notice_more_content.setVisibility(View.GONE);
                    viewHolder.notice_content.setVisibility(View.GONE);
                    viewHolder.notice_detail.setVisibility(View.GONE);
                    viewHolder.notice_showmore_item.setVisibility(View.VISIBLE);
                    // Cleared because a recycled row may still hold the child views of the
                    // previous message; without this they would pile up.
                    viewHolder.notice_showmore_item.removeAllViews();
                    viewHolder.notice_time.setText(gainMsgsBean.getCreatetime());
                    viewHolder.notice_time.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // Index 0 fills the main picture and the title above it. Each later article
                    // gets an inflated child row, with a separator only between children. For
                    // example, 3 articles produce child, line, child: two children and one
                    // separator.
                    for (int i = 0; i < articles.size(); i++) {
                        final GainMsgArticlesBean gainMsgArticlesBean = articles.get(i);
                        if (i == 0) {
                            if (!StringUtils.isBlank(gainMsgArticlesBean.getImage())) {
                                imageLoader.displayImage(gainMsgArticlesBean.getImage(), viewHolder.notice_pic, options);
                                viewHolder.notice_pic.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.notice_pic.setVisibility(View.GONE);
                            }
                            if (!StringUtils.isBlank(gainMsgArticlesBean.getDisplay_name())) {
                                viewHolder.notice_more_content.setText(gainMsgArticlesBean.getDisplay_name());
                                viewHolder.notice_more_content.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.notice_more_content.setVisibility(View.GONE);
                            }

                            // The first article's URL opens from the picture area; the row itself
                            // was given an empty click listener above.
                            viewHolder.notice_pic_rela.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utility.openInnerBrowser((Activity)context, "", gainMsgArticlesBean.getUrl(), 0);
                                }
                            });
                            viewHolder.notice_pic_rela.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ((ShowUserNewsActivity) context).setOnItemLongClick(position);
                                    return true;
                                }
                            });
                        }else {
                            // Child rows are inflated fresh on every bind, since removeAllViews
                            // above discarded the previous ones.
                            View showMoreView = View.inflate(context, R.layout.item_showusernews_moreview, null);
                            TextView notice_tv = (TextView) showMoreView.findViewById(R.id.item_notice_tv);
                            notice_tv.setText(gainMsgArticlesBean.getDisplay_name());
                            ImageView notice_iv = (ImageView) showMoreView.findViewById(R.id.item_notice_iv);
                            imageLoader.displayImage(gainMsgArticlesBean.getImage(), notice_iv, options);
                            showMoreView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utility.openInnerBrowser((Activity)context, "", gainMsgArticlesBean.getUrl(), 0);
                                }
                            });
                            showMoreView.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    ((ShowUserNewsActivity) context).setOnItemLongClick(position);
                                    return true;
                                }
                            });
                            viewHolder.notice_showmore_item.addView(showMoreView);
                            if (i < articles.size() - 1) {
                                View lineview = new View(context);
                                // The separator height is 1 pixel, because LayoutParams sizes are
                                // in pixels.
                                LinearLayout.LayoutParams layoutParamsline = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                lineview.setLayoutParams(layoutParamsline);
                                lineview.setBackgroundColor(context.getResources().getColor(R.color.creative_card_line_gray_dcdcdc));
                                viewHolder.notice_showmore_item.addView(lineview);
                            }
                        }
                    }
                }
            }
        }else if (gainMsgsBean.getMsg_type().equals("image")) {
            // Image message: the text views are hidden and the picture area shows the message's
            // own image.
            viewHolder.notice_title.setVisibility(View.GONE);
            viewHolder.notice_more_content.setVisibility(View.GONE);
            viewHolder.notice_pic.setVisibility(View.GONE);
            viewHolder.notice_detail.setVisibility(View.GONE);
            viewHolder.notice_content.setVisibility(View.GONE);
            viewHolder.notice_pic.setVisibility(View.VISIBLE);
            viewHolder.notice_time.setVisibility(View.VISIBLE);
            viewHolder.notice_pic_rela.setVisibility(View.VISIBLE);
            // Clears any article click handler this recycled picture area had, so tapping the
            // picture does nothing.
            viewHolder.notice_pic_rela.setOnClickListener(null);
            imageLoader.displayImage(gainMsgsBean.getImage(), viewHolder.notice_pic, options);
            viewHolder.notice_time.setText(gainMsgsBean.getCreatetime());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // Attached for every non-null message type, so a long-press anywhere on the row reports
        // its position to the activity.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((ShowUserNewsActivity) context).setOnItemLongClick(position);
                return true;
            }
        });
        return view;
    }
}
