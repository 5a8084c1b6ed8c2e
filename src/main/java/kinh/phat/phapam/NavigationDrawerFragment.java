/*
 * onCreateView builds the drawer list from navigation_items in single-choice mode. The activity
 * later calls setUp, which ties that list to the DrawerLayout and the action bar's home button.
 * Taps go through selectItem to the activity that onAttach captured as the callback. The toggle
 * created in setUp answers home-button presses in onOptionsItemSelected.
 */
package kinh.phat.phapam;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The drawer: 11 entries in MainActivity's numbering. A tap marks the entry, closes the drawer
 * and hands the position to the activity; nothing is selected at creation.
 */
public class NavigationDrawerFragment extends Fragment {

	/**
	 * Callbacks interface that all activities using this fragment must implement.
	 */
	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	/**
	 * Set in onAttach and cleared in onDetach.
	 */
	private NavigationDrawerCallbacks mCallbacks;
	/**
	 * Null until setUp runs, and onOptionsItemSelected uses it unchecked, so setUp must run before
	 * any menu item reaches this fragment.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * This field and mFragmentContainerView are set only by setUp; until then, isDrawerOpen
	 * reports false and selectItem skips closing.
	 */
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	private View mFragmentContainerView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The drawer adds its own item (the toggle) to the action bar.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mDrawerListView = new ListView(getActivity());
		mDrawerListView.setBackgroundColor(Color.WHITE);
		// Single choice moves the highlight to the row selectItem checks; the activated row layout
		// draws that state.
		mDrawerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_activated_1,
				getResources().getStringArray(R.array.navigation_items)));
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		return mDrawerListView;
	}

	public boolean isDrawerOpen() {
		// False before setUp and whenever the drawer is closed; the view tested is the fragment's
		// container found by id.
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * Sets up the drawer's interactions.
	 *
	 * @param fragmentId   The android:id of this fragment in its activity's layout.
	 * @param drawerLayout The DrawerLayout containing this fragment's UI.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// fragmentId must name a view in the activity's current layout, so this runs after the
		// activity has set its content view.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;

		ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		// Lets the home button show and take taps, which the toggle turns into opening and closing
		// the drawer.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// Opening and closing rebuild the options menu, so restoreActionBar shows the title.
		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				getActivity().supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				getActivity().supportInvalidateOptionsMenu();
			}
		};
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		// Aligns the toggle's indicator with whether the drawer is open right now.
		mDrawerToggle.syncState();
	}

	private void selectItem(int position) {
		// Checks the tapped row so single-choice mode moves the highlight to it; the position
		// reaches the activity unchanged.
		mDrawerListView.setItemChecked(position, true);
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(GravityCompat.START);
		}
		mCallbacks.onNavigationDrawerItemSelected(position);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// An activity without the callback interface fails here, at attach, rather than on the
		// first tap.
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mCallbacks = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button opens and closes the drawer.
		return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}
}
