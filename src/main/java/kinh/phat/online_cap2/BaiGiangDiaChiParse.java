/*
 * Downloads lectures with their addresses from a URL given by the caller and shows them in an
 * ExpandableListView. doInBackground parses each "baigiang" entry into a BaiGiang, nests its
 * "diachi" entries as DiaChi objects, and appends it to ds_baigiang; onPostExecute then dismisses
 * the progress dialog and binds an AdapterBaiGiangDiaChi to that list. ds_baigiang belongs to the
 * caller and is appended to, not cleared, so the caller sees the parsed lectures too.
 */
package kinh.phat.online_cap2;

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

public class BaiGiangDiaChiParse extends AsyncTask<Void, Void, Void> {
	BaiGiang motbaigiang;
	ArrayList<BaiGiang> ds_baigiang;
	Context context;
	ExpandableListView lv_baigiang_diachi;
	ProgressDialog dialog;
	String diachiweb;

	public BaiGiangDiaChiParse(Context context, String diachiweb,
			ArrayList<BaiGiang> ds_baigiang,
			ExpandableListView lv_baigiang_diachi) {

		super();
		this.ds_baigiang = ds_baigiang;
		this.context = context;
		this.diachiweb = diachiweb;
		this.lv_baigiang_diachi = lv_baigiang_diachi;
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = ProgressDialog.show(context,
				context.getString(R.string.dialogtitle),
				context.getString(R.string.dialogcontent));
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
				sb.append(line + "\n");
			}

			String jsonTxt = sb.toString();
			Log.d("diachi", jsonTxt);
			JSONObject json = new JSONObject(jsonTxt);
			JSONArray allbaigiang = json.getJSONArray("baigiang");
			for (int i = 0; i < allbaigiang.length(); i++) {
				JSONObject baigiang = allbaigiang.getJSONObject(i);
				String idbaigiang = baigiang.getString("idbaigiang");
				String tenbaigiang = baigiang.getString("tenbaigiang");
				// Only the id and name come from the response; the other four constructor fields
				// are set to the literal "1".
				final BaiGiang motbaigiang = new BaiGiang(idbaigiang,
						tenbaigiang, "1", "1", "1", "1");
				// Each lecture must carry a "diachi" array, which may be empty; if it is missing,
				// that throws and the lecture is not added.
				JSONArray alldiachi = baigiang.getJSONArray("diachi");
				for (int j = 0; j < alldiachi.length(); j++) {
					JSONObject diachi = alldiachi.getJSONObject(j);
					String iddiachi = diachi.getString("iddiachi");
					String tendiachi = diachi.getString("tendiachi");
					String duongdan = diachi.getString("duongdan");
					String idbaigiang_diachi = diachi.getString("idbaigiang");
					motbaigiang.diachi.add(new DiaChi(iddiachi, tendiachi,
							duongdan, idbaigiang_diachi));
					// get(j) reads the address just added, since addresses are appended in loop
					// order to a list that started empty.
					Log.d("duongdan", "dia chi web"
							+ motbaigiang.diachi.get(j).duongdan.toString());
				}
				// A lecture is added only after all its addresses parsed, so a failure partway
				// through drops that whole lecture and keeps the earlier ones.
				ds_baigiang.add(motbaigiang);
				Log.d("dulieu", "idbaigiang" + idbaigiang);
				Log.d("duongdan", "tenbaigiang" + tenbaigiang);

			}
		} catch (Exception e) {
			// Errors are only logged, and the adapter is still built from whatever lectures were
			// appended.
			e.printStackTrace();
			Log.d("loi", e.toString());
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
		// The adapter is built on the UI thread after parsing ends, so it never sees the list
		// while it is still growing.
		AdapterBaiGiangDiaChi tg = new AdapterBaiGiangDiaChi(context,
				ds_baigiang);
		lv_baigiang_diachi.setAdapter(tg);
		super.onPostExecute(result);
	}
}
