/*
 * Drives a RecyclerView of square messages on top of SquareMsgBaseAdapter, adding its own view
 * types, click handling and log data. getItemViewType gives each message a layout type picked by
 * the base class from its media URLs. The slot past the list is type 4 (a header) when the list is
 * empty and type 1 (a footer) otherwise, and onCreateViewHolder inflates the matching holder.
 * Binding runs the base class first and then limits message text to six lines. The other overrides
 * implement hooks declared by the base class for per-row hiding, click handling and building log
 * beans, and two flags hide the wine info block and the button row.
 */
package com.norderio.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norderio.activity.R;
import com.norderio.activity.SquareCommentActivity;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.http.NorderioApi;
import com.norderio.http.SimpleCallback;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.ListUtils;

import java.util.List;

import org.json.JSONObject;

public class FriendSquareMsgAdapter extends SquareMsgBaseAdapter {
    /**
     * Holder of the most recently created footer, reachable by callers through getFootHolder.
     */
    private SquareMsgBaseAdapter.FootHolder mFootHolder;
    /**
     * Returned by getHeaderCount; it starts at 0 and only setHeaderCount changes it.
     */
    private int mHeaderCount;
    private boolean hideWineInfo = false;
    private boolean hideBtnLayout = false;

    public FriendSquareMsgAdapter(BaseActivity activity, List<SquareMsgListBean.SquareListBean> msglist) {
        mActivity = activity;
        mMsglist = msglist;
    }

    public boolean isHideBtnLayout() {
        return hideBtnLayout;
    }

    public void setHideBtnLayout(boolean hideBtnLayout) {
        this.hideBtnLayout = hideBtnLayout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Types 0, 2 and 3 are message layouts and 4 is the empty-list header; any other value,
        // such as footer type 1, inflates the footer.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list, parent, false);
                holder = new SquareMsgBaseAdapter.OneImgHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list_full_height, parent, false);
                holder = new SquareMsgBaseAdapter.FullHeightHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_square_msg_list_half_height, parent, false);
                holder = new SquareMsgBaseAdapter.HalfHeightHolder(view);
                break;
            case 4:
                // header shown when the list is empty
                view = LayoutInflater.from(mActivity).inflate(R.layout.header_wine_friends_comment, parent, false);
                holder = new HeaderHolder(view);
                break;
            default:
                view = LayoutInflater.from(mActivity).inflate(R.layout.foot_square_msg_foot, parent, false);
                // Each footer inflation replaces mFootHolder, so it always points at the newest
                // footer holder.
                mFootHolder = new FootHolder(view);
                holder = mFootHolder;
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only message holders get the six-line limit with a trailing ellipsis; header and footer
        // holders pass through unchanged.
        if (holder instanceof SquareMsgBaseAdapter.MsgHolder) {
            SquareMsgBaseAdapter.MsgHolder msgHolder = (SquareMsgBaseAdapter.MsgHolder) holder;
            msgHolder.mTvSquareMsgContent.setEllipsize(TextUtils.TruncateAt.END);
            msgHolder.mTvSquareMsgContent.setMaxLines(6);
        }
    }

    @Override
    public void onBaseAdapterBindViewHolder(MsgHolder msgHolder) {
        // Each flag hides its block when set; with both flags false this hook leaves the holder as
        // the base class bound it.
        if (hideWineInfo) {
            msgHolder.mRlSquareMsgWineInfo.setVisibility(View.GONE);
        }

        if (hideBtnLayout) {
            msgHolder.mLlBtnGroupLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getHeaderCount() {
        return mHeaderCount;
    }

    public void setHeaderCount(int headerCount) {
        mHeaderCount = headerCount;
    }

    public boolean isHideWineInfo() {
        return hideWineInfo;
    }

    public void setHideWineInfo(boolean hideWineInfo) {
        this.hideWineInfo = hideWineInfo;
    }

    @Override
    public SquareMsgListBean.SquareListBean getMsgBeanData(int position) {
        // Positions map straight onto mMsglist, so the caller must pass a position below its size
        // or get an IndexOutOfBoundsException.
        return mMsglist.get(position);
    }

    @Override
    protected void setItemClickListener(final MsgHolder msgHolder, final SquareMsgListBean.SquareListBean msgBean, final int finalMsgLayoutType, final int position) {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing module type counts as "pub". "cellar" and "search" pass the tap on to
                // the wine info block, "pub" logs a view event and opens SquareCommentActivity,
                // and any other value does nothing.
                String moduletype = msgBean.getModuletype();
                if (TextUtils.isEmpty(moduletype)) {
                    moduletype = "pub";
                }
                switch (moduletype) {
                    case "cellar":
                    case "search":
                        msgHolder.mRlSquareMsgWineInfo.performClick();
                        break;
                    case "pub":
                        // 查看新鲜事
                        NorderioLoggerBean pubBean = getNorderioLoggerBean(position);
                        if (pubBean != null) {
                            pubBean.setOp_event("查看新鲜事");
                            // The log request uses an empty SimpleCallback subclass, so its result
                            // is not handled here.
                            NorderioApi.norderioLogger(new SimpleCallback() {
                            }, pubBean.getModule(), pubBean.getSub_module(), pubBean.getOp_event(), pubBean.getWine_id(), pubBean.getYear(), pubBean.getJson_data());
                        }

                        Intent intent = new Intent(mActivity, SquareCommentActivity.class);
                        intent.putExtra("msg_bean", msgBean);
                        intent.putExtra("msg_layout_type", finalMsgLayoutType);
                        mActivity.startActivity(intent);
                        break;
                }
            }
        };
        // The listener sits on the whole card, so a tap anywhere on the item runs the module-type
        // switch.
        msgHolder.mCvSquareMsgItem.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // 1 = footer, 4 = empty-list header
        int type = 1;
        // Example: with 3 messages, positions 0 to 2 get media-based types. With an empty list,
        // the single slot at position 0 falls to the else branch and gets type 4.
        if (position < ListUtils.getSize(mMsglist)) {
            type = getItemTypeByImgUrlList(mMsglist.get(position).getMedia_url());
        } else {
            return ListUtils.isEmpty(mMsglist) ? 4 : 1;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the type-4 header has a slot; otherwise the
        // count equals the number of messages.
        return ListUtils.isEmpty(mMsglist) ? 1 : ListUtils.getSize(mMsglist);
    }

    public FootHolder getFootHolder() {
        return mFootHolder;
    }

    public void setFootHolder(FootHolder footHolder) {
        mFootHolder = footHolder;
    }

    @Override
    protected NorderioLoggerBean getNorderioLoggerBean(int position) {
        NorderioLoggerBean norderio = new NorderioLoggerBean();
        // Any failure while filling the bean is printed and swallowed. The caller still gets a
        // bean with the module set, plus whatever fields were filled before the failure.
        try {
            norderio.setModule("淘醉");


            SquareMsgListBean.SquareListBean squareListBean = mMsglist.get(position);

            final String wine_id = squareListBean.getWine_id();
            // The wine id is set only when it is non-empty, and the year only when wine info
            // exists.
            if (!TextUtils.isEmpty(wine_id)) {
                norderio.setWine_id(wine_id);
            }

            SquareMsgListBean.SquareListBean.WineInfoBean wineInfoBean = squareListBean.getWine_info();
            if (wineInfoBean != null) {
                String wineYear = wineInfoBean.getWineYear();
                norderio.setYear(wineYear);
            }

            // The extra JSON holds only the message's pub_id.
            JSONObject json_data = new JSONObject();
            json_data.put("pub_id", squareListBean.getPub_id());

            norderio.setJson_data(json_data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return norderio;
    }

    /**
     * Holds the empty-list header, which has no bound fields and is shown as inflated.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
