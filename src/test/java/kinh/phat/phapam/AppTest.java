/*
 * Base for the Robolectric tests. Each test gets a fresh BackendStub and a paused executor that
 * holds AsyncTask work until load() runs it, so a test decides when every fetch happens. Helpers
 * start MainActivity, pick drawer entries, find and lay out the shown list, read row texts and tap
 * rows. After each test the backend stops, queued tasks are dropped and the http proxy properties
 * are cleared.
 */
package kinh.phat.phapam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import backend.BackendStub;

/**
 * Runs the app under Robolectric with the backend stand-in serving; loads run when load() says.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Tasks queued here don't run until runAll, so nothing loads until a test calls load().
	 */
	protected PausedExecutorService executor = new PausedExecutorService();
	protected BackendStub backend;
	protected MainActivity activity;

	@Before
	public void startBackend() throws Exception {
		// Set before any activity starts, so every task created in the test lands in executor.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		backend = new BackendStub(BackendStub.data());
		backend.start();
	}

	@After
	public void stopBackend() {
		backend.stop();
		// Drops any tasks a test left queued.
		executor.shutdownNow();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Starts MainActivity and lets the home screen load. */
	protected void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		load();
	}

	/** Runs the queued loads, then their onPostExecute and whatever they queued. */
	protected void load() {
		// The first idle runs pending main-thread work such as fragment transactions and
		// onPreExecute, which queue the tasks. runAll then runs their doInBackground, and the last
		// idle delivers onPostExecute and anything it posts.
		shadowOf(Looper.getMainLooper()).idle();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void select(int position) {
		activity.onNavigationDrawerItemSelected(position);
		load();
	}

	/** The content container's list, laid out as on a phone screen. */
	protected AdapterView<?> shownList() {
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.container);
		// Takes the container's last child, the view most recently added to it.
		return layOut((AdapterView<?>) container.getChildAt(container.getChildCount() - 1));
	}

	protected static AdapterView<?> layOut(AdapterView<?> list) {
		// A list creates row views only during layout, so without this its child count is 0; the
		// size is fixed at 720 by 2000 pixels.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 2000);
		return list;
	}

	/** The text of the given view in each row shown. */
	protected static List<String> rows(AdapterView<?> list, int id) {
		List<String> texts = new ArrayList<String>();
		// Only rows laid out as child views are read, so rows below the 2000-pixel height don't
		// appear.
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		}
		return texts;
	}

	/** Taps the row at the given position of what the list shows. */
	protected static void tap(AdapterView<?> list, int position) {
		// position indexes both the child view and the adapter, which agree only while the list
		// shows its first row at the top. In an expandable list, the count includes expanded
		// children.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	/** Expands every group of an expandable list. */
	protected static void expandAll(ExpandableListView list) {
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			list.expandGroup(i);
		}
		// Laid out again so the newly expanded children exist as views.
		layOut(list);
	}

	protected static Intent started(Activity activity) {
		// Each call removes the next started intent from the queue, so two calls return two
		// different starts.
		return shadowOf(activity).getNextStartedActivity();
	}
}
