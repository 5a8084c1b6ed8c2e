/*
 * Walks the video section. It opens the first audio-book playlist, checks its videos' titles,
 * h:mm:ss lengths and thumbnails, then checks that tapping a video sends an ACTION_VIEW intent for
 * its YouTube watch page.
 */
package kinh.phat.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;

import kinh.phat.phapam.AppTest;
import kinh.phat.phapam.R;

public class VideoSectionTest extends AppTest {

	@Test
	public void audioBookPlaylistsListTheirVideosAndPlayOne() {
		start();
		select(3);
		AdapterView<?> playlists = shownList();
		assertEquals(Arrays.asList("1. Sách Nói Địa Tạng", "2. Sách Nói Dược Sư"), rows(playlists, R.id.title));

		tap(playlists, 0);
		load();
		AdapterView<?> videos = shownList();
		assertEquals(Arrays.asList("1. Địa Tạng quyển thượng", "2. Địa Tạng quyển hạ"), rows(videos, R.id.title));
		// 36005 s and 59 s.
		assertEquals(Arrays.asList("10:00:05", "00:00:59"), rows(videos, R.id.tv_tieude1));
		// Row 1 is the second video, and a bitmap 120 px wide shows that its thumbnail image was
		// loaded into the view.
		ImageView thumbnail = (ImageView) videos.getChildAt(1).findViewById(R.id.list_image);
		assertEquals(120, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());

		tap(videos, 1);
		Intent watch = started(activity);
		assertNotNull(watch);
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		// The watch address ends with the video's id from the feed, vDiaTang02 for the second row.
		assertEquals("http://www.youtube.com/watch?v=vDiaTang02", watch.getDataString());
	}
}
