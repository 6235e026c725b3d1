/*
 * Feeds a two-level expandable filter list on the screening screen, where each row shows a name
 * and a count. A markOpenType code picks which JsonData field supplies the name: group codes 0, 2
 * and 4 read country, wine type and year, and child codes 1, 3 and 5 read region, grape and month.
 * resetGroupData loads the groups and prepends a total row built from the R.string.umlinited text.
 * resetChildData must run after it, building one child list per group. Tapping a child clears the
 * adapter and asks ScreeningActivity to load wine data for that child.
 */
package com.norderio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norderio.activity.R;
import com.norderio.activity.ScreeningActivity;
import com.norderio.bean.json.UserNorderioSearchBean;
import com.norderio.ui.widget.AnimatedExpandableListView;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ExampleAdapter extends
		AnimatedExpandableListView.AnimatedExpandableListAdapter {
	private Context context;
	private List<UserNorderioSearchBean.JsonData> groupData = new ArrayList<>();
	/**
	 * Shared list used as the placeholder for every group except the one being expanded.
	 */
	private List<UserNorderioSearchBean.JsonData> childData = new ArrayList<>();
	private List<List<UserNorderioSearchBean.JsonData>> childGroup = new ArrayList<>();
	/**
	 * Both codes start at -1, which matches no case, so names stay blank until a reset sets them.
	 */
	private int markOpenTypeGroup = -1;
	private int markOpenTypeChild = -1;


	public ExampleAdapter(Context context){
		this.context = context;
	}

	public void clearData(){
		groupData.clear();
		childGroup.clear();
		notifyDataSetChanged();
	}
	/**
	 * The caller's list becomes groupData itself, so the prepended row is inserted into the
	 * caller's list. That total row appears only for pageNumber 0. For example, total 120 with
	 * type 2 gives row 0 the umlinited text as wine type and the count "120".
	 */
	public void resetGroupData(List<UserNorderioSearchBean.JsonData> data, int total,
							   int markOpenType, int pageNumber){
		groupData.clear();
		childGroup.clear();
		this.groupData = data;
		this.markOpenTypeGroup = markOpenType;
		UserNorderioSearchBean.JsonData jsonData = new UserNorderioSearchBean.JsonData();
		jsonData.setAcount(total+"");
		String undined = AppUtil.getRString(R.string.umlinited);
		switch (markOpenType){
			case 0:
				jsonData.setCountry(undined);
				break;
			case 2:
				jsonData.setWineType(undined);
				break;
			case 4:
				jsonData.setYear(undined);
				break;
		}
		if(pageNumber == 0){
			groupData.add(0, jsonData);
		}
		notifyDataSetChanged();
	}
	/**
	 * The passed list gets the total row inserted at index 0. Because childGroup was just cleared,
	 * add(groupPosition, data) runs when the index equals the current size, so it appends. With
	 * three groups and groupPosition 1, childGroup becomes [childData, data, childData]; if
	 * groupPosition is not below the group count, no group receives data.
	 */
	public void resetChildData(int groupPosition, List<UserNorderioSearchBean.JsonData> data, int total,
							   int markOpenType) {
		childData.clear();
		childGroup.clear();
		this.markOpenTypeChild = markOpenType;
		UserNorderioSearchBean.JsonData jsonData = new UserNorderioSearchBean.JsonData();
		jsonData.setAcount(total+"");
		String undined = AppUtil.getRString(R.string.umlinited);
		switch (markOpenType){
			case 1:
				jsonData.setRegion(undined);
				break;
			case 3:
				jsonData.setGrape(undined);
				break;
			case 5:
				jsonData.setMonth(undined);
				break;
		}
		data.add(0, jsonData);
		for (int i = 0; i < getGroupCount(); i++) {
			if(i == groupPosition){
				childGroup.add(groupPosition, data);
			}else{
				childGroup.add(childData);
			}

		}
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupData.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	/**
	 * A fresh view is inflated on every call and convertView is ignored; the arrow icon follows
	 * the expanded state.
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.item_scr_groupview, null);
		TextView tvGroupName = (TextView) view.findViewById(R.id.item_scr_name);
		TextView tvGroupCount = (TextView) view.findViewById(R.id.item_scr_count);
		ImageView ivGroupIcon = (ImageView) view.findViewById(R.id.scr_groupicon);
		if(isExpanded){
			ivGroupIcon.setImageResource(R.drawable.search_nor_icon);
		}else{
			ivGroupIcon.setImageResource(R.drawable.search_nor_right_icon);
		}
		final UserNorderioSearchBean.JsonData data = groupData.get(groupPosition);
		tvGroupCount.setText(data.getAcount());
		String name = "";
		switch (markOpenTypeGroup){
			case 0:
				name = data.getCountry();
				break;
			case 2:
				name = data.getWineType();
				break;
			case 4:
				name = data.getYear();
				break;
		}
		tvGroupName.setText(name);
		return view;
	}

	/**
	 * Relies on resetChildData having filled childGroup for this group. A click clears all data,
	 * then calls getWineData on the context, which must be a ScreeningActivity or the cast throws.
	 */
	@Override
	public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
								 View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.item_scr_childview, null);
		TextView tvChildName = (TextView) view.findViewById(R.id.item_scr_child_name);
		TextView tvChildCount = (TextView) view.findViewById(R.id.item_scr_child_count);
		final UserNorderioSearchBean.JsonData data = childGroup.get(groupPosition).get(childPosition);
		tvChildCount.setText(data.getAcount());
		String name = "";
		switch (markOpenTypeChild){
			case 1:
				name = data.getRegion();
				break;
			case 3:
				name = data.getGrape();
				break;
			case 5:
				name = data.getMonth();
				break;
		}
		AppLogger.sys("--->markOpenTypeChild : "+markOpenTypeChild+" , data.getSugar(): "+data.getSugar());
		tvChildName.setText(name);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearData();
				((ScreeningActivity)context).
						getWineData(10,data.getCountry(),data.getRegion(),data.getGrape(),data.getMonth());
			}
		});
		return view;
	}

	/**
	 * childGroup is empty after clearData or before any resetChildData, so this index must be
	 * filled first.
	 */
	@Override
	public int getRealChildrenCount(int groupPosition) {
		return childGroup.get(groupPosition).size();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children report themselves as unselectable; taps are handled by the listener set on each
	 * child view.
	 */
	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return false;
	}
}
