/*
 * Represents a push message as a type string plus an XgParamBean of parameters. The public
 * constants are the type and setting values callers compare against, but the class never checks
 * that type matches any of them.
 */
package com.norderio.bean.json;

public class XgBean extends NorderioBean{

    private static final long serialVersionUID = 1579056581277522540L;

    public static final String PUSh_SETTINGS_TYPE = "settings";
    public static final String PUSh_RECOMMEND_TYPE = "recommend";
    public static final String PUSh_CELLAR_TYPE = "cellar";

    public static final String PUSh_SETTINGS_NEWS = "mymsg";//推送新消息
    public static final String PUSH_OPEN_SQUARE_PUBLISH = "pubmsg";//有人在广场发帖
    public static final String PUSh_SETTINGS_FEEDBACK = "feedback";//总反馈消息

    public static final String PUSh_NORDERIO_TYPE = "kaca";

    public static final String PUSh_URL_TYPE = "url";
    public static final String PUSh_WARE_TYPE = "wine";

    /**
     * Raw type value as received. It is compared by callers against the constants above and is
     * null until set.
     */
    private String type;
    private XgParamBean params;

    public XgBean() {
    }

    public String getType() {
            return type;
        }

    public void setType(String type) {
        this.type = type;
    }

    public XgParamBean getParams() {
        return params;
    }

    public void setParams(XgParamBean params) {
        this.params = params;
    }
}
