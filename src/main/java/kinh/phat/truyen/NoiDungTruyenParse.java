/*
 * Downloads a JSON list of stories in the background and shows it in a ListView. onPreExecute
 * opens a progress dialog. doInBackground reads diachiweb as UTF-8 and turns each element of the
 * "noidungtruyen" array into a NoiDungTruyen in ds_truyen. onPostExecute then dismisses the
 * dialog, binds the list through AdapterTruyen, and makes a tap open ActivityMotTruyen with that
 * story's idtruyen. ds_truyen is filled only in the background step and read only after it ends,
 * an order AsyncTask enforces.
 */
package kinh.phat.truyen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

import kinh.phat.mottruyen.ActivityMotTruyen;
import kinh.phat.phapam.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoiDungTruyenParse extends AsyncTask<Void, Void, Void> {
	String diachiweb = "";
	NoiDungTruyen mottruyen;
	ArrayList<NoiDungTruyen> ds_truyen=new ArrayList<>();
	Context context;
	ListView lv_truyen;

	ProgressDialog dialog;

	public NoiDungTruyenParse(Context context,ListView lv_truyen,
			String diachiweb) {
		this.context = context;
		this.lv_truyen= lv_truyen;
		this.diachiweb = diachiweb;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = ProgressDialog.show(context,
				context.getString(R.string.dialogtitle),
				context.getString(R.string.dialogcontent));
		// Back can dismiss the dialog, but nothing cancels the task, so the list still loads and
		// the dismiss in onPostExecute still runs.
		dialog.setCancelable(true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		InputStream is = null;
		try {
			URL jsonURL = new URL(diachiweb);
			
			URLConnection jc = jsonURL.openConnection(); 

			is = jc.getInputStream(); 
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();

			String line = null;
			while ((line = reader.readLine()) != null) {
				// readLine strips line endings, so one newline is added back per line; JSON
				// parsing is unaffected.
				sb.append(line + "\n");
			}

			// convert from stringformat to json format
			String jsonTxt = sb.toString();
			// The feed must be an object holding a "noidungtruyen" array whose items each have
			// idtruyen, idloaitruyen and tentruyen. A missing key throws and ends the loop.
			JSONObject json = new JSONObject(jsonTxt);
			JSONArray alltruyen = json.getJSONArray("noidungtruyen");
			for (int i = 0; i < alltruyen.length(); i++) {
				JSONObject itruyen = alltruyen.getJSONObject(i);
				
				String idtruyen = itruyen.getString("idtruyen");
				String idloaitruyen = itruyen.getString("idloaitruyen");
				String tentruyen = itruyen.getString("tentruyen");
				
				mottruyen= new NoiDungTruyen(idtruyen, idloaitruyen,
						tentruyen);

				ds_truyen.add(mottruyen);
			}

		} catch (Exception e) {
			// Any failure, whether network or parsing, is only logged. Entries already added stay
			// in the list, so the list may show part of the feed or be empty.
			e.printStackTrace();
			Log.d("loi", e.toString());
		} finally {
			try {
				// The stream is closed whether or not reading succeeded.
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
		AdapterTruyen adapter = new AdapterTruyen(context, ds_truyen);
		lv_truyen.setAdapter(adapter);
		lv_truyen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes ds_truyen directly, matching the order AdapterTruyen shows.
				String idtruyen = ds_truyen.get(position).idtruyen;
				Intent i= new Intent(context, ActivityMotTruyen.class);
				Bundle b= new Bundle();
				b.putString("idtruyen", idtruyen);
				i.putExtras(b);
				context.startActivity(i);
			}
		});
		super.onPostExecute(result);
	}
}
