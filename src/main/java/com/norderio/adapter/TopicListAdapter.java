/*
 * Feeds a list of topic beans into a RecyclerView, one row per topic, each showing the topic name
 * over a coloured icon background. onCreateViewHolder inflates item_topic_list into a ViewHolder
 * whose fields ButterKnife fills. onBindViewHolder then writes the bean at the given position into
 * that holder. Row taps go to an optional OnTopicItemClickListener with the tapped bean, and the
 * row count comes from ListUtils.getSize on the same list.
 */
package com.norderio.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.bean.json.GetTopicListBean;
import com.norderio.utils.ListUtils;

import java.util.List;
import java.util.Random;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.ViewHolder> {

    private Activity mActivity;
    private OnTopicItemClickListener mOnTopicItemClickListener;
    private List<GetTopicListBean.TopicListBean> topic_list;

    /**
     * The list is kept by reference, so changes made to it later appear on screen only after the
     * owner calls one of the adapter's notify methods.
     */
    public TopicListAdapter(List<GetTopicListBean.TopicListBean> topic_list, Activity mActivity) {
        this.topic_list = topic_list;
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_topic_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (topic_list != null) {
            final GetTopicListBean.TopicListBean topicListBean = topic_list.get(position);
            holder.mTvTopicItemName.setText(topicListBean.getName());

            // A click handler is attached only if a listener was set before this bind, so holders
            // bound earlier keep their old handler, or none, until they are rebound. The closure
            // captures this position's bean, so a recycled row reports the topic it now shows.
            if (mOnTopicItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnTopicItemClickListener.onTopicItemClick(topicListBean);
                    }
                });
            }

            int bgResId = 0;
            // nextInt(5) yields 0 to 4 and every value has a case, so bgResId always ends up as
            // one of five drawables; for example, i = 3 picks the purple one. A fresh pick happens
            // on each bind, so a row's colour can change when it is rebound.
            int i = new Random().nextInt(5);
            switch (i) {
                case 0:
                    bgResId = R.drawable.bg_raduis_4_blue_96baec;
                    break;
                case 1:
                    bgResId = R.drawable.bg_raduis_4_green_84e6bc;
                    break;
                case 2:
                    bgResId = R.drawable.bg_raduis_4_pink_f18787;
                    break;
                case 3:
                    bgResId = R.drawable.bg_raduis_4_purple_c0a2ef;
                    break;
                case 4:
                    bgResId = R.drawable.bg_raduis_4_yellow_f1dc87;
                    break;
            }
            holder.mRlTopicIcon.setBackgroundResource(bgResId);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(topic_list);
    }

    public OnTopicItemClickListener getOnTopicItemClickListener() {
        return mOnTopicItemClickListener;
    }

    public void setOnTopicItemClickListener(OnTopicItemClickListener mOnTopicItemClickListener) {
        this.mOnTopicItemClickListener = mOnTopicItemClickListener;
    }

    /**
     * ButterKnife needs these fields to be non-private so the ViewBinder can assign them; the bind
     * call in the constructor fills them from the inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_topic_item_name)
        TextView mTvTopicItemName;
        @Bind(R.id.rl_topic_icon)
        RelativeLayout mRlTopicIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bean shown in the tapped row.
     */
    public interface OnTopicItemClickListener {
        void onTopicItemClick(GetTopicListBean.TopicListBean topicListBean);
    }
}
