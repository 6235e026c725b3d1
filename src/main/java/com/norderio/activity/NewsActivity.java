/*
 * Shows the user's message conversations. It takes the list cached on MainTabhostActivity,
 * fetching it first when that is absent, merges in conversations stored in the local database,
 * sorts them newest first, then requests user info for every listed id. The NewsAdapter is built
 * only when that info response succeeds, so long-press deletion, mark-read handling and the
 * comment or praise sub-lists named by the intent's action extra all depend on it. The
 * conversation list is shared with MainTabhostActivity.allListNews, which deletion writes back and
 * the mark-read handler reads. A static reference exposes the live instance.
 */
package com.norderio.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cn.jiguang.imui.utils.date.DateUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norderio.adapter.NewsAdapter;
import com.norderio.bean.json.AllListNewsMsgBean;
import com.norderio.bean.json.BaseStatusApiBean;
import com.norderio.bean.json.ReceviceBean;
import com.norderio.bean.json.ReceviceUserListBean;
import com.norderio.bean.json.UserAllListNews;
import com.norderio.bean.json.UserIdAllListNews;
import com.norderio.chat.messages.ChatActivity;
import com.norderio.http.NorderioApi;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.widget.CustomDialog;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.ToastUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 消息页面
 */
public class NewsActivity extends BaseActivity {

	@ViewInject(R.id.news_refresh_listView)
	private PullToRefreshListView pullToRefreshListView;
	
	@ViewInject(R.id.btn_option)
	private Button btnOption;

    /**
     * Intent extra key for a serialized ReceviceUserListBean; when present, initView jumps
     * straight to that user's system-news or chat screen.
     */
    protected static String Extra_User = "user";

	private NewsAdapter adapter;

	private ReceviceBean receviceBean;

	/**
	 * Sent as both arguments of the mark-read request to mean every conversation; onSuccess
	 * compares requestParams against it to tell a mark-all result from a single-user one.
	 */
	private String readAllFalg = "all";
    /**
     * Values of the ACTION extra: after the adapter is built, open_opinion opens the comment
     * sub-list and open_praise opens the like sub-list.
     */
    public static final String OPEN_OPINION = "open_opinion";
    public static final String ACTION = "action";
    public static final String OPEN_PRAISE = "open_praise";

	private UserAllListNews allListNews;
	private List<UserIdAllListNews> msgList;

	/**
	 * Set in onCreate and cleared in onDestroy only when it still points at this activity, so
	 * destroying an older instance does not erase a newer one.
	 */
	private static NewsActivity instance;
	public static NewsActivity getInstance(){
		return instance;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		instance = this;
		ViewUtils.inject(this);
		((TextView) findViewById(R.id.title)).setText(R.string.news_activity_title);
		btnOption.setText(R.string.news_activity_option);
        btnOption.setVisibility(View.GONE);

        initView();
		initData();
		AppUtil.umengCustom(mActivityInstance,"10003");
	}

	private void initData() {
		// Reuses the list held by MainTabhostActivity; when it has not been loaded, fetches it
		// through that activity and builds the list in the callback, closing this screen with a
		// toast on failure.
		allListNews = MainTabhostActivity.allListNews;
        if(allListNews == null) {
			MainTabhostActivity.mActivityInstance.getAllMsg(new MainTabhostActivity.GetNewsListener() {
				@Override
				public void onGetNewsSuccess(UserAllListNews userAllListNews) {
					allListNews = userAllListNews;
					initListView();
				}

				@Override
				public void onFail() {
					finish();
                    ToastUtils.show(mActivityInstance, "网络出错，请重试");
                }
            }, mActivityInstance);
        }else {
            initListView();
		}
	}

	/**
	 * 初始化和设置ListView
     */
	private void initListView() {
		msgList = allListNews.getMsgList();
		try {
			// Locally stored conversations are merged in with their unread count forced to "0",
			// then duplicates are removed and the list is sorted newest first; an exception skips
			// the remaining steps and only prints the stack trace.
			List<UserIdAllListNews> msgsFromDB = DbUtils.create(mActivityInstance).findAll(Selector.from(UserIdAllListNews.class));
			for (UserIdAllListNews two : msgsFromDB) {
				two.setUnreadcount("0");
			}
			msgList.addAll(msgsFromDB);
			ListUtils.removeDuplicate(msgList);
			Collections.sort(msgList, new NewsComparetor());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Joins every user id with semicolons, e.g. ids 12, 34, 56 become "12;34;56"; a null or
		// empty list leaves buffer null, so no info request is sent and no adapter is set here.
		StringBuffer buffer = null;
		if (msgList != null) {
			for (int i = 0; i < msgList.size(); i++) {
				UserIdAllListNews userIdAllListNews = msgList.get(i);
				if(buffer == null){buffer = new StringBuffer();}
				buffer.append(userIdAllListNews.getUser_id());
				if (i != msgList.size() - 1) {
					buffer.append(";");
				}
			}
		}
		if(buffer != null){
            showProgressDialog(R.string.loadings);
            NorderioApi.getUserInfoList(this, buffer);
		}

		pullToRefreshListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 and 2 are header rows and ignore the long press; other positions are
                // shifted, so list position 3 maps to msgList index 0 (3 - 2 - 1).
                switch (position) {
                    // 列表头部的条目不响应长按
                    case 1:
                    case 2:
                        return false;
                }
                position -= 2;
				// 该用户的会话不可删除
				if(!msgList.get(position-1).getUser_id().equals("109959")){
					CustomDialog.Builder builder = new CustomDialog.Builder(NewsActivity.this);
					builder.setMessage(R.string.remove_msg);
					builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					final int finalPosition = position;
					builder.setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// If no user id matches, userListBean stays null and no removal
							// request is sent.
							Iterator<ReceviceUserListBean> iterator = receviceBean.getUserlist().iterator();
							ReceviceUserListBean userListBean = null;
							while (iterator.hasNext()) {
								ReceviceUserListBean candidate = iterator.next();
								if (candidate.getUser_id().equals(msgList.get(finalPosition - 1).getUser_id())) {
									userListBean = candidate;
									break;
								}
							}
							if (userListBean != null) {
								// The server-side removal uses the matching entry from the
								// user-info response; the local removal below happens either way.
								NorderioApi.sendRrmoveUidMsg(NewsActivity.this, userListBean.getUser_id(), userListBean.getUser_id());
							}
							// Removes the row locally and writes the list back to
							// MainTabhostActivity so the shared cache matches what is shown.
							msgList.remove(finalPosition - 1);
							allListNews.setMsgList(msgList);
							MainTabhostActivity.allListNews = allListNews;
							adapter.notifyDataSetChanged();
						}
					});
					builder.create().show();
					return true;
				}
				return false;
            }
        });

		btnOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fade from opaque to transparent over 300 ms only animates the button; its
				// visibility is not changed here.
				NorderioApi.setNewsStatusReaded(NewsActivity.this, readAllFalg, readAllFalg);
				AlphaAnimation animation = new AlphaAnimation(1, 0);
				animation.setDuration(300);
				btnOption.startAnimation(animation);
			}
		});
	}

    /**
     * Opens a sub-list through the adapter: 0 for received comment replies, 1 for received likes,
     * other values do nothing. It relies on adapter being set, which onSuccess does before calling
     * it.
     */
    public void openSubNews(int position) {
        if (pullToRefreshListView != null) {
            switch (position) {
                case 0: // 打开近期收到的观点回复
                    adapter.openCommentList();
                    break;
                case 1: // 打开近期收到的赞
                    adapter.openLikeList();
                    break;
            }
        }
    }

	@Override
	public void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onFailure(HttpException error, String msg, int requestCode, Object requestParams, String errorCode, String errorMsg) {
		super.onFailure(error, msg, requestCode, requestParams, errorCode, errorMsg);
		// Only failures with request code 1012, the code whose success builds the adapter, show an
		// error dialog; others get just the base handling.
		if (requestCode == 1012) {
			showErrCodeDesDialog(error, requestCode, errorCode, errorMsg);
		}
	}
	
	@Override
	public void onSuccess(Object data, int requestCode, Object requestParams) {
		super.onSuccess(data, requestCode, requestParams);
        switch (requestCode) {
            case 1012:
                dismissProgressDialog();
                // The adapter needs both the conversation list and this user-info response, so it
                // is created only here and only when accept is "1"; otherwise the result goes to
                // handleResultCode and the list stays without an adapter.
                receviceBean = (ReceviceBean) data;
                if (receviceBean.getResult().getAccept().equals("1")) {
                    adapter = new NewsAdapter(this, msgList, receviceBean, imageLoader);
                    pullToRefreshListView.setAdapter(adapter);
                    // The ACTION extra is read only after the adapter exists, because openSubNews
                    // works through it.
                    String action = getIntent().getStringExtra(ACTION);
                    if (!TextUtils.isEmpty(action)) {
                        switch (action) {
                            case OPEN_OPINION:
                                openSubNews(0);
                                break;
                            case OPEN_PRAISE:
                                openSubNews(1);
                                break;
                        }
                    }
                } else {
                    handleResultCode(receviceBean.getResult());
                }
                break;
			case 2122:
				// Mark-read results are ignored until the adapter exists. On status "0", a
				// requestParams of "all" clears the unread count on every shared conversation; any
				// other value is taken as a user id and clears only the matching one.
				if(adapter == null)return;
				if (((BaseStatusApiBean) data).getStatus().equals("0")) {
					for (int i = 0; i < MainTabhostActivity.allListNews.getMsgList().size(); i++) {
						UserIdAllListNews userIdAllListNews = MainTabhostActivity.allListNews.getMsgList().get(i);
						if (requestParams.toString().equals(readAllFalg)) {
							userIdAllListNews.setUnreadcount(null);
							// msgList is re-pointed at the shared MainTabhostActivity list so the
							// local reference matches the updated entries.
							msgList = MainTabhostActivity.allListNews.getMsgList();
						} else if (userIdAllListNews.getUser_id().equals(requestParams.toString())) {
							userIdAllListNews.setUnreadcount(null);
							msgList = MainTabhostActivity.allListNews.getMsgList();
							adapter.notifyDataSetChanged();
						}
					}
					if (requestParams.toString().equals(readAllFalg)) {
						adapter.notifyDataSetChanged();
						ToastUtils.show(this, R.string.news_mark_toast);
					}
				}
				break;
        }

    }

    @Override
	public String getModuleName() {
		return "消息";
	}

	private void initView() {
        // When started for a specific user, opens a further screen at once: system users go to
        // ShowUserNewsActivity, others to ChatActivity unless doLoginIfGuest returns true.
        if (getIntent().getSerializableExtra(Extra_User) != null) {
            ReceviceUserListBean bean = (ReceviceUserListBean) getIntent().getSerializableExtra(Extra_User);
            if (bean.isSystemUser()) {
                startActivity(ShowUserNewsActivity.createIntent(mActivityInstance, bean.getUser_id(), bean.getXgBean()));
            } else {
                if (doLoginIfGuest()) return;
                startActivity(ChatActivity.createIntent(mActivityInstance, bean.getUser_id(), bean.getNickname(), bean));
            }
        }
    }

	/**
	 * Orders conversations newest first. Each side's time is its first message's createtime,
	 * falling back to getLastTime when that lookup throws. Comparing rhs to lhs reverses the
	 * order: lhs at 10:00 and rhs at 11:00 gives a positive result, which places rhs first.
	 */
	public static class NewsComparetor implements Comparator<UserIdAllListNews> {

		@Override
		public int compare(UserIdAllListNews lhs, UserIdAllListNews rhs) {
			String lhsCreateTime = lhs.getLastTime();
			try {
				lhsCreateTime = ((AllListNewsMsgBean) lhs.getMessage().get(0)).getCreatetime();
			} catch (Exception e) {
				e.printStackTrace();
			}

			String rhsCreateTime = rhs.getLastTime();
			try {
				rhsCreateTime = ((AllListNewsMsgBean) rhs.getMessage().get(0)).getCreatetime();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return DateUtil.StringToDate(rhsCreateTime).compareTo(DateUtil.StringToDate(lhsCreateTime));
		}
	}
}
