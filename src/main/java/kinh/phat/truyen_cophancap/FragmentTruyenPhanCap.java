/*
 * Starts TruyenPhanCapParse with a fresh expandable list and the diachiweb argument. The child
 * click handler is set at once, so it is in place whenever the parse binds its adapter. A child
 * tap reads the part from whatever adapter the list holds and opens ActivityMotTruyen with its
 * idtruyen.
 */
package kinh.phat.truyen_cophancap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import kinh.phat.mottruyen.ActivityMotTruyen;
import kinh.phat.phapam.MainActivity;

/**
 * The books in parts (drawer entry 9) at its "diachiweb" argument; a tap on a part opens it in the
 * reader.
 */
public class FragmentTruyenPhanCap extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ExpandableListView lv_tentruyen_noidung = new ExpandableListView(getActivity());
		new TruyenPhanCapParse(getActivity(), lv_tentruyen_noidung, getArguments().getString("diachiweb")).execute();
		lv_tentruyen_noidung.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				// Reads through the list's adapter, so the fragment keeps no copy of the loaded
				// data; that adapter must return NoiDungTruyen children.
				NoiDungTruyen truyen = (NoiDungTruyen) parent.getExpandableListAdapter()
						.getChild(groupPosition, childPosition);
				Intent i = new Intent(getActivity(), ActivityMotTruyen.class);
				Bundle b = new Bundle();
				// Stored under idtruyen, the extra that ActivityMotTruyen reads.
				b.putString("idtruyen", truyen.idtruyen);
				i.putExtras(b);
				startActivity(i);
				return true;
			}
		});
		return lv_tentruyen_noidung;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
	}
}
