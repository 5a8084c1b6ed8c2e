/*
 * Drives the audio sections against BackendStub data through AppTest's helpers. Drawer entry 6
 * lists speakers, and a tap loads that speaker's talks into an expandable list. A tap on an
 * address must start an audio view intent for it. Entry 7 lists the audio books with their
 * addresses.
 */
package kinh.phat.online;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import java.util.Arrays;

import org.junit.Test;

import kinh.phat.phapam.AppTest;
import kinh.phat.phapam.R;

public class AudioSectionTest extends AppTest {

	@Test
	public void speakerShowsTalksWithAddressesAndPlaysOne() {
		start();
		select(6);
		AdapterView<?> speakers = shownList();
		assertEquals(Arrays.asList("1. Thích Thanh Từ", "2. Thích Trí Quảng", "3. Thích Nhật Từ"),
				rows(speakers, R.id.tv_tieude1));

		// Position 1 is the second speaker; the tap only queues its request, which load() then
		// runs.
		tap(speakers, 1);
		load();
		ExpandableListView talks = (ExpandableListView) shownList();
		expandAll(talks);
		assertEquals(Arrays.asList("1. Kinh Pháp Hoa", "Pháp Hoa phần 1"), rows(talks, R.id.title));

		// With group 0 expanded, row 1 is that group's first address, not a group.
		tap(talks, 1);
		Intent play = started(activity);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("audio/*", play.getType());
		assertEquals("http://stories-backend.example/audio/phaphoa-1.mp3", play.getDataString());
	}

	@Test
	public void drawerShowsTheAudioBooks() {
		start();
		select(7);
		ExpandableListView books = (ExpandableListView) shownList();
		expandAll(books);
		assertEquals(Arrays.asList("1. Kinh A Di Đà", "A Di Đà (đọc)", "2. Kinh Vu Lan", "Vu Lan (đọc)"),
				rows(books, R.id.title));
	}
}
