/*
 * Turns a JSON object of keyword groups into a flat RecyclerView list in which each group name row
 * comes before its keyword rows. initData flattens the object once, at construction, into beans
 * tagged TYPE_GROUP or TYPE_ITEM. getItemViewType returns that tag, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills in the text. Only keyword rows respond to taps,
 * passing the tapped keyword to the IonItemClickListener.
 */
package com.norderio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norderio.activity.R;
import com.norderio.bean.json.TextSearchAutomateBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutomateKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes serve both as the bean type set by initData and as the view type RecyclerView
     * passes to onCreateViewHolder.
     */
    public static final int TYPE_GROUP = 0;

    public static final int TYPE_ITEM = 1;

    private BaseActivity mActivity;

    private IonItemClickListener mOnItemClickListener;

    private ArrayList<TextSearchAutomateBean> mDataList = null;

    public AutomateKeywordAdapter(BaseActivity activity, JSONObject jsonObject) {
        super();
        mActivity = activity;
        // The list is built only here; nothing else in this class changes it.
        mDataList = initData(jsonObject);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GROUP:
            {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_automate_group_name, parent, false);
                return new GroupHolder(view);
            }
            case TYPE_ITEM:
            {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_automate_item_name, parent, false);
                return new ItemHolder(view);
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, chosen earlier from the bean's type, decides which text view receives
        // the bean name.
        final TextSearchAutomateBean bean = mDataList.get(position);
        if (holder instanceof GroupHolder) {
            final  GroupHolder vh  = (GroupHolder) holder;
            vh.mTvGroupName.setText(bean.getName());
        } else if (holder instanceof ItemHolder) {
            final ItemHolder vh = (ItemHolder) holder;
            vh.mTvItemName.setText(bean.getName());
            // The listener is read at bind time, so one set later reaches only rows bound after
            // that.
            if (mOnItemClickListener != null) {
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onAutomateItemClick("点击联想词", bean.getName());
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(mDataList);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end give -1, which matches neither row type.
        if (ListUtils.getSize(mDataList) > position) {
            return mDataList.get(position).getType();
        }
        return -1;
    }

    /**
     * Example: {"Apps":["a","b"],"Games":[]} gives four beans, the Apps header, a, b, then a Games
     * header with no items; a null object gives an empty list.
     */
    public static ArrayList<TextSearchAutomateBean> initData(JSONObject object){
        ArrayList<TextSearchAutomateBean> dataList = new ArrayList<>();
        if (object != null) {
            // Groups follow the order that object.keys() yields, and each key adds its header
            // before any of its items.
            Iterator<String> it = object.keys();
            while(it.hasNext()) {
                String key = it.next();
                // add group title
                TextSearchAutomateBean bean = new TextSearchAutomateBean(TYPE_GROUP, key);
                dataList.add(bean);
                try {
                    JSONArray items = object.getJSONArray(key);
                    int count = items.length();
                    for (int i = 0; i < count; i++) {
                        String item = items.getString(i);
                        TextSearchAutomateBean itemBean = new TextSearchAutomateBean(TYPE_ITEM, item);
                        dataList.add(itemBean);
                    }
                } catch (JSONException e) {
                    // If a key's value is not an array, or an element cannot be read as a string,
                    // the error is logged and that key's remaining items are skipped, while its
                    // header and any items added earlier stay.
                    e.printStackTrace();
                }
            }
        }
        return  dataList;
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_group_name)
        TextView mTvGroupName;
        public GroupHolder(View itemView) {
            super(itemView);
            // Fills mTvGroupName through the matching ViewBinder; ItemHolder does the same for
            // mTvItemName.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_item_name)
        TextView mTvItemName;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public IonItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(IonItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface IonItemClickListener {
        /**
         * clickType is the fixed label set in onBindViewHolder, and itemName is the tapped
         * keyword.
         */
        void onAutomateItemClick(String clickType, String itemName);
    }
}
