/*
 * Fetches one story by id on a background thread and shows its title and body in two TextViews.
 * onPreExecute opens a cancelable progress dialog on the UI thread, doInBackground downloads and
 * parses the JSON into the mottruyen field, and onPostExecute dismisses the dialog and fills the
 * views. The mottruyen field is the only state carried from the background step to the UI step,
 * and it stays null if the request or parsing fails before any story is built.
 */
package kinh.phat.mottruyen;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import kinh.phat.phapam.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MotTruyenParse extends AsyncTask<Void, Void, Void>{
	MotTruyen mottruyen;
	String idtruyen="";
	Context context;
	TextView tv_tieude,tv_noidung;
	ProgressDialog dialog;
	
	public MotTruyenParse(Context context,String idtruyen,TextView tv_tieude,TextView tv_noidung) {
		super();
		this.context = context;
		this.idtruyen = idtruyen;
		this.tv_tieude=tv_tieude;
		this.tv_noidung=tv_noidung;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = ProgressDialog.show(context, context.getString(R.string.dialogtitle),context.getString(R.string.dialogcontent));
		dialog.setCancelable(true);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// The story id is the only query parameter, so for id "7" the request ends in ?idtruyen=7.
		String duongdan="http://stories-backend.example/json_getonetruyenngan_idtruyen.php?idtruyen="+idtruyen;
		InputStream is = null;
		try {
			URL jsonURL = new URL(duongdan);
			URLConnection jc = jsonURL.openConnection();
			is = jc.getInputStream();
			// The whole body is read as UTF-8, line by line, and each line gets a trailing
			// newline, which the JSON parser treats as whitespace.
			BufferedReader reader = new BufferedReader(new  InputStreamReader(is,"UTF-8"), 8); 
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null)
			{
				sb.append(line + "\n");
			}

			String jsonTxt = sb.toString();
			JSONObject json = new JSONObject(jsonTxt);
			// A response without a "noidungtruyen" array throws JSONException, which is caught
			// below and leaves mottruyen null.
			JSONArray alltruyen = json.getJSONArray("noidungtruyen");
			// Only the last story in the response is kept
			for (int i = 0; i < alltruyen.length(); i++) {
				JSONObject truyen = alltruyen.getJSONObject(i);
				String idtruyen=truyen.getString("idtruyen");
				String idloaitruyen=truyen.getString("idloaitruyen");
				String tentruyen=truyen.getString("tentruyen");
				String noidung=truyen.getString("noidung");
				mottruyen=new MotTruyen(idtruyen, idloaitruyen, tentruyen, noidung);
				Log.d("dulieu",idtruyen);
				Log.d("duongdan",duongdan);
				Log.d("noidung",mottruyen.noidung);
			}
		}
		catch (Exception e) {
			// Network, encoding and JSON failures are only logged, so the task still finishes and
			// onPostExecute runs; a failure partway through the array keeps the last story fully
			// built before it.
			e.printStackTrace();
			Log.d("loi",e.toString());
		} finally {
			try {
				// Closing here releases the stream on both success and failure; is is still null
				// if opening the connection failed.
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
		// mottruyen is null when nothing was parsed, and in that case both TextViews keep their
		// previous text.
		if (mottruyen != null) {
			tv_tieude.setText(mottruyen.tentruyen);
			tv_noidung.setText(mottruyen.noidung);
		}
		super.onPostExecute(result);
	}
}
