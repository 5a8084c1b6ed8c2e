/*
 * Downloads the author list as JSON in the background, then shows it in a ListView where tapping
 * an author opens that author's lectures. onPreExecute shows a cancelable progress dialog,
 * doInBackground parses each entry of the "tacgia" array into ds_tacgia, and onPostExecute
 * dismisses the dialog, binds an AdapterTacGia and installs the click listener. ds_tacgia is
 * filled only on the background thread and read only after it finishes, so the list is complete
 * before the adapter sees it.
 */
package kinh.phat.online;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import kinh.phat.online_cap2.FragmentBaiGiang;
import kinh.phat.phapam.CommonFunction;
import kinh.phat.phapam.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TacGiaParse extends AsyncTask<Void, Void, Void>{
	TacGia mottacgia;
	/**
	 * Created once per task, and an AsyncTask runs only once, so the list never holds entries from
	 * an earlier download.
	 */
	ArrayList<TacGia> ds_tacgia=new ArrayList<TacGia>();
	Context context;
	ListView lv_tacgia;
	ProgressDialog dialog;
	
	public TacGiaParse(Context context, ListView lv_tacgia) {
		super();
		this.context = context;
		this.lv_tacgia = lv_tacgia;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = ProgressDialog.show(context, context.getString(R.string.dialogtitle),context.getString(R.string.dialogcontent));
		dialog.setCancelable(true);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		InputStream is = null;
		try {
			URL jsonURL = new URL(CommonFunction.json_getalltacgia);
			URLConnection jc = jsonURL.openConnection();
			is = jc.getInputStream();
			BufferedReader reader = new BufferedReader(new  InputStreamReader(is,"UTF-8"), 8); 
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null)
			{
				sb.append(line + "\n");
			}

			String jsonTxt = sb.toString();
			JSONObject json = new JSONObject(jsonTxt);
			// Each entry needs both "idtacgia" and "tentacgia"; a missing key throws and ends the
			// loop, keeping only the authors added before it.
			JSONArray alltacgia = json.getJSONArray("tacgia");
			for (int i = 0; i < alltacgia.length(); i++) {
				JSONObject tacgia = alltacgia.getJSONObject(i);
				String idtacgia=tacgia.getString("idtacgia");
				String tentacgia=tacgia.getString("tentacgia");
				mottacgia=new TacGia(idtacgia, tentacgia, "", "", "");
				ds_tacgia.add(mottacgia);
				Log.d("dulieu",idtacgia);
				Log.d("duongdan",tentacgia);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			Log.d("loi",e.toString());
		} finally {
			try {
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
		AdapterTacGia tg=new AdapterTacGia(context, ds_tacgia);
		lv_tacgia.setAdapter(tg);
		// The click position indexes ds_tacgia directly, which matches because the adapter shows
		// that same list in the same order.
		lv_tacgia.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FragmentBaiGiang fragmentbaigiang = new FragmentBaiGiang();
				String idtacgia=ds_tacgia.get(position).idtacgia;
				// The lecture address is the base URL with the author id appended, so id "5" gives
				// json_getalldiachi_baigiang_idtacgia + "5"; it reaches FragmentBaiGiang as the
				// "diachiweb" argument.
				String diachiweb=CommonFunction.json_getalldiachi_baigiang_idtacgia+idtacgia;
	    	    Bundle bundle = new Bundle();
	    	    bundle.putString("diachiweb", diachiweb);
	    	    // The transaction replaces the fragment in R.id.container and goes on the back
	    	    // stack, so Back returns to the author list; the context must be a
	    	    // FragmentActivity for this cast.
	    	    fragmentbaigiang.setArguments(bundle);
				((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragmentbaigiang, "fragmentbaigiang")
                .addToBackStack(null).commit();
			}
		});
		super.onPostExecute(result);
	}

}
