/*
 * Turns a list of per-user conversations into list rows, placed after two fixed rows that open the
 * comment and like notification screens. getCount adds STATIC_ITEM_COUNT to the list size. getView
 * builds the two fixed rows from scratch each time, while later rows reuse a tagged ViewHolder and
 * find their list index by subtracting STATIC_ITEM_COUNT from the position. Conversation rows take
 * their name and avatar from the user list of the ReceviceBean passed in, and fall back to the
 * conversation's own nickname. Tapping a row opens a screen and reports it read, while a long
 * press offers removal, which updates this list, MainTabhostActivity's static copy and the local
 * database. The fixed rows' holders stay in fields, so callers can later open those screens and
 * hide their badges.
 */
package com.norderio.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.NewsCommentActivity;
import com.norderio.activity.NewsPraiseActivity;
import com.norderio.activity.R;
import com.norderio.activity.ShowUserNewsActivity;
import com.norderio.bean.json.AllListNewsMsgBean;
import com.norderio.bean.json.ArticlesListBean;
import com.norderio.bean.json.ReceviceBean;
import com.norderio.bean.json.ReceviceUserListBean;
import com.norderio.bean.json.UserIdAllListNews;
import com.norderio.chat.messages.ChatActivity;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CircleAvatarView;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.ListUtils;
import com.norderio.utils.StringUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class NewsAdapter extends BaseAdapter {
    /**
     * Number of fixed rows ahead of the conversation rows. getCount, getItem and getView all shift
     * positions by it, so 5 conversations give 7 rows and row 4 shows allListNews.get(2).
     */
    public static final int STATIC_ITEM_COUNT = 2;
    private BaseActivity context;
    /**
     * Held by reference, not copied. Removal edits this same list in place and then hands it to
     * MainTabhostActivity.allListNews.
     */
    private List<UserIdAllListNews> allListNews;
    private ImageLoader imageLoader;
    /**
     * User entries searched by user id for each conversation row's name and avatar. They are read
     * from the ReceviceBean once, in the constructor.
     */
    private List<ReceviceUserListBean> receviceUserListBeans;

    /**
     * Holder of the most recently built comment row, replaced each time getView builds row 0. It
     * stays null until that row has been drawn, which openCommentList allows for.
     */
    private ViewHolder commentHolder;
    /**
     * Holder of the most recently built like row, replaced each time getView builds row 1. It is
     * null until then.
     */
    private ViewHolder likeHolder;

    public NewsAdapter(BaseActivity context, List<UserIdAllListNews> allListNews, ReceviceBean receviceBean, ImageLoader imageLoader) {
        this.context = context;
        this.allListNews = allListNews;
        this.imageLoader = imageLoader;
        receviceUserListBeans = receviceBean.getUserlist();
    }

    @Override
    public int getCount() {
        // An empty conversation list still yields 2 rows, the fixed ones.
        return allListNews.size() + STATIC_ITEM_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // Only meaningful for positions from STATIC_ITEM_COUNT on; the two fixed rows have no
        // backing item in allListNews.
        return allListNews.get(position - STATIC_ITEM_COUNT);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ViewHolder getCommentHolder() {
        return commentHolder;
    }

    public void setCommentHolder(ViewHolder commentHolder) {
        this.commentHolder = commentHolder;
    }

    public ViewHolder getLikeHolder() {
        return likeHolder;
    }

    public void setLikeHolder(ViewHolder likeHolder) {
        this.likeHolder = likeHolder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ReceviceUserListBean receviceUserListBean = null;

        // Rows 0 and 1 are inflated fresh on every call and never tagged. The default branch
        // checks getTag, so a recycled fixed row, whose tag is null, is never reused as a
        // conversation row.
        switch (position) {
            case 0://评论
                convertView = View.inflate(context, R.layout.item_square_news, null);
                final ViewHolder tempCommentHolder = new ViewHolder();
                tempCommentHolder.item_news_avatar = (CircleAvatarView) convertView.findViewById(R.id.item_news_avatar);
                tempCommentHolder.item_news_count = (TextView) convertView.findViewById(R.id.item_news_count);
                tempCommentHolder.item_news_name = (TextView) convertView.findViewById(R.id.item_news_name);
                tempCommentHolder.newsCount = (TextView) convertView.findViewById(R.id.tv_news_count);
                tempCommentHolder.item_news_avatar.setImageResource(R.drawable.news_comment_avatar);
                this.commentHolder = tempCommentHolder;
                tempCommentHolder.item_news_name.setText("评论");
                // The badge count comes as a string from a static field of MainTabhostActivity.
                String opinion_noticeCount = MainTabhostActivity.opinion_noticeCount;
                // Null or empty counts as 0. A non-numeric string makes Integer.valueOf throw
                // NumberFormatException.
                int opinion_noticeCountInt = TextUtils.isEmpty(opinion_noticeCount) ? 0 : Integer.valueOf(opinion_noticeCount);
                if (opinion_noticeCountInt <= 0) {
                    tempCommentHolder.newsCount.setVisibility(View.GONE);
                } else {
                    tempCommentHolder.newsCount.setVisibility(View.VISIBLE);
                    // The count string is shown as given, so "120" appears in full, unlike the
                    // "99+" cap on conversation rows.
                    tempCommentHolder.newsCount.setText(opinion_noticeCount);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    // The listener keeps the holder it was built with, so a tap hides this row's
                    // badge even after commentHolder has been replaced by a newer row.
                    ViewHolder holder = tempCommentHolder;

                    @Override
                    public void onClick(View v) {
                        openCommentList(holder);
                    }
                });
                break;
            case 1://点赞
                convertView = View.inflate(context, R.layout.item_square_news, null);
                final ViewHolder tempLikeHolder = new ViewHolder();
                tempLikeHolder.item_news_avatar = (CircleAvatarView) convertView.findViewById(R.id.item_news_avatar);
                tempLikeHolder.item_news_count = (TextView) convertView.findViewById(R.id.item_news_count);
                tempLikeHolder.item_news_name = (TextView) convertView.findViewById(R.id.item_news_name);
                tempLikeHolder.item_news_avatar.setImageResource(R.drawable.news_like_avatar);
                tempLikeHolder.newsCount = (TextView) convertView.findViewById(R.id.tv_news_count);
                this.likeHolder = tempLikeHolder;
                tempLikeHolder.item_news_name.setText("点赞");
                // Same steps as the comment row, using the praise count field of
                // MainTabhostActivity instead.
                String notice_count = MainTabhostActivity.praise_noticeCount;
                int count = TextUtils.isEmpty(notice_count) ? 0 : Integer.valueOf(notice_count);
                if (count <= 0) {
                    tempLikeHolder.newsCount.setVisibility(View.GONE);
                } else {
                    tempLikeHolder.newsCount.setVisibility(View.VISIBLE);
                    tempLikeHolder.newsCount.setText(notice_count);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    // Bound to this row's holder for the same reason as the comment row's
                    // listener.
                    ViewHolder holder = tempLikeHolder;

                    @Override
                    public void onClick(View v) {
                        openLikeList(holder);
                    }
                });
                break;
            default:
                // A new item_news view is inflated when there is nothing to recycle or the
                // recycled view came from a fixed row; otherwise the tagged holder is reused.
                if (convertView == null || convertView.getTag() == null) {
                    convertView = View.inflate(context, R.layout.item_news, null);
                    holder = new ViewHolder();
                    holder.item_news_avatar = (CircleAvatarView) convertView.findViewById(R.id.item_news_avatar);
                    holder.item_news_count = (TextView) convertView.findViewById(R.id.item_news_count);
                    holder.item_news_name = (TextView) convertView.findViewById(R.id.item_news_name);
                    holder.item_news_content = (TextView) convertView.findViewById(R.id.item_news_content);
                    holder.item_news_time = (TextView) convertView.findViewById(R.id.item_news_time);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Position 2 maps to index 0, position 3 to index 1, and so on.
                final UserIdAllListNews userNews = allListNews.get(position - STATIC_ITEM_COUNT);
                initLastMsg2(holder, userNews);

                String count2 = userNews.getUnreadcount();
                // The badge is hidden for a blank count or "0". A count longer than two characters
                // shows "99+", so "7" and "42" appear as given while "100" shows "99+".
                if (StringUtils.isBlank(count2) || count2.equals("0")) {
                    holder.item_news_count.setVisibility(View.GONE);
                } else {
                    holder.item_news_count.setVisibility(View.VISIBLE);
                    if (count2.length() > 2) {
                        holder.item_news_count.setText("99+");
                    } else {
                        holder.item_news_count.setText(count2);
                    }
                }

                // The first entry whose user id matches supplies the name and avatar. If nothing
                // matches, the conversation's own nickname is shown in both.
                Iterator<ReceviceUserListBean> iterator = receviceUserListBeans.iterator();
                while (iterator.hasNext()) {
                    ReceviceUserListBean bean = iterator.next();
                    if (bean.getUser_id().equals(userNews.getUser_id())) {
                        receviceUserListBean = bean;
                        break;
                    }
                }
                if (receviceUserListBean != null) {
                    String nick_name = receviceUserListBean.getNickname();
                    holder.item_news_name.setText(nick_name);
                    String thumb_url = receviceUserListBean.getThumburl();
                    // Without a thumbnail URL the avatar view is given the nickname as text
                    // instead of an image.
                    if (TextUtils.isEmpty(thumb_url)) {
                        holder.item_news_avatar.setText(nick_name);
                    } else {
                        imageLoader.displayImage(thumb_url, holder.item_news_avatar);
                    }
                } else {
                    holder.item_news_name.setText(userNews.getNick_name());
                    holder.item_news_avatar.setText(userNews.getNick_name());
                }

                // Every position that reaches the default branch is at least 2, so this holds for
                // all conversation rows.
                if (position > 1) {
                    // Final copy so the anonymous listener can reach this row's holder.
                    final ViewHolder holder2 = holder;
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            // System users open ShowUserNewsActivity with no login check. Other
                            // users open the chat only when context.doLoginIfGuest() returns
                            // false.
                            if (userNews.isSystemUser()) {
                                intent = ShowUserNewsActivity.createIntent(
                                        context,
                                        userNews.getUser_id(),
                                        null);
                                context.startActivity(intent);
                            } else if (!context.doLoginIfGuest()) {
                                intent = ChatActivity.createIntent(context,
                                        userNews.getUser_id(),
                                        userNews.getNick_name());
                                // REORDER_TO_FRONT brings an existing ChatActivity in the task to
                                // the front instead of stacking a second one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                context.startActivity(intent);
                            }

                            // Runs whichever branch was taken above, even when no screen was
                            // opened. The conversation's user id is passed for both arguments.
                            NorderioApi.setNewsStatusReaded(context,
                                    userNews.getUser_id(),
                                    userNews.getUser_id());

                            // The unread badge is hidden at once, without waiting for a server
                            // reply. A logging event is sent only when identity_auth is "1", and
                            // any exception here is printed rather than leaving the click handler.
                            try {
                                holder2.item_news_count.setVisibility(View.GONE);
                                if ("1".equals(userNews.getIdentity_auth())) {
                                    context.getBaseLoggerBean()
                                            .setOp_event("查看" + userNews.getNick_name() + "消息")
                                            .send(context);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    convertView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View arg0) {
                            CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                            // The options come from a string array resource; only choice index 0
                            // leads to an action.
                            customBuilder.setShowListLayout(context.getResources().getStringArray(R.array.cellar_collect_user));
                            customBuilder.setListback(new CustomDialog.Builder.listback() {

                                @Override
                                public void onClick(CustomDialog dialog, int which) {
                                    if (which == 0) {
                                        // For the fixed user id 109959, no confirmation dialog
                                        // appears and nothing is removed.
                                        if (!userNews.getUser_id().equals("109959")) {
                                            CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                                            customBuilder.setMessage(R.string.remove_msg);
                                            customBuilder.setNegativeButton(R.string.cancel,
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            customBuilder.setPositiveButton(R.string.ok,
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Confirming dismisses the dialog, sends the removal
                                                            // request, drops the row from the list, passes the
                                                            // list to MainTabhostActivity, deletes the entry
                                                            // from the database and redraws.
                                                            dialog.dismiss();
                                                            Iterator<ReceviceUserListBean> iterator = receviceUserListBeans.iterator();
                                                            ReceviceUserListBean receviceBean = null;
                                                            while (iterator.hasNext()) {
                                                                receviceBean = iterator.next();
                                                                if (receviceBean.getUser_id().equals(userNews.getUser_id())) {
                                                                    break;
                                                                }
                                                            }

                                                            // The request uses the conversation's own user id.
                                                            NorderioApi.sendRrmoveUidMsg(context,
                                                                    userNews.getUser_id(),
                                                                    userNews.getUser_id());

                                                            // position - 2 is the same as position -
                                                            // STATIC_ITEM_COUNT, using the position captured
                                                            // when this row was bound; row 3, for example,
                                                            // removes index 1.
                                                            allListNews.remove(position - 2);
                                                            MainTabhostActivity.allListNews.setMsgList(allListNews);
                                                            // 数据库中删除用户
                                                            try {
                                                                // A DbException is printed and not rethrown, so the
                                                                // list still refreshes below.
                                                                DbUtils.create(context).delete(userNews);
                                                            } catch (DbException e) {
                                                                e.printStackTrace();
                                                            }

                                                            // Makes the list ask getCount and getView again, so
                                                            // the removed row disappears.
                                                            notifyDataSetChanged();
                                                        }
                                                    });

                                            customBuilder.create().show();
                                        }
                                    }

                                    // The option dialog is closed for every choice. By then a
                                    // confirmation dialog may already be open.
                                    dialog.dismiss();
                                }
                            });
                            customBuilder.create().show();
                            // Returning true consumes the long press, so the row's click listener
                            // does not also run.
                            return true;
                        }
                    });
                }

                return convertView;
        }

        return convertView;
    }

    /**
     * Fills content and time when the last message is non-empty. Otherwise both are cleared.
     */
    private void initLastMsg2(ViewHolder holder, UserIdAllListNews news) {
        // An empty or null last message clears both content and time in the else branch, which
        // stops a recycled row from showing another conversation's text.
        if (!TextUtils.isEmpty(news.getLastMsg())) {
            holder.item_news_content.setText(news.getLastMsg());
            // lastTime must match "yyyy-MM-dd HH:mm:ss". On a ParseException the trace is printed,
            // and the time view keeps whatever text it already held, while the content has already
            // been set.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date;
            try {
                date = sdf.parse(news.getLastTime());
                SimpleDateFormat timeSdf = new SimpleDateFormat("MM-dd");
                String todayTime = timeSdf.format(date);
                Date date2 = new Date();
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Year, month and day are compared. Today shows "HH:mm"
                // (e.g. "14:05"), and any other day shows "MM-dd" (e.g. "03-17").
                if (dayFormat.format(date).equals(dayFormat.format(date2))) {
                    timeSdf = new SimpleDateFormat("HH:mm");
                    holder.item_news_time.setText(timeSdf.format(date));
                } else {
                    holder.item_news_time.setText(todayTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.item_news_content.setText("");
            holder.item_news_time.setText("");
        }
    }

    /**
     * Uses the first entry of the message list. Text messages show their text, articles show the
     * first article's display name, and other types leave the content view unchanged. An empty
     * list changes nothing.
     */
    private void initLastMsg(ViewHolder holder, UserIdAllListNews news) {
        if (news.getMessage().size() > 0) {
            AllListNewsMsgBean newsMsgBean = news.getMessage().get(0);
            if (newsMsgBean.getMsg_type().equals("text")) {
                holder.item_news_content.setText(newsMsgBean.getText());
            } else if (newsMsgBean.getMsg_type().equals("articles")) {
                if (!ListUtils.isEmpty(newsMsgBean.getArticles())) {
                    holder.item_news_content.setText(newsMsgBean.getArticles().get(0).getDisplay_name());
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date;
            try {
                // The entry's create time is parsed in the same "yyyy-MM-dd HH:mm:ss" form; a
                // parse failure is printed and leaves the time view unchanged.
                date = sdf.parse(newsMsgBean.getCreatetime());
                SimpleDateFormat timeSdf = new SimpleDateFormat("MM-dd");
                String todayTime = timeSdf.format(date);
                Date date2 = new Date();
                String date2Time = timeSdf.format(date2);
                // Only the "MM-dd" strings are compared, so a message from the same month and day
                // of an earlier year also shows as "HH:mm".
                if (todayTime.equals(date2Time)) {
                    timeSdf = new SimpleDateFormat("HH:mm");
                    holder.item_news_time.setText(timeSdf.format(date));
                } else {
                    holder.item_news_time.setText(todayTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point for callers that hold no holder. It uses the last stored comment holder, which
     * may be null if row 0 has not been built.
     */
    public void openCommentList() {
        openCommentList(commentHolder);
    }

    /**
     * Same as openCommentList, but for the like row and NewsPraiseActivity.
     */
    public void openLikeList() {
        openLikeList(likeHolder);
    }

    /**
     * The badge is hidden only when a holder exists; the praise screen is started in either case.
     */
    private void openLikeList(ViewHolder holder) {
        if (holder != null) {
            holder.newsCount.setVisibility(View.GONE);
        }
        Intent intent = new Intent(this.context, NewsPraiseActivity.class);
        this.context.startActivity(intent);
    }

    /**
     * The badge is hidden only when a holder exists; the comment screen is started in either case.
     */
    private void openCommentList(ViewHolder holder) {
        if (holder != null) {
            holder.newsCount.setVisibility(View.GONE);
            holder.newsCount.setVisibility(View.GONE);
        }
        Intent intent = new Intent(this.context, NewsCommentActivity.class);
        this.context.startActivity(intent);
    }

    /**
     * Holds the row's views. Fixed rows fill avatar, name, item_news_count and newsCount, and
     * conversation rows fill avatar, name, item_news_count, content and time. newsCount is looked
     * up only for the fixed rows, and content and time only for conversation rows.
     */
    class ViewHolder {
        public CircleAvatarView item_news_avatar;
        public TextView item_news_name;
        public TextView item_news_count;
        public TextView item_news_content;
        public TextView item_news_time;
        public TextView newsCount;
    }
}
