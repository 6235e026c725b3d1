/*
 * Models a square feed response: an average score, a range value, a total count, a page of posts
 * in square_list and a single post in square_info. SquareListBean is one post, and its nested
 * beans model the wine, media, praise, user and topic parts. Parts whose JSON shape varies are
 * held raw, as an Object or as JSON text, and become typed beans only when their getter runs.
 * getSquare_info and getUserInfo return a bean stored through their setter directly, without
 * conversion.
 */
package com.norderio.bean.json;

import android.text.TextUtils;

import cn.jiguang.imui.commons.models.IUser;

import com.google.gson.Gson;
import com.norderio.interfaces.IBaseBean;
import com.norderio.utils.JSONUtils;
import com.norderio.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SquareMsgListBean extends BaseApiBean {

    private static final long serialVersionUID = -2923161837567866412L;

    /**
     * Kept as a float, while total_count below is text, so the two need different handling in
     * arithmetic.
     */
    private float avg_score;
    private int range_return;
    private Object square_info;//可能是对象或数组, 通过 getSquare_info 取值
    private String total_count;
    private ArrayList<SquareListBean> square_list;

    public float getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(float avg_score) {
        this.avg_score = avg_score;
    }

    /**
     * A value stored through the setter is returned directly. Otherwise the raw value that Gson
     * produced, such as a map or a list, is handed to JSONUtils for conversion.
     */
    public SquareListBean getSquare_info() {
        if (square_info instanceof SquareListBean) return (SquareListBean) square_info;

        // The cast expects JSONUtils to return a SquareListBean or null. A null result passes
        // through, but any other type makes the cast throw ClassCastException.
        SquareListBean obj = (SquareListBean) JSONUtils.getObjFromJsonArrOrJsonObj(square_info, SquareListBean.class);

        return obj;
    }

    public void setSquare_info(SquareListBean square_info) {
        this.square_info = square_info;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public int getRange_return() {
        return range_return;
    }

    public void setRange_return(int range_return) {
        this.range_return = range_return;
    }

    public ArrayList<SquareListBean> getSquare_list() {
        return square_list;
    }

    public void setSquare_list(ArrayList<SquareListBean> square_list) {
        this.square_list = square_list;
    }

    /**
     * One square post. getId exposes pub_id as the IBaseBean id. wine_info and media_url are
     * stored as JSON text and userInfo as an Object, and each is converted by its getter on every
     * call. The fields are protected, so subclasses can read them directly.
     */
    public static class SquareListBean extends NorderioBean implements IBaseBean {

        private static final long serialVersionUID = -6267693977825495598L;

        protected String pub_id;
        protected String user_id;
        protected String wine_id;
        protected String sign;
        protected String wine_count;
        /**
         * Holds JSON text: the setter takes a String, but getWine_info returns a WineInfoBean
         * parsed from it.
         */
        protected String wine_info;
        protected String starrate;
        protected String content;
        /**
         * Holds JSON text: the setter takes a String, but getMedia_url returns a parsed
         * MediaUrlbean or null.
         */
        protected String media_url;
        protected String country;
        protected String province;
        protected String city;
        protected String area;
        protected String place;
        protected String phoneMode;
        protected String ctime;
        protected String timestamp;
        protected String goalUrl;
        protected String msgtype;
        protected String color;
        protected String opinionCount;
        protected PraiseInfoBean praiseInfo;
        protected String storeStatus;//tag 标注酒的购买情况
        protected List<TopicsBean> topics;


        protected String moduletype;
        protected String stick_flag;

        /**
         * Declared as Object so that any JSON shape is accepted; getUserInfo turns it into a
         * UserInfoBean.
         */
        protected Object userInfo;

        /**
         * One Gson shared by every post for parsing wine_info and media_url. Being static, it is
         * skipped by Gson and Java serialization.
         */
        private static Gson gson = new Gson();

        protected String recommdUrl;//酒推荐url
        protected String third_productId;
        protected String third_platformId;
        protected String go_url;

        protected String appraise;

        protected String buyStatus; //酒的购买信息 text 是文本类型 0无,没有按钮; 1选购; 8进货; 9专区
        protected String yellowStatus;//酒所在专区 0 没有入专区,  1 -- 9 入专区

        protected ArrayList<String> localPaths;//本地待发布照片

        protected String price;//酒价格
        protected String capacity;//酒容量

        public static final String TYPE_SEARCH = "search";
        public static final String TYPE_CELLAR = "cellar";
        public static final String TYPE_PUB = "pub";

        public ArrayList<String> getLocalPaths() {
            return localPaths;
        }

        public void setLocalPaths(ArrayList<String> localPaths) {
            this.localPaths = localPaths;
        }

        public String getBuyStatus() {
            return buyStatus;
        }

        public void setBuyStatus(String buyStatus) {
            this.buyStatus = buyStatus;
        }

        public String getYellowStatus() {
            return yellowStatus;
        }

        /**
         * True for any value except "0", including null. For example, null gives true, "0" gives
         * false and "3" gives true.
         */
        public boolean haveYellow() {
            return !"0".equals(yellowStatus);
        }

        /**
         * False only for "0" and "9". For example, "1" or "8" gives true, "9" gives false and null
         * gives true.
         */
        public boolean haveBuyStatus() {
            return !"0".equals(buyStatus) && !"9".equals(buyStatus);
        }

        public void setYellowStatus(String yellowStatus) {
            this.yellowStatus = yellowStatus;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getWine_count() {
            return wine_count;
        }

        public void setWine_count(String wine_count) {
            this.wine_count = wine_count;
        }

        public String getModuletype() {
            return moduletype;
        }

        public void setModuletype(String moduletype) {
            this.moduletype = moduletype;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }

        public String getAppraise() {
            return appraise;
        }

        public void setAppraise(String appraise) {
            this.appraise = appraise;
        }

        public String getGo_url() {
            return go_url;
        }

        public void setGo_url(String go_url) {
            this.go_url = go_url;
        }

        public String getThird_platformId() {
            return third_platformId;
        }

        public void setThird_platformId(String third_platformId) {
            this.third_platformId = third_platformId;
        }

        public String getThird_productId() {
            return third_productId;
        }

        public void setThird_productId(String third_productId) {
            this.third_productId = third_productId;
        }

        public String getRecommdUrl() {
            return recommdUrl;
        }

        public void setRecommdUrl(String recommdUrl) {
            this.recommdUrl = recommdUrl;
        }

        public String getStick_flag() {
            return stick_flag;
        }

        public void setStick_flag(String stick_flag) {
            this.stick_flag = stick_flag;
        }

        public String getPub_id() {
            return pub_id;
        }

        public void setPub_id(String pub_id) {
            this.pub_id = pub_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getWine_id() {
            return wine_id;
        }

        public void setWine_id(String wine_id) {
            this.wine_id = wine_id;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * Parses the text on every call, so each call returns a new bean. Null text gives null.
         * Malformed text makes Gson throw to the caller, because nothing here catches it.
         */
        public WineInfoBean getWine_info() {
            return gson.fromJson(wine_info, WineInfoBean.class);
        }

        public void setWine_info(String wine_info) {
            this.wine_info = wine_info;
        }

        public String getStarrate() {
            return starrate;
        }

        public void setStarrate(String starrate) {
            this.starrate = starrate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Any parse failure is caught and turned into null, and null text also gives null, so
         * callers must null-check the result.
         */
        public MediaUrlbean getMedia_url() {
            try {
                return gson.fromJson(media_url, MediaUrlbean.class);
            } catch (Exception e) {
                return null;
            }
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getPhoneMode() {
            return phoneMode;
        }

        public void setPhoneMode(String phoneMode) {
            this.phoneMode = phoneMode;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getGoalUrl() {
            return goalUrl;
        }

        public void setGoalUrl(String goalUrl) {
            this.goalUrl = goalUrl;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getOpinionCount() {
            return opinionCount;
        }

        public void setOpinionCount(String opinionCount) {
            this.opinionCount = opinionCount;
        }

        public PraiseInfoBean getPraiseInfo() {
            return praiseInfo;
        }

        public void setPraiseInfo(PraiseInfoBean praiseInfo) {
            this.praiseInfo = praiseInfo;
        }

        public String getStoreStatus() {
            return storeStatus;
        }

        public void setStoreStatus(String storeStatus) {
            this.storeStatus = storeStatus;
        }

        /**
         * Same pattern as getSquare_info: a bean from setUserInfo is returned as it is, and a raw
         * Gson value goes through JSONUtils and is cast. A result of another type makes the cast
         * throw.
         */
        public UserInfoBean getUserInfo() {
            if (userInfo instanceof UserInfoBean) return (UserInfoBean) userInfo;

            UserInfoBean obj = (UserInfoBean) JSONUtils.getObjFromJsonArrOrJsonObj(userInfo, UserInfoBean.class);
            return obj;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * The post's identity for IBaseBean is pub_id, not user_id or wine_id.
         */
        @Override
        public String getId() {
            return pub_id;
        }

        /**
         * Parsed from the media_url text; img_url is a list of thumb and source pairs.
         */
        public static class MediaUrlbean extends NorderioBean {

            private static final long serialVersionUID = -2330543475867390701L;
            private List<ImgUrlBean> img_url;

            public List<ImgUrlBean> getImg_url() {
                return img_url;
            }

            /**
             * Returns a new list that holds the source of each image in order, never the thumb.
             * Entries with no source are added as null, and the list always has as many entries as
             * the loop bound.
             */
            public ArrayList<String> getImgUrlList() {
                ArrayList<String> result = new ArrayList<>();

                // The bound comes from ListUtils.getSize, while the body indexes img_url directly,
                // so both must agree on the list's length.
                for (int i = 0; i < ListUtils.getSize(img_url); i++) {
                    result.add(img_url.get(i).getSource());
                }

                return result;
            }

            public void setImg_url(List<ImgUrlBean> img_url) {
                this.img_url = img_url;
            }

            public static class ImgUrlBean {

                private String thumb;
                private String source;

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }
            }
        }

        /**
         * Parsed from the wine_info text. Year and all names are kept as strings.
         */
        public static class WineInfoBean extends NorderioBean {

            private static final long serialVersionUID = 3076020507643732016L;

            private String region; //产地
            private String name_ch;
            private String name_en;
            private String wineYear;
            private String imgurl_source;
            private String country;
            private String winery;
            private String imgurl_thumb;

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getWinery() {
                return winery;
            }

            public void setWinery(String winery) {
                this.winery = winery;
            }

            public String getName_en() {
                return name_en;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }

            public String getName_ch() {
                return name_ch;
            }

            public void setName_ch(String name_ch) {
                this.name_ch = name_ch;
            }

            public String getWineYear() {
                return wineYear;
            }

            public void setWineYear(String wineYear) {
                this.wineYear = wineYear;
            }

            public String getImgurl_source() {
                return imgurl_source;
            }

            public void setImgurl_source(String imgurl_source) {
                this.imgurl_source = imgurl_source;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getImgurl_thumb() {
                return imgurl_thumb;
            }

            public void setImgurl_thumb(String imgurl_thumb) {
                this.imgurl_thumb = imgurl_thumb;
            }
        }

        /**
         * Praise count and status for a post, both held as text such as "0".
         */
        public static class PraiseInfoBean extends NorderioBean {

            private static final long serialVersionUID = -5888926618319270150L;
            /**
             * praiseCount : 0
             * praiseStatus : 0
             */

            private String praiseCount;
            private String praiseStatus;

            public String getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }

            public String getPraiseStatus() {
                return praiseStatus;
            }

            public void setPraiseStatus(String praiseStatus) {
                this.praiseStatus = praiseStatus;
            }
        }

        /**
         * Profile of a post author. It also serves as an IUser, mapping user_id, nickname and
         * original_head onto the IUser getters.
         */
        public static class UserInfoBean extends NorderioBean implements IUser{

            private static final long serialVersionUID = -2564795867791991580L;
            private String user_id;
            private String original_head;
            private String thumb_head;
            private String nickname;
            private String signature;
            private int fans_count;
            private int user_type;
            private int identify_auth;
            private int attention_flag;
            private String sex;
            private String phoneNum;//绑定手机号码
            private String level_info;//用户等级标识
            /**
             * Optional certificate. When it is null, isVip gives false and
             * getSignAfterCertificateContent falls back to the signature.
             */
            private UserBean.CertificateBean certificate;

            public UserBean.CertificateBean getCertificate() {
                return certificate;
            }

            public void setCertificate(UserBean.CertificateBean certificate) {
                this.certificate = certificate;
            }

            /**
             * Delegates to the certificate and is false whenever no certificate is set.
             */
            public boolean isVip() {
                if (certificate != null) return certificate.isVip();

                return false;
            }

            /**
             * Picks the first non-empty text among the certificate's content, the certificate's
             * old_cert_content and the signature. For example, with empty content and
             * old_cert_content "A", it returns "A". With no certificate, it returns the signature,
             * which may be null.
             */
            public String getSignAfterCertificateContent() {
                if (certificate != null) {
                    String content = certificate.getContent();
                    String old_cert_content = certificate.getOld_cert_content();

                    if (!TextUtils.isEmpty(content)) return content;
                    if (!TextUtils.isEmpty(old_cert_content)) return old_cert_content;
                }

                return signature;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public String getLevel_info() {
                return level_info;
            }

            public void setLevel_info(String level_info) {
                this.level_info = level_info;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            /**
             * "F" is the only value that gives false. "M", null and anything else give true, and
             * the match is case-sensitive, so "f" also gives true.
             */
            public boolean isMale() {
                if (sex != null) {
                    if (sex.equals("M")) return true;

                    if (sex.equals("F")) return false;
                }

                return true;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getOriginal_head() {
                return original_head;
            }

            public void setOriginal_head(String original_head) {
                this.original_head = original_head;
            }

            public String getThumb_head() {
                return thumb_head;
            }

            public void setThumb_head(String thumb_head) {
                this.thumb_head = thumb_head;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public int getFans_count() {
                return fans_count;
            }

            public void setFans_count(int fans_count) {
                this.fans_count = fans_count;
            }

            /**
             * True only when user_type is exactly 2.
             */
            public boolean isGuest() {
                return user_type == 2;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            /**
             * True only when identify_auth is exactly 1.
             */
            public boolean isSystemUser() {
                return 1 == identify_auth;
            }

            public int getIdentify_auth() {
                return identify_auth;
            }

            public void setIdentify_auth(int identify_auth) {
                this.identify_auth = identify_auth;
            }

            public int getAttention_flag() {
                return attention_flag;
            }

            /**
             * Returns this rather than void, so calls can be chained.
             */
            public UserInfoBean setAttention_flag(int attention_flag) {
                this.attention_flag = attention_flag;
                return this;
            }

            @Override
            public String getUserInfoId() {
                return user_id;
            }

            @Override
            public String getNickName() {
                return nickname;
            }

            /**
             * Uses original_head, not thumb_head, as the avatar path.
             */
            @Override
            public String getAvatarPath() {
                return original_head;
            }
        }

        /**
         * A topic tagged on a post. topic_id is text, and image_url may be absent from the input,
         * which leaves it null.
         */
        public static class TopicsBean extends NorderioBean {
            /**
             * topic_id : 11
             * name : 2015智利百大品椎
             * description : 百大酒厂在智利绵延的海岸，拥有先进的酿酒技术和品椎风格。
             */

            private static final long serialVersionUID = 6271848576914630277L;
            private String topic_id;
            private String name;
            private String image_url;
            private String description;

            public String getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
