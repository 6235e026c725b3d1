package com.norderio.textsearch;

import com.lidroid.xutils.exception.HttpException;
import com.norderio.bean.json.BaseApiBean2;
import com.norderio.bean.json.TextSearchResultBean;

/**
 * The text-search screen as TextSearchPresenter sees it: what to search for, and where the
 * replies of 55024002 go.
 */
public interface IViewTextSearch {

    String getKeyWord();

    /** Whether blends count as a match for a grape (grape_blend_flag). */
    boolean isBlend();

    void onTextSearchError(HttpException error, int errorCode, String errTitle, String errMsg);

    /** tag is the request's onlyCount flag (Boolean): true for a count-only reply. */
    void onTextSearchSucc(TextSearchResultBean resultBean, Object tag);

    /** A reply whose status is not success. */
    void onBizError(BaseApiBean2 basebean);
}
