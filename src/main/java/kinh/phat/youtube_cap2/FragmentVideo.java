/*
 * VideoParse fetches a playlist feed in the background, downloads each video's thumbnail one after
 * another, and binds titles and images to the list in onPostExecute. ds_idvideo, menuitems and
 * manghinh are filled in step, so one position names the same video in all three, and the click
 * handler finds the id by row position. A failure part way through keeps the videos read so far
 * and still binds them.
 */
package kinh.phat.youtube_cap2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import kinh.phat.phapam.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The videos of the playlist feed at its "diachiplaylist" argument (JSON-C: data.items[].video),
 * each with its thumbnail; a tap plays the video at its watch address.
 */
public class FragmentVideo extends Fragment {
	/**
	 * Created in onCreateView before the task starts; onPostExecute later binds the adapter and
	 * click handler to it.
	 */
	ListView lv_video;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		lv_video = new ListView(getActivity());
		new VideoParse(getArguments().getString("diachiplaylist")).execute();
		return lv_video;
	}

	class VideoParse extends AsyncTask<Void, Void, Void> {
		/**
		 * Shown in onPreExecute and dismissed in onPostExecute. That always runs after loading,
		 * because doInBackground catches every Exception.
		 */
		ProgressDialog dialog;
		String diachiplaylist;
		ArrayList<String> ds_idvideo = new ArrayList<String>();
		ArrayList<HashMap<String, String>> menuitems = new ArrayList<HashMap<String, String>>();
		ArrayList<Bitmap> manghinh = new ArrayList<Bitmap>();

		VideoParse(String diachiplaylist) {
			this.diachiplaylist = diachiplaylist;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(getActivity(), getString(R.string.dialogtitle),
					getString(R.string.dialogcontent));
			// Cancelling only hides the dialog: the task keeps running and still binds the list.
			dialog.setCancelable(true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			InputStream is = null;
			try {
				URLConnection uc = new URL(diachiplaylist).openConnection();
				is = uc.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				// Lines are joined back with newlines, which the JSON parser ignores between
				// tokens.
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				// A video is added with its thumbnail only once both have been read, so the two
				// lists keep the same length.
				JSONArray items = new JSONObject(sb.toString()).getJSONObject("data").getJSONArray("items");
				// Each item's video object must have title, duration, id and thumbnail.sqDefault.
				// A missing key throws and ends the loop there, keeping the earlier videos.
				for (int i = 0; i < items.length(); i++) {
					JSONObject video = items.getJSONObject(i).getJSONObject("video");
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("title", video.getString("title"));
					map.put("length", video.getString("duration"));
					// One extra request per video, made in sequence on the background thread.
					// decodeStream returns null for an image it can't decode, and that null is
					// stored.
					InputStream hinh = new URL(video.getJSONObject("thumbnail").getString("sqDefault")).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(hinh);
					hinh.close();
					ds_idvideo.add(video.getString("id"));
					menuitems.add(map);
					manghinh.add(bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("loi", e.toString());
			} finally {
				try {
					// The feed stream is closed whether or not reading succeeded.
					if (is != null) is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			// AdapterVideo gets the list_row layout together with the parallel title maps and
			// bitmaps.
			lv_video.setAdapter(new AdapterVideo(getActivity(), R.layout.list_row, menuitems, manghinh));
			lv_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The id comes from ds_idvideo at the tapped position, which matches the title
					// at that row.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://www.youtube.com/watch?v=" + ds_idvideo.get(position))));
				}
			});
			super.onPostExecute(result);
		}
	}
}
