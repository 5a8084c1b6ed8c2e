/*
 * Loads the lectures at the diachiweb argument through BaiGiangDiaChiParse, which fills this
 * fragment's list and binds the expandable view. A child tap then looks up its address in that
 * same list.
 */
package kinh.phat.online_cap2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;

/**
 * The talks at its "diachiweb" argument with their addresses; a tap on an address hands it to the
 * phone's audio player. It reports no section: entry 7 sets its own title.
 */
public class FragmentBaiGiang extends Fragment {
	/**
	 * Shared with BaiGiangDiaChiParse, which fills it. The click handler indexes it by group and
	 * child position, so its order must match what the adapter shows.
	 */
	ArrayList<BaiGiang> ds_baigiang;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ExpandableListView lv_baigiang_diachi = new ExpandableListView(getActivity());
		// A new list for each view creation, so a rebuilt view starts from an empty load.
		ds_baigiang = new ArrayList<BaiGiang>();
		new BaiGiangDiaChiParse(getActivity(), getArguments().getString("diachiweb"), ds_baigiang,
				lv_baigiang_diachi).execute();
		lv_baigiang_diachi.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				// Positions index the list directly, e.g. group 0, child 1 is the first lecture's
				// second address.
				String duongdan = ds_baigiang.get(groupPosition).diachi.get(childPosition).duongdan;
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Sets the data and the type in one call; calling setType after setData would
				// clear the data.
				i.setDataAndType(Uri.parse(duongdan), "audio/*");
				startActivity(i);
				// true marks the click as handled.
				return true;
			}
		});
		return lv_baigiang_diachi;
	}
}
