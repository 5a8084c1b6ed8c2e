/*
 * Hands a fresh ListView and a playlist address to PlayListParse, which fills the list in the
 * background.
 */
package kinh.phat.phapam;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import kinh.phat.youtube.PlayListParse;

/**
 * The home screen: the playlists at its "diachiweb" argument, or at the Kinh Giảng playlists when
 * created with no arguments (at start).
 */
public class FragmentHome extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView lv_playlist = new ListView(getActivity());
		// Only a null Bundle picks the default; a Bundle without diachiweb passes null on.
		String diachiweb = getArguments() == null ? CommonFunction.json_getallyoutubeplaylistkinhgiang
				: getArguments().getString("diachiweb");
		new PlayListParse(getActivity(), lv_playlist, diachiweb).execute();
		return lv_playlist;
	}

	/**
	 * Always reports section 0, even when the fragment shows an address other than the default.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(0);
	}
}
