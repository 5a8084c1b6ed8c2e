/*
 * Checks MainActivity's navigation: the drawer and home fragment at start, the title and settings
 * item, how drawer entries replace content and use the back stack, the home fragment's address
 * argument, and PlaceholderFragment's label and title.
 */
package kinh.phat.phapam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import kinh.phat.truyen.FragmentTruyen;

public class MainActivityTest extends AppTest {

	/**
	 * The fragment currently in the content container.
	 */
	private Fragment content() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private String titleAfterMenuRebuilt() {
		// The menu is rebuilt by hand, because the title is applied while the options menu is
		// built, as the drawer toggle's menu rebuild relies on.
		activity.onCreateOptionsMenu(new RoboMenu(activity));
		return activity.getSupportActionBar().getTitle().toString();
	}

	@Test
	public void startsWithDrawerHomeTitleAndMenu() {
		start();
		assertTrue(activity.getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer) instanceof NavigationDrawerFragment);
		assertTrue(content() instanceof FragmentHome);
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Trang Chủ", activity.getSupportActionBar().getTitle());
		// Settings is consumed with no action.
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void drawerOpensSectionsAndBackReturnsHome() {
		start();
		ListView drawer = (ListView) activity.getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer).getView();
		assertEquals(11, drawer.getAdapter().getCount());
		assertEquals("Truyện Ngắn", drawer.getAdapter().getItem(10));
		// Clicking the drawer's own row goes through selectItem, unlike select(), which calls the
		// activity directly.
		drawer.performItemClick(null, 10, 10);
		load();
		assertTrue(content() instanceof FragmentTruyen);
		assertEquals(CommonFunction.json_getallnoidungtruyenngan, content().getArguments().getString("diachiweb"));
		assertEquals("Đọc/Truyên Ngắn", titleAfterMenuRebuilt());

		// A second section replaces the first: one section above home.
		select(6);
		FragmentManager fm = activity.getSupportFragmentManager();
		// After entry 10 and then entry 6, one entry is on the back stack, so back returns to home
		// rather than to entry 10.
		assertEquals(1, fm.getBackStackEntryCount());
		activity.onBackPressed();
		load();
		assertTrue(content() instanceof FragmentHome);

		// A heading only pops back to home.
		select(9);
		select(5);
		// Entry 5 leaves the back stack empty, so the next back finishes the activity.
		assertEquals(0, fm.getBackStackEntryCount());
		assertTrue(content() instanceof FragmentHome);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeListsThePlaylistsAtItsAddress() {
		start();
		assertEquals(Arrays.asList("1. Kinh Giảng Kim Cang", "2. Kinh Giảng Pháp Hoa"),
				rows(shownList(), R.id.title));

		// A home fragment built with an address must show that address's playlists instead of the
		// default ones.
		FragmentHome home = new FragmentHome();
		Bundle args = new Bundle();
		args.putString("diachiweb", CommonFunction.json_getallyoutubeplaylistloaikhac);
		home.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, home).commit();
		load();
		assertEquals(Arrays.asList("1. Nhạc Phật Giáo"), rows(shownList(), R.id.title));
	}

	@Test
	public void placeholderShowsAndReportsItsNumber() {
		start();
		// commitNow adds the fragment's view at once, so no load is needed; 6 is both the label
		// shown and the section reported.
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, MainActivity.PlaceholderFragment.newInstance(6)).commitNow();
		assertEquals("6", ((TextView) activity.findViewById(R.id.section_label)).getText().toString());
		assertEquals("Âm thanh/Kinh Giảng", titleAfterMenuRebuilt());
	}
}
