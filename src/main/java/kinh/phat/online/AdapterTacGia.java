/*
 * Adapts a list of TacGia to a ListView, showing each author's name with a 1-based number in a
 * list_row layout. getView reuses recycled rows by keeping their TextView lookups in a View_Mot_O
 * holder stored as the row tag.
 */
package kinh.phat.online;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kinh.phat.phapam.R;

public class AdapterTacGia extends BaseAdapter{

	Context context;
	
	ArrayList<TacGia> ds_tacgia;
	public static class View_Mot_O{
		TextView tv_tieude1,tv_tieude2;

	}
	AdapterTacGia(Context c,ArrayList<TacGia> ds_tacgia){
		context=c;
		this.ds_tacgia=ds_tacgia;
	}
	@Override
	public int getCount() {
		return ds_tacgia.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the TacGia, so callers read ds_tacgia directly,
		// as TacGiaParse's click handler does.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context must be an Activity, or this cast throws ClassCastException.
		LayoutInflater inf=((Activity) context).getLayoutInflater();
		View_Mot_O mot_o;
		if(convertView==null){
			mot_o=new View_Mot_O();
			convertView=inf.inflate(R.layout.list_row,null);
			mot_o.tv_tieude1=(TextView) convertView.findViewById(R.id.tv_tieude1);
			mot_o.tv_tieude2=(TextView) convertView.findViewById(R.id.tv_tieude2);
			convertView.setTag(mot_o);
		}else{
			mot_o=(View_Mot_O) convertView.getTag();
		}
		// Position 0 with name "A" shows "1. A".
		mot_o.tv_tieude1.setText(""+(position+1)+". "+ds_tacgia.get(position).tentacgia);
		return convertView;
	}

}
