/*
 * Checks the story section. The short-story list and the two-level book list show their titles, a
 * tapped row launches ActivityMotTruyen with that row's id, and the reader shows the title and
 * body of the id it is given.
 */
package kinh.phat.truyen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import kinh.phat.mottruyen.ActivityMotTruyen;
import kinh.phat.phapam.AppTest;
import kinh.phat.phapam.R;

public class ReadingSectionTest extends AppTest {

	/**
	 * Takes the intent the activity last launched and checks that it names the reader and carries
	 * the expected id as the string extra idtruyen.
	 */
	private void assertOpensReader(String idtruyen) {
		Intent read = started(activity);
		assertEquals(ActivityMotTruyen.class.getName(), read.getComponent().getClassName());
		assertEquals(idtruyen, read.getStringExtra("idtruyen"));
	}

	@Test
	public void shortStoriesOpenInTheReader() {
		start();
		select(10);
		AdapterView<?> stories = shownList();
		assertEquals(Arrays.asList("1. Hạt cải", "2. Người mù sờ voi", "3. Chiếc bè"), rows(stories, R.id.title));
		// Position 2 is the third row, "3. Chiếc bè", expected to carry id 33.
		tap(stories, 2);
		assertOpensReader("33");
	}

	@Test
	public void booksListTheirPartsAndOpenOne() {
		start();
		select(9);
		ExpandableListView books = (ExpandableListView) shownList();
		// The groups are expanded first, so the flat rows interleave each book with its parts.
		expandAll(books);
		assertEquals(Arrays.asList("1. Kinh Pháp Cú", "Phẩm Song Yếu", "Phẩm Không Phóng Dật",
				"2. Đường Xưa Mây Trắng", "Chương 1: Chăn trâu"), rows(books, R.id.title));
		// Flat position 4 is "Chương 1: Chăn trâu", the part listed under the second book.
		tap(books, 4);
		assertOpensReader("21");
	}

	@Test
	public void readerShowsTheStoryItWasGiven() {
		ActivityMotTruyen reader = Robolectric.buildActivity(ActivityMotTruyen.class,
				new Intent().putExtra("idtruyen", "32")).setup().get();
		load();
		assertEquals("Người mù sờ voi", ((TextView) reader.findViewById(R.id.tv_tieude)).getText().toString());
		assertEquals("Mỗi người mù sờ một phần con voi và tranh cãi.",
				((TextView) reader.findViewById(R.id.tv_noidung)).getText().toString());
	}
}
