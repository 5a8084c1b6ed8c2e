/*
 * Downloads a JSON document from the given address on a background thread and builds a two-level
 * list of story groups, each holding its own story entries, then shows that list in an expandable
 * list view. onPreExecute shows a cancelable progress dialog on the UI thread. doInBackground
 * fills ds_tentruyen from the top-level "tentruyen" array and from each group's nested
 * "noidungtruyen" array. onPostExecute closes the dialog and passes the filled list to an
 * AdapterTruyenNoiDung, which it sets on the list view. AsyncTask's ordering means the list is
 * written only in the background step and read only after that step finishes.
 */
package kinh.phat.truyen_cophancap;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import kinh.phat.phapam.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class TruyenPhanCapParse extends AsyncTask<Void,Void,Void>{
	ProgressDialog dialog;
	String diachiweb;
	Context context;
	TenTruyen mottentruyen;
	/**
	 * Groups are added in JSON order. If an error occurs, the list keeps only the groups finished
	 * before the failure, because a half-read group is never added. onPostExecute still shows
	 * whatever the list holds.
	 */
	ArrayList<TenTruyen> ds_tentruyen=new ArrayList<TenTruyen>();
	ExpandableListView lv_tentruyen_noidung;
	
	public TruyenPhanCapParse(Context c,ExpandableListView lv,String diachiweb)
	{
		context = c;
		lv_tentruyen_noidung=lv;
		this.diachiweb=diachiweb;
	}
	protected void onPreExecute()
	{
		super.onPreExecute();
		dialog = ProgressDialog.show(context,context.getString(R.string.dialogtitle),context.getString(R.string.dialogcontent));
		dialog.setCancelable(true);
	}
	@Override
	protected Void doInBackground(Void... params) {
			InputStream is = null;
			try{
				URL url = new URL(diachiweb); // here is your URL path
				URLConnection uc=url.openConnection();
				is = uc.getInputStream();
				// Reads the whole response as UTF-8 text. Each line gets a newline appended, and
				// the JSON parser treats that newline as whitespace.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
				    sb.append(line + "\n");
				}
				String jsonTxt = sb.toString();
				Log.d("diachi", jsonTxt);
				JSONObject json = new JSONObject(jsonTxt);
				//Truy van lay tat ca cac doi tuong tentruyen
				JSONArray alltentruyen = json.getJSONArray("tentruyen");
				for(int i=0;i<alltentruyen.length();i++)
				{
					//mo tung doi tuong mot
					JSONObject onetentruyen = alltentruyen.getJSONObject(i);
					// Every key is read with getString, so a missing key throws and ends parsing
					// at this group.
					String idtentruyen = onetentruyen.getString("idtentruyen");
					String idloaitruyen = onetentruyen.getString("idloaitruyen");
					String tentruyen = onetentruyen.getString("tentruyen");
					//Khoi tao doi tuong mottentruyen voi 3 thuoc tinh la idtentruyen,idloaitruyen,tentruyen
					TenTruyen mottentruyen = new TenTruyen(idtentruyen,idloaitruyen,tentruyen);
					//Truy van lay va khoi tao gia tri cho noidungtruyen
					JSONArray allnoidungtruyen = onetentruyen.getJSONArray("noidungtruyen");
					for(int j=0;j<allnoidungtruyen.length();j++)
					{
						JSONObject noidungtruyen_oj = allnoidungtruyen.getJSONObject(j);
						String idtruyen = noidungtruyen_oj.getString("idtruyen");
						String idtentruyen_truyen = noidungtruyen_oj.getString("idtentruyen");
						String tentruyen_truyen = noidungtruyen_oj.getString("tentruyen");
						//them doi tuong truyen vao mottentruyen
						mottentruyen.noidungtruyen.add(new NoiDungTruyen(idtruyen,idtentruyen_truyen,tentruyen_truyen));
						// Index j is the entry just added, because each new TenTruyen starts with
						// an empty list.
						Log.d("duongdan","dia chi web"+mottentruyen.noidungtruyen.get(j).tentruyen.toString());
						}
					//them doi tuong mottentruyen vao ds_tentruyen
					ds_tentruyen.add(mottentruyen);
				}
			}catch(Exception e)
			{
				// Any failure during download or parsing ends up here, and the method still
				// returns normally so onPostExecute runs.
				e.printStackTrace();
				Log.d("loi",e.toString());
			} finally {
				try {
					// Closing happens in finally, so the stream is released both on success and on
					// error.
					if (is != null) is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		return null;
	}
	protected void onPostExecute(Void result) 
	{
		
		dialog.dismiss();
			AdapterTruyenNoiDung tg = new AdapterTruyenNoiDung(context,ds_tentruyen);
			lv_tentruyen_noidung.setAdapter(tg);
		super.onPostExecute(result);
		
	}
}
