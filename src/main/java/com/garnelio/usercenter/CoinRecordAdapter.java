/*
 * Feeds an ExpandableListView with coin change records grouped into day headers. Groups and
 * children are kept in two parallel lists filled by addData, where the children entry at index i
 * must be a List<LoveCoinEntity> for group i. Group rows show the first ten characters of the
 * group's change time. Child rows show the remark with a signed whole amount, a plus or minus
 * icon, and characters 11 to 15 of the record time. lastChildShown is shared with
 * CoinRecordScrollListener: getChildView clears it when a group's final child is drawn, and the
 * listener sets it back before requesting another page.
 */
package com.garnelio.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.util.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 爱心币变更记录adapter
 *
 */
public class CoinRecordAdapter extends BaseExpandableListAdapter {
	private Context context = null;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getGroupView call, so it only refers to the row currently being bound.
	 */
	private CoinRecordGroupHolder groupHolder = null;
	/**
	 * Reassigned on every getChildView call, in the same way as groupHolder.
	 */
	private CoinRecordChildHolder childHolder = null;
	/**
	 * Kept index-aligned with children; an index here must also exist in children.
	 */
	private List<GroupEntity> groups = null;
	/**
	 * Each element is cast to List<LoveCoinEntity> by the child accessors, so addData must only
	 * add such lists.
	 */
	private List<Object> children = null;
	/** 为true时不加载更多，最后一个子项显示后置为false */
	public boolean lastChildShown = true;

	/**
	 * CoinRecordAdapter构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public CoinRecordAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		groups = new ArrayList<GroupEntity>();
		children = new ArrayList<Object>();

	}

	/**
	 * 组个数
	 */
	@Override
	public int getGroupCount() {
		// Returns 0 rather than failing if groups were ever null.
		return (groups != null ? groups.size() : 0);
	}

	/**
	 * 项个数
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Requires a child list at the same index as the group; a group without one makes get
		// throw IndexOutOfBoundsException.
		return ((List<LoveCoinEntity>) children.get(groupPosition)).size();
	}

	/**
	 * 组内容
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	/**
	 * 某组下的某项
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List<LoveCoinEntity>) children.get(groupPosition))
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are just positions, which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 组视图
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Reuses a recycled header row through its tag holder and inflates a new one only when
		// none is given.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coin_record_group, null);
			groupHolder = new CoinRecordGroupHolder();
			groupHolder.dateText = (TextView) convertView
					.findViewById(R.id.txt_record_time);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (CoinRecordGroupHolder) convertView.getTag();
		}
		String date = groups.get(groupPosition).getChangeTime();
		// changeTime must have at least ten characters, or substring throws
		// StringIndexOutOfBoundsException.
		groupHolder.dateText.setText(date.substring(0, 10));
		// Disabling the header row keeps it from reacting as a clickable item.
		convertView.setEnabled(false);
		return convertView;
	}

	/**
	 * 子项视图
	 */
	@SuppressLint({ "NewApi", "ResourceAsColor" })
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coin_record_child, null);
			childHolder = new CoinRecordChildHolder();

			childHolder.icon = (ImageView) convertView
					.findViewById(R.id.imgview_record_pro_icon);
			childHolder.changeText = (TextView) convertView
					.findViewById(R.id.txt_lovecoin_addorminuts);

			childHolder.changeLayout = (RelativeLayout) convertView
					.findViewById(R.id.rLayout_lovecoin_addorminuts);
			childHolder.timeText = (TextView) convertView
					.findViewById(R.id.txt_lovecoin_time);
			childHolder.nullText = (TextView) convertView
					.findViewById(R.id.txt_null);

			convertView.setTag(childHolder);

		} else {
			childHolder = (CoinRecordChildHolder) convertView.getTag();
		}

		// The size check repeats isLastChild for this group's own list, so the flag only clears
		// when the drawn row really is that list's final record.
		if ((isLastChild)
				&& ((((List<LoveCoinEntity>) children.get(groupPosition)))
						.size() - 1 == childPosition)) {
			// Tells CoinRecordScrollListener that the end of the loaded data has been drawn, which
			// allows the next page request.
			lastChildShown = false;
		}

		Logger.debug("groupPosition====" + groupPosition + " childPosition="
				+ childPosition);

		LoveCoinEntity loveCoinEntity = ((List<LoveCoinEntity>) children
				.get(groupPosition)).get(childPosition);
		// The coin value is signed: a positive value is a gain and zero or below is treated as a
		// loss.
		double loveCoin = loveCoinEntity.getCoin();

		// Rounds half-even like the balance, so -2.5 gives "-2" and 3.7 gives "4"; a negative
		// value keeps its own minus sign.
		DecimalFormat df = new DecimalFormat("0");
		int totalcoin = Integer.parseInt(df.format(loveCoin));
		Resources resources = context.getResources();
		@SuppressWarnings({ "deprecation", "unused" })
		Drawable bageDrawable = resources.getDrawable(R.color.redss);

		// Only values above zero get the plus icon and a "+" prefix, so 5.0 shows "remark:+5".
		// Zero falls to the minus branch and shows "remark:0".
		if (loveCoinEntity.getCoin() > 0) {
			childHolder.nullText.setVisibility(View.GONE);

			childHolder.icon
					.setBackgroundResource(R.drawable.record_plus);

			childHolder.changeText.setText(loveCoinEntity.getRemark() + ":+"
					+ totalcoin);

		} else {

			childHolder.icon
					.setBackgroundResource(R.drawable.record_minus);
			// No sign is added here because the formatted number already carries it, so -5.0 shows
			// "remark:-5".
			childHolder.changeText.setText(loveCoinEntity.getRemark() + ":"
					+ totalcoin);

		}

		String times = loveCoinEntity.getChangeTime();
		// The record time must be at least 16 characters long for substring(11, 16) to succeed.
		childHolder.timeText.setText(times.substring(11, 16));

		return convertView;
	}

	/**
	 * 项不可点击
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected, so taps on records do nothing.
		return false;
	}

	/**
	 * 添加数据
	 * 
	 * @param goodlist1
	 *            分组列表集合
	 * @param goodlist2
	 *            列表详细信息集合
	 */
	public void addData(List<GroupEntity> goodlist1,
			List<Object> goodlist2) {
		// addData appends rather than replaces, so pages accumulate. A null argument skips that
		// list, and the caller must keep both lists the same length.
		if (goodlist1 != null) {

			groups.addAll(goodlist1);
		}

		if (goodlist2 != null) {

			children.addAll(goodlist2);
		}
	}

	/**
	 * 项viewholder，包含图表，名称及时间等
	 */
	class CoinRecordChildHolder {
		/**
		 * Shows the plus or minus icon depending on the sign of the change.
		 */
		ImageView icon = null; // 爱心币变更图标
		TextView changeText = null; // 爱心币变更信息
		TextView timeText = null; // 变更时间
		/**
		 * Hidden for positive changes.
		 */
		TextView nullText = null; // 占位
		RelativeLayout changeLayout = null;

	}
	/**
	 * 组viewholder
	 */
	class CoinRecordGroupHolder {

		TextView dateText = null; // 变更日期

	}

}
