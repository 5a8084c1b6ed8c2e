/*
 * Feeds a list of NoiDungTruyen items to a ListView as one numbered title row per item, and
 * recycles row views through a holder kept in each view's tag.
 */
package kinh.phat.truyen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kinh.phat.phapam.R;

public class AdapterTruyen extends BaseAdapter {

	Context context;
	ArrayList<NoiDungTruyen> ds_truyen=new ArrayList<>();
	
	AdapterTruyen(Context c, ArrayList<NoiDungTruyen> ds_truyen)
	{
		context = c;
		this.ds_truyen=ds_truyen;
	}
	
	@Override
	public int getCount() {
		return ds_truyen.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the NoiDungTruyen; the click listener in
		// NoiDungTruyenParse indexes the list itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class View_Mot_O
	{
		TextView tv_tieude1,tv_tieude2;
	}


	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context must be an Activity, because its inflater is obtained through a cast.
		LayoutInflater inf = ((Activity) context).getLayoutInflater();

		View_Mot_O mot_o;
		
		// A row is inflated only when no recycled view is offered. Its TextViews are looked up
		// once and kept in the tag, so reuse skips findViewById.
		if(convertView==null)
		{
			mot_o = new View_Mot_O();
			convertView = inf.inflate(R.layout.list_row, null);

			mot_o.tv_tieude1 = (TextView) convertView.findViewById(R.id.title);
			mot_o.tv_tieude2 = (TextView) convertView.findViewById(R.id.tv_tieude2);
			convertView.setTag(mot_o);
		}else
		{
			mot_o = (View_Mot_O) convertView.getTag();
		}
		// Rows are numbered from 1: position 0 with title X reads "1. X".
		mot_o.tv_tieude1.setText((position+1)+". "+ds_truyen.get(position).tentruyen);
		return convertView;
	}

}
