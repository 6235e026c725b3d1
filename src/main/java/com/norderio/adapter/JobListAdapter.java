/*
 * Shows JobBean rows in a RecyclerView and lets the user pick a selectable row, handing the picked
 * bean to an OnSelectedJobListenre. onBindViewHolder styles each row from the bean's selectable
 * and selected flags. The click handler first clears the previous pick, recorded as
 * mSelectedPosition, both on screen and in its bean. It then marks the clicked row and notifies
 * the listener. The RecyclerView is held so the previous row's holder can be found and repainted
 * in place.
 */
package com.norderio.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.bean.JobBean;
import com.norderio.utils.ListUtils;

import java.util.ArrayList;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.JobViewHolder> {
    ArrayList<JobBean> mJobBeans = new ArrayList<>();
    /**
     * Adapter position of the current pick, where -1 means nothing is picked yet; each click reads
     * it to clear the old row and then overwrites it.
     */
    private int mSelectedPosition=-1;
    private RecyclerView mRv;

    /**
     * selectedPosition should be the index of the bean whose selected flag is set, because the
     * first click clears the flag at that index.
     */
    public JobListAdapter(ArrayList<JobBean> jobBeans, int selectedPosition, RecyclerView rv) {
        mJobBeans = jobBeans;
        mSelectedPosition=selectedPosition;
        mRv =rv;
    }

    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_job_list, parent, false);
        return new JobViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final JobViewHolder holder, final int position) {
        JobBean bean = mJobBeans.get(position);
        if (bean!=null) {
            holder.mTvJobName.setText(bean.getName());
            holder.mTvJobName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.sel_color_red_black));
            // Selectable rows are drawn at 14sp in dark text on white. Other rows are drawn at
            // 11sp in grey on a transparent background.
            if (bean.isSelectable()){
                holder.itemView.setBackgroundColor(Color.WHITE);
                holder.mIvIconCheckState.setVisibility(View.VISIBLE);
                holder.mTvJobName.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                holder.mTvJobName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.creative_card_text_black_333333));
                }
            else{
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                holder.mIvIconCheckState.setVisibility(View.INVISIBLE);
                holder.mTvJobName.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
                holder.mTvJobName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.title_text_gray_939393));
                }
            // Overrides the icon visibility set just above, so a selectable row that is not
            // selected still hides its check icon.
            holder.mIvIconCheckState.setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
            holder.mTvJobName.setSelected(bean.isSelected());
        }

        if (bean.isSelectable()){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the old row is on screen its holder is repainted directly. Otherwise
                    // notifyItemChanged has it rebound later from its bean, whose flag is cleared
                    // just below.
                    JobViewHolder oldHolder = (JobViewHolder) mRv.findViewHolderForAdapterPosition(mSelectedPosition);
                    if (oldHolder !=null){
                        oldHolder.mIvIconCheckState.setVisibility(View.INVISIBLE);
                        oldHolder.mTvJobName.setSelected(false);
                    }
                    else{
                        notifyItemChanged(mSelectedPosition);
                    }
                    // On the first pick mSelectedPosition is -1, so get throws; the catch lets the
                    // handler carry on and mark the new row.
                    try {
                        if (mJobBeans.get(mSelectedPosition)!=null)
                            mJobBeans.get(mSelectedPosition).setSelected(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // position is the value this row was bound with, captured by the listener.
                    mSelectedPosition = position;
                    mJobBeans.get(mSelectedPosition).setSelected(true);
                    holder.mIvIconCheckState.setVisibility(View.VISIBLE);
                    holder.mTvJobName.setSelected(true);
                    if (mOnSelectedJobListenre !=null){
                        mOnSelectedJobListenre.OnSelectedJob(mJobBeans.get(position));
                    }
                }
            });
        }

        // setOnClickListener above makes selectable rows clickable; this also switches clicks off
        // for rows that are not selectable.
        holder.itemView.setClickable(bean.isSelectable());
        
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(mJobBeans);
    }

    /**
     * Holds one row's name text and check icon; ButterKnife.bind fills both fields from the item
     * view.
     */
    static class JobViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_job_name)
        TextView mTvJobName;
        @Bind(R.id.iv_icon_check_state)
        ImageView mIvIconCheckState;

        JobViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the bean of the row the user has just picked.
     */
    public interface  OnSelectedJobListenre{
        public void OnSelectedJob(JobBean job);
    }

    public OnSelectedJobListenre getOnSelectedJobListenre() {

        return mOnSelectedJobListenre;
    }

    public void setOnSelectedJobListenre(OnSelectedJobListenre onSelectedJobListenre) {
        mOnSelectedJobListenre = onSelectedJobListenre;
    }

    private OnSelectedJobListenre mOnSelectedJobListenre;

}
