/*
 * Backs a ListView of feedback messages, where each row uses one reusable layout holding a send
 * time, the user's message with a head image, and an optional reply block. Recycled rows keep
 * their child views in a ViewHolder stored as the view's tag. Positions map onto coll in reverse,
 * so the last element of coll is drawn at position 0. One field, pos, persists across getView
 * calls: the first row bound records its position, and after that only a row at that position
 * shows lyadmin_sub.
 */
package com.norderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norderio.activity.R;
import com.norderio.bean.json.MsgListBean;
import com.norderio.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FeedBackChatMsgViewAdapter extends BaseAdapter {

    private static final String TAG = FeedBackChatMsgViewAdapter.class.getSimpleName();

    public static interface IMsgViewType {
        int IMVT_COM_MSG = 0;
        int IMVT_TO_MSG = 1;
    }

    private ArrayList<MsgListBean> coll;
    private LayoutInflater mInflater;

    /**
     * Head image URL shared by every row; getView loads it into iv_userhead for each row it binds.
     */
    private String url;
    private ImageLoader imageLoader;
    private DisplayImageOptions optionsRound;



    private Context ctx;
    /**
     * Position of the first row ever bound, or -1 before any getView call; only getView assigns
     * it, so it is kept across data changes and picks the single row that shows lyadmin_sub.
     */
    private int pos = -1;
    public FeedBackChatMsgViewAdapter(Context context,
                                      ArrayList<MsgListBean> coll,
                                      DisplayImageOptions optionsRound,ImageLoader imageLoader,String url) {
        ctx = context;
        this.coll = coll;
        this.url = url;
        this.imageLoader = imageLoader;
        this.optionsRound = optionsRound;
        mInflater = LayoutInflater.from(context);
    }


    public int getCount() {
        return coll.size();
    }

    public Object getItem(int position) {
        return coll.get(position);
    }

    /**
     * Ids count down from the size to match the reversed order in getView: with 5 items, position
     * 0 gets id 5 and position 4 gets id 1.
     */
    public long getItemId(int position) {
        return coll.size()-position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Child views are looked up only when a fresh row is inflated; a recycled row already
        // carries its ViewHolder in its tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
            holder = new ViewHolder();
            holder.tvSendTime = (TextView) convertView
                    .findViewById(R.id.tv_sendtime);
            holder.tvContent = (TextView) convertView
                    .findViewById(R.id.tv_chatcontent);
            holder.iv_userhead = (ImageView)convertView
                    .findViewById(R.id.iv_userhead);
            holder.iv_myhead = (ImageView)convertView
                    .findViewById(R.id.iv_myhead);
            holder.tv_usercontent = (TextView) convertView
                    .findViewById(R.id.tv_usercontent);
            holder.lyadmin = (RelativeLayout)convertView
                    .findViewById(R.id.lyadmin);
            holder.lyadmin_sub = (RelativeLayout)convertView
                    .findViewById(R.id.lyadmin_sub);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Index of the last element. Position p reads coll.get(len - p), so with 3 items position
        // 0 reads index 2 and position 2 reads index 0.
        int len = coll.size()-1;



        // The image goes on iv_userhead before the content check below, and that check may still
        // hide the view.
        if(!url.equals("") && url.length()>0){

            imageLoader.displayImage(url,holder.iv_userhead, optionsRound);
        }




        // items are shown newest first
        MsgListBean entity = coll.get(len-position);
        // A blank create time hides the timestamp; otherwise it is shown as given.
        if (StringUtils.isBlank(entity.getCreateTime())) {
            holder.tvSendTime.setVisibility(View.GONE);
        } else {
            holder.tvSendTime.setText(String
                    .valueOf(entity.getCreateTime()));
            holder.tvSendTime.setVisibility(View.VISIBLE);
        }
        // The head image follows the content: blank content hides both the text and iv_userhead,
        // and non-blank content shows both again on a recycled row.
        if (StringUtils.isBlank(entity.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
            holder.iv_userhead.setVisibility(View.GONE);
        } else {
            holder.tvContent.setText(entity.getContent());
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.iv_userhead.setVisibility(View.VISIBLE);
        }

        // Any exception while reading the reply ends in the catch and hides the reply block, for
        // example the NullPointerException raised when getReply_list() returns null. An empty
        // reply string hides the block too.
        try {
            holder.tv_usercontent.setText(entity.getReply_list().getReplyContent());
            if(entity.getReply_list().getReplyContent().equals("")){
                holder.lyadmin.setVisibility(View.GONE);
            }else{
                holder.lyadmin.setVisibility(View.VISIBLE);
            }


        }catch (Exception ex){
            holder.lyadmin.setVisibility(View.GONE);
        }



        // The first row bound claims pos and shows lyadmin_sub, and later rows show it only when
        // their position equals pos. Example: if position 4 is bound first, pos becomes 4, and
        // positions 0 to 3 hide lyadmin_sub whenever they are bound later.
        if(pos == -1){
            holder.lyadmin_sub.setVisibility(View.VISIBLE);
            pos = position;
        }else{
            if(pos == position){
                holder.lyadmin_sub.setVisibility(View.VISIBLE);
                pos = position;
            }else{
                holder.lyadmin_sub.setVisibility(View.GONE);
            }

        }



        return convertView;
    }

    /**
     * Caches the child views of one inflated row, so findViewById runs once per inflation rather
     * than once per bind.
     */
    static class ViewHolder {
        public TextView tvSendTime;
        public TextView tvContent;
        public ImageView iv_userhead;
        public ImageView iv_myhead;
        public RelativeLayout lyadmin;
        public TextView tv_usercontent;
        public RelativeLayout lyadmin_sub;
    }

}
