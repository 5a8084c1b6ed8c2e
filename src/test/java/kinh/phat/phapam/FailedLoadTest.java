/*
 * Checks the loaders' failure paths. With the backend stopped, every screen must end with its
 * dialog closed and an empty list. With one key removed from a row in each data set, every list
 * must stop just before the row that lost its key.
 */
package kinh.phat.phapam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import kinh.phat.mottruyen.ActivityMotTruyen;

/** Each *Parse keeps what it read before a failure, closes its dialog and still binds its list. */
public class FailedLoadTest extends AppTest {

	/**
	 * Builds the reader directly with the idtruyen extra, runs its load and returns the title
	 * text, which stays empty when the story can't be read.
	 */
	private String readerTitle(String idtruyen) {
		ActivityMotTruyen reader = Robolectric.buildActivity(ActivityMotTruyen.class,
				new Intent().putExtra("idtruyen", idtruyen)).setup().get();
		load();
		return ((TextView) reader.findViewById(R.id.tv_tieude)).getText().toString();
	}

	@Test
	public void backendDownGivesEmptyListsAndClosedDialogs() {
		// Stopped before start, so even the home screen's first load fails.
		backend.stop();
		start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertFalse(dialog.isShowing());
		assertEquals(0, shownList().getAdapter().getCount());
		select(6);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, shownList().getAdapter().getCount());
		// The reader's fetch fails too, leaving its title empty.
		assertEquals("", readerTitle("31"));
	}

	@Test
	public void rowLackingAKeyEndsTheListThere() throws Exception {
		JSONObject data = BackendStub.data();
		// Each removed key sits in a later row, so the expected lists show where each load stops,
		// e.g. playlist row 1 losing mota leaves only the first playlist.
		data.getJSONArray("playlist").getJSONObject(1).remove("mota");
		data.getJSONArray("tacgia").getJSONObject(2).remove("tentacgia");
		data.getJSONArray("diachi").getJSONObject(2).remove("duongdan");
		data.getJSONArray("tentruyen").getJSONObject(1).remove("idloaitruyen");
		data.getJSONArray("truyen").getJSONObject(4).remove("tentruyen");
		data.getJSONArray("video").getJSONObject(3).remove("title");
		// The stub is built with its data, so a new one is started with the edited set.
		backend.stop();
		backend = new BackendStub(data);
		backend.start();

		start();
		AdapterView<?> playlists = shownList();
		assertEquals(Arrays.asList("1. Kinh Giảng Kim Cang"), rows(playlists, R.id.title));

		select(3);
		// The first playlist of entry 3 is opened and its videos loaded; the edited video data
		// must cut that list short.
		tap(shownList(), 0);
		load();
		assertEquals(Arrays.asList("1. Địa Tạng quyển thượng"), rows(shownList(), R.id.title));

		select(6);
		AdapterView<?> speakers = shownList();
		assertEquals(Arrays.asList("1. Thích Thanh Từ", "2. Thích Trí Quảng"), rows(speakers, R.id.tv_tieude1));
		// The second talk lost an address's key: it is dropped whole.
		tap(speakers, 0);
		load();
		ExpandableListView talks = (ExpandableListView) shownList();
		expandAll(talks);
		assertEquals(Arrays.asList("1. Kinh Kim Cang", "Kim Cang phần 1", "Kim Cang phần 2"), rows(talks, R.id.title));

		// Book row 1 lost idloaitruyen, so only the first book and its parts remain.
		select(9);
		ExpandableListView books = (ExpandableListView) shownList();
		expandAll(books);
		assertEquals(Arrays.asList("1. Kinh Pháp Cú", "Phẩm Song Yếu", "Phẩm Không Phóng Dật"), rows(books, R.id.title));

		select(10);
		assertEquals(Arrays.asList("1. Hạt cải"), rows(shownList(), R.id.title));
		// With the edited story data, the reader for story 32 must show an empty title.
		assertEquals("", readerTitle("32"));
	}
}
