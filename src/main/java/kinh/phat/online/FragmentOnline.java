/*
 * Returns a bare ListView at once and lets TacGiaParse fill it in the background.
 */
package kinh.phat.online;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import kinh.phat.phapam.MainActivity;

/**
 * The speakers (drawer entry 6); a tap opens the speaker's talks through TacGiaParse.
 */
public class FragmentOnline extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView lv_tacgia = new ListView(getActivity());
		new TacGiaParse(getActivity(), lv_tacgia).execute();
		return lv_tacgia;
	}

	/**
	 * Passes the section_number argument to MainActivity, so this fragment needs arguments and a
	 * MainActivity host, or the cast or getArguments fails.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
	}
}
