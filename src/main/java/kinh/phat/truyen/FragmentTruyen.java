/*
 * Hands a fresh ListView and the diachiweb argument to NoiDungTruyenParse, which fills the list in
 * the background. onAttach passes section_number to MainActivity, so both arguments must be set
 * before attaching.
 */
package kinh.phat.truyen;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import kinh.phat.phapam.MainActivity;

/**
 * The short stories (drawer entry 10) at its "diachiweb" argument; a tap opens the reader.
 */
public class FragmentTruyen extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView lv_truyen = new ListView(getActivity());
		new NoiDungTruyenParse(getActivity(), lv_truyen, getArguments().getString("diachiweb")).execute();
		return lv_truyen;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
	}
}
