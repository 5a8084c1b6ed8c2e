/*
 * Generic expandable adapter over ds_nhom. Subclasses supply a group's text, its child list and a
 * child's text through ten, con and tenCon, while this class does the counting, lookup and row
 * binding. Ids are plain positions, and hasStableIds is false.
 */
package kinh.phat.phapam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An expandable list from list_row: groups numbered from 1 like the other adapters, each with its
 * children beneath. The subclasses name a group's title, its children and a child's title.
 */
public abstract class AdapterNhom<G> extends BaseExpandableListAdapter {
	protected Context context;
	/**
	 * The caller's list itself is kept, not copied, so rows added to it later show through the
	 * counts and views.
	 */
	protected ArrayList<G> ds_nhom;

	protected AdapterNhom(Context context, ArrayList<G> ds_nhom) {
		this.context = context;
		this.ds_nhom = ds_nhom;
	}

	protected abstract String ten(G nhom);

	protected abstract List<?> con(G nhom);

	protected abstract String tenCon(Object con);

	@Override
	public int getGroupCount() {
		return ds_nhom.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// con is called again on every count and lookup, so it must return the same list each time
		// for positions to agree.
		return con(ds_nhom.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return ds_nhom.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return con(ds_nhom.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Groups get a 1-based number and children none, e.g. position 0 with ten "A" shows "1.
		// A".
		return row(convertView, parent, (groupPosition + 1) + ". " + ten(ds_nhom.get(groupPosition)));
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		return row(convertView, parent, tenCon(getChild(groupPosition, childPosition)));
	}

	/**
	 * Reuses convertView when the list passes one, and otherwise inflates list_row without
	 * attaching it. Either way, only the title TextView is set.
	 */
	private View row(View convertView, ViewGroup parent, String text) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(text);
		return convertView;
	}
}
