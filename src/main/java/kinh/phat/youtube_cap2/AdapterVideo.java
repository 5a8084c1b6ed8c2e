/*
 * Shows each video as a numbered row with a title, a thumbnail and a duration formatted as
 * hh:mm:ss. It reads titles and lengths from a list of string maps, and thumbnails from a second
 * list matched by the same position. Both lists must therefore have the same length and the same
 * order.
 */
package kinh.phat.youtube_cap2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import kinh.phat.phapam.R;

class AdapterVideo extends ArrayAdapter {
	Context context;
	ArrayList<HashMap<String, String>> menuitems ;
	ArrayList<Bitmap> manghinh ;
	@SuppressWarnings("unchecked")
	public AdapterVideo(Context context, int textViewResourceId,
			ArrayList<HashMap<String,String>> menuitems, ArrayList<Bitmap> manghinh) {
		// The base adapter counts rows from menuitems, so manghinh needs at least that many
		// bitmaps.
		super(context, textViewResourceId, menuitems);
		this.context = context;
		this.menuitems = menuitems;
		this.manghinh = manghinh;
	}

	@Override
	public View getView(int position, View rowview, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call, and the passed-in view is not reused.
		rowview = inflater.inflate(R.layout.list_row, parent, false);
			TextView textviewtitle = (TextView) rowview.findViewById(R.id.title);
			TextView textviewlength = (TextView) rowview.findViewById(R.id.tv_tieude1);
			ImageView imageview = (ImageView) rowview.findViewById(R.id.list_image);
			textviewtitle.setText( position+1 +". "+menuitems.get(position).get("title").toString());
			// The "length" value must be whole seconds written as an integer string, or parseInt
			// throws.
			int length = Integer.parseInt(menuitems.get(position).get("length").toString());
			textviewlength.setText(getDurationString(length));
			imageview.setImageBitmap(manghinh.get(position));
		return rowview;
	}
	/**
	 * For 3725 seconds: 3725/3600 gives 1 hour, 125/60 gives 2 minutes and 3725%60 gives 5
	 * seconds, so the result is "01:02:05".
	 */
	private String getDurationString(int videoDurationSeconds) {
		  int hours = videoDurationSeconds / 3600;
		  int minutes = (videoDurationSeconds % 3600) / 60;
		  int seconds = videoDurationSeconds % 60;

		  return twoDigitString(hours) + ":" + twoDigitString(minutes)
		      + ":" + twoDigitString(seconds);
	}
	/**
	 * Pads 0 to 9 with a leading zero. Values of 10 and up print as they are, so 100 hours shows
	 * three digits.
	 */
	private String twoDigitString(int number) {
		  if (number == 0) {
		    return "00";
		  }

		  if (number / 10 == 0) {
		    return "0" + number;
		  }

		  return String.valueOf(number);
	}
}
