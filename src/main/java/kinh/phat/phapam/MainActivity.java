/*
 * Hosts the navigation drawer and swaps the fragment shown in R.id.container. onCreate wires up
 * the drawer fragment and shows FragmentHome. Each drawer pick then arrives in
 * onNavigationDrawerItemSelected, which builds a fragment, passes it a feed address under
 * "diachiweb" and usually the position under "section_number", and commits a replace. mTitle is
 * the shared state: onSectionAttached maps a position to a label, and onCreateOptionsMenu applies
 * it to the action bar through restoreActionBar while the drawer is closed.
 */
package kinh.phat.phapam;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kinh.phat.online.FragmentOnline;
import kinh.phat.online_cap2.FragmentBaiGiang;
import kinh.phat.truyen.FragmentTruyen;
import kinh.phat.truyen_cophancap.FragmentTruyenPhanCap;
import kinh.phat.youtube.FragmentYoutube;

/**
 * Implements the drawer callback so NavigationDrawerFragment can report the chosen row position.
 */
public class MainActivity extends ActionBarActivity implements
		NavigationDrawerFragment.NavigationDrawerCallbacks {

	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment mNavigationDrawerFragment;

	/**
	 * Used to store the last screen title. For use in
	 * {@link #restoreActionBar()}.
	 */
	private CharSequence mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The drawer fragment is looked up in the inflated layout, so setContentView must run
		// first. mTitle starts as the activity's own title until a section sets it.
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		mTitle = getTitle();

		// Set up the drawer.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentHome fragmenthome = new FragmentHome();
		// Shows the home screen at startup without adding a back stack entry. Unlike the drawer's
		// position 0 branch, this FragmentHome receives no arguments.
		fragmentManager.beginTransaction().replace(R.id.container,fragmenthome,"fragmenthome").commit();
	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		// update the main content by replacing fragments
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Drops the back stack entry left by the previous drawer pick; the pop is queued and runs
		// before the commit below. Repeated picks therefore do not pile up entries, and Back from
		// a section leads to the screen under the popped entry, normally home. A position with no
		// branch below, such as 1, 5 or 8, only does this pop.
		fragmentManager.popBackStack();
		
		// Position 0 rebuilds the home screen, hands it the same playlist address as position 2,
		// and, like onCreate, adds no back stack entry.
		if(position==0){
			FragmentHome fragmenthome = new FragmentHome();
			Bundle args = new Bundle();
			String diachiweb = CommonFunction.json_getallyoutubeplaylistkinhgiang;

			args.putString("diachiweb", diachiweb);
			fragmenthome.setArguments(args);
			
			fragmentManager.beginTransaction().replace(R.id.container, fragmenthome,"fragmenthome").commit();
		}else if(position==2){
			FragmentYoutube fragmentyoutube = new FragmentYoutube();
			Bundle args = new Bundle();
			String diachiweb = CommonFunction.json_getallyoutubeplaylistkinhgiang;

			// section_number is the same key PlaceholderFragment reads. Positions 2, 3 and 4 all
			// open FragmentYoutube and differ only in the playlist address and this number.
			args.putInt("section_number", position);
			args.putString("diachiweb", diachiweb);
			fragmentyoutube.setArguments(args);
			
			fragmentManager.beginTransaction().replace(R.id.container, fragmentyoutube,"fragmentyoutube").addToBackStack(null).commit();
		}else if (position == 3) {
			FragmentYoutube fragmentyoutube = new FragmentYoutube();
			Bundle args = new Bundle();
			String diachiweb = CommonFunction.json_getallyoutubeplaylistsachnoi;

			args.putInt("section_number", position);
			args.putString("diachiweb", diachiweb);
			fragmentyoutube.setArguments(args);
			
			fragmentManager.beginTransaction().replace(R.id.container, fragmentyoutube,"fragmentyoutube").addToBackStack(null).commit();
		}else if (position == 4) {
			FragmentYoutube fragmentyoutube = new FragmentYoutube();
			Bundle args = new Bundle();
			String diachiweb = CommonFunction.json_getallyoutubeplaylistloaikhac;

			args.putInt("section_number", position);
			args.putString("diachiweb", diachiweb);
			fragmentyoutube.setArguments(args);
			
			fragmentManager.beginTransaction().replace(R.id.container, fragmentyoutube,"fragmentyoutube").addToBackStack(null).commit();
		}else if (position == 6) {
			FragmentOnline fragmentonline = new FragmentOnline();
			// Position 6 passes only the section number, with no feed address.
			Bundle args = new Bundle();

			args.putInt("section_number", position);
			fragmentonline.setArguments(args);
			
			fragmentManager.beginTransaction().replace(R.id.container, fragmentonline,"fragmentonline").addToBackStack(null).commit();
		}else if (position == 7) {
			// Position 7 also sets mTitle directly; the action bar shows it the next time
			// restoreActionBar runs.
			mTitle="Âm thanh/Sách Nói";
			FragmentBaiGiang fragmentbaigiang = new FragmentBaiGiang();
			String diachiweb = CommonFunction.json_getalldiachi_baigiang_sachnoi;
			Bundle bundle = new Bundle();
			bundle.putInt("section_number", position);
			bundle.putString("diachiweb", diachiweb);
			fragmentbaigiang.setArguments(bundle);
			fragmentManager.beginTransaction().replace(R.id.container, fragmentbaigiang,"fragmentbaigiang").addToBackStack(null).commit();
		}else if (position == 9) {
			// Positions 9 and 10 open FragmentTruyenPhanCap and FragmentTruyen, each with its own
			// feed address.
			FragmentTruyenPhanCap fragmenttruyenphancap = new FragmentTruyenPhanCap();
			Bundle args = new Bundle();

			args.putInt("section_number", position);
			args.putString("diachiweb", CommonFunction.json_getalltruyen_phancap);
			fragmenttruyenphancap.setArguments(args);
			
			fragmentManager.beginTransaction().replace(R.id.container, fragmenttruyenphancap,"fragmenttruyenphancap").addToBackStack(null).commit();
		} else if (position == 10) {
			FragmentTruyen fragmenttruyen = new FragmentTruyen();
			Bundle args = new Bundle();

			args.putInt("section_number", position);
			args.putString("diachiweb", CommonFunction.json_getallnoidungtruyenngan);
			fragmenttruyen.setArguments(args);
			
			fragmentManager
					.beginTransaction()
					.replace(R.id.container, fragmenttruyen,
							"fragmenttruyen").addToBackStack(null)
					.commit();
		} 

	}

	/**
	 * Maps a drawer position to the label stored in mTitle. For example, 6 gives "Âm thanh/Kinh
	 * Giảng", and any unlisted position, such as 1, falls to "Pháp Âm". It only stores the label;
	 * restoreActionBar displays it.
	 */
	public void onSectionAttached(int number) {
		switch (number) {
		case 0:
			mTitle ="Trang Chủ";
			break;
		case 2:
			mTitle ="Phim/Kinh Giảng";
			break;
		case 3:
			mTitle = "Phim/Kinh - Sách Nói";
			break;
		case 4:
			mTitle ="Phim/Khác";
			break;
		case 6:
			mTitle ="Âm thanh/Kinh Giảng";
			break;
		case 7:
			mTitle = "Âm thanh/Kinh - Sách Nói";
			break;
		case 9:
			mTitle ="Đọc/Kinh - Sách";
			break;
		case 10:
			mTitle = "Đọc/Truyên Ngắn";
			break;
		default:
			mTitle = "Pháp Âm";
			break;
		}
	}

	/**
	 * Applies mTitle with standard navigation mode and the title shown. The result of
	 * getSupportActionBar is used directly, so it must not be null here.
	 */
	public void restoreActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// While the drawer is open, the global menu is not inflated and the title is left as it
		// is.
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			getMenuInflater().inflate(R.menu.global, menu);
			restoreActionBar();
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed here with no further action.
			return true;
		}


		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * Returns a new instance of this fragment for the given section number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			// The section number travels in the arguments Bundle, so it survives fragment
			// recreation by the framework.
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			TextView textView = (TextView) rootView
					.findViewById(R.id.section_label);
			// Shows the raw section number; for example, 3 appears as "3".
			textView.setText(Integer.toString(getArguments().getInt(
					ARG_SECTION_NUMBER)));
			return rootView;
		}

		@Override
		public void onAttach(Activity activity) {
			// The cast below requires the host to be MainActivity. Attaching reports the section
			// so the title can match it.
			super.onAttach(activity);
			((MainActivity) activity).onSectionAttached(getArguments().getInt(
					ARG_SECTION_NUMBER));
		}
	}
	@Override
	public void onBackPressed() {
	    // Defers to the default handling, which pops the fragment back stack if it has an entry
	    // and otherwise finishes the activity.
	    super.onBackPressed();
	}
 public void gioithieu(){
 }
}
