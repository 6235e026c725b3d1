package com.norderio.http.mvp.presenter;

import com.norderio.bean.json.BaseApiBean;
import com.norderio.bean.json.ResultBean;
import com.norderio.http.retrofit.BaseErrorStatus;

/**
 * What the presenters share.
 */
class Presenters {
    /** The refusal in a reply's result (code and description). */
    static BaseErrorStatus status(BaseApiBean bean) {
        ResultBean result = bean.getResult();
        return result == null ? new BaseErrorStatus() : new BaseErrorStatus(result.getCode(), result.getDescription());
    }
}
