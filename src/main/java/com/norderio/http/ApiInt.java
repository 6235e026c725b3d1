/*
 * Maps each integer event tag of the app's HTTP API to a request URL and to the Gson Type its
 * reply is parsed into, using two static SparseArray tables that getUrl and getApiType read. At
 * class load the static block first calls putMapUrl. putMapUrl builds the URLs, all but CONFIG's
 * through getRequestDomain, from the per-tag RequestConfigBean that SysConfig supplies. The static
 * block then fills the type table entry by entry. Later, reLoadMapUrl can rebuild only the URL
 * table, with needCheck switched on meanwhile so getRequestDomain probes each request_domain
 * before falling back to ip_domain. The private type table is written only in the static block.
 */
package com.norderio.http;

import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.norderio.bean.ExpertRecommendBean;
import com.norderio.bean.HotSearchWineListBean;
import com.norderio.bean.InformBean;
import com.norderio.bean.SearchUserByNameBean;
import com.norderio.bean.json.AdRecommendBean;
import com.norderio.bean.json.AddCellarCollectBean;
import com.norderio.bean.json.AddWineMarkBean;
import com.norderio.bean.json.AdvSearchParamsBean;
import com.norderio.bean.json.BaiduIpLocationBean;
import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.BaseStatusApiBean;
import com.norderio.bean.json.BatchUserBean;
import com.norderio.bean.json.CellarCollectBean;
import com.norderio.bean.json.CellarCollectBean2;
import com.norderio.bean.json.CheckWantToDrinkBean;
import com.norderio.bean.json.ConfigCommandBean;
import com.norderio.bean.json.CustomMarkBean;
import com.norderio.bean.json.ExpLogBean;
import com.norderio.bean.json.FeedBackBean;
import com.norderio.bean.json.FollowOrUnBean;
import com.norderio.bean.json.GainMsgBean;
import com.norderio.bean.json.GetTopicListBean;
import com.norderio.bean.json.GuestLoginBean;
import com.norderio.bean.json.HotKeyWordBean;
import com.norderio.bean.json.HotTextSearchBean;
import com.norderio.bean.json.IconLinkBean;
import com.norderio.bean.json.InspectImageBean;
import com.norderio.bean.json.LoginBean;
import com.norderio.bean.json.MyCellarUnReadBean;
import com.norderio.bean.json.MyHeartCountBean;
import com.norderio.bean.json.MyNorderioBean;
import com.norderio.bean.json.MyNorderioTimerBean;
import com.norderio.bean.json.MyNorderioWineIdBean;
import com.norderio.bean.json.NewsCommentCountBean;
import com.norderio.bean.json.NewsPraiseCountBean;
import com.norderio.bean.json.PrivacySettingBean;
import com.norderio.bean.json.QuestionImgBean;
import com.norderio.bean.json.ReceviceBean;
import com.norderio.bean.json.RecommendBean;
import com.norderio.bean.json.RecommendInfoBean;
import com.norderio.bean.json.RequestConfigBean;
import com.norderio.bean.json.ScanningBean;
import com.norderio.bean.json.SearchResultBean;
import com.norderio.bean.json.SearchResultSortBean;
import com.norderio.bean.json.SearchUserBean;
import com.norderio.bean.json.ShakeBean;
import com.norderio.bean.json.ShortUrlBean;
import com.norderio.bean.json.SimilarWine;
import com.norderio.bean.json.SocialLoginBean;
import com.norderio.bean.json.SplashPicBean;
import com.norderio.bean.json.SquareCommentListBean;
import com.norderio.bean.json.SquareCommentNewsBean;
import com.norderio.bean.json.SquareMsgListBean;
import com.norderio.bean.json.SquareMsgPraiseBean;
import com.norderio.bean.json.SquareNewsPraiseBean;
import com.norderio.bean.json.TextSearchResultBean;
import com.norderio.bean.json.UploadImgBean;
import com.norderio.bean.json.UploadWineImageBean;
import com.norderio.bean.json.UserAllListNews;
import com.norderio.bean.json.UserInfoBean;
import com.norderio.bean.json.UserNorderioSearchBean;
import com.norderio.bean.json.UserSearchHistoryStatisticsBean;
import com.norderio.bean.json.VersionBean;
import com.norderio.bean.json.WineDetailAdBean;
import com.norderio.bean.json.WineDetailApiBean;
import com.norderio.bean.json.WineDetailBean;
import com.norderio.bean.json.WineDetailBeanPrice;
import com.norderio.bean.json.WineDetailCollectBean;
import com.norderio.bean.json.WineDetailMoreBean;
import com.norderio.bean.json.WineGradeListBean;
import com.norderio.bean.json.WineLikeBean;
import com.norderio.bean.json.WineMarkBean;
import com.norderio.bean.json.WishListBean;
import com.norderio.bean.json.WxAccessTokenBean;
import com.norderio.bean.json.wine.UnReadMsgCountBean;
import com.norderio.config.SysConfig;
import com.norderio.utils.Constants;
import com.norderio.utils.InternetUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Purely static: callers never create an instance. They pass one of the int constants below as
 * eventTag. The same int is the key in both tables and, turned into a string, the key for
 * SysConfig's request config.
 */
public class ApiInt {

    /**
     * Read only by getRequestDomain. When true, each URL starts with request_domain if
     * InternetUtil.analyseDomain accepts it, otherwise with ip_domain. When false, ip_domain is
     * used without any probe. It is declared above the static block, so its false initializer has
     * already run when putMapUrl first builds the table. The first build therefore always uses
     * ip_domain.
     */
    public static boolean needCheck = false;
    /**
     * Maps tag to full URL string. Java runs static field initializers and static blocks in text
     * order, so this declaration must stay above the static block; otherwise putMapUrl would meet
     * a null map. Entries are overwritten in place by each putMapUrl run and never removed.
     */
    private static SparseArray<String> mUrlMap = new SparseArray<>();
    /**
     * Maps tag to the Gson Type of the reply. It is filled once by the static block and rebuilt by
     * nothing, so a tag that is never put here, such as TEXT_SEARCH_AUTOMATED_KEYWORD or
     * GET_MEDIA_FILE, makes getApiType return null.
     */
    private static SparseArray<Type> mClassMap = new SparseArray<>();

    /**
     * The values below are keys in SparseArray tables that hold one value per key. Two constants
     * that share a number therefore share one URL and one Type. MARK_ALL_AS_READ and
     * NORDERIO_SET_READ (2114) do this, and so do SEND_SQUARE_MSG and GET_REFRESH_ACCESS_TOKEN
     * (8001).
     */
    public static final int QUERYWORD_REUNAD = 2125;
    /**
     * NEWS_READED, REMOVE_UID_MSG and REMOVE_MSG all parse into BaseStatusApiBean, not the
     * BaseApiBean used by most acknowledgement-style tags.
     */
    public static final int NEWS_READED = 2122;
    public static final int REMOVE_UID_MSG = 2123;
    public static final int REMOVE_MSG = 2124;
    /**
     * Parsed into SquareMsgListBean, the same Type as the square message list and publish lists,
     * so the detail reply can be handled by the same list code.
     */
    public static final int QUERY_SQUARE_MSG_DETAIL_INFO = 8021;
    public static final int DELETE_SQUARE_MSG = 8014;
    public static final int DELETE_SQUARE_COMMENT = 8015;
    public static final int GET_PRAISE_TO_ME = 8017;
    public static final int GET_REPLY_TO_ME = 8016;
    public static final int QUERY_NEW_COMMENT_COUNT = 8018;
    public static final int QUERY_NEW_PRAISE_COUNT = 8019;
    public static final int GET_UNREAD_MSG_COUNT = 8027;

    /**
     * GET_MEDIA_FILE is put into neither table, so getUrl and getApiType both return null for it.
     */
    public static final int GET_MEDIA_FILE = 2117;
    public static final int INSPECT_IMAGE = 5008;
    /**
     * Put in both tables: a URL from getRequestDomain and MyCellarUnReadBean as its reply Type.
     */
    public static final int MY_CELLAR_UNREAD = 2112;
    //个人酒窖未读微信公众号和活动消息条数
    public static final int USER_GAIN_NEWS = 2116;
    //用户登陆时提取消息
    public static final int USER_GAIN_ALLLIST_NEWS = 2121;
    //用户主页读取全部消息
    public static final int USER_INFO = 1012;
    //查看其他用户信息（非登录用户）
    public static final int USER_PHONE_UA = 1011;
    //登陆上报UA到服务器
    public static final int MARK_ALL_AS_READ = 2114;
    //全部标记为已读
    public static final int NORDERIO_SET_READ = 2114;

    /**
     * Both cellar-edit tags have URLs and parse into plain BaseApiBean. Only the tag number
     * decides which endpoint receives the edit.
     */
    public static final int EDIT_CELLAR_COLLECT_MANUAL = 1036;
    /**
     * Has its own tag number, so it gets its own config lookup and URL, separate from
     * EDIT_CELLAR_COLLECT_MANUAL, even though both replies share BaseApiBean.
     */
    public static final int EDIT_CELLAR_COLLECT_MANUAL_RETAILERINFO = 1029;
    //对收藏手动收藏的酒中增加 ADD_CELLAR_COLLECT接口增加的几个字段： 零售商（商铺）名称, 开票价格,情景备注,是否送礼
    public static final int HOT_TEXT_SEARCH = 1024;
    //热门文字搜索-获取热门搜索词汇
    public static final int TEXT_SEARCH = 55024002;
    //文字搜索
    public static final int TEXT_SEARCH_AUTOMATED_KEYWORD = 55027001;
    //文字搜索自动输入关键字
    public static final int GET_ADV_SEARCH_PARAMS = 55027002;
    //获取高级搜索条件
    public static final int GET_QUESTION_IMG = 55028001;
    //猜你问题图片预测
    public static final int COMMIT_ATTESTATION = 55001111;
    //提交酒庄认证信息
    public static final int ATTEST_SET_READ_STATUS = 55001112;
    //将消息中心设为已读
    public static final int CHECK_IS_WANT_TO_DRINK = 55011;
    //检测酒品是否已经添加至想喝列表
    public static final int ADD_INTO_WANT_TO_DRINK_LIST = 55008;
    //加入想喝列表
    public static final int DELETE_FROM_WANT_TO_DRINK_LIST = 55009;
    //移除想喝列表
    public static final int MY_NORDERIO_UPDATE = 2108;
    //酒瓶解读更新
    public static final int MY_NORDERIO_WINEID = 2113;
    /**
     * FEEDBACK (1062), GETUSERFEEDBACK (1066) and SEARCH_FEEDBACK (2126) are three separate keys.
     * FEEDBACK and SEARCH_FEEDBACK parse into BaseApiBean, while GETUSERFEEDBACK parses into
     * FeedBackBean.
     */
    public static final int FEEDBACK = 1062;
    //查询意见反馈列表
    public static final int GETUSERFEEDBACK = 1066;
    //获取用户评论
    public static final int MY_NORDERIO_TIMER = 2111;
    //个人酒窖上次同步时间(btid)接口
    public static final int SEARCH_FEEDBACK = 2126;
    //意见反馈
    public static final int GET_SEARCHER_LIST_OF_WINE = 55003003;
    //获取搜索过对应酒品的用户列表
    public static final int GET_COLLECTER_LIST_OF_WINE = 55001008;
    //获取收藏这支酒的用户
    public static final int GET_WANT_TO_DRINK_LIST = 55010;
    //获取想喝列表
    public static final int GET_USER_SEARCH_HISTORY_STATISTICS = 55002001;
    //获取用户搜索记录统计信息

    public static final int AD_RECOMMEND_WINE = 11110001;
    //获取广告推荐酒
    public static final int GET_ACTIVE_USER_LIST = 55005;
    //最近活跃用户列表
    public static final int FOLLOW_OR_UNFOLLOW = 55001;
    //关注( 或取消关注)
    public static final int GET_FOLLOWER_BY_ID = 55002;
    //获取我的关注
    public static final int GET_FANS_BY_ID = 55003;
    //获取我的粉丝
    public static final int SEARCH_USER_BY_NAME = 55004;
    //根据用户名搜索用户
    public static final int BATCH_GET_USER_INFO = 55006;
    //批量获取用户信息（用户ID）
    public static final int BATCH_GET_USER_INFO_BY_PHONE = 55007;
    //根据手机号获取一组用户信息
    public static final int GET_HOT_SEARCH_WINE_LIST = 55002004;
    //热搜酒品
    public static final int REMOVE_BOUND = 1116;
    //第三方解绑
    public static final int NORDERIO_LOGGER = 5009;
    //日志上传接口
    public static final int WINE_DETAIL_COLLECT = 1049;
    //酒品详情收藏

    public static final int RECOMMEND_WINE = 1054;
    //今日推荐(最优)
    public static final int CELLAR_COLLECT_LIST = 1031;
    //酒集列表
    public static final int SEARCH_WINE_LABEL = 1092;
    //搜索标签提取
    public static final int ADD_CELLAR_COLLECT_MANUAL = 1021;
    //手动添加藏酒
    public static final int SEARCH_RESULT = 1016;

    //搜索结果
    public static final int TAKE_LABEL = 1084;
    //标签打标

    public static final int CELLAR_COLLECT_MANUAL_SEARCH = 2103;
    //探矿扫描录入（ALL）
    public static final int WINERY_SIMILAR = 2106;
    /**
     * Reply parsed as BaseApiBean, and its URL comes from the config entry keyed by the string of
     * this number.
     */
    public static final int CELLAR_COLLECT_FINDFLAG = 2104;

    /**
     * Parses into UploadImgBean. UPLOAD_WINE_LABEL (5005) is a different key that parses into
     * UploadWineImageBean, so the two upload tags are not interchangeable.
     */
    public static final int UPLOAD_FILE_WINE_IMG = 1015;
    //直接录入
    public static final int RECOMMEND_AD_ACTIVITY = 1056;
    //今日推荐（活动广告）
    public static final int RECOMMEND_AD_WINE = 1053;
    //今日推荐（酒品广告）
    public static final int RECOMMEND_ACTIVITY = 1055;
    //今日推荐（活动列表）
    public static final int QUERY_WINE_WITH_RSS14 = 1082;
    //搜索建议（联想）

    public static final int COMMIT_BAR_CODE_WINE_INFO = 1081;
    //扫描条形码结果信息提交

    public static final int UPDATE_VERSION = 1061;
    //提取更新版本
    public static final int SIGUP_PHONE = 1112;
    //手机注册
    public static final int BIND_PHONE = 1114;
    //绑定手机号码
    public static final int FORGET_PASSWORD = 1005;
    //忘记密码
    public static final int SIGN_UP = 1001;
    //注册
    public static final int GUEST_LOGIN = 1004;
    //游客登录
    public static final int SOCIAL_LOGIN = 1003;
    //三方登录
    public static final int SIGN_IN = 1002;
    //登录
    public static final int SAVE_USER_INFO = 1007;
    //保存用户信息
    public static final int BOUND_EMAIL = 1009;
    //绑定邮箱
    public static final int GET_USER_INFO = 1010;
    //获取用户信息
    public static final int BOUND_THIRD = 1115;
    //绑定账号
    public static final int UPLOAD_FILE_AVATAR = 1008;
    //上传用户头像
    public static final int SPLASH_IMG = 1052;
    //开机启动页面

    public static final int ADD_WINE_MARK = 1026;
    //添加用户标签
    public static final int WINE_MARK_ALL = 1025;
    //提取所有标签列表
    public static final int SAVE_CELLAR_WINE_MARK = 1027;
    //收藏内标注标签
    public static final int DELETE_WINE_MARK = 1046;
    //收藏内移除标签打标
    public static final int ADD_WINE_MARK_2 = 55001102;
    //添加标签
    public static final int WINE_MARK = 55001107;
    //提取用户标签
    public static final int REMARK_WINE_WITH_TEXT = 55001105;
    //酒品收藏时文字备注
    public static final int XG_TOKEN = 1065;
    //信鸽通行证上传

    public static final int SHORT_URL = 4;
    /**
     * MY_NORDERIO_LIST, MY_NORDERIO_UPDATE and QUERYWORD_REUNAD all parse into MyNorderioBean.
     * MY_NORDERIO_DELETE replies as plain BaseApiBean.
     */
    public static final int MY_NORDERIO_LIST = 2107;
    //获取个人酒窖
    public static final int MY_NORDERIO_DELETE = 2109;
    //个人酒窖数据删除(批量)
    public static final int SEND_CHAT_MSG = 2115;
    //发送聊天信息
    public static final int TAKE_COMMODITY = 1085;
    //发送酒数据
    public static final int CONFIG = 1;
    /**
     * Parsed as BaseApiBean, and its URL comes from getRequestDomain like most tags.
     */
    public static final int TAKE_ERR = 1071;
    //提交识别错误日志
    public static final int WINE_DETAIL = 3;
    /**
     * Reading the setting parses into PrivacySettingBean, while SET_PRIVACY_SETTING below returns
     * only BaseApiBean2.
     */
    public static final int GET_PRIVACY_SETTING = 55001114;
    /**
     * Replies with BaseApiBean2, the acknowledgement Type shared by several tags in the 55001xxx
     * range.
     */
    public static final int SET_PRIVACY_SETTING = 55001115;
    /**
     * DownFile is put into neither table, so getUrl and getApiType both return null for it.
     */
    public static final int DownFile = 2;
    //下载文件
    public static final int USER_NORDERIO_SEARCH = 5004;
    /**
     * WINE_GET_LIKE parses into WineLikeBean, while SET_WINE_LIKE_STATUS replies as plain
     * BaseApiBean.
     */
    public static final int WINE_GET_LIKE = 2101;
    //获取收藏喜欢数
    public static final int SET_WINE_LIKE_STATUS = 2100;
    //设置收藏喜欢态
    public static final int GET_PUBLISH_BY_USER_ID = 8010;
    //通过用户ID拉取广场消息发布列表
    public static final int GET_TOPIC_PUBLISH_LIST = 8024;
    /**
     * GET_TOPIC_LIST parses into GetTopicListBean. The publish lists for a topic (8024) and a wine
     * (8025) reuse SquareMsgListBean.
     */
    public static final int GET_TOPIC_LIST = 8023;
    public static final int GET_WINE_PUBLISH_LIST = 8025;
    /**
     * Parsed into MyHeartCountBean and given a URL through getRequestDomain.
     */
    public static final int MY_PRAISE_COUNT = 1093;
    // 获取我的标注等内容数量
    public static final int GET_SQUARE_MSG_LIST = 8002;
    //获取广场最新消息
    public static final int GET_PRAISE_DETAIL = 1095;
    //获取赞详情
    public static final int GET_COMMENT_DETAIL = 1094;
    //获取评论详情
    public static final int SEND_SQUARE_MSG = 8001;
    //推送广场消息
    public static final int GET_SQUARE_COMMENT_LIST = 8004;
    //获取广场消息评论列表
    public static final int GET_SQUARE_PRAISE_LIST = 8006;
    //获取广场消息点赞列表
    public static final int SEND_SQUARE_MSG_COMMENT = 8003;
    //发送广场消息评论
    public static final int GET_REFRESH_ACCESS_TOKEN = 8001;
    //刷新令牌
    public static final int SQUARE_MSG_LIKE = 8005;
    //广场消息点赞
    public static final int SHAKE = 1096;
    //摇一摇
    public static final int SQUARE_MSG_COMMENT_PRAISE = 8009;
    //广场消息点赞/评论赞
    public static final int UPLOAD_WINE_LABEL = 5005;
    //标签上传
    public static final int WINE_DETAIL_API = 1017;
    //酒品详情

    public static final int TEXT_SEARCH_HOT_KEYWORD = 55024001;
    //热门关键字
    public static final int INFORM = 8030;
    //举报好文
    public static final int HAVE_INFORM = 8031;
    //我举报的列表
    public static final int GET_ICON = 1091;
    //获取图标链接
    public static final int SCANNING = 1087;
    //扫码
    public static final int SOCIAL_LOGIN_BAIDU = 1080;
    /**
     * Has a Type (BaiduIpLocationBean) but no URL entry, so getUrl returns null for it.
     * SOCIAL_LOGIN_BAIDU above is in neither table.
     */
    public static final int BAIDU_IP_LOCATION = 777001;
    //获取IP
    public static final int SCANNING_MORE_MATCH = 1090;
    //扫码多酒
    public static final int WINE_DETAIL_MORE = 1019;
    //酒庄详情
    public static final int WINE_DETAIL_ADD_COMMENT = 1020;
    //加入酒庄评论
    public static final int ADD_CELLAR_COLLECT = 55001101;
    //收藏酒品

    public static final int CELLAR_COLLECT_LIST_2 = 55001108;
    //收藏列表(ALL)
    public static final int GET_WINE_COLLECT_INFO = 55001106;
    //获取藏酒收藏/评论情况
    public static final int WINE_REMOVE_COLLECT = 55001103;
    //移除收藏
    public static final int WINE_DETAIL_PRICE_LIST = 1041;
    //价格

    public static final int SCREENING_STATISTICS = 5003;
    //关键词分类统计
    public static final int WINE_DETAIL_GRADE = 1088;
    //单品小酒笔记
    public static final int GET_WINE_RECOMMEND_INFO = 11110002;
    //获取单品相关推荐酒
    public static final int GET_EXPERT_RECOMMEND_WINE = 55029001;
    //专家推荐酒
    public static final int GET_EXP_LOG = 550051001;
    //获取用户每日得到的经验值
    public static final int WINE_DETAIL_AD = 1089;
    //单品广告
    public static final int GET_RECOMMEND_BY_WINE_ID = 55009001;
    //根据酒品id获取相关推荐
    public static final int SEARCH_RESULT_SORT = 2127;
    //搜索结果排序



    static {

        // Runs before any mClassMap put, but the two tables are independent, so this order does
        // not affect the result. Whatever SysConfig holds at class load decides the first URLs; a
        // tag with no config entry gets "" until reLoadMapUrl runs.
        putMapUrl();

        // The anonymous TypeToken subclass lets Gson read the full Type, generic arguments
        // included, at runtime. getType() returns that Type, which is what gets stored.
        mClassMap.put(GET_USER_SEARCH_HISTORY_STATISTICS, new TypeToken<UserSearchHistoryStatisticsBean>() {
        }.getType());
        mClassMap.put(GET_HOT_SEARCH_WINE_LIST, new TypeToken<HotSearchWineListBean>() {
        }.getType());
        mClassMap.put(GET_WINE_PUBLISH_LIST, new TypeToken<SquareMsgListBean>() {
        }.getType());
        mClassMap.put(GET_TOPIC_PUBLISH_LIST, new TypeToken<SquareMsgListBean>() {
        }.getType());
        mClassMap.put(GET_TOPIC_LIST, new TypeToken<GetTopicListBean>() {
        }.getType());
        // A Class object is itself a java.lang.reflect.Type, so a non-generic bean can be stored
        // without a TypeToken. INFORM and HAVE_INFORM both parse into InformBean.
        mClassMap.put(INFORM, InformBean.class);
        mClassMap.put(HAVE_INFORM, InformBean.class);

        // This is the only place BAIDU_IP_LOCATION is put. putMapUrl has no entry for it, so it
        // has a Type but no URL.
        mClassMap.put(BAIDU_IP_LOCATION, new TypeToken<BaiduIpLocationBean>() {
        }.getType());
        mClassMap.put(GET_UNREAD_MSG_COUNT, new TypeToken<UnReadMsgCountBean>() {
        }.getType());
        mClassMap.put(NORDERIO_LOGGER, new TypeToken<BaseApiBean>() {
        }.getType());
        // The active-user list uses SearchUserBean. The four lists that follow (following, fans,
        // collectors and searchers of a wine) and SEARCH_USER_BY_NAME all use
        // SearchUserByNameBean.
        mClassMap.put(GET_ACTIVE_USER_LIST, new TypeToken<SearchUserBean>() {
        }.getType());
        mClassMap.put(FOLLOW_OR_UNFOLLOW, new TypeToken<FollowOrUnBean>() {
        }.getType());
        mClassMap.put(GET_FOLLOWER_BY_ID, new TypeToken<SearchUserByNameBean>() {
        }.getType());
        mClassMap.put(GET_FANS_BY_ID, new TypeToken<SearchUserByNameBean>() {
        }.getType());
        mClassMap.put(GET_COLLECTER_LIST_OF_WINE, new TypeToken<SearchUserByNameBean>() {
        }.getType());
        mClassMap.put(GET_SEARCHER_LIST_OF_WINE, new TypeToken<SearchUserByNameBean>() {
        }.getType());

        // Wrapping the bean in ArrayList makes Gson expect a JSON array at the top level of the
        // reply. GET_WINE_RECOMMEND_INFO below follows the same pattern.
        mClassMap.put(AD_RECOMMEND_WINE, new TypeToken<ArrayList<AdRecommendBean>>() {
        }.getType());
        mClassMap.put(GET_WINE_RECOMMEND_INFO, new TypeToken<ArrayList<RecommendInfoBean>>() {
        }.getType());

        // Checking, adding and removing a want-to-drink entry all return CheckWantToDrinkBean.
        // Only fetching the list uses WishListBean.
        mClassMap.put(CHECK_IS_WANT_TO_DRINK, new TypeToken<CheckWantToDrinkBean>() {
        }.getType());
        mClassMap.put(ADD_INTO_WANT_TO_DRINK_LIST, new TypeToken<CheckWantToDrinkBean>() {
        }.getType());
        mClassMap.put(DELETE_FROM_WANT_TO_DRINK_LIST, new TypeToken<CheckWantToDrinkBean>() {
        }.getType());
        mClassMap.put(GET_WANT_TO_DRINK_LIST, new TypeToken<WishListBean>() {
        }.getType());
        mClassMap.put(GET_SQUARE_MSG_LIST, new TypeToken<SquareMsgListBean>() {
        }.getType());
        mClassMap.put(SEARCH_USER_BY_NAME, new TypeToken<SearchUserByNameBean>() {
        }.getType());
        // Lookups by user ID and by phone number share BatchUserBean, so both replies go through
        // one parse path.
        mClassMap.put(BATCH_GET_USER_INFO, new TypeToken<BatchUserBean>() {
        }.getType());
        mClassMap.put(BATCH_GET_USER_INFO_BY_PHONE, new TypeToken<BatchUserBean>() {
        }.getType());
        mClassMap.put(GET_SQUARE_COMMENT_LIST, new TypeToken<SquareCommentListBean>() {
        }.getType());
        mClassMap.put(GET_SQUARE_PRAISE_LIST, new TypeToken<SquareMsgPraiseBean>() {
        }.getType());
        mClassMap.put(GET_PUBLISH_BY_USER_ID, new TypeToken<SquareMsgListBean>() {
        }.getType());
        // 8001 is also SEND_SQUARE_MSG, so a lookup with that constant returns WxAccessTokenBean.
        // The same put is repeated at the end of this block with an equal Type, and that later put
        // is the one that stays.
        mClassMap.put(GET_REFRESH_ACCESS_TOKEN, new TypeToken<WxAccessTokenBean>() {
        }.getType());
        // Sending a comment, liking a message and praising a comment all reply with plain
        // BaseApiBean.
        mClassMap.put(SEND_SQUARE_MSG_COMMENT, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(SQUARE_MSG_LIKE, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(SQUARE_MSG_COMMENT_PRAISE, new TypeToken<BaseApiBean>() {
        }.getType());
        // Replies to the user and praises of the user use different beans (SquareCommentNewsBean
        // and SquareNewsPraiseBean), as do the two new-count queries below.
        mClassMap.put(GET_REPLY_TO_ME, new TypeToken<SquareCommentNewsBean>() {
        }.getType());
        mClassMap.put(GET_PRAISE_TO_ME, new TypeToken<SquareNewsPraiseBean>() {
        }.getType());
        mClassMap.put(QUERY_NEW_COMMENT_COUNT, new TypeToken<NewsCommentCountBean>() {
        }.getType());
        mClassMap.put(QUERY_NEW_PRAISE_COUNT, new TypeToken<NewsPraiseCountBean>() {
        }.getType());
        mClassMap.put(QUERY_SQUARE_MSG_DETAIL_INFO, new TypeToken<SquareMsgListBean>() {
        }.getType());
        // Deleting a square message and deleting a square comment both reply with plain
        // BaseApiBean.
        mClassMap.put(DELETE_SQUARE_MSG, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(DELETE_SQUARE_COMMENT, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(SEARCH_RESULT_SORT, new TypeToken<SearchResultSortBean>() {
        }.getType());
        // NORDERIO_SET_READ and MARK_ALL_AS_READ are both 2114, so this put and the MARK_ALL_AS_READ
        // one below write the same slot. Both store BaseApiBean, so the result does not depend on
        // their order. Giving them different types would leave only the later one in effect.
        mClassMap.put(NORDERIO_SET_READ, new TypeToken<BaseApiBean>() {
        }.getType());

        // CONFIG is the only tag whose URL does not come from getRequestDomain. Its Type is
        // ConfigCommandBean.
        mClassMap.put(CONFIG, new TypeToken<ConfigCommandBean>() {
        }.getType());
        // Expects a JSON array of ShortUrlBean. No URL is ever put for SHORT_URL, so
        // getUrl(SHORT_URL) returns null.
        mClassMap.put(SHORT_URL, new TypeToken<List<ShortUrlBean>>() {
        }.getType());
        mClassMap.put(UPDATE_VERSION, new TypeToken<VersionBean>() {
        }.getType());
        mClassMap.put(SPLASH_IMG, new TypeToken<SplashPicBean>() {
        }.getType());
        // SOCIAL_LOGIN and GUEST_LOGIN have their own beans, while SIGN_UP and SIGN_IN below share
        // LoginBean.
        mClassMap.put(SOCIAL_LOGIN, new TypeToken<SocialLoginBean>() {
        }.getType());
        mClassMap.put(GUEST_LOGIN, new TypeToken<GuestLoginBean>() {
        }.getType());
        mClassMap.put(SIGN_UP, new TypeToken<LoginBean>() {
        }.getType());
        mClassMap.put(SIGN_IN, new TypeToken<LoginBean>() {
        }.getType());
        // Forget-password, avatar upload and barcode submission all parse into BaseApiBean.
        mClassMap.put(FORGET_PASSWORD, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(UPLOAD_FILE_AVATAR, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(COMMIT_BAR_CODE_WINE_INFO, new TypeToken<BaseApiBean>() {
        }.getType());
        // SearchResultBean is shared by QUERY_WINE_WITH_RSS14, SEARCH_WINE_LABEL, SEARCH_RESULT
        // and WINERY_SIMILAR, so all four replies feed the same result model.
        mClassMap.put(QUERY_WINE_WITH_RSS14, new TypeToken<SearchResultBean>() {
        }.getType());
        // The four recommend tags (ad wine, best wine, ad activity, activity list) share
        // RecommendBean and differ only in URL.
        mClassMap.put(RECOMMEND_AD_WINE, new TypeToken<RecommendBean>() {
        }.getType());
        mClassMap.put(RECOMMEND_WINE, new TypeToken<RecommendBean>() {
        }.getType());
        mClassMap.put(RECOMMEND_AD_ACTIVITY, new TypeToken<RecommendBean>() {
        }.getType());
        mClassMap.put(RECOMMEND_ACTIVITY, new TypeToken<RecommendBean>() {
        }.getType());
        mClassMap.put(UPLOAD_FILE_WINE_IMG, new TypeToken<UploadImgBean>() {
        }.getType());
        mClassMap.put(SEARCH_WINE_LABEL, new TypeToken<SearchResultBean>() {
        }.getType());
        mClassMap.put(SEARCH_RESULT, new TypeToken<SearchResultBean>() {
        }.getType());


        // CELLAR_COLLECT_LIST and CELLAR_COLLECT_MANUAL_SEARCH use CellarCollectBean.
        // CELLAR_COLLECT_LIST_2 and GET_WINE_COLLECT_INFO use the separate CellarCollectBean2.
        mClassMap.put(CELLAR_COLLECT_LIST, new TypeToken<CellarCollectBean>() {
        }.getType());
        mClassMap.put(CELLAR_COLLECT_LIST_2, new TypeToken<CellarCollectBean2>() {
        }.getType());
        mClassMap.put(GET_WINE_COLLECT_INFO, new TypeToken<CellarCollectBean2>() {
        }.getType());
        mClassMap.put(CELLAR_COLLECT_MANUAL_SEARCH, new TypeToken<CellarCollectBean>() {
        }.getType());
        mClassMap.put(CELLAR_COLLECT_FINDFLAG, new TypeToken<BaseApiBean>() {
        }.getType());

        // BaseApiBean2 is a class of its own, not BaseApiBean. It is stored for
        // ADD_CELLAR_COLLECT, WINE_REMOVE_COLLECT, ADD_WINE_MARK_2, REMARK_WINE_WITH_TEXT,
        // SEND_CHAT_MSG, COMMIT_ATTESTATION, ATTEST_SET_READ_STATUS and SET_PRIVACY_SETTING.
        // Changing one of these to the other base type changes the class the reply is parsed into.
        mClassMap.put(ADD_CELLAR_COLLECT, new TypeToken<BaseApiBean2>() {
        }.getType());
        // The manual add returns AddCellarCollectBean, while the two manual edits that follow
        // return only BaseApiBean.
        mClassMap.put(ADD_CELLAR_COLLECT_MANUAL, new TypeToken<AddCellarCollectBean>() {
        }.getType());
        mClassMap.put(EDIT_CELLAR_COLLECT_MANUAL, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(EDIT_CELLAR_COLLECT_MANUAL_RETAILERINFO, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(FEEDBACK, new TypeToken<BaseApiBean>() {
        }.getType());

        // WINE_DETAIL (3) has a Type but no URL entry, so getUrl returns null for it.
        // WINE_DETAIL_API (1017) is a separate key with its own URL and WineDetailApiBean.
        mClassMap.put(WINE_DETAIL, new TypeToken<WineDetailBean>() {
        }.getType());
        mClassMap.put(WINE_REMOVE_COLLECT, new TypeToken<BaseApiBean2>() {
        }.getType());
        // The similar-wine lookup by wine ID parses into SimilarWine.
        mClassMap.put(GET_RECOMMEND_BY_WINE_ID, new TypeToken<SimilarWine>() {
        }.getType());

        mClassMap.put(WINE_DETAIL_MORE, new TypeToken<WineDetailMoreBean>() {
        }.getType());
        mClassMap.put(WINE_DETAIL_ADD_COMMENT, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(WINE_DETAIL_COLLECT, new TypeToken<WineDetailCollectBean>() {
        }.getType());
        mClassMap.put(WINE_GET_LIKE, new TypeToken<WineLikeBean>() {
        }.getType());
        mClassMap.put(SET_WINE_LIKE_STATUS, new TypeToken<BaseApiBean>() {
        }.getType());
        // MY_NORDERIO_LIST and MY_NORDERIO_UPDATE share MyNorderioBean, and QUERYWORD_REUNAD
        // reuses it further down.
        mClassMap.put(MY_NORDERIO_LIST, new TypeToken<MyNorderioBean>() {
        }.getType());
        mClassMap.put(MY_NORDERIO_UPDATE, new TypeToken<MyNorderioBean>() {
        }.getType());
        mClassMap.put(MY_NORDERIO_WINEID, new TypeToken<MyNorderioWineIdBean>() {
        }.getType());
        mClassMap.put(MY_NORDERIO_DELETE, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(MY_NORDERIO_TIMER, new TypeToken<MyNorderioTimerBean>() {
        }.getType());
        mClassMap.put(MY_CELLAR_UNREAD, new TypeToken<MyCellarUnReadBean>() {
        }.getType());
        mClassMap.put(XG_TOKEN, new TypeToken<BaseApiBean>() {
        }.getType());


        // Fetching all marks, adding a mark and fetching the user's marks use three different
        // beans. The newer add and text-remark tags reply with BaseApiBean2.
        mClassMap.put(WINE_MARK_ALL, new TypeToken<WineMarkBean>() {
        }.getType());
        mClassMap.put(ADD_WINE_MARK, new TypeToken<AddWineMarkBean>() {
        }.getType());
        mClassMap.put(WINE_MARK, new TypeToken<CustomMarkBean>() {
        }.getType());
        mClassMap.put(ADD_WINE_MARK_2, new TypeToken<BaseApiBean2>() {
        }.getType());
        mClassMap.put(REMARK_WINE_WITH_TEXT, new TypeToken<BaseApiBean2>() {
        }.getType());

        // Saving and removing a mark on a cellar wine, and the account-binding calls below, all
        // reply with plain BaseApiBean.
        mClassMap.put(SAVE_CELLAR_WINE_MARK, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(DELETE_WINE_MARK, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(BIND_PHONE, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(SIGUP_PHONE, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(SAVE_USER_INFO, new TypeToken<BaseApiBean>() {
        }.getType());
        // GET_USER_INFO (1010) parses into UserInfoBean. USER_INFO (1012), a different key further
        // down, parses into ReceviceBean.
        mClassMap.put(GET_USER_INFO, new TypeToken<UserInfoBean>() {
        }.getType());
        mClassMap.put(REMOVE_BOUND, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(BOUND_EMAIL, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(BOUND_THIRD, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(USER_PHONE_UA, new TypeToken<BaseApiBean>() {
        }.getType());
        // USER_GAIN_NEWS and USER_GAIN_ALLLIST_NEWS are separate keys with separate beans
        // (GainMsgBean and UserAllListNews).
        mClassMap.put(USER_GAIN_NEWS, new TypeToken<GainMsgBean>() {
        }.getType());
        mClassMap.put(SEND_CHAT_MSG, new TypeToken<BaseApiBean2>() {
        }.getType());
        mClassMap.put(USER_GAIN_ALLLIST_NEWS, new TypeToken<UserAllListNews>() {
        }.getType());
        mClassMap.put(USER_INFO, new TypeToken<ReceviceBean>() {
        }.getType());


        // This is the same key as NORDERIO_SET_READ above (2114). SparseArray.put replaces the
        // earlier value with an identical one.
        mClassMap.put(MARK_ALL_AS_READ, new TypeToken<BaseApiBean>() {
        }.getType());
        // Label tagging, commodity submission and search feedback all reply with plain
        // BaseApiBean.
        mClassMap.put(TAKE_LABEL, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(TAKE_COMMODITY, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(SEARCH_FEEDBACK, new TypeToken<BaseApiBean>() {
        }.getType());
        mClassMap.put(WINERY_SIMILAR, new TypeToken<SearchResultBean>() {
        }.getType());
        // Detail-related tags each have their own bean: WineDetailApiBean, WineDetailBeanPrice and
        // WineDetailAdBean.
        mClassMap.put(WINE_DETAIL_API, new TypeToken<WineDetailApiBean>() {
        }.getType());

        mClassMap.put(WINE_DETAIL_PRICE_LIST, new TypeToken<WineDetailBeanPrice>() {
        }.getType());
        mClassMap.put(WINE_DETAIL_AD, new TypeToken<WineDetailAdBean>() {
        }.getType());
        mClassMap.put(SCANNING, new TypeToken<ScanningBean>() {
        }.getType());

        // The multi-match scan parses into MyNorderioWineIdBean, the same Type as
        // MY_NORDERIO_WINEID. A single scan uses ScanningBean.
        mClassMap.put(SCANNING_MORE_MATCH, new TypeToken<MyNorderioWineIdBean>() {
        }.getType());
        mClassMap.put(GET_ICON, new TypeToken<IconLinkBean>() {
        }.getType());

        mClassMap.put(MY_PRAISE_COUNT, new TypeToken<MyHeartCountBean>() {
        }.getType());
        // Praise detail and comment detail both parse into CellarCollectBean, the same Type as the
        // cellar collect list.
        mClassMap.put(GET_PRAISE_DETAIL, new TypeToken<CellarCollectBean>() {
        }.getType());
        mClassMap.put(GET_COMMENT_DETAIL, new TypeToken<CellarCollectBean>() {
        }.getType());
        mClassMap.put(GETUSERFEEDBACK, new TypeToken<FeedBackBean>() {
        }.getType());
        mClassMap.put(WINE_DETAIL_GRADE, new TypeToken<WineGradeListBean>() {
        }.getType());
        mClassMap.put(SHAKE, new TypeToken<ShakeBean>() {
        }.getType());
        mClassMap.put(QUERYWORD_REUNAD, new TypeToken<MyNorderioBean>() {
        }.getType());

        mClassMap.put(TAKE_ERR, new TypeToken<BaseApiBean>() {
        }.getType());
        // Hot text search uses HotTextSearchBean, while TEXT_SEARCH_HOT_KEYWORD further down uses
        // HotKeyWordBean; the two are separate keys.
        mClassMap.put(HOT_TEXT_SEARCH, new TypeToken<HotTextSearchBean>() {
        }.getType());
        mClassMap.put(TEXT_SEARCH, new TypeToken<TextSearchResultBean>() {
        }.getType());
        // TEXT_SEARCH_AUTOMATED_KEYWORD has no type: callers get the reply text ({jsonData:{group:[words]}}).
        mClassMap.put(GET_ADV_SEARCH_PARAMS, new TypeToken<AdvSearchParamsBean>() {
        }.getType());
        // Parsed into QuestionImgBean; its URL is set through getRequestDomain like the other
        // 55xxxxxx search tags.
        mClassMap.put(GET_QUESTION_IMG, new TypeToken<QuestionImgBean>() {
        }.getType());

        mClassMap.put(COMMIT_ATTESTATION, new TypeToken<BaseApiBean2>() {
        }.getType());
        mClassMap.put(ATTEST_SET_READ_STATUS, new TypeToken<BaseApiBean2>() {
        }.getType());
        // GET_EXP_LOG (550051001) fits in an int. SparseArray keys can be any int, so large tags
        // cost no more than small ones.
        mClassMap.put(GET_EXP_LOG, new TypeToken<ExpLogBean>() {
        }.getType());
        mClassMap.put(GET_PRIVACY_SETTING, new TypeToken<PrivacySettingBean>() {
        }.getType());
        mClassMap.put(SET_PRIVACY_SETTING, new TypeToken<BaseApiBean2>() {
        }.getType());
        mClassMap.put(TEXT_SEARCH_HOT_KEYWORD, new TypeToken<HotKeyWordBean>() {
        }.getType());
        mClassMap.put(GET_EXPERT_RECOMMEND_WINE, new TypeToken<ExpertRecommendBean>() {
        }.getType());
        // These three message operations are the only tags using BaseStatusApiBean.
        mClassMap.put(NEWS_READED, new TypeToken<BaseStatusApiBean>() {
        }.getType());
        mClassMap.put(REMOVE_MSG, new TypeToken<BaseStatusApiBean>() {
        }.getType());
        mClassMap.put(REMOVE_UID_MSG, new TypeToken<BaseStatusApiBean>() {
        }.getType());
        // USER_NORDERIO_SEARCH and SCREENING_STATISTICS share UserNorderioSearchBean, so both
        // replies parse into the same model.
        mClassMap.put(USER_NORDERIO_SEARCH, new TypeToken<UserNorderioSearchBean>() {
        }.getType());
        mClassMap.put(SCREENING_STATISTICS, new TypeToken<UserNorderioSearchBean>() {
        }.getType());
        // UPLOAD_WINE_LABEL uses UploadWineImageBean and INSPECT_IMAGE uses InspectImageBean.
        mClassMap.put(UPLOAD_WINE_LABEL, new TypeToken<UploadWineImageBean>() {
        }.getType());
        mClassMap.put(INSPECT_IMAGE, new TypeToken<InspectImageBean>() {
        }.getType());
        // Second put for key 8001 with an equal Type. SparseArray.put replaces the slot, so this
        // value is the one kept for both GET_REFRESH_ACCESS_TOKEN and SEND_SQUARE_MSG.
        mClassMap.put(GET_REFRESH_ACCESS_TOKEN, new TypeToken<WxAccessTokenBean>() {
        }.getType());
    }

    /**
     * Writes one URL per listed tag into mUrlMap, overwriting any value already there and never
     * clearing the map. The value depends on SysConfig's current config and on needCheck at the
     * moment of the call. It runs at class load and again from reLoadMapUrl.
     */
    private static void putMapUrl() {

        // Each getRequestDomain call does its own SysConfig lookup and, while needCheck is true,
        // its own InternetUtil.analyseDomain probe. The work of one rebuild therefore grows with
        // the number of tags listed here.
        mUrlMap.put(GET_USER_SEARCH_HISTORY_STATISTICS, getRequestDomain(GET_USER_SEARCH_HISTORY_STATISTICS));
        mUrlMap.put(GET_HOT_SEARCH_WINE_LIST, getRequestDomain(GET_HOT_SEARCH_WINE_LIST));
        mUrlMap.put(GET_TOPIC_PUBLISH_LIST, getRequestDomain(GET_TOPIC_PUBLISH_LIST));
        mUrlMap.put(GET_WINE_PUBLISH_LIST, getRequestDomain(GET_WINE_PUBLISH_LIST));
        mUrlMap.put(GET_UNREAD_MSG_COUNT, getRequestDomain(GET_UNREAD_MSG_COUNT));
        mUrlMap.put(GET_TOPIC_LIST, getRequestDomain(GET_TOPIC_LIST));
        mUrlMap.put(INFORM, getRequestDomain(INFORM));
        mUrlMap.put(HAVE_INFORM, getRequestDomain(HAVE_INFORM));
        mUrlMap.put(SEARCH_RESULT_SORT, getRequestDomain(SEARCH_RESULT_SORT));
        // MARK_ALL_AS_READ is put again further down, and NORDERIO_SET_READ shares its value 2114.
        // All of them resolve to this single entry.
        mUrlMap.put(MARK_ALL_AS_READ, getRequestDomain(MARK_ALL_AS_READ));


        // Each put replaces only its own key, so the grouping and order of these lines matter only
        // where the same key is put twice; the later call wins.
        mUrlMap.put(NORDERIO_LOGGER, getRequestDomain(NORDERIO_LOGGER));
        mUrlMap.put(GET_ACTIVE_USER_LIST, getRequestDomain(GET_ACTIVE_USER_LIST));
        mUrlMap.put(FOLLOW_OR_UNFOLLOW, getRequestDomain(FOLLOW_OR_UNFOLLOW));
        mUrlMap.put(GET_FOLLOWER_BY_ID, getRequestDomain(GET_FOLLOWER_BY_ID));
        mUrlMap.put(GET_FANS_BY_ID, getRequestDomain(GET_FANS_BY_ID));
        mUrlMap.put(GET_COLLECTER_LIST_OF_WINE, getRequestDomain(GET_COLLECTER_LIST_OF_WINE));
        mUrlMap.put(GET_SEARCHER_LIST_OF_WINE, getRequestDomain(GET_SEARCHER_LIST_OF_WINE));

        mUrlMap.put(CHECK_IS_WANT_TO_DRINK, getRequestDomain(CHECK_IS_WANT_TO_DRINK));
        mUrlMap.put(ADD_INTO_WANT_TO_DRINK_LIST, getRequestDomain(ADD_INTO_WANT_TO_DRINK_LIST));
        mUrlMap.put(DELETE_FROM_WANT_TO_DRINK_LIST, getRequestDomain(DELETE_FROM_WANT_TO_DRINK_LIST));
        mUrlMap.put(GET_WANT_TO_DRINK_LIST, getRequestDomain(GET_WANT_TO_DRINK_LIST));
        mUrlMap.put(GET_SQUARE_MSG_LIST, getRequestDomain(GET_SQUARE_MSG_LIST));
        mUrlMap.put(SEARCH_USER_BY_NAME, getRequestDomain(SEARCH_USER_BY_NAME));
        mUrlMap.put(BATCH_GET_USER_INFO, getRequestDomain(BATCH_GET_USER_INFO));
        mUrlMap.put(BATCH_GET_USER_INFO_BY_PHONE, getRequestDomain(BATCH_GET_USER_INFO_BY_PHONE));
        mUrlMap.put(GET_SQUARE_COMMENT_LIST, getRequestDomain(GET_SQUARE_COMMENT_LIST));
        mUrlMap.put(GET_SQUARE_PRAISE_LIST, getRequestDomain(GET_SQUARE_PRAISE_LIST));
        mUrlMap.put(GET_PUBLISH_BY_USER_ID, getRequestDomain(GET_PUBLISH_BY_USER_ID));
        // 8001 is also SEND_SQUARE_MSG, so getUrl(SEND_SQUARE_MSG) returns the URL built from the
        // config entry keyed "8001".
        mUrlMap.put(GET_REFRESH_ACCESS_TOKEN, getRequestDomain(GET_REFRESH_ACCESS_TOKEN));
        mUrlMap.put(SEND_SQUARE_MSG_COMMENT, getRequestDomain(SEND_SQUARE_MSG_COMMENT));
        mUrlMap.put(SQUARE_MSG_LIKE, getRequestDomain(SQUARE_MSG_LIKE));

        mUrlMap.put(SQUARE_MSG_COMMENT_PRAISE, getRequestDomain(SQUARE_MSG_COMMENT_PRAISE));
        mUrlMap.put(GET_REPLY_TO_ME, getRequestDomain(GET_REPLY_TO_ME));
        mUrlMap.put(GET_PRAISE_TO_ME, getRequestDomain(GET_PRAISE_TO_ME));
        mUrlMap.put(QUERY_NEW_COMMENT_COUNT, getRequestDomain(QUERY_NEW_COMMENT_COUNT));
        mUrlMap.put(QUERY_NEW_PRAISE_COUNT, getRequestDomain(QUERY_NEW_PRAISE_COUNT));
        mUrlMap.put(QUERY_SQUARE_MSG_DETAIL_INFO, getRequestDomain(QUERY_SQUARE_MSG_DETAIL_INFO));
        mUrlMap.put(DELETE_SQUARE_MSG, getRequestDomain(DELETE_SQUARE_MSG));
        mUrlMap.put(DELETE_SQUARE_COMMENT, getRequestDomain(DELETE_SQUARE_COMMENT));


        // Taken straight from Constants, with no SysConfig lookup, so CONFIG has a URL even when
        // getRequestConfigBean returns null for every tag.
        mUrlMap.put(CONFIG, Constants.CONFIG_URL);
        mUrlMap.put(UPDATE_VERSION, getRequestDomain(UPDATE_VERSION));
        mUrlMap.put(SPLASH_IMG, getRequestDomain(SPLASH_IMG));
        mUrlMap.put(SOCIAL_LOGIN, getRequestDomain(SOCIAL_LOGIN));
        mUrlMap.put(GUEST_LOGIN, getRequestDomain(GUEST_LOGIN));
        mUrlMap.put(SIGN_UP, getRequestDomain(SIGN_UP));
        mUrlMap.put(SIGN_IN, getRequestDomain(SIGN_IN));
        mUrlMap.put(FORGET_PASSWORD, getRequestDomain(FORGET_PASSWORD));
        mUrlMap.put(UPLOAD_FILE_AVATAR, getRequestDomain(UPLOAD_FILE_AVATAR));
        mUrlMap.put(COMMIT_BAR_CODE_WINE_INFO, getRequestDomain(COMMIT_BAR_CODE_WINE_INFO));
        mUrlMap.put(QUERY_WINE_WITH_RSS14, getRequestDomain(QUERY_WINE_WITH_RSS14));
        mUrlMap.put(RECOMMEND_AD_WINE, getRequestDomain(RECOMMEND_AD_WINE));
        mUrlMap.put(RECOMMEND_WINE, getRequestDomain(RECOMMEND_WINE));
        mUrlMap.put(RECOMMEND_AD_ACTIVITY, getRequestDomain(RECOMMEND_AD_ACTIVITY));
        mUrlMap.put(RECOMMEND_ACTIVITY, getRequestDomain(RECOMMEND_ACTIVITY));
        mUrlMap.put(UPLOAD_FILE_WINE_IMG, getRequestDomain(UPLOAD_FILE_WINE_IMG));
        mUrlMap.put(SEARCH_WINE_LABEL, getRequestDomain(SEARCH_WINE_LABEL));
        mUrlMap.put(SEARCH_RESULT, getRequestDomain(SEARCH_RESULT));

        // Both recommendation tags read their config entries under their own numbers, for example
        // "11110001" for AD_RECOMMEND_WINE.
        mUrlMap.put(AD_RECOMMEND_WINE, getRequestDomain(AD_RECOMMEND_WINE));
        mUrlMap.put(GET_WINE_RECOMMEND_INFO, getRequestDomain(GET_WINE_RECOMMEND_INFO));
        mUrlMap.put(CELLAR_COLLECT_LIST, getRequestDomain(CELLAR_COLLECT_LIST));
        mUrlMap.put(CELLAR_COLLECT_LIST_2, getRequestDomain(CELLAR_COLLECT_LIST_2));
        mUrlMap.put(GET_WINE_COLLECT_INFO, getRequestDomain(GET_WINE_COLLECT_INFO));
        mUrlMap.put(CELLAR_COLLECT_MANUAL_SEARCH, getRequestDomain(CELLAR_COLLECT_MANUAL_SEARCH));
        mUrlMap.put(CELLAR_COLLECT_FINDFLAG, getRequestDomain(CELLAR_COLLECT_FINDFLAG));
        mUrlMap.put(ADD_CELLAR_COLLECT, getRequestDomain(ADD_CELLAR_COLLECT));
        mUrlMap.put(ADD_CELLAR_COLLECT_MANUAL, getRequestDomain(ADD_CELLAR_COLLECT_MANUAL));
        mUrlMap.put(EDIT_CELLAR_COLLECT_MANUAL, getRequestDomain(EDIT_CELLAR_COLLECT_MANUAL));
        mUrlMap.put(EDIT_CELLAR_COLLECT_MANUAL_RETAILERINFO, getRequestDomain(EDIT_CELLAR_COLLECT_MANUAL_RETAILERINFO));
        mUrlMap.put(FEEDBACK, getRequestDomain(FEEDBACK));


        // WINE_DETAIL is not put here. Only WINE_DETAIL_MORE and the other detail tags listed get
        // URLs.
        mUrlMap.put(WINE_REMOVE_COLLECT, getRequestDomain(WINE_REMOVE_COLLECT));
        mUrlMap.put(GET_RECOMMEND_BY_WINE_ID, getRequestDomain(GET_RECOMMEND_BY_WINE_ID));
        mUrlMap.put(WINE_DETAIL_MORE, getRequestDomain(WINE_DETAIL_MORE));
        mUrlMap.put(WINE_DETAIL_ADD_COMMENT, getRequestDomain(WINE_DETAIL_ADD_COMMENT));
        mUrlMap.put(WINE_DETAIL_COLLECT, getRequestDomain(WINE_DETAIL_COLLECT));
        mUrlMap.put(WINE_GET_LIKE, getRequestDomain(WINE_GET_LIKE));
        mUrlMap.put(SET_WINE_LIKE_STATUS, getRequestDomain(SET_WINE_LIKE_STATUS));
        mUrlMap.put(MY_NORDERIO_LIST, getRequestDomain(MY_NORDERIO_LIST));
        mUrlMap.put(MY_NORDERIO_UPDATE, getRequestDomain(MY_NORDERIO_UPDATE));
        mUrlMap.put(MY_NORDERIO_WINEID, getRequestDomain(MY_NORDERIO_WINEID));
        mUrlMap.put(MY_NORDERIO_DELETE, getRequestDomain(MY_NORDERIO_DELETE));
        // The next line repeats this put. getRequestDomain runs twice, and the second result is
        // the one kept, which matters only if the probe answers differently between the two calls.
        mUrlMap.put(MY_NORDERIO_TIMER, getRequestDomain(MY_NORDERIO_TIMER));
        mUrlMap.put(MY_NORDERIO_TIMER, getRequestDomain(MY_NORDERIO_TIMER));
        mUrlMap.put(MY_CELLAR_UNREAD, getRequestDomain(MY_CELLAR_UNREAD));
        mUrlMap.put(XG_TOKEN, getRequestDomain(XG_TOKEN));

        mUrlMap.put(WINE_MARK, getRequestDomain(WINE_MARK));
        mUrlMap.put(WINE_MARK_ALL, getRequestDomain(WINE_MARK_ALL));
        mUrlMap.put(ADD_WINE_MARK, getRequestDomain(ADD_WINE_MARK));
        mUrlMap.put(ADD_WINE_MARK_2, getRequestDomain(ADD_WINE_MARK_2));
        mUrlMap.put(REMARK_WINE_WITH_TEXT, getRequestDomain(REMARK_WINE_WITH_TEXT));
        mUrlMap.put(SAVE_CELLAR_WINE_MARK, getRequestDomain(SAVE_CELLAR_WINE_MARK));
        mUrlMap.put(DELETE_WINE_MARK, getRequestDomain(DELETE_WINE_MARK));

        // Account and binding tags each resolve their own config entry; a missing entry leaves
        // that tag's URL as "" without affecting the others.
        mUrlMap.put(SIGUP_PHONE, getRequestDomain(SIGUP_PHONE));
        mUrlMap.put(SAVE_USER_INFO, getRequestDomain(SAVE_USER_INFO));
        mUrlMap.put(GET_USER_INFO, getRequestDomain(GET_USER_INFO));
        mUrlMap.put(BIND_PHONE, getRequestDomain(BIND_PHONE));
        mUrlMap.put(REMOVE_BOUND, getRequestDomain(REMOVE_BOUND));
        mUrlMap.put(BOUND_EMAIL, getRequestDomain(BOUND_EMAIL));
        mUrlMap.put(BOUND_THIRD, getRequestDomain(BOUND_THIRD));

        mUrlMap.put(USER_PHONE_UA, getRequestDomain(USER_PHONE_UA));
        mUrlMap.put(USER_GAIN_NEWS, getRequestDomain(USER_GAIN_NEWS));
        mUrlMap.put(SEND_CHAT_MSG, getRequestDomain(SEND_CHAT_MSG));
        mUrlMap.put(USER_GAIN_ALLLIST_NEWS, getRequestDomain(USER_GAIN_ALLLIST_NEWS));
        mUrlMap.put(USER_INFO, getRequestDomain(USER_INFO));

        mUrlMap.put(NEWS_READED, getRequestDomain(NEWS_READED));
        // Second put for 2114 in the same run, so the value computed here replaces the earlier
        // one.
        mUrlMap.put(MARK_ALL_AS_READ, getRequestDomain(MARK_ALL_AS_READ));
        mUrlMap.put(WINERY_SIMILAR, getRequestDomain(WINERY_SIMILAR));
        mUrlMap.put(REMOVE_MSG, getRequestDomain(REMOVE_MSG));
        mUrlMap.put(REMOVE_UID_MSG, getRequestDomain(REMOVE_UID_MSG));

        mUrlMap.put(TAKE_LABEL, getRequestDomain(TAKE_LABEL));
        mUrlMap.put(TAKE_COMMODITY, getRequestDomain(TAKE_COMMODITY));
        mUrlMap.put(SEARCH_FEEDBACK, getRequestDomain(SEARCH_FEEDBACK));
        mUrlMap.put(WINE_DETAIL_API, getRequestDomain(WINE_DETAIL_API));
        mUrlMap.put(WINE_DETAIL_PRICE_LIST, getRequestDomain(WINE_DETAIL_PRICE_LIST));
        mUrlMap.put(WINE_DETAIL_AD, getRequestDomain(WINE_DETAIL_AD));
        mUrlMap.put(SCANNING, getRequestDomain(SCANNING));

        mUrlMap.put(SCANNING_MORE_MATCH, getRequestDomain(SCANNING_MORE_MATCH));
        mUrlMap.put(GET_ICON, getRequestDomain(GET_ICON));
        mUrlMap.put(USER_NORDERIO_SEARCH, getRequestDomain(USER_NORDERIO_SEARCH));
        mUrlMap.put(SCREENING_STATISTICS, getRequestDomain(SCREENING_STATISTICS));
        mUrlMap.put(MY_PRAISE_COUNT, getRequestDomain(MY_PRAISE_COUNT));
        mUrlMap.put(GET_PRAISE_DETAIL, getRequestDomain(GET_PRAISE_DETAIL));
        mUrlMap.put(GET_COMMENT_DETAIL, getRequestDomain(GET_COMMENT_DETAIL));
        mUrlMap.put(GETUSERFEEDBACK, getRequestDomain(GETUSERFEEDBACK));
        mUrlMap.put(WINE_DETAIL_GRADE, getRequestDomain(WINE_DETAIL_GRADE));
        mUrlMap.put(SHAKE, getRequestDomain(SHAKE));
        mUrlMap.put(UPLOAD_WINE_LABEL, getRequestDomain(UPLOAD_WINE_LABEL));
        mUrlMap.put(INSPECT_IMAGE, getRequestDomain(INSPECT_IMAGE));
        mUrlMap.put(QUERYWORD_REUNAD, getRequestDomain(QUERYWORD_REUNAD));
        mUrlMap.put(TAKE_ERR, getRequestDomain(TAKE_ERR));
        mUrlMap.put(HOT_TEXT_SEARCH, getRequestDomain(HOT_TEXT_SEARCH));
        mUrlMap.put(TEXT_SEARCH, getRequestDomain(TEXT_SEARCH));
        // This tag gets a URL but no Type, so a caller receives a URL from getUrl and null from
        // getApiType.
        mUrlMap.put(TEXT_SEARCH_AUTOMATED_KEYWORD, getRequestDomain(TEXT_SEARCH_AUTOMATED_KEYWORD));
        mUrlMap.put(GET_ADV_SEARCH_PARAMS, getRequestDomain(GET_ADV_SEARCH_PARAMS));
        mUrlMap.put(GET_QUESTION_IMG, getRequestDomain(GET_QUESTION_IMG));
        mUrlMap.put(COMMIT_ATTESTATION, getRequestDomain(COMMIT_ATTESTATION));
        mUrlMap.put(ATTEST_SET_READ_STATUS, getRequestDomain(ATTEST_SET_READ_STATUS));
        mUrlMap.put(GET_EXP_LOG, getRequestDomain(GET_EXP_LOG));
        mUrlMap.put(GET_PRIVACY_SETTING, getRequestDomain(GET_PRIVACY_SETTING));
        mUrlMap.put(SET_PRIVACY_SETTING, getRequestDomain(SET_PRIVACY_SETTING));
        mUrlMap.put(TEXT_SEARCH_HOT_KEYWORD, getRequestDomain(TEXT_SEARCH_HOT_KEYWORD));
        // Last entry. Tags absent from this method, such as BAIDU_IP_LOCATION, SHORT_URL and
        // WINE_DETAIL, keep no URL even after reLoadMapUrl.
        mUrlMap.put(GET_EXPERT_RECOMMEND_WINE, getRequestDomain(GET_EXPERT_RECOMMEND_WINE));
    }

    /**
     * Rebuilds only the URL table. Reply Types stay as the static block set them. The isCheck
     * value applies just to this rebuild.
     */
    public static void reLoadMapUrl(boolean isCheck) {
        // Must be set before putMapUrl, because getRequestDomain reads the static flag on every
        // call instead of taking it as a parameter.
        ApiInt.needCheck = isCheck;
        putMapUrl();
        // Leaves needCheck false whatever it held before the call, so a later direct
        // getRequestDomain call uses ip_domain unless someone sets the flag again.
        ApiInt.needCheck = false;
    }

    /**
     * Returns null for a tag that putMapUrl never put, and "" for a listed tag whose config entry
     * was missing at the last rebuild. Callers may need to check for both.
     */
    public static String getUrl(int eventTag) {
        return mUrlMap.get(eventTag);
    }

    /**
     * Returns null for any tag not put in the static block. Because 2114 and 8001 are shared keys,
     * both constants of each pair return the same Type.
     */
    public static Type getApiType(int eventTag) {
        return mClassMap.get(eventTag);
    }

    /**
     * Builds a URL as domain plus request_file from the RequestConfigBean stored for this tag. For
     * example, with needCheck false, ip_domain "A" and request_file "/b" give "A/b". With
     * needCheck true and a request_domain that passes the probe, the request_domain is used
     * instead.
     */
    public static String getRequestDomain(int eventTag) {
        // The config is keyed by the decimal string of the tag, for example 1016 becomes "1016".
        RequestConfigBean configBean = SysConfig.getRequestConfigBean(String.valueOf(eventTag));
        if (configBean == null) {
            // A missing config gives an empty string rather than null, so putMapUrl stores "" for
            // that tag.
            return "";
        }
        String url;
        // Only in this branch is InternetUtil.analyseDomain called, so the normal path builds URLs
        // without any probe.
        if (needCheck) {
            //测试域名是否可用IP
            String domain = configBean.getRequest_domain();
            //测试不通
            if (!InternetUtil.analyseDomain(domain)) {
                // Fallback when the probe rejects request_domain; the same request_file is then
                // appended to ip_domain.
                domain = configBean.getIp_domain();
            }
            url = domain + configBean.getRequest_file();
        } else {
            // Skips request_domain entirely. This is the branch taken at class load and whenever
            // reLoadMapUrl is called with false.
            url = configBean.getIp_domain() + configBean.getRequest_file();
        }

        try {
            // String.replace returns a new String, so each result is assigned back to url. Each
            // call removes every occurrence of its literal, wherever it appears in the combined
            // string.
            url = url.replace(" ", "");
            url = url.replace(" ", "");
        } catch (Exception e) {
            // On an exception the stack trace is printed and the URL as built so far is still
            // returned.
            e.printStackTrace();
        }
        return url;
    }


}
