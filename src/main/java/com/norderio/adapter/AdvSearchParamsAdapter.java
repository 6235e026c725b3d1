/*
 * Turns the advanced-search parameter groups into one flat RecyclerView list and binds each row:
 * group headers, item rows, a "more" row for each capped group, and one no-result row when the
 * list is empty. initData builds the list and tags each entry with an app type (0 group, 1 item, 2
 * more). getItemViewType hands that type to onCreateViewHolder as the view type. Groups marked to
 * expand show their items as chips inside the header row instead of as separate rows. Selection
 * clicks end in mOnParamsSelectedListener.onSeleted with a field and its new value; multi-select
 * values are built from the listener's current row search parameters.
 */
package com.norderio.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.norderio.activity.AdvSearchActivity;
import com.norderio.activity.MoreItemsActivity;
import com.norderio.activity.R;
import com.norderio.bean.json.AdvSearchParamsBean;
import com.norderio.ui.base.BaseActivity;
import com.norderio.utils.AppUtil;
import com.norderio.utils.ListUtils;
import com.norderio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 高级搜索参数适配器
 *
 */

public class AdvSearchParamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Default cap on item rows per group before a "more" row takes the place of the rest; initData
     * raises it to 10 for one named group.
     */
    public static final int MAX_ITEMS = 5;//每组最多显示的item数

    /**
     * Flat row list built by initData. A row's adapter position is its index here, and each
     * entry's app type is its view type.
     */
    private ArrayList<AdvSearchParamsBean.IAdvListItem> mDataGroupItems;
    /**
     * Receives each selection change. It also supplies the blend checkbox listener and the current
     * row search parameters that multi-select clicks build on.
     */
    private AdvSearchActivity.OnParamsSelectedListener mOnParamsSelectedListener;

    public ArrayList<AdvSearchParamsBean.IAdvListItem> getDataGroupItems() {
        return mDataGroupItems;
    }

    /**
     * Stores the list as given, without running initData or notifying the RecyclerView. The
     * entries must already carry app types, and a notify call is needed for the change to show.
     */
    public void setDataGroupItems(ArrayList<AdvSearchParamsBean.IAdvListItem> dataGroupItems) {
        mDataGroupItems = dataGroupItems;
    }

    /**
     * Used to inflate and style chips, read colors, show toasts and start the more-items screen
     * for a result.
     */
    private BaseActivity mActivity;

    public AdvSearchParamsAdapter(BaseActivity activity,
                                  ArrayList<AdvSearchParamsBean.GroupItemBean> dataGroupItems,
                                  AdvSearchActivity.OnParamsSelectedListener onParamsSelectedListener) {
        mActivity = activity;

        // initData also sorts and tags the passed-in beans in place, so the caller's group objects
        // are changed here.
        mDataGroupItems = initData(dataGroupItems);
        mOnParamsSelectedListener = onParamsSelectedListener;
    }

    /**
     * 将分组数据展开为列表项
     * @param dataGroupItems 分组数据
     */
    public ArrayList<AdvSearchParamsBean.IAdvListItem> initData(ArrayList<AdvSearchParamsBean.GroupItemBean> dataGroupItems) {
        // Builds rows group by group: a header row, then its item rows with selected items first,
        // then a "more" row if the cap cut the list. Null groups and groups with no items produce
        // no rows. The beans themselves are changed: app types, item order and each item's
        // back-reference to its group are set here, and the click handlers rely on that
        // back-reference.
        ArrayList<AdvSearchParamsBean.IAdvListItem> dataItems = new ArrayList<>();
        if (!ListUtils.isEmpty(dataGroupItems)) {
            for (int i = 0; i < dataGroupItems.size(); i++) {
                AdvSearchParamsBean.GroupItemBean groupItem = dataGroupItems.get(i);
                if (null != groupItem) {
                    if (!ListUtils.isEmpty(groupItem.getItem())) {
                        // Type 0 marks a group header; getItemViewType and onBindViewHolder read
                        // it back.
                        groupItem.setApp_Type(0);
                        dataItems.add(groupItem);
                        //「热门商家」、「价格区间」直接展开
                        if ("\u70ed\u95e8\u5546\u5bb6".equals(groupItem.getName()) || "\u4ef7\u683c\u533a\u95f4".equals(groupItem.getName())) {
                            // Expanded groups get only their header row. onBindViewHolder draws
                            // their items as chips inside it, so no item rows, sorting or cap
                            // apply to them.
                            groupItem.setShouldExpand(true);
                            continue;
                        }
                        List<AdvSearchParamsBean.GroupItemBean.ItemBean> items = groupItem.getItem();
                        //按是否选中，对该分组下的item进行排序
                        Collections.sort(items, new Comparator<AdvSearchParamsBean.GroupItemBean.ItemBean>() {
                            @Override
                            public int compare(AdvSearchParamsBean.GroupItemBean.ItemBean o1, AdvSearchParamsBean.GroupItemBean.ItemBean o2) {
                                // Sorts by is_sel, highest first. With 1 meaning selected, as the
                                // bind code tests, selected items lead and stay under the cap.
                                // Collections.sort is stable, so items in the same state keep
                                // their order.
                                return o2.getIs_sel() - o1.getIs_sel();
                            }
                        });
                        for (int j = 0; j < items.size(); j++) {
                            // The cap depends only on the group name: 5 by default, 10 for the
                            // group named in the test below.
                            int maxItems = MAX_ITEMS;
                            //国家分组最多显示10个
                            if ("\u56fd\u5bb6".equals(groupItem.getName())) {
                                maxItems = 10;
                            }
                            // The cap applies only when there is more than one group, or to the
                            // named group; a lone other group lists all its items. Example: two
                            // groups, one with 8 items. Rows j = 0..4 are added, then at j = 5 a
                            // "more" row is added and the loop stops, giving 5 item rows plus
                            // "more".
                            if (ListUtils.getSize(dataGroupItems) > 1 || "\u56fd\u5bb6".equals(groupItem.getName())) {
                                if (j >= maxItems) {
                                    //超出数量限制，追加「更多」项
                                    AdvSearchParamsBean.GroupItemBean.ItemBean moreItem = new AdvSearchParamsBean.GroupItemBean.ItemBean();
                                    moreItem.setName("\u66f4\u591a");
                                    moreItem.setName_en("More");
                                    moreItem.setGroupItemBean(groupItem);
                                    // Type 2 makes it a "more" row. Its group reference lets the
                                    // click open that group's full item list.
                                    moreItem.setApp_Type(2);
                                    moreItem.setGroupItemBean(groupItem);
                                    dataItems.add(moreItem);
                                    break;
                                }
                            }
                            AdvSearchParamsBean.GroupItemBean.ItemBean item = items.get(j);
                            if (null != item) {
                                // Type 1 item row. The group back-reference gives the click
                                // handlers the group's multi-select flag.
                                item.setApp_Type(1);
                                item.setGroupItemBean(groupItem);
                                dataItems.add(item);
                            }
                        }
                    }
                }
            }
        }
        return dataItems;
    }

    /**
     * Maps the view type from getItemViewType to a layout and holder: 0 group header, 1 item row,
     * 2 "more" row, 3 the no-result row for an empty list.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        View viewItem = null;
        switch (viewType) {
            case 0:
                viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_search_group_name, parent, false);
                viewHolder = new GroupHolder(viewItem);
                break;
            case 1:
                viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_automate_item_name, parent, false);
                viewHolder = new ItemHolder(viewItem);
                break;
            case 2:
                viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_params_more, parent, false);
                viewHolder = new MoreHolder(viewItem);
                break;
            case 3:
                //无搜索结果布局
                viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_result, parent, false);
                viewHolder = new NoResultHolder(viewItem);
                break;
        }
        return viewHolder;
    }

    /**
     * Binds by the entry's own app type and casts the holder only when its class matches, so a
     * mismatched holder is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The size check is needed because getItemCount reports 1 for an empty list; in that case
        // nothing is bound and the no-result row stays as inflated.
        if (!ListUtils.isEmpty(mDataGroupItems) && ListUtils.getSize(mDataGroupItems) > position) {
            final AdvSearchParamsBean.IAdvListItem item = mDataGroupItems.get(position);
            final int itemType = item.getApp_Type();
            switch (itemType) {
                case 0:
                    GroupHolder groupHolder = null;
                    if (holder instanceof GroupHolder) {
                        groupHolder = (GroupHolder) holder;
                    }
                    if (null != groupHolder) {
                        String groupNameResult = getNameResult(item);
                        groupHolder.mTvGroupName.setText(groupNameResult);
                        //Handle Grape Type Of Blend
                        if ("\u8461\u8404\u54c1\u79cd".equals(item.getName())) {
                            // Only the group named in the test shows the blend checkbox; its
                            // listener comes from the selection listener.
                            groupHolder.mCbGrapeBlend.setVisibility(View.VISIBLE);
                            if (null != mOnParamsSelectedListener) {
                                groupHolder.mCbGrapeBlend.setOnCheckedChangeListener(mOnParamsSelectedListener.getBlendCheckedListener());
                            }
                        } else {
                            // The listener is cleared before hiding because holders are recycled.
                            // Otherwise a header once bound to the blend group would keep the
                            // blend listener.
                            groupHolder.mCbGrapeBlend.setOnCheckedChangeListener(null);
                            groupHolder.mCbGrapeBlend.setVisibility(View.GONE);
                        }

                        //fill in Items
                        AdvSearchParamsBean.GroupItemBean groupItemBean = null;
                        if (item instanceof AdvSearchParamsBean.GroupItemBean) {
                            groupItemBean = (AdvSearchParamsBean.GroupItemBean) item;
                        }
                        if (null != groupItemBean) {
                            // Expanded groups draw their items as chips in the flexbox; other
                            // groups hide it.
                            if (groupItemBean.isShouldExpand()) {
                                // A recycled header still holds chips from an earlier bind, so
                                // they are removed before this group's chips are added.
                                groupHolder.mFblAdvItem.removeAllViews();
                                groupHolder.mFblAdvItem.setVisibility(View.VISIBLE);

                                // After the loop this holds the field of the last item. The price
                                // range editor below sends its value under that field.
                                String filed = "";
                                AdvSearchParamsBean.GroupItemBean finalGroupItemBean = groupItemBean;
                                for (AdvSearchParamsBean.GroupItemBean.ItemBean itemBean : groupItemBean.getItem()) {
                                    filed = itemBean.getField();
                                    TextView btnItem = new TextView(mActivity);
                                    btnItem.setText(itemBean.getName());

                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setCornerRadius(AppUtil.dip2px(mActivity, 2));
                                    gradientDrawable.setColor(Color.WHITE);

                                    int borderColor;
                                    int textColor;
                                    //if selected
                                    if (1 == itemBean.getIs_sel()) {
                                        // A selected chip works as its own delete button: a click
                                        // removes this value. It is drawn with a red border and
                                        // red text.
                                        setDeleteBtn(itemBean, btnItem, finalGroupItemBean);
                                        borderColor = R.color.login_red_c13b4d;
                                        textColor = R.color.login_red_c13b4d;
                                    } else {
                                        borderColor = R.color.creative_card_line_gray_dcdcdc;
                                        // An unselected chip selects its value on a click and is
                                        // drawn with a gray border and dark text.
                                        setItemViewClickEvent(itemBean, btnItem, finalGroupItemBean);
                                        textColor = R.color.creative_card_text_black_333333;
                                    }
                                    // The border is 1 dp wide in the chosen color, around a white
                                    // fill with 2 dp rounded corners.
                                    gradientDrawable.setStroke(AppUtil.dip2px(mActivity, 1), mActivity.getResources().getColor(borderColor));
                                    btnItem.setBackgroundDrawable(gradientDrawable);

                                    int dip2px10 = AppUtil.dip2px(mActivity, 10);
                                    int dip2px06 = AppUtil.dip2px(mActivity, 6);
                                    btnItem.setPadding(dip2px10, dip2px06, dip2px10, dip2px06);

                                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                                    // Each chip gets a 5 dp margin on every side in the flexbox,
                                    // on top of its 10 dp side padding and 6 dp top and bottom
                                    // padding.
                                    int dip2px20206 = AppUtil.dip2px(mActivity, 5);
                                    params.setMargins(dip2px20206, dip2px20206, dip2px20206, dip2px20206);
                                    btnItem.setLayoutParams(params);
                                    btnItem.setTextColor(mActivity.getResources().getColor(textColor));

                                    groupHolder.mFblAdvItem.addView(btnItem);
                                }

                                //填充价钱区间补丁
                                if ("\u4ef7\u683c\u533a\u95f4".equals(groupItemBean.getName())) {
                                    // The price editor is added after the chips of the price range
                                    // group. With attachToRoot true, inflate returns the flexbox
                                    // itself, so the two lookups below search the whole flexbox.
                                    View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_custom_price, groupHolder.mFblAdvItem, true);
                                    final EditText etMin = (EditText) inflate.findViewById(R.id.et_min_price);
                                    final EditText etMax = (EditText) inflate.findViewById(R.id.et_max_price);

                                    // The editor action on the minimum field moves focus to the
                                    // maximum field and consumes the action.
                                    etMin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                        @Override
                                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                            //最低价GO 最高价
                                            etMax.setFocusable(true);
                                            etMax.setFocusableInTouchMode(true);
                                            etMax.requestFocus();
                                            return true;
                                        }
                                    });

                                    // filed changes inside the loop and so cannot be captured by
                                    // the anonymous handler; this final copy can.
                                    final String finalFiled = filed;
                                    etMax.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                        @Override
                                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                                            // Both values are sent as typed strings; they are not
                                            // parsed as numbers here.
                                            String priceMin = etMin.getText().toString();
                                            String priceMax = etMax.getText().toString();
                                            String priceText;
                                            // Both fields empty: a toast is shown and false is
                                            // returned, so the action is not consumed and nothing
                                            // is sent.
                                            if (TextUtils.isEmpty(priceMin) && TextUtils.isEmpty(priceMax)) {
                                                ToastUtils.showCenter(mActivity, "\u6700\u4f4e\u4ef7\u4e0d\u80fd\u4e3a\u7a7a");
                                                return false;
                                            } else if (!TextUtils.isEmpty(priceMax) && TextUtils.isEmpty(priceMin)) {
                                                // Only a maximum: the minimum becomes 0, so 500
                                                // alone gives "0-500". Both set, 100 and 500 give
                                                // "100-500".
                                                priceMin = "0";
                                            }
                                            priceText = priceMin + "-" + priceMax;

                                            // Only a minimum: the range text is replaced by the
                                            // minimum followed by a suffix, so 100 does not
                                            // produce "100-".
                                            if (!TextUtils.isEmpty(priceMin)&&TextUtils.isEmpty(priceMax)){
                                                priceText = priceMin + "\u4ee5\u4e0a";
                                            }

                                            //回传选中的价格区间
                                            mOnParamsSelectedListener.onSeleted(finalFiled, priceText);

                                            return true;
                                        }
                                    });
                                }
                            } else {
                                // Collapsed groups hide the flexbox, since their items have their
                                // own rows.
                                groupHolder.mFblAdvItem.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case 1:
                    ItemHolder itemHolder = null;
                    if (holder instanceof ItemHolder) {
                        itemHolder = (ItemHolder) holder;
                    }
                    if (null != itemHolder) {
                        itemHolder.mTvItemName.setText(getNameResult(item));

                        // Reset to visible, then set from is_sel below once the entry is known to
                        // be an item bean.
                        itemHolder.mIvBtnDelete.setVisibility(View.VISIBLE);

                        AdvSearchParamsBean.GroupItemBean.ItemBean itemBean = null;
                        if (item instanceof AdvSearchParamsBean.GroupItemBean.ItemBean) {
                            itemBean = (AdvSearchParamsBean.GroupItemBean.ItemBean) item;
                        }
                        if (null != itemBean) {
                            //如果该item选中，则显示删除按钮
                            if (1 == itemBean.getIs_sel()) {
                                itemHolder.mTvItemName.setTextColor(mActivity.getResources().getColor(R.color.login_red_c13b4d));

                                itemHolder.mIvBtnDelete.setVisibility(View.VISIBLE);
                            } else {
                                itemHolder.mIvBtnDelete.setVisibility(View.GONE);
                                itemHolder.mTvItemName.setTextColor(mActivity.getResources().getColor(R.color.creative_card_text_black_333333));
                            }
                            // Both listeners are set on every bind, because a recycled holder may
                            // carry listeners for another item. A row click adds or sets the
                            // value, and the delete button removes it. The group comes from the
                            // back-reference set by initData.
                            setItemViewClickEvent(itemBean, itemHolder.itemView, itemBean.getGroupItemBean());
                            setDeleteBtn(itemBean, itemHolder.mIvBtnDelete, itemBean.getGroupItemBean());
                        }
                    }
                    break;
                case 2:
                    MoreHolder moreHolder = null;
                    if (holder instanceof MoreHolder) {
                        moreHolder = (MoreHolder) holder;
                    }
                    if (null != moreHolder) {
                        AdvSearchParamsBean.GroupItemBean.ItemBean itemBean = null;
                        if (item instanceof AdvSearchParamsBean.GroupItemBean.ItemBean) {
                            itemBean = (AdvSearchParamsBean.GroupItemBean.ItemBean) item;
                        }

                        // The click reads the group through the back-reference that initData sets
                        // on every "more" row.
                        final AdvSearchParamsBean.GroupItemBean.ItemBean finalItemBean = itemBean;
                        moreHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the group's full sorted item list, not only the rows
                                // shown, so the next screen lists every item.
                                ArrayList dataItems = new ArrayList<>();
                                dataItems.addAll(finalItemBean.getGroupItemBean().getItem());
                                Intent intent = MoreItemsActivity.createIntent(mActivity, dataItems, "\u66f4\u591a" + finalItemBean.getGroupItemBean().getName());
                                // Starts the screen for a result under request code 101; the
                                // result goes to the hosting activity's onActivityResult.
                                mActivity.startActivityForResult(intent, 101);
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Makes the view remove this item's value from its field. Single-select groups send null,
     * which clears the field. Multi-select groups send the current comma list without this name,
     * or null when nothing is left.
     */
    private void setDeleteBtn(final AdvSearchParamsBean.GroupItemBean.ItemBean itemBean, View ivBtnDelete, final AdvSearchParamsBean.GroupItemBean groupItemBean) {
        ivBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The multi-select flag cannot be read without the group, so the click does
                // nothing.
                if (null == groupItemBean) {
                    return;
                }
                String params=null;
                //如果复选状态
                if (1 == groupItemBean.getMultiSelect()) {
                    // The current value comes from the listener's row search parameters, keyed by
                    // the item's field. getString throws JSONException when the key is missing;
                    // the exception is caught and the field is sent as null.
                    JSONObject rowSearchParams = mOnParamsSelectedListener.getRowSearchParams();
                    if (null != rowSearchParams) {
                        try {
                            String arParam = rowSearchParams.getString(itemBean.getField());
                            if (!TextUtils.isEmpty(arParam)) {
                                // Arrays.asList returns a fixed-size list backed by the array, so
                                // the name is blanked with set rather than removed. Blank entries
                                // are skipped when the list is rebuilt.
                                List<String> paramsArr = Arrays.asList(arParam.split(","));
                                if (!ListUtils.isEmpty(paramsArr) && paramsArr.contains(itemBean.getName())) {
                                    // Only the first occurrence is blanked. Example: removing B
                                    // from "A,B,C" gives A, null, C; the builder holds "A,C," and
                                    // the trailing comma is cut below.
                                    paramsArr.set(paramsArr.indexOf(itemBean.getName()), null);
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (String param : paramsArr) {
                                        if (!TextUtils.isEmpty(param)){
                                            stringBuilder.append(param);
                                            stringBuilder.append(",");
                                        }
                                    }
                                    // An empty builder means the removed name was the only value,
                                    // so params stays null and the field is cleared.
                                    if (!TextUtils.isEmpty(stringBuilder)) {
                                        params = stringBuilder.substring(0, stringBuilder.length() - 1);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mOnParamsSelectedListener.onSeleted(itemBean.getField(), params);
            }
        });
    }

    /**
     * Makes the view select this item's value. Single-select groups send the name alone, replacing
     * any value. Multi-select groups add the name to the current comma list. Nothing is sent when
     * the listener or the group is null.
     */
    private void setItemViewClickEvent(final AdvSearchParamsBean.GroupItemBean.ItemBean finalItemBean, View itemView, final AdvSearchParamsBean.GroupItemBean groupItemBean) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnParamsSelectedListener&&null!=groupItemBean) {
                    String params=null;
                    //如果复选状态
                    if (1 == groupItemBean.getMultiSelect()) {
                        JSONObject rowSearchParams = mOnParamsSelectedListener.getRowSearchParams();
                        try {
                            String arParam = null;
                            // has() is checked first, so a field that is absent from the row
                            // parameters counts as having no current value.
                            if (rowSearchParams.has(finalItemBean.getField())) {
                                arParam = rowSearchParams.getString(finalItemBean.getField());
                            }
                            if (!TextUtils.isEmpty(arParam)) {
                                // Multi-select appends to the current value: "A" plus a click on
                                // "B" sends "A,B". With no current value only the name is sent.
                                // A name already in the value is not added again.
                                if (Arrays.asList(arParam.split(",")).contains(finalItemBean.getName())) {
                                    params = arParam;
                                } else {
                                    params = arParam + "," + finalItemBean.getName();
                                }
                            } else {
                                params = finalItemBean.getName();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Single-select: the clicked name replaces whatever the field held.
                        params = finalItemBean.getName();
                    }
                    mOnParamsSelectedListener.onSeleted(finalItemBean.getField(), params);
                }
            }
        });
    }

    /**
     * Label text: "name/name_en" when both are set, otherwise whichever one is set, and "" when
     * neither is set or the item is null. Example: name "X" and name_en "Y" give "X/Y"; only "Y"
     * gives "Y".
     */
    private String getNameResult(AdvSearchParamsBean.IAdvListItem item) {
        String itemName = "";
        if (null != item) {
            String name = item.getName();
            String nameEn = item.getName_en();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(nameEn)) {
                itemName = name + "/" + nameEn;
            } else if (!TextUtils.isEmpty(name)) {
                itemName = name;
            } else if (!TextUtils.isEmpty(nameEn)) {
                itemName = nameEn;
            }
        }
        return itemName;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the no-result layout can show.
        if (ListUtils.isEmpty(mDataGroupItems)) {
            return 1;
        }
        return ListUtils.getSize(mDataGroupItems);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 of an empty list is the no-result row, view type 3.
        if (ListUtils.isEmpty(mDataGroupItems) && position == 0) {
            return 3;
        }
        int itemType = 0;
        // The app type set by initData is the view type; any exception falls back to 0, the group
        // header.
        try {
            itemType = mDataGroupItems.get(position).getApp_Type();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemType;
    }

    /**
     * Header row holding the group name label, the grape blend checkbox and the flexbox with the
     * chips of expanded groups. ButterKnife.bind fills the fields.
     */
    public static class GroupHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_group_name)
        TextView mTvGroupName;
        @Bind(R.id.cb_grape_blend)
        CheckBox mCbGrapeBlend;
        @Bind(R.id.fbl_adv_item)
        FlexboxLayout mFblAdvItem;

        public GroupHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // White background set once per holder, behind the chips.
            mFblAdvItem.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Item row holding the name label and the delete button shown for selected items.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_name)
        TextView mTvItemName;
        @Bind(R.id.iv_btn_delete)
        RelativeLayout mIvBtnDelete;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * "More" row. onBindViewHolder sets only its click listener, not this label's text.
     */
    public static class MoreHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_name)
        TextView mTvItemName;

        public MoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the no-result layout; it has no fields and is never bound.
     */
    public static class NoResultHolder extends RecyclerView.ViewHolder {
        public NoResultHolder(View view) {
            super(view);
        }
    }
}
