// Stand-in for xUtils' RequestParams (com.lidroid.xutils), which no registry serves: form fields,
// query-string fields and an optional ready-made body (an Apache multipart entity).
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;

public class RequestParams {
    private final List<String[]> bodyParams = new ArrayList<>();
    private final List<String[]> queryParams = new ArrayList<>();
    private HttpEntity bodyEntity;

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public List<String[]> getBodyParams() {
        return bodyParams;
    }

    public List<String[]> getQueryStringParams() {
        return queryParams;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }
}
