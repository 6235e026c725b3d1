/*
 * Models the comment list for a square post: a command string, a ResultBean status, a range value
 * and a list of OpinionListBean comments. Each opinion holds its author in the typed user bean it
 * shares with SquareMsgListBean. Its retuserInfo is held as a raw Object and becomes a
 * RetuserInfoBean only when getRetuserInfo runs. Field names match the keys in the sample
 * comments, and a key absent from the input leaves its field null or 0.
 */
package com.norderio.bean.json;

import com.google.gson.Gson;
import com.norderio.utils.AppLogger;

import java.util.List;

/**
 * 广场相关评论
 */

public class SquareCommentListBean extends NorderioBean {

    private static final long serialVersionUID = -3324471144716897413L;

    private String command;
    private ResultBean result;
    private int range_return;
    private List<OpinionListBean> opinion_list;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getRange_return() {
        return range_return;
    }

    public void setRange_return(int range_return) {
        this.range_return = range_return;
    }

    public List<OpinionListBean> getOpinion_list() {
        return opinion_list;
    }

    public void setOpinion_list(List<OpinionListBean> opinion_list) {
        this.opinion_list = opinion_list;
    }


    /**
     * One comment entry in the list. All ids, times and the timestamp are kept as text, so callers
     * compare or parse them as strings.
     */
    public static class OpinionListBean extends NorderioBean {

        /**
         * opinion_id : 318
         * pub_id : 500
         * user_id : 2
         * ruser_id :
         * content : 这支酒好极了！
         * media_url :
         * ctime : 2017-01-06 17:19:25
         * timestamp : 1483694365
         * praiseInfo : {"praiseCount":"0","praiseStatus":"0"}
         */

        private static final long serialVersionUID = -7901875258670867962L;

        private String opinion_id;
        private String pub_id;
        private String user_id;
        private String ruser_id;
        private String content;
        private String media_url;
        private String ctime;
        private String timestamp;
        private PraiseInfoBean praiseInfo;
        /**
         * Reuses the square post's user type, so a comment author gets the same IUser methods and
         * certificate helpers as a post author.
         */
        private SquareMsgListBean.SquareListBean.UserInfoBean userInfo;
        /**
         * Declared as Object so that any JSON value is accepted here; getRetuserInfo decides
         * whether it is usable.
         */
        private Object retuserInfo;

        /**
         * Static, so one Gson serves every opinion instead of one per call. Static fields are
         * skipped by both Gson and Java serialization, so it never appears in output.
         */
        private static Gson gson = new Gson();

        public String getOpinion_id() {
            return opinion_id;
        }

        public void setOpinion_id(String opinion_id) {
            this.opinion_id = opinion_id;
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

        public String getRuser_id() {
            return ruser_id;
        }

        public void setRuser_id(String ruser_id) {
            this.ruser_id = ruser_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMedia_url() {
            return media_url;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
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

        public PraiseInfoBean getPraiseInfo() {
            return praiseInfo;
        }

        public void setPraiseInfo(PraiseInfoBean praiseInfo) {
            this.praiseInfo = praiseInfo;
        }

        public SquareMsgListBean.SquareListBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(SquareMsgListBean.SquareListBean.UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Round-trips the raw value through JSON. A null field gives "null" from Gson, a string
         * gives a quoted value and a map gives "{...}". Only the last passes the brace test, so
         * only a map yields a bean. Each call builds a new RetuserInfoBean, so edits to the
         * returned bean do not change retuserInfo.
         */
        public RetuserInfoBean getRetuserInfo() {
            String retuserInfoStr = gson.toJson(retuserInfo);

            if (retuserInfoStr.startsWith("{") && retuserInfoStr.endsWith("}")){
                // Writes the JSON text through AppLogger at error level on each successful read.
                AppLogger.e("retuserInfo" + retuserInfoStr);
                return gson.fromJson(retuserInfoStr,RetuserInfoBean.class);
            }
            return null; 
        }

        /**
         * Stores the typed bean as it is, but the getter still serializes it and parses it back.
         */
        public void setRetuserInfo(RetuserInfoBean retuserInfo) {
            this.retuserInfo = retuserInfo;
        }

        /**
         * A separate type from SquareListBean.PraiseInfoBean with the same two fields, and it does
         * not extend NorderioBean. Both values are text such as "0", so callers must parse them to
         * count or test them.
         */
        public static class PraiseInfoBean {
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
         * Target of getRetuserInfo, with the same base user fields as UserInfoBean but without
         * sex, phone, level or certificate, and without the IUser methods. Counts and flags here
         * are ints, while user_id is text.
         */
        public static class RetuserInfoBean {
            /**
             * user_id : 2
             * signature :
             * fans_count : 0
             * user_type : 0
             * identify_auth : 0
             * attention_flag : 0
             */

            private String user_id;
            private String original_head;
            private String thumb_head;
            private String nickname;
            private String signature;
            private int fans_count;
            private int user_type;
            private int identify_auth;
            private int attention_flag;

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

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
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

            public void setAttention_flag(int attention_flag) {
                this.attention_flag = attention_flag;
            }
        }
    }

    /**
     * Status block of the response. accept is held as a String, so the sample's true arrives as
     * text and must be compared as "true"; code is text too.
     */
    public static class ResultBean {
        /**
         * accept : true
         * code : 0
         * description :
         */

        private String accept;
        private String code;
        private String description;

        public String getAccept() {
            return accept;
        }

        public void setAccept(String accept) {
            this.accept = accept;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
