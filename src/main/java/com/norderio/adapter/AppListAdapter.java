/*
 * Shows a growing list of app entries, each row with an icon, a name and a description. Callers
 * append pages with addAppListBeans, which refreshes the list. getView reuses row views through a
 * ViewHolder kept in the view's tag, and asks the shared ImageLoader to load each icon from
 * url_domain joined with the entry's picture path.
 */
package com.norderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norderio.activity.R;
import com.norderio.bean.json.AppInfoBean;
import com.norderio.parsers.json.Group;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private final DisplayImageOptions options;
    private Group<AppInfoBean> appInfoBeans = new Group<AppInfoBean>();
    /**
     * Prefix placed directly in front of each entry's picture path, with no separator added.
     */
    private String url_domain;

    public AppListAdapter(Context context, String str, ImageLoader imageLoader, DisplayImageOptions dio) {
        inflater = LayoutInflater.from(context);
        url_domain = str;
        this.imageLoader = imageLoader;
        options = dio;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate pages; null or empty groups are
     * ignored and cause no refresh.
     */
    public void addAppListBeans(Group<AppInfoBean> ab) {
        if (ab != null && ab.size() > 0) {
            appInfoBeans.addAll(ab);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the backing group in place, so the same Group instance stays in use.
     */
    public void clearAllBeans() {
        if (appInfoBeans != null) {
            appInfoBeans.clear();
        }
    }

    @Override
    public int getCount() {
        return appInfoBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return appInfoBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id holds only until the list contents change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means there is no recycled row; otherwise the holder stored in its tag saves
        // repeating the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_applist_item, null);
            holder = new ViewHolder();
            holder.appImgImageView = (ImageView) view.findViewById(R.id.app_img);
            holder.appInfoTextView = (TextView) view.findViewById(R.id.app_info);
            holder.appNameTextView = (TextView) view.findViewById(R.id.app_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        AppInfoBean cb = appInfoBeans.get(i);
        // For example, prefix "P" and picture path "x.png" give "Px.png".
        String imgurl = url_domain + cb.getAppPic();
        imageLoader.displayImage(imgurl, holder.appImgImageView, options);
        holder.appInfoTextView.setText(cb.getAppInfo());
        holder.appNameTextView.setText(cb.getAppName());
        return view;
    }

    static class ViewHolder {
        public ImageView appImgImageView;
        public TextView appInfoTextView, appNameTextView;
    }
}
