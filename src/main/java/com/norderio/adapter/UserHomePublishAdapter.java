/*
 * Feeds a RecyclerView with a user's published square messages, using the activity and message
 * list set in the constructor. The inherited getItemTypeByImgUrlList picks each row's view type
 * from its media, and onCreateViewHolder inflates the matching layout. onBindViewHolder leaves
 * content binding to the base adapter, then makes the avatar unclickable. Item and comment taps
 * open SquareCommentActivity, and getNorderioLoggerBean builds the log record for a row. With zero
 * headers, adapter positions and list indexes are the same.
 */
package com.norderio.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.norderio.activity.GalleryActivity;
import com.norderio.activity.R;
import com.norderio.activity.SquareCommentActivity;
import com.norderio.activity.UserHomeActivity2;
import com.norderio.bean.NorderioLoggerBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHomePublishAdapter extends SquareMsgBaseAdapter {

    /**
     * View type for the top spacer row; 0, 2 and 3 select the message layouts.
     */
    public static final int EMPTY_HEADER = 4;
    /**
     * Latest footer holder, set by onCreateViewHolder or setFootHolder so callers can reach the
     * footer view; null until either one runs.
     */
    private FootHolder mFootHolder;
    /**
     * Both counts stay 0 here, so onBindViewHolder passes positions through unchanged.
     */
    private int HEADER_COUNT = 0;
    private int FOOTER_COUNT = 0;

    /**
     * Stores the list by reference, so later changes to it show up once the adapter is notified.
     */
    public UserHomePublishAdapter(BaseActivity mActivity, List<SquareMsgListBean.SquareListBean> mMsglist) {
        super();
        this.mActivity = mActivity;
        this.mMsglist = mMsglist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View one_img_view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_square_msg_list, parent, false);
            return new OneImgHolder(one_img_view);
        }else if(viewType == 2){
            View full_bellow_height_view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_square_msg_list_full_height, parent, false);
            return new FullHeightHolder(full_bellow_height_view);
        }else if(viewType == 3){
            View half_height_view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_square_msg_list_half_height, parent, false);
            return new HalfHeightHolder(half_height_view);
        }else if (viewType == EMPTY_HEADER) {
            View foot_view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.recycler_header2, parent, false);
            // The spacer is resized to the user_header_height dimension only inside
            // UserHomeActivity2; elsewhere it keeps the layout's own height.
            if(mActivity instanceof UserHomeActivity2){
                ViewGroup.LayoutParams layoutParams = foot_view.getLayoutParams();
                layoutParams.height = (int) mActivity.getResources().getDimension(R.dimen.user_header_height);
                foot_view.setLayoutParams(layoutParams);
            }
            return new RecyclerHeaderViewHolder(foot_view);
        }else{
            View foot_view = LayoutInflater.from(mActivity)
                    .inflate(R.layout.foot_square_msg_foot, parent, false);
            mFootHolder = new FootHolder(foot_view);
            return mFootHolder;
        }
    }

    private void startRotateAnim(View headerView) {
        View image = headerView.findViewById(R.id.pull_to_refresh_image_rotate);
        RotateAnimation rota = new RotateAnimation(0, 720,
                RotateAnimation.RESTART, 0.5f, RotateAnimation.RESTART, 0.5f);
        rota.setRepeatCount(Animation.INFINITE);
        rota.setDuration(1200);
        image.startAnimation(rota);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With HEADER_COUNT at 0, position 5 binds list item 5.
        int realPosition = position - HEADER_COUNT;
        // A failure in the base binding is printed and swallowed, so one bad message does not
        // crash the list and the avatar step below still runs.
        try {
            super.onBindViewHolder(holder, realPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the base binding, so on message rows the avatar's clickable flag ends false.
        if(holder instanceof MsgHolder){
            ((MsgHolder)holder).mCivSquareMsgUserHead.setClickable(false);
        }
    }

    @Override
    protected void setItemClickListener(MsgHolder holder, final SquareMsgListBean.SquareListBean msgBean, final int finalMsgLayoutType, int position) {
        // Both listeners capture msgBean and the layout type, so the comment screen opens on the
        // message as it was bound. The comment button also passes target_position 1.
        View.OnClickListener itemListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity,SquareCommentActivity.class);
                intent.putExtra("msg_bean",msgBean);
                intent.putExtra("msg_layout_type",finalMsgLayoutType);
                mActivity.startActivity(intent);
            }
        };
        holder.mCvSquareMsgItem.setOnClickListener(itemListener);
        holder.mIvSquareMsgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SquareCommentActivity.class);
                intent.putExtra("msg_bean", msgBean);
                intent.putExtra("target_position", 1);
                intent.putExtra("msg_layout_type", finalMsgLayoutType);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public SquareMsgListBean.SquareListBean getMsgBeanData(int position){
        return mMsglist.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Indexes the list directly, which is valid from 0 to getItemCount() - 1 because no header
        // offset applies.
        return getItemTypeByImgUrlList(mMsglist.get(position).getMedia_url());
    }

    private static class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {

        public RecyclerHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns 0 when the message has no media or an empty image list, and otherwise the image
     * count; a message with three image URLs gives 3.
     */
    public int getImgCount(int position){
        SquareMsgListBean.SquareListBean.MediaUrlbean imgUrlbean = mMsglist.get(position).getMedia_url();
        if(imgUrlbean==null || ListUtils.isEmpty(imgUrlbean.getImg_url()))
            return 0;
        return imgUrlbean.getImg_url().size();
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(mMsglist);
    }

    @Override
    public int getHeaderCount() {
        // Reports no header rows to the base adapter, matching HEADER_COUNT.
        return 0;
    }

    public FootHolder getFootHolder(){
        return mFootHolder;
    }

    public void setFootHolder(FootHolder holder){
        mFootHolder = holder;
    }

    private void setOnclickToViewBigImgs(View view, final ArrayList<String> imgList) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryActivity.viewBigImgs(mActivity,imgList);
            }
        });
    }

    @NonNull
    private ArrayList<String> getImgUrls(String thumb_url, List<SquareMsgListBean.SquareListBean.MediaUrlbean.ImgUrlBean> img_urls) {
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(thumb_url);
        for (SquareMsgListBean.SquareListBean.MediaUrlbean.ImgUrlBean img : img_urls) {
            imgList.add(img.getSource());
        }
        return imgList;
    }

    @NonNull
    private String initLikeIcon(MsgHolder holder, String like_state) {
        String newLikeState;
        if ("0".equals(like_state)) {
            newLikeState = "1";//本次点击之后是"0"点击之后变为"1",新增
            holder.mIvSquareMsgLike.setImageResource(R.drawable.square_like);
            holder.mIvSquareMsgLike.setTag("0");
        } else {
            newLikeState = "0";//本次点击之后是"1"点击之后变为"0",取消
            holder.mIvSquareMsgLike.setImageResource(R.drawable.square_like_selected);
            holder.mIvSquareMsgLike.setTag("1");
        }
        return newLikeState;
    }

    @Override
    protected NorderioLoggerBean getNorderioLoggerBean(int position) {
        // Every record gets the module and a fixed sub-module. Row details are added only when
        // position lies inside the list, so an out-of-range position yields a bean without wine or
        // pub data.
        NorderioLoggerBean bean = new NorderioLoggerBean();

        bean.setModule(mActivity.getModuleName());
        bean.setSub_module("发布");

        if(ListUtils.getSize(mMsglist)>position){
            SquareMsgListBean.SquareListBean square = mMsglist.get(position);

            bean.setWine_id(square.getWine_id());
            bean.setYear(square.getWine_info().getWineYear());
            // The pub_id goes into a JSON payload. If put throws JSONException, the error is
            // printed and the payload is still attached.
            JSONObject json = new JSONObject();
            try {
                json.put("pub_id",square.getPub_id());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bean.setJson_data(json);
        }
        return bean;
    }
}
