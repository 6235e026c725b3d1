/*
 * Shows hot search terms in a ListView, one TextView row per string. Rows are reused through a
 * ViewHolder kept in each view's tag, and the text is always read straight from jsonData by
 * position.
 */
package com.norderio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norderio.activity.R;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends BaseAdapter {

	private List<String> jsonData;
	private ArrayList<Integer> list = new ArrayList<Integer>();
    private Context context;

    /**
     * Caches a row's single TextView so it is looked up once per inflation.
     */
    static class ViewHolder {
        public TextView text_item;
    }

    public HotSearchAdapter(Context context, List<String> jsonData) {

		this.jsonData = jsonData;
        this.context = context;
	}

	@Override
	public int getCount() {


		return jsonData.size();
	}

	@Override
	public Object getItem(int position) {

		return jsonData.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;
        //判断是否缓存
        if (convertView == null) {
            //加载布局管理器
            convertView = View.inflate(context, R.layout.adapter_hotsearch_item, null);
            //初始化holder
            holder = new ViewHolder();
            holder.text_item = (TextView)convertView.findViewById(R.id.text_item);

            //设置tag
            convertView.setTag(holder);
        } else {
            //取出holder
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is set on every call, fresh or recycled, so a reused row never shows its
        // previous term.
        holder.text_item.setText(jsonData.get(position));

		return convertView;
	}

}
