/*
 * Shows each PlayList as a numbered row in a list, and reuses row views through a holder object
 * stored in each row's tag.
 */
package kinh.phat.youtube;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kinh.phat.phapam.R;

public class AdapterPlayList extends BaseAdapter{
	Context context;
	ArrayList<PlayList> ds_playlist;
	AdapterPlayList(Context c,ArrayList<PlayList> ds_playlist)
	{
		context = c;
		this.ds_playlist = ds_playlist;
	}
	@Override
	public int getCount() {
		return ds_playlist.size();
	}
	/**
	 * The holder is kept in the row's tag, so recycled rows skip the findViewById lookups.
	 */
	public static class View_Mot_O
	{
		TextView tv_tieude1;
		TextView tv_tieude2;
	}
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View rowview, ViewGroup parent) {
		// The context must be an Activity for this cast to work.
		LayoutInflater inf= ((Activity)context).getLayoutInflater();
		View_Mot_O mot_o;
		if(rowview==null)
		{
			mot_o = new View_Mot_O();
			rowview = inf.inflate(R.layout.list_row,null);
			mot_o.tv_tieude1 = (TextView) rowview.findViewById(R.id.title);
			mot_o.tv_tieude2 = (TextView) rowview.findViewById(R.id.tv_tieude2);
			rowview.setTag(mot_o);
		}else
		{
			mot_o = (View_Mot_O) rowview.getTag();
		}

		// The position is zero-based, and the int addition runs before the strings are joined. For
		// example, position 0 with the name A shows "1. A".
		mot_o.tv_tieude1.setText(position+1+". "+ds_playlist.get(position).tenplaylist);
		return rowview;
	}
}
