/*
 * Has PlayListParse fill a fresh ListView from the diachiweb argument, the same loader
 * FragmentHome uses. Unlike home, it reports its section_number argument to MainActivity, so both
 * arguments are required.
 */
package kinh.phat.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import kinh.phat.phapam.MainActivity;

/**
 * The video playlists of one category (drawer entries 2, 3, 4), at its "diachiweb" argument.
 */
public class FragmentYoutube extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView lv_playlist = new ListView(getActivity());
		new PlayListParse(getActivity(), lv_playlist, getArguments().getString("diachiweb")).execute();
		return lv_playlist;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
	}
}
