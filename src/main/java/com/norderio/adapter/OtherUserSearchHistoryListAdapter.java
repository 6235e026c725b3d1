/*
 * Shows another user's wine-search history in a RecyclerView as one card per search record, or as
 * a single error-tip row while the stored result carries the NOGRANT_2107 code. setSearch_list
 * stores the records and the result, and rebuilds isShowTimeVector, the month-to-first-row table
 * that onBindViewHolder reads to put a month header and the total count on the right rows. Until
 * it runs, no row shows a header. onBindViewHolder picks a card layout from each record's classify
 * value and match count, delegating to setTitleMore or setOneContent, which both call setState to
 * lay out the recognition-state panel and wire its links. Click and touch handlers on the card and
 * its image open wine details, search results, the gallery or in-app web pages.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norderio.activity.GalleryActivity;
import com.norderio.activity.MyNorderioWebActivity;
import com.norderio.activity.R;
import com.norderio.activity.SearchResultActivity;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.activity.WinePriceListActivity;
import com.norderio.bean.json.CellarBean;
import com.norderio.bean.json.MyNorderioSearchBaen;
import com.norderio.bean.json.MyNorderioSearchMatchBean;
import com.norderio.bean.json.ResultBean;
import com.norderio.bean.json.SearchResultBaseBean;
import com.norderio.config.SysConfig;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.base.NordeRioApplication;
import com.norderio.utils.AppUtil;
import com.norderio.utils.BaiChuanUtils;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.norderio.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class OtherUserSearchHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row view types. getItemViewType returns only TYPE_MSG_ITEM or TYPE_ERR_TIP, and
     * onCreateViewHolder treats any type other than header or error tip as a record card.
     */
    private static final int TYPE_MSG_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ERR_TIP = 2;

    /**
     * Records shown as cards, one per adapter position. The list object passed in is kept by
     * reference rather than copied, so the count updates made in setSearch_list change the
     * caller's beans.
     */
    private List<MyNorderioSearchBaen> searchRecordBeans = new ArrayList<>();
    private BaseActivity context;
    /**
     * Total record count text, formatted into the title_count string on the first month header
     * row. It stays empty until setMyNorderioAllCount is called.
     */
    private String allCount = "";
    /**
     * Flat list of pairs rebuilt by setSearch_list: a yyyy-MM month, followed by the position of
     * that month's first row as a string. For rows in months A, A, B at positions 0 to 2 it holds
     * [A, "0", B, "2"], so rows 0 and 2 show a month header, and get(1), "0", marks the row that
     * also shows the total.
     */
    public Vector<String> isShowTimeVector;
    /**
     * Time of the last ACTION_DOWN on any card image. It is one field shared by all rows and is
     * compared against 100 ms to tell a tap from a hold.
     */
    private long clickTime;
    /**
     * Passed through to CellarCollectAdapter.setBuyBtnClickable for single-result cards.
     */
    private String mSubModule;
    /**
     * Last result given to setSearch_list. A NOGRANT_2107 code switches the whole list to one
     * error-tip row, whose text comes from this result's description.
     */
    private ResultBean mResultBean;


    public OtherUserSearchHistoryListAdapter(String subModule,
                                             List<MyNorderioSearchBaen> list_items,
                                             BaseActivity context) {
        searchRecordBeans = list_items;
        this.context = context;
        mSubModule = subModule;
        // Starts empty, so no row shows a month header or total until setSearch_list fills the
        // table.
        isShowTimeVector = new Vector<>();
    }

    public Vector<String> getIsShowTimeVector() {
        return isShowTimeVector;
    }

    /**
     * Replacing the table bypasses setSearch_list, so the caller must supply the same
     * month/position pair layout that onBindViewHolder reads.
     */
    public void setIsShowTimeVector(Vector<String> isShowTimeVector) {
        this.isShowTimeVector = isShowTimeVector;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;

        // A header view takes the user_header_height dimension instead of its layout height when
        // it is shown inside UserHomeActivity2.
        if (viewType == TYPE_HEADER) {// header
            view = LayoutInflater.from(context).inflate(R.layout.recycler_header2, viewGroup, false);
            if (context instanceof UserHomeActivity2) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.user_header_height);
                view.setLayoutParams(layoutParams);
            }
            return new RecyclerHeaderViewHolder(view);
        } else if (viewType == TYPE_ERR_TIP) {
            // Error-tip rows get an ErrHolder. Its text is filled later in onBindViewHolder from
            // mResultBean.
            return getErrTipsHolder(viewGroup, context);
        } else {
            // Every other type, TYPE_MSG_ITEM included, inflates the record card layout.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_my_norderio_list_item, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    @NonNull
    public static RecyclerView.ViewHolder getErrTipsHolder(ViewGroup viewGroup, Activity context) {
        // The view is inflated with attachToRoot false, as RecyclerView requires; the ErrHolder
        // constructor then binds its two TextViews.
        View view = LayoutInflater.from(context).inflate(R.layout.error_text_tips_layout, viewGroup, false);
        final ErrHolder holder = new ErrHolder(view);
        return holder;
    }


    /**
     * Spins the pull_to_refresh_image_rotate child of the given view about its own centre, from 0
     * to 620 degrees every 1200 ms, repeating without end.
     */
    private void startRotateAnim(View rotate) {
        View animImg = rotate.findViewById(R.id.pull_to_refresh_image_rotate);
        RotateAnimation rotateAnim = new RotateAnimation(0, 620, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setDuration(1200);
        animImg.setAnimation(rotateAnim);
        animImg.startAnimation(rotateAnim);
    }

    public void setMyNorderioAllCount(String allCount) {
        this.allCount = allCount;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder holder1 = null;
        if (holder instanceof ViewHolder) {
            holder1 = (ViewHolder) holder;
        }
        if (holder1 != null) {
            // Position i indexes searchRecordBeans directly, with no offset for a header row.
            final MyNorderioSearchBaen myNorderioSearchBaen = searchRecordBeans.get(i);
            if (isShowTimeVector.contains("" + i)) { // 这个位置要展示时间
                String count_tip = AppUtil.getRString(R.string.showtime_count);
                // showtime_count2 is first filled with the month's curtimeCount, and that text is
                // then placed into showtime_count. The result is appended to getShowTime and
                // rendered as HTML.
                count_tip = String.format(count_tip, String.format(AppUtil.getRString(R.string.showtime_count2), myNorderioSearchBaen.getCurtimeCount()));
                // 时间+识别次数
                holder1.my_norderio_web_mm.setText(Html.fromHtml(myNorderioSearchBaen.getShowTime() + count_tip));
                holder1.my_norderio_web_mm.setVisibility(View.VISIBLE);

                // 如果是第一个要显示时间的，那么就把条数总数加到前面
                if (isShowTimeVector.get(1).equals("" + i)) {
                    // Index 1 of the table is the first month's first row, so only that one row
                    // carries the total. The table cannot be empty here, because it was just found
                    // to contain i.
                    String allCount1 = String.format(AppUtil.getRString(R.string.title_count), allCount);
                    holder1.my_norderio_allstrip.setText(allCount1);
                    holder1.my_norderio_allstrip.setVisibility(View.VISIBLE);
                } else {
                    holder1.my_norderio_allstrip.setVisibility(View.GONE);
                }
            } else {// 不展示时间
                holder1.my_norderio_web_mm.setVisibility(View.GONE);
                holder1.my_norderio_allstrip.setVisibility(View.GONE);
            }

            // classify "1" gives a title-and-notes card. classify "0" gives a card laid out from
            // the match beans, plus a date.
            if (myNorderioSearchBaen.getClassify().equals("1")) {
                setTitleMore(holder1, myNorderioSearchBaen, i);

            } else if (myNorderioSearchBaen.getClassify().equals("0")) {
                List<MyNorderioSearchMatchBean> beans = myNorderioSearchBaen.getMatch(); // 搜索匹配结果
                int index = myNorderioSearchBaen.getMatch_wineId().indexOf(";");    // 多个id用 ";" 分割
                // index is -1 when match_wineId holds a single id. With exactly one match bean,
                // this decides between a unique result and one wine across several vintages.
                int size = beans.size();

                if (size == 0) {    // 没有结果的情况
                    // A record with no match beans falls back to the title layout. Its buttons are
                    // hidden after setTitleMore returns, which overrides any buttons that method
                    // showed.
                    setTitleMore(holder1, myNorderioSearchBaen, i);
                    holder1.ll_bottom_btn_layout.setVisibility(View.GONE);
                } else if (size == 1 && index == -1) {          // 唯一结果
                    setOneContent(holder1, myNorderioSearchBaen, beans, i);
                    // The buttons are forced visible after setOneContent, whatever it set.
                    holder1.ll_bottom_btn_layout.setVisibility(View.VISIBLE);

                } else if (size == 1 && index != -1) {          // 单酒多年份情况
                    setOneContent(holder1, myNorderioSearchBaen, beans, i);
                    // setOneContent hides my_norderio_work, and setState shows it only for states 3
                    // and 4, so it is turned on again here for every multi-vintage row.
                    holder1.my_norderio_work.setVisibility(View.VISIBLE);
                    holder1.my_norderio_work_text.setText(myNorderioSearchBaen.getTitle());
                    holder1.my_norderio_work_pic.setImageResource(R.drawable.myhistory_multi);
                    // This replaces the listener that setState attached to my_norderio_work inside
                    // setOneContent, so a multi-vintage row opens domain id "10" instead of "11".
                    // It must stay after the setOneContent call.
                    holder1.my_norderio_work.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url_Time = SysConfig.getDomainIdUrl("10");
                            Utility.openInnerBrowser(context, "", url_Time, 0);
                        }
                    });
                    // Multi-vintage rows hide the buy buttons and the tips icon that setOneContent
                    // may have left on.
                    holder1.ll_bottom_btn_layout.setVisibility(View.GONE);
                    holder1.my_norderio_tips.setVisibility(View.GONE);
                }

                // 格式化时间
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String date;
                try {
                    // Parsing and then formatting with yyyy-MM-dd keeps only the leading date,
                    // because DateFormat.parse ignores text after what it matched, so a full
                    // timestamp shows as its date part. An stime that cannot be parsed is shown
                    // unchanged.
                    date = formatter.format(formatter.parse(myNorderioSearchBaen.getStime()));
                } catch (ParseException e) {
                    date = myNorderioSearchBaen.getStime();
                    e.printStackTrace();
                }

                holder1.my_norderio_list_date.setText(date);
            }


            // req_str is the full image the search was made with, either a web URL or a local file
            // path. The card itself shows imgurl_thumb through Glide.
            final String imgUlr = myNorderioSearchBaen.getReq_str();

            Glide.with(context).load(myNorderioSearchBaen.getImgurl_thumb()).into(holder1.my_norderio_list_img);

            // holder1 is assigned twice, so it is not effectively final and the anonymous
            // listeners below cannot capture it; this final copy is captured instead.
            final ViewHolder capturedHolder = holder1;

            // Returning true for every event consumes the whole gesture on the image, so the
            // card's click listener does not fire for touches there. A tap of 100 ms or less opens
            // the gallery on release. A longer hold on a panel tagged "0" shows the state panel
            // while held and hides it on release or cancel.
            holder1.my_norderio_list_img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clickTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (System.currentTimeMillis() - clickTime > 100) { // 长按判断
                                // getTag is checked for null before toString. Only states 3 and 4
                                // in setState tag the panel "0", so other rows never pop it up
                                // during a hold.
                                if (capturedHolder.my_norderio_state_relat.getTag() != null
                                        && "0".equals(capturedHolder.my_norderio_state_relat.getTag().toString())) {
                                    capturedHolder.my_norderio_state_relat.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Type 1 marks a release, the only case that can open the gallery.
                            // Type 3 marks a cancel, which only hides the panel after a hold.
                            setImageAction(capturedHolder, imgUlr, 1);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            setImageAction(capturedHolder, imgUlr, 3);
                            break;
                    }
                    return true;
                }

                private void setImageAction(ViewHolder holder1, String imgUlr, int type) {
                    if (System.currentTimeMillis() - clickTime > 100) { // 长按判断
                        // getTag is compared through "0".equals, so a missing tag just fails the
                        // test.
                        if ("0".equals(holder1.my_norderio_state_relat.getTag())) {
                            holder1.my_norderio_state_relat.setVisibility(View.GONE);
                        }
                    } else {
                        if (type == 1) {
                            Intent intent = new Intent(context, GalleryActivity.class);
                            ArrayList<String> list = new ArrayList<>();
                            if (!imgUlr.startsWith("http")) { // 本地照片
                                list.add("file://" + imgUlr);
                            } else {
                                list.add(imgUlr);
                            }
                            intent.putStringArrayListExtra("List_image_url", list);
                            context.startActivity(intent);
                        }
                    }
                }
            });


            // read_check "0" means no New badge. Otherwise a logged-in viewer sees the badge, and
            // a non-zero state forces the panel visible and tags it "1". That overrides the
            // hold-to-show behaviour set up for states 3 and 4.
            if (myNorderioSearchBaen.getRead_check().equals("0")) {
                holder1.my_norderio_new_iv.setVisibility(View.GONE);
            } else if (NordeRioApplication.getInstance().getAccountBean().getLoginType() != -1) { // 登录了才显示New
                holder1.my_norderio_new_iv.setVisibility(View.VISIBLE);
                if (!myNorderioSearchBaen.getState().equals("0")) {
                    holder1.my_norderio_state_relat.setVisibility(View.VISIBLE);
                    holder1.my_norderio_state_relat.setTag("1");
                }
            } else {
                holder1.my_norderio_new_iv.setVisibility(View.GONE);
            }

            // 点击条目：唯一结果打开详情，否则打开搜索结果页
            holder1.norderio_list_item_shoppicon.setVisibility(View.GONE);
            // Tapping the card does nothing when match_wineId is empty. One match bean with a
            // single id opens the wine detail page and logs the view with that wine's id and year.
            // Any other case opens SearchResultActivity with the search image, the id string and
            // the search id, with "others" set to true.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (!myNorderioSearchBaen.getMatch_wineId().equals("")) {
                        String str = myNorderioSearchBaen.getMatch_wineId();
                        int index = str.indexOf(";");
                        List<MyNorderioSearchMatchBean> match = myNorderioSearchBaen.getMatch();
                        if (ListUtils.getSize(match) == 1 && index == -1) {
                            MyNorderioSearchMatchBean bean = (match.get(0));
                            MyNorderioWebActivity.startWineDetailActivity(context, bean, myNorderioSearchBaen);
                            // An empty SimpleCallback is passed, so the logging result is ignored.
                            NorderioApi.norderioLogger(new SimpleCallback() {
                                    },
                                    context.getModuleName(),
                                    "搜酒",
                                    "查看商品详情", bean.getWine_id(), bean.getYear(), null);
                        } else {
                            intent.setClass(context, SearchResultActivity.class);
                            intent.putExtra("Caller", MyNorderioWebActivity.class.getSimpleName());
                            intent.putExtra("image_path", myNorderioSearchBaen.getReq_str());
                            intent.putExtra("wineid_str", myNorderioSearchBaen.getMatch_wineId());
                            intent.putExtra("result_search_id", myNorderioSearchBaen.getSearch_id());
                            intent.putExtra("others", true);
                            context.startActivity(intent);
                        }
                    }
                }
            });

        }else {
            ErrHolder errHolder = null;
            // An ErrHolder is only created for TYPE_ERR_TIP, which getItemViewType returns only
            // while mResultBean carries the NOGRANT_2107 code.
            if (holder instanceof ErrHolder){
                errHolder = (ErrHolder) holder;
            }
            if (errHolder != null){
                errHolder.initTips(mResultBean.getDescription());
            }
        }



    }

    /**
     * Error-tip row with a title line and a content line, bound through the generated ViewBinder.
     */
    public static class ErrHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_err_tips_title)
        TextView mTvErrTipsTitle;
        @Bind(R.id.tv_err_tips_content)
        TextView mTvErrTipsContent;

        public ErrHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the generated ViewBinder, which fills both TextViews before
            // initTips can use them.
            ButterKnife.bind(this, itemView);
        }
        /**
         * description is split on "|", so "A|B" gives title A and tips B. With no "|", reading
         * ss[1] throws, and the catch keeps title A with the default tips. A null or empty
         * description keeps both defaults.
         */
        public void initTips(String description) {
            String  title = "获取失败" ;
            String  tips = "请重试" ;
            if (!TextUtils.isEmpty(description)){
                String[] ss = description.split("\\|");
                try {
                    title = ss[0];
                    tips  = ss[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mTvErrTipsContent.setText(tips);
            mTvErrTipsTitle.setText(title);
        }
    }

    // 只显示标题和说明的条目
    private void setTitleMore(ViewHolder holder, MyNorderioSearchBaen myNorderioSearchBaen, final int position) {
        // Shows the title, date and notes lines and hides the wine detail lines, so a holder
        // recycled from a single-result card does not keep its country, region or year.
        holder.my_norderio_list_seen.setVisibility(View.VISIBLE);
        holder.my_norderio_list_date.setVisibility(View.VISIBLE);
        holder.my_norderio_list_name_en.setVisibility(View.VISIBLE);

        holder.my_norderio_list_country.setVisibility(View.GONE);
        holder.my_norderio_list_region.setVisibility(View.GONE);
        holder.my_norderio_list_year.setVisibility(View.GONE);
        holder.my_norderio_list_year_pad.setVisibility(View.GONE);
        holder.my_norderio_list_name.setVisibility(View.GONE);

        // The state panel, work button and both tips start hidden. The branch below may show the
        // panel again, and setState may then change it.
        holder.my_norderio_state_relat.setVisibility(View.GONE);
        holder.my_norderio_work.setVisibility(View.GONE);
        holder.my_norderio_identified_tips.setVisibility(View.GONE);
        holder.my_norderio_tips.setVisibility(View.GONE);

        // 采用富文本的方式突出显示 ranking
        String description = myNorderioSearchBaen.getRanking();
        String notes = myNorderioSearchBaen.getNotes();
        // Wraps the ranking inside notes with the three-argument mykacha_notes format. For
        // example, notes "Top 5 this week" with ranking "5" splits into "Top ", "5" and " this
        // week". If the ranking text is not in notes, indexOf gives -1, substring throws, and the
        // catch leaves notes unchanged. A ranking of "0" or blank notes skip the highlight.
        try {
            if (!StringUtils.isBlank(description) && !description.equals("0") && !StringUtils.isBlank(notes)) {
                int start = notes.indexOf(description);
                String string1 = notes.substring(0, start);
                String string2 = notes.substring(start + description.length(), notes.length());
                notes = String.format(AppUtil.getRString(R.string.mykacha_notes), string1, description, string2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // notes is rendered as HTML, so any markup it now holds takes effect.
        holder.my_norderio_list_name_en.setText(Html.fromHtml(notes));

        if (StringUtils.isBlank(myNorderioSearchBaen.getMatch_wineId())) { // 没有match_wineId
            if (myNorderioSearchBaen.getStatus().equals("0")) {// 显示帮助图片
                holder.my_norderio_noresult_help_img.setVisibility(View.VISIBLE);
                holder.ll_bottom_btn_layout.setVisibility(View.GONE);
            } else {
                // Any other status shows the buttons and the state panel before setState runs,
                // which hides the panel again for states 0, 3 and 4.
                holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
                holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
                holder.my_norderio_noresult_help_img.setVisibility(View.GONE);//不显示
                setState(holder, myNorderioSearchBaen, position);
            }
            holder.my_norderio_list_seen.setText(myNorderioSearchBaen.getTitle());
            holder.my_norderio_list_seen.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.my_norderio_list_seen.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);//把图标去掉
            holder.my_norderio_list_name_en.setTextColor(context.getResources().getColor(
                    R.color.item_wine_name_en));
        } else {// 有结果的情况
            holder.my_norderio_noresult_help_img.setVisibility(View.GONE);//不显示
            holder.my_norderio_list_seen.setText(myNorderioSearchBaen.getTitle());
            holder.my_norderio_list_seen.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.my_norderio_list_seen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_multi,//把图标恢复
                    0, 0, 0);
            holder.my_norderio_list_name_en.setTextColor(context.getResources().getColor(
                    R.color.item_wine_name_en));
        }

        // A non-blank send_url_desc shows the send button labelled with that text, which opens
        // send_url in the in-app browser. Otherwise the button is hidden, so a recycled row loses
        // it.
        if (!StringUtils.isBlank(myNorderioSearchBaen.getSend_url_desc())) {
            holder.mykacha_send_bt.setVisibility(View.VISIBLE);
            holder.mykacha_send_bt.setText(myNorderioSearchBaen.getSend_url_desc());
            holder.mykacha_send_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.openInnerBrowser(context, "", myNorderioSearchBaen.getSend_url(), 0);
                }
            });
        } else {
            holder.mykacha_send_bt.setVisibility(View.GONE);
        }
    }

    // 显示搜索结果中的第一个
    private void setOneContent(ViewHolder holder, MyNorderioSearchBaen myNorderioSearchBaen,
                               List<MyNorderioSearchMatchBean> beans, final int position) {
        // Switches the card to the detail layout. It hides the title line, shows name, country,
        // region and year, and clears the panels that setTitleMore may have shown on a recycled
        // holder.
        holder.my_norderio_list_seen.setVisibility(View.GONE);
        holder.my_norderio_list_name.setVisibility(View.VISIBLE);
        holder.my_norderio_list_name_en.setVisibility(View.VISIBLE);
        holder.my_norderio_list_country.setVisibility(View.VISIBLE);
        holder.my_norderio_list_region.setVisibility(View.VISIBLE);
        holder.my_norderio_list_year.setVisibility(View.VISIBLE);
        holder.my_norderio_list_year_pad.setVisibility(View.VISIBLE);
        holder.my_norderio_noresult_help_img.setVisibility(View.GONE);
        holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
        holder.mykacha_send_bt.setVisibility(View.GONE);
        holder.my_norderio_work.setVisibility(View.GONE);
        holder.my_norderio_identified_tips.setVisibility(View.GONE);
        holder.my_norderio_tips.setVisibility(View.GONE);

        // Only the first match bean is displayed.
        final MyNorderioSearchMatchBean bean = beans.get(0);

        // setState runs after the reset above, so states 3 and 4 can show my_norderio_work again and
        // hide the state panel.
        setState(holder, myNorderioSearchBaen, position);

        // Without wine_name, wine_name_en moves to the main name line and the second line is
        // emptied.
        if (StringUtils.isBlank(bean.getWine_name())) {
            holder.my_norderio_list_name.setText(bean.getWine_name_en());
            holder.my_norderio_list_name_en.setText("");
        } else {
            holder.my_norderio_list_name.setText(bean.getWine_name());
            holder.my_norderio_list_name_en.setText(bean.getWine_name_en());
        }

        MyNorderioWebAdapter.initLabel(holder.ll_label_layout, bean.getHighLightLabel(), context);
        holder.my_norderio_list_name_en.setTextColor(context.getResources().getColor(
                R.color.item_wine_name_en));

        // Country gets a trailing ">" only when a region follows, so the two read as "France>" and
        // "Bordeaux>Pauillac". A blank country hides its view.
        if (!StringUtils.isBlank(bean.getCountry()) && !StringUtils.isBlank(bean.getRegion())) {
            holder.my_norderio_list_country.setText(bean.getCountry() + ">");
        } else {
            if (!StringUtils.isBlank(bean.getCountry())) {
                holder.my_norderio_list_country.setText(bean.getCountry());
            } else {
                holder.my_norderio_list_country.setVisibility(View.GONE);
            }
        }

        if (!StringUtils.isBlank(bean.getRegion())) {
            if (StringUtils.isBlank(bean.getSub_region())) {
                holder.my_norderio_list_region.setText(bean.getRegion());
            } else {
                holder.my_norderio_list_region.setText(bean.getRegion() + ">" + bean.getSub_region());
            }
        } else {
            holder.my_norderio_list_region.setVisibility(View.GONE);
        }

        String year = bean.getYear();
        // A blank year, or "NV" in any case, counts as no vintage: the year text is emptied, its
        // pad is hidden, and the region width is capped at list_card_notyear. A real year caps the
        // region at list_card_year instead.
        if (!StringUtils.isBlank(year) && !year.equalsIgnoreCase("NV")) {
            holder.my_norderio_list_year.setText(String.format(context.getString(R.string.wine_year), year));
            holder.my_norderio_list_region.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_year));
        } else {
            holder.my_norderio_list_region.setMaxWidth((int) context.getResources().getDimension(R.dimen.list_card_notyear));
            holder.my_norderio_list_year.setText("");
            holder.my_norderio_list_year_pad.setVisibility(View.GONE);
        }

        if (ListUtils.getSize(beans) > 1) {  // 有多个结果，在搜酒历史中，禁用按钮
            holder.ll_bottom_btn_layout.setVisibility(View.GONE);
        } else {
            // This holder can be passed here because ViewHolder extends
            // CellarCollectAdapter.BtnLayoutHolder.
            CellarCollectAdapter.setBuyBtnClickable(context, mSubModule, holder, bean);
        }

    }

    /**
     * Picks one buy action for a cellar bean, in priority order: a third-party platform product
     * accepted by BaiChuanUtils.checkPlatformId, then a product URL, then a recommendation URL
     * labelled "相似的酒", then buyStatus "9" labelled "联系商家". With none of these, the button stays
     * gray and only shakes when tapped, and ll_bottom_btn_layout keeps its previous visibility.
     */
    private void setBuyBtnClickable(final CellarCollectAdapter.BtnLayoutHolder holder, final CellarBean cellarBean) {
        final SearchResultBaseBean.LowPriceBuyBean lowPriceBuyBean = cellarBean.getLowPriceBuy();
        // Gray text with a shake animation is the default. Each branch below replaces both the
        // colour and the listener.
        holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.gray));
        holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                holder.tv_btn_buy.startAnimation(shake);
            }
        });
        if (cellarBean.getLowPriceBuy() != null
                && BaiChuanUtils.checkPlatformId(lowPriceBuyBean.getThird_platformId())) {
            holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
            holder.tv_btn_buy.setText("购买");
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon_car_car);
            // setCompoundDrawables uses the bounds exactly as given, so they are set to the
            // drawable's minimum size first.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.tv_btn_buy.setCompoundDrawables(drawableLeft, null, null, null);
            holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
            holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaiChuanUtils.openProduct(context, lowPriceBuyBean.getThird_productId());
                }
            });
        } else if (cellarBean.getLowPriceBuy() != null
                && !StringUtils.isBlank(lowPriceBuyBean.getProduct_url())) {
            final String product_url = lowPriceBuyBean.getProduct_url();
            holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
            holder.tv_btn_buy.setText("购买");
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon_car_car);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.tv_btn_buy.setCompoundDrawables(drawableLeft, null, null, null);
            holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
            holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.openInnerBrowser(context, product_url);
                }
            });
        } else if (!TextUtils.isEmpty(cellarBean.getRecommUrl())) {
            final String product_url = cellarBean.getRecommUrl();
            holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
            holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
            holder.tv_btn_buy.setText("相似的酒");
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon_similiar);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.tv_btn_buy.setCompoundDrawables(drawableLeft, null, null, null);
            holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.openInnerBrowser(context, product_url);
                }
            });
        } else if ("9".equals(cellarBean.getBuyStatus())) {// 9的时候 联系商家
            holder.ll_bottom_btn_layout.setVisibility(View.VISIBLE);
            holder.tv_btn_buy.setTextColor(context.getResources().getColor(R.color.bound_red));
            holder.tv_btn_buy.setText("联系商家");
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            holder.tv_btn_buy.setCompoundDrawables(drawableLeft, null, null, null);
            holder.tv_btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = WinePriceListActivity.creatIntent(context,
                            cellarBean.getWine_id(),cellarBean.getSign(),cellarBean.getYear());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 设置 list
     *
     * @param setTime  需要累加识别次数的时间点
     * @param updatNum 要累加到该月识别次数上的数量
     */
    public void setSearch_list(ResultBean resultBean, List<MyNorderioSearchBaen> list_items, String setTime, int updatNum) {
        // Stores the list and the result, then rebuilds the month table from scratch. Clearing it
        // first keeps pairs from an earlier list from marking rows of this one.
        searchRecordBeans = list_items;
        mResultBean = resultBean;
        isShowTimeVector.clear();
        // 按月分组 每个月只有第一条才显示时间
        for (int i = 0; i < list_items.size(); i++) {
            MyNorderioSearchBaen bean = list_items.get(i);

            // Both stime and setTime are reduced to yyyy-MM. If either fails to parse, the catch
            // skips the rest of that row, which is then neither recorded in the table nor counted.
            // A setTime that cannot be parsed therefore leaves the table empty for every row.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
            try {
                String date = formatter.format(formatter.parse(bean.getStime()));
                String time = null;
                if (setTime != null) {
                    time = formatter.format(formatter.parse(setTime));
                }

                if (!isShowTimeVector.contains(date)) { // 记录月份和该月第一条的位置
                    isShowTimeVector.add(date);
                    isShowTimeVector.add(i + "");
                }

                // The lock is on the passed list, which after the assignment above is the same
                // object as searchRecordBeans.
                synchronized (list_items) {
                    // Every row in setTime's month gets updatNum added to its curtimeCount, except
                    // row 0 when updatNum is 1. For example, curtimeCount "4" with updatNum 2
                    // becomes "6". A null setTime skips this step.
                    if (time != null && time.equals(date) && (updatNum != 1 || i != 0)) {
                        String str = searchRecordBeans.get(i).getCurtimeCount();
                        int count = Integer.valueOf(str) + updatNum;
                        searchRecordBeans.get(i).setCurtimeCount(count + "");
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    // 设置 扫描的条目的 状态
    private void setState(ViewHolder holder, MyNorderioSearchBaen myNorderioSearchBaen, final int position) {
        // States "1" and "2" keep the panel visible and tag it "1". States "3" and "4" hide it,
        // tag it "0" so it shows only while the image is held, and show my_norderio_work instead.
        // State "0" hides the panel and leaves the tag as it was. Any other value changes only the
        // work click.
        String state = myNorderioSearchBaen.getState();
        if (state.equals("0")) {
            holder.my_norderio_state_relat.setVisibility(View.GONE);
        } else if (state.equals("1")) {
            holder.my_norderio_state_tv1.setText(AppUtil.getRString(R.string.norderio_item_tv1));
            holder.my_norderio_state_tv1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_automatic_identification_present, 0, 0, 0);
            holder.my_norderio_state_tv1.setTextColor(context.getResources().getColor(
                    R.color.norderio_ietm_state_1));

            holder.my_norderio_state_tv2.setText(AppUtil.getRString(R.string.norderio_item_tv2));
            holder.my_norderio_state_tv2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_incomplete, 0, 0, 0);
            holder.my_norderio_state_tv2.setTextColor(context.getResources().getColor(
                    R.color.norderio_ietm_state_0));

            // Clearing the text and the listener keeps a recycled holder from carrying over the
            // tv3 link set for state 3 or 4.
            holder.my_norderio_state_tv3.setText("");
            holder.my_norderio_state_tv3.setOnClickListener(null);
            holder.my_norderio_state_tv3.setClickable(false);
            holder.my_norderio_state_tv3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_incomplete, 0, 0, 0);

            holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
            holder.my_norderio_state_relat.setTag("1");
        } else if (state.equals("2")) {
            holder.my_norderio_state_tv1.setText(AppUtil.getRString(R.string.norderio_item_tv1));
            holder.my_norderio_state_tv1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_automatic_identification_completed, 0, 0, 0);
            holder.my_norderio_state_tv1.setTextColor(context.getResources().getColor(
                    R.color.norderio_ietm_state_0));

            holder.my_norderio_state_tv2.setText(AppUtil.getRString(R.string.norderio_item_tv2));
            holder.my_norderio_state_tv2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_expert_identification_present, 0, 0, 0);
            holder.my_norderio_state_tv2.setTextColor(context.getResources().getColor(
                    R.color.norderio_ietm_state_2));

            holder.my_norderio_state_tv3.setText("");
            holder.my_norderio_state_tv3.setOnClickListener(null);
            holder.my_norderio_state_tv3.setClickable(false);
            holder.my_norderio_state_tv3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_incomplete, 0, 0, 0);

            holder.my_norderio_state_relat.setVisibility(View.VISIBLE);
            holder.my_norderio_state_relat.setTag("1");
        } else if (state.equals("3")) { // 点击tv3打开网页
            holder.my_norderio_state_tv1.setText(AppUtil.getRString(R.string.norderio_item_tv31));
            holder.my_norderio_state_tv1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_automatic_identification_completed, 0, 0, 0);
            holder.my_norderio_state_tv1.setTextColor(context.getResources().getColor(
                    R.color.norderio_ietm_state_0));

            holder.my_norderio_state_tv2.setText(AppUtil.getRString(R.string.norderio_item_tv2));
            holder.my_norderio_state_tv2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_expert_identification_completed, 0, 0, 0);
            holder.my_norderio_state_tv2.setTextColor(context.getResources().getColor(
                    R.color.norderio_ietm_state_0));

            holder.my_norderio_state_tv3.setText(AppUtil.getRString(R.string.norderio_item_tv4));
            holder.my_norderio_state_tv3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_corrected_present, 0, 0, 0);
            holder.my_norderio_state_tv3.setTextColor(context.getResources().getColor(
                    R.color.norderio_ietm_state_4));
            // In state 3, tv3 opens domain id "13". State 4 uses "12".
            holder.my_norderio_state_tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url_bumping = SysConfig.getDomainIdUrl("13");
                    Utility.openInnerBrowser(context, "", url_bumping, 0);
                }
            });

            holder.my_norderio_work.setVisibility(View.VISIBLE);
            holder.my_norderio_work_text.setText(AppUtil.getRString(R.string.mykacha_expert));
            holder.my_norderio_work_pic.setImageResource(R.drawable.myhistory_specialist);
            holder.my_norderio_identified_tips.setVisibility(View.GONE);

            // Tag "0" lets a long hold on the card image bring back this hidden panel through the
            // touch listener in onBindViewHolder.
            holder.my_norderio_state_relat.setVisibility(View.GONE);
            holder.my_norderio_state_relat.setTag("0");
        } else if (state.equals("4")) { // 点击tv3打开网页
            holder.my_norderio_state_tv1.setText(AppUtil.getRString(R.string.norderio_item_tv1));
            holder.my_norderio_state_tv1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_automatic_identification_completed, 0, 0, 0);
            holder.my_norderio_state_tv1.setTextColor(context.getResources().getColor(
                    R.color.norderio_ietm_state_0));

            holder.my_norderio_state_tv2.setText(AppUtil.getRString(R.string.norderio_item_tv2));
            holder.my_norderio_state_tv2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_expert_identification_completed, 0, 0, 0);
            holder.my_norderio_state_tv2.setTextColor(context.getResources().getColor(
                    R.color.norderio_ietm_state_0));

            holder.my_norderio_state_tv3.setText(AppUtil.getRString(R.string.norderio_item_tv3));
            holder.my_norderio_state_tv3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhistory_identified_present, 0, 0, 0);

            holder.my_norderio_state_tv3.setTextColor(context.getResources().getColor(
                    R.color.norderio_ietm_state_3));
            holder.my_norderio_state_tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url_bumping = SysConfig.getDomainIdUrl("12");
                    Utility.openInnerBrowser(context, "", url_bumping, 0);
                }
            });

            holder.my_norderio_work.setVisibility(View.VISIBLE);
            holder.my_norderio_work_text.setText(AppUtil.getRString(R.string.mykacha_expert));
            holder.my_norderio_work_pic.setImageResource(R.drawable.myhistory_specialist);
            holder.my_norderio_identified_tips.setVisibility(View.GONE);

            holder.my_norderio_state_relat.setVisibility(View.GONE);
            holder.my_norderio_state_relat.setTag("0");
        }
        // This is set for every state and replaces any earlier listener on my_norderio_work. A caller
        // that wants a different target must set its own listener after this call.
        holder.my_norderio_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url_bumping = SysConfig.getDomainIdUrl("11");
                Utility.openInnerBrowser(context, "", url_bumping, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The NOGRANT_2107 code replaces all records with one error row. Otherwise the count is
        // the size of the record list as reported by ListUtils.getSize.
        if (mResultBean != null && "NOGRANT_2107".equals(mResultBean.getCode())) return 1;
        return ListUtils.getSize(searchRecordBeans);
    }


    /**
     * Holder for the header layout. It holds no views of its own.
     */
    private static class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {

        public RecyclerHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same code check as getItemCount, so the single row in error mode is an error
        // tip and every other row is a record card.
        if (mResultBean != null && "NOGRANT_2107".equals(mResultBean.getCode())) return TYPE_ERR_TIP;
        return TYPE_MSG_ITEM;
    }


    /**
     * Card holder for one search record. Its constructor also fills the label and button fields
     * inherited from CellarCollectAdapter.BtnLayoutHolder, which the shared buy-button code uses.
     */
    public static class ViewHolder extends CellarCollectAdapter.BtnLayoutHolder {
        public TextView my_norderio_list_seen;
        public TextView my_norderio_list_date;

        public TextView my_norderio_list_name;
        public TextView my_norderio_list_name_en;
        public TextView my_norderio_list_country;
        public TextView my_norderio_list_region;
        public TextView my_norderio_list_year;
        public TextView my_norderio_list_year_pad;
        public ImageView my_norderio_list_img;
        public ImageView my_norderio_noresult_help_img;

        public ImageView norderio_list_item_shoppicon;

        public TextView my_norderio_web_mm;
        public TextView my_norderio_allstrip;
        public RelativeLayout my_norderio_state_relat;
        public TextView my_norderio_state_tv1;
        public TextView my_norderio_state_tv2;
        public TextView my_norderio_state_tv3;

        public TextView mykacha_send_bt;
        public LinearLayout my_norderio_work;
        public TextView my_norderio_work_text;
        public ImageView my_norderio_work_pic;

        public ImageView my_norderio_new_iv;
        public ImageView my_norderio_tips;
        public ImageView my_norderio_identified_tips;


        public ViewHolder(View view) {
            super(view);
            // my_norderio_list_seen and my_norderio_list_date are bound to the noresult name and date
            // views.
            my_norderio_list_seen = (TextView) view.findViewById(R.id.my_norderio_noresult_name);
            my_norderio_list_date = (TextView) view.findViewById(R.id.my_norderio_noresult_date);

            my_norderio_list_name = (TextView) view.findViewById(R.id.wine_name);
            my_norderio_list_name_en = (TextView) view.findViewById(R.id.wine_name_en);
            my_norderio_list_country = (TextView) view.findViewById(R.id.wine_country);
            my_norderio_list_region = (TextView) view.findViewById(R.id.wine_region);
            my_norderio_list_year = (TextView) view.findViewById(R.id.wine_year);
            my_norderio_list_year_pad = (TextView) view.findViewById(R.id.wine_year_pad);
            my_norderio_list_img = (ImageView) view.findViewById(R.id.my_norderio_img);
            my_norderio_noresult_help_img = (ImageView) view.findViewById(R.id.my_norderio_noresult_help_img);

            norderio_list_item_shoppicon = (ImageView) view.findViewById(R.id.norderio_list_item_shoppicon);

            my_norderio_web_mm = (TextView) view.findViewById(R.id.my_norderio_web_mm);
            my_norderio_allstrip = (TextView) view.findViewById(R.id.my_norderio_allstrip);
            my_norderio_state_relat = (RelativeLayout) view.findViewById(R.id.my_norderio_state_relat);
            my_norderio_state_tv1 = (TextView) view.findViewById(R.id.my_norderio_state_tv1);
            my_norderio_state_tv2 = (TextView) view.findViewById(R.id.my_norderio_state_tv2);
            my_norderio_state_tv3 = (TextView) view.findViewById(R.id.my_norderio_state_tv3);

            mykacha_send_bt = (TextView) view.findViewById(R.id.mykacha_send_bt);

            my_norderio_work = (LinearLayout) view.findViewById(R.id.my_norderio_work);
            my_norderio_work_text = (TextView) view.findViewById(R.id.my_norderio_work_text);
            my_norderio_work_pic = (ImageView) view.findViewById(R.id.my_norderio_work_pic);

            my_norderio_new_iv = (ImageView) view.findViewById(R.id.my_norderio_new_iv);
            my_norderio_tips = (ImageView) view.findViewById(R.id.my_norderio_tips);
            my_norderio_identified_tips = (ImageView) view.findViewById(R.id.my_norderio_identified_tips);

            // These four fields are inherited from BtnLayoutHolder and are read by
            // CellarCollectAdapter.setBuyBtnClickable.
            ll_label_layout = (LinearLayout) view.findViewById(R.id.ll_label_layout);
            ll_bottom_btn_layout = (LinearLayout) view.findViewById(R.id.ll_bottom_btn_layout);
            tv_btn_buy = (TextView) view.findViewById(R.id.tv_btn_buy);
            tv_btn_detail = (TextView) view.findViewById(R.id.tv_btn_detail);
        }
    }


}
