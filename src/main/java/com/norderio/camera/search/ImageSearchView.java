/*
 * View contract for AI cropping: receives the suggested selection box and tip dialogs, plus
 * inherited status handling.
 */
package com.norderio.camera.search;

import com.norderio.bean.json.InspectImageBean;
import com.norderio.http.mvp.view.BaseStatusView;

public interface ImageSearchView extends BaseStatusView {

    /**
     * AI得到选择框
     */
    void setSelectBox(InspectImageBean.ObjPosiBean bean);

    /**
     * 非白天剪影
     * @param message
     */
    void showTipsDialog(String title,String message,String url);
}
