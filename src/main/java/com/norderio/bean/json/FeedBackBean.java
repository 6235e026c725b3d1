/*
 * Holds one page of MsgListBean messages together with its range and total counts.
 */
package com.norderio.bean.json;

import java.util.ArrayList;

public class FeedBackBean extends BaseApiBean {
    
    private static final long serialVersionUID = 2911474440429670472L;
    
    /**
     * Both counts are Strings here, unlike CellarCollectBean's int counters. Gson stores a JSON
     * number such as 20 as the text "20", so callers must parse it before doing arithmetic.
     */
    private String range_return;
    private String total_count;
    private ArrayList<MsgListBean> msg_list;
    
    public String getRange_return() {
        return range_return;
    }
    
    public void setRange_return(String range_return) {
        this.range_return = range_return;
    }
    
    public String getTotal_count() {
        return total_count;
    }
    
    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }
    
    public ArrayList<MsgListBean> getMsg_list() {
        return msg_list;
    }
    
    public void setMsg_list(ArrayList<MsgListBean> msg_list) {
        this.msg_list = msg_list;
    }
    
}
