/*
 * Holds one news-list message: creation time, a msg_type tag, text and optional articles; getText
 * picks the text to show from msg_type.
 */
package com.norderio.bean.json;

import com.norderio.utils.ListUtils;

import java.util.List;

public class AllListNewsMsgBean extends NorderioBean {

    private static final long serialVersionUID = 5280088821907094743L;

    private List<ArticlesListBean> articles;
    private String createtime;
    private String msg_type;
    private String text;

    public List<ArticlesListBean> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticlesListBean> articles) {
        this.articles = articles;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    /**
     * msg_type must be set before this is called, since a switch on a null String throws
     * NullPointerException. Example: type "articles" with two articles returns the first article's
     * display name; with an empty list it returns text.
     */
    public String getText() {
        switch (msg_type) {
            case "text":
                return text;
            case "articles":
                if (!ListUtils.isEmpty(articles)) {
                    return articles.get(0).getDisplay_name();
                } else {
                    return text;
                }
            default:
                return text;
        }
    }

    public void setText(String text) {
        this.text = text;
    }
}
