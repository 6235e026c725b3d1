package com.norderio.textsearch;

import com.lidroid.xutils.exception.HttpException;
import com.norderio.bean.json.TextSearchResultBean;
import com.norderio.http.BaseApi;
import com.norderio.http.NorderioApi;

import org.json.JSONObject;

/**
 * Sends the text searches (55024002) of an IViewTextSearch, with its keyword and blend flag, and
 * hands the replies back to it.
 */
public class TextSearchPresenter {

    private final IViewTextSearch mView;

    private final BaseApi.Callback mCallback = new BaseApi.Callback() {
        @Override
        public void onStart(int id, Object tag) {
        }

        @Override
        public void onLoading(long total, long current, int id, Object tag) {
        }

        @Override
        public void onSuccess(Object result, int id, Object tag) {
            TextSearchResultBean resultBean = (TextSearchResultBean) result;
            if (resultBean != null && !resultBean.isSuccess()) {
                mView.onBizError(resultBean);
            } else {
                mView.onTextSearchSucc(resultBean, tag);
            }
        }

        @Override
        public void onFailure(HttpException error, String msg, int id, Object tag, String url, String request) {
            mView.onTextSearchError(error, id, url, request);
        }
    };

    public TextSearchPresenter(IViewTextSearch view) {
        mView = view;
    }

    /**
     * onlyCount asks for the number of matches only; isCorrect false tells the server not to
     * correct the keyword.
     */
    public void getData(boolean onlyCount, boolean isCorrect, JSONObject rowSearch, int offset, int size) {
        NorderioApi.textSearch(mCallback, mView.getKeyWord(), rowSearch, mView.isBlend(), offset, size, onlyCount, isCorrect);
    }

    /** The number of matches of the keyword with no filters. */
    public void getCountWithoutParams() {
        NorderioApi.textSearch(mCallback, mView.getKeyWord(), null, mView.isBlend(), 0, 0, true);
    }
}
