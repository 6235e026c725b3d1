/*
 * Shows experience-log records in a RecyclerView grouped by month, each month a header row
 * followed by its entries. The static initData flattens the server's month groups into one list
 * where dataType 0 marks a header and 1 an entry, and addData appends such a list to the adapter's
 * own. getItemViewType hands that dataType to onCreateViewHolder and onBindViewHolder to pick a
 * holder and layout. Headers and entries share one bean type, so a header's month text travels in
 * the activity_name field.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiguang.imui.utils.date.DateUtil;

import com.norderio.activity.R;
import com.norderio.bean.json.ExpLogBean;
import com.norderio.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 经验记录Adapter，按月分组显示
 * </pre>
 */
public class ExpLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    /**
     * Flat list of headers and entries in display order; it only grows through addData.
     */
    private List<ExpLogBean.DataBean.ResultBean> datas = new ArrayList<>();

    /**
     * Example: two months holding three and two records give seven entries: header, three records,
     * header, two records. Null month groups are skipped, and a month with an empty result still
     * gets its header. The record beans are reused as they are, with their dataType set to 1.
     */
    public static List<ExpLogBean.DataBean.ResultBean> initData(List<ExpLogBean.DataBean> objects) {
        List<ExpLogBean.DataBean.ResultBean> results = new ArrayList<>();
        if (!ListUtils.isEmpty(objects)) {
            for (int i = 0; i < objects.size(); i++) {
                ExpLogBean.DataBean dataBean = objects.get(i);
                if (dataBean != null) {
                    ExpLogBean.DataBean.ResultBean title = new ExpLogBean.DataBean.ResultBean();
                    title.setActivity_name(dataBean.getMouth());
                    title.setTotal(String.valueOf(dataBean.getTotal()));
                    title.setDataType(0);
                    results.add(title);
                    List<ExpLogBean.DataBean.ResultBean> result = dataBean.getResult();
                    if (!ListUtils.isEmpty(result)) {
                        for (int ii = 0; ii < result.size(); ii++) {
                             ExpLogBean.DataBean.ResultBean item = result.get(ii);
                            item.setDataType(1);
                            results.add(item);
                        }
                    }
                }
            }
        }
        return results;
    }

    public static ExpLogAdapter getInstance(Activity activity, List<ExpLogBean.DataBean> data) {
        return new ExpLogAdapter(activity);
    }

    public ExpLogAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_exp_log_title, parent, false);
                return new TitleHolder(view);
            case 1:
                View returnView = LayoutInflater.from(mActivity).inflate(R.layout.item_exp_log, parent, false);
                return new ItemHolder(returnView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The view type read here is the same dataType that chose the holder, so the instanceof
        // checks only guard against a holder of the other kind.
        switch (getItemViewType(position)) {
            case 0:
                TitleHolder titleHolder = null;
                if (holder instanceof TitleHolder) {
                    titleHolder = (TitleHolder) holder;
                }
                if (titleHolder != null) {
                    ExpLogBean.DataBean.ResultBean titleData = datas.get(position);
                    String time = titleData.getActivity_name();
                    titleHolder.mTvTitleDate.setText(time);
                    titleHolder.mTvTitleTotal.setText("月统计：" + titleData.getTotal());
                }
                break;
            case 1:
                ItemHolder itemHolder = null;
                if (holder instanceof ItemHolder) {
                    itemHolder = (ItemHolder) holder;
                }
                if (itemHolder != null) {
                    ExpLogBean.DataBean.ResultBean itemData = datas.get(position);
                    if (itemData != null) {
                        String itemTime = DateUtil.timeToMMdd(itemData.getCtime());
                        itemHolder.mTvLogDate.setText(itemTime);

                        String activity_name = itemData.getActivity_name();
                        itemHolder.mTvLogName.setText(activity_name);

                        String score = itemData.getScore();
                        itemHolder.mTvLogExpAdd.setText(score);
                    }
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored dataType unchanged, so only 0 and 1 map to a holder;
        // onCreateViewHolder returns null for any other value.
        int dataType = datas.get(position).getDataType();
        return dataType;
    }

    /**
     * Counts only entries with dataType 1, leaving headers out; for the seven-entry example above
     * it returns 5 while getItemCount returns 7.
     */
    public int getDataSize() {
        int size = 0;
        for (int i = 0; i < datas.size(); i++) {
            int dataType = datas.get(i).getDataType();
            if (dataType == 1) {
                size++;
            }
        }

        return size;
    }

    /**
     * Appends a list from initData to the shown rows. When the incoming first element carries the
     * same name as any existing header, it is removed from the caller's list before appending, so
     * a month split across two pages keeps one header, holding the earlier page's total. Nothing
     * is notified here; the caller has to tell the RecyclerView about the new rows.
     */
    public void addData(List<ExpLogBean.DataBean.ResultBean> objects) {
        if (!ListUtils.isEmpty(objects)) {
            for (int i = datas.size() - 1; i >= 0; i--) {
                ExpLogBean.DataBean.ResultBean oldResultBean = datas.get(i);
                if (oldResultBean.getDataType() == 0) {
                    if (objects.get(0).getActivity_name().equals(oldResultBean.getActivity_name())) {
                        objects.remove(0);
                        break;
                    }
                }
            }
            datas.addAll(objects);
        }
    }

    /**
     * Holder for one record row; its three fields are filled by the matching ViewBinder.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_log_name)
        TextView mTvLogName;
        @Bind(R.id.tv_log_date)
        TextView mTvLogDate;
        @Bind(R.id.tv_log_exp_add)
        TextView mTvLogExpAdd;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a month header row with its date and total views.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title_date)
        TextView mTvTitleDate;
        @Bind(R.id.tv_title_total)
        TextView mTvTitleTotal;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
