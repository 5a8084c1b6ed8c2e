/*
 * Fetches a JSON playlist document from the given address on a background thread and turns each
 * element of its "playlist" array into a PlayList. It then shows the playlists in a list view
 * whose rows open the video screen. onPreExecute shows a cancelable progress dialog, and
 * doInBackground reads and parses the text into ds_playlist. onPostExecute dismisses the dialog,
 * attaches an AdapterPlayList and installs the click handler. Tapping a row passes that playlist's
 * id and address to a new FragmentVideo as arguments and swaps it into the container.
 */
package kinh.phat.youtube;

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

import kinh.phat.phapam.R;
import kinh.phat.youtube_cap2.FragmentVideo;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayListParse extends AsyncTask<Void,Void,Void>{
	ProgressDialog dialog;
	String diachiweb="";
	Context context;
	PlayList motplaylist;
	/**
	 * Playlists are added in JSON order. If any failure stops parsing, the earlier playlists are
	 * kept and the list is still shown.
	 */
	ArrayList<PlayList> ds_playlist=new ArrayList<PlayList>();
	ListView lv_playlist;
	
	public PlayListParse(Context c,ListView lv,String diachiweb)
	{
		context = c;
		lv_playlist =lv;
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
				// Reads the whole body as UTF-8 lines, and the appended newlines are harmless to
				// the JSON parser.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
				    sb.append(line + "\n");
				}
				String jsonTxt = sb.toString();
				JSONObject json = new JSONObject(jsonTxt);
				JSONArray allplaylist = json.getJSONArray("playlist");
				for(int i = 0;i<allplaylist.length();i++)
				{
					JSONObject playlist = allplaylist.getJSONObject(i);
					String idplaylist = playlist.getString("idplaylist");
					String tenplaylist = playlist.getString("tenplaylist");
					String diachiplaylist = playlist.getString("diachiplaylist");
					String mota = playlist.getString("mota");
					String anhien = playlist.getString("anhien");
					// All six keys are read with getString, so a missing key throws and stops the
					// loop at that element.
					String thutu = playlist.getString("thutu");
					// This one field is reassigned on each pass, and the list keeps every instance
					// it is given.
					motplaylist = new PlayList(idplaylist,tenplaylist,diachiplaylist,mota,anhien,thutu);
					ds_playlist.add(motplaylist);
					Log.d("dulieu",idplaylist);
					Log.d("duongdan",tenplaylist);
				}	
			}catch(Exception e)
			{
				e.printStackTrace();
				Log.d("loi",e.toString());
			} finally {
				try {
					// Runs whether or not parsing failed, so the stream is always closed once it
					// has been opened.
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
		AdapterPlayList pl = new AdapterPlayList(context,ds_playlist);
		lv_playlist.setAdapter(pl);
		// The click position indexes ds_playlist directly, which matches because the adapter shows
		// that same list row by row.
		lv_playlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				FragmentVideo fragmentvideo =new FragmentVideo();
				String idplaylist = ds_playlist.get(position).idplaylist;
				String diachiplaylist = ds_playlist.get(position).diachiplaylist;
				Log.d("loi","idplaylist"+idplaylist);
				Bundle bundle = new Bundle();
				bundle.putString("idplaylist",idplaylist);
				bundle.putString("diachiplaylist",diachiplaylist);
				// The arguments are set before the commit below. The cast needs the context to be
				// a FragmentActivity, and the back stack entry lets Back return to the playlist.
				fragmentvideo.setArguments(bundle);
				((FragmentActivity)context)
				.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container,fragmentvideo,"fragmentvideo")
				.addToBackStack(null)
				.commit();
			}
			
		});
		super.onPostExecute(result);
		
	}
}
