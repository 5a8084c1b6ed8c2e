/*
 * Drives the app to its first screen in a simulated 360x640 dp xhdpi device, prints what it shows
 * and saves a PNG of the window, asserting nothing.
 */
package kinh.phat.phapam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

/**
 * The start: runs MainActivity under Robolectric (the app's host here) with the backend stand-in
 * serving, prints the action bar title and the rows of the first screen and saves the window as
 * target/start.png. Surefire's default patterns skip it: run it with mvn -q test -Dtest=Start.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTest {

	@Test
	public void firstScreen() throws Exception {
		start();
		// The options menu is built by hand before the title is read, so anything
		// onCreateOptionsMenu puts on the action bar is already there.
		activity.onCreateOptionsMenu(new RoboMenu(activity));
		System.out.println("Title: " + activity.getSupportActionBar().getTitle());
		AdapterView<?> list = shownList();
		for (String row : rows(list, R.id.title)) {
			System.out.println(row);
		}
		View window = activity.getWindow().getDecorView();
		// 720x1280 px is the configured 360x640 dp times xhdpi's factor of 2, so the window is
		// laid out at the device size.
		window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 720, 1280);
		Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		// Drawing only shows the views after measure and layout, because until then they have zero
		// size.
		window.draw(new Canvas(picture));
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so Android ignores the quality of 100. The target folder must
			// already exist, as it does under Maven, or FileOutputStream throws.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/start.png");
	}
}
