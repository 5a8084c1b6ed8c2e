/*
 * Holds one playlist's id, name and address, plus three further text fields read from the playlist
 * JSON.
 */
package kinh.phat.youtube;

public class PlayList {
		String idplaylist;
		String tenplaylist;
		String diachiplaylist;
		/**
		 * These empty defaults are always replaced by the constructor's arguments.
		 */
		String mota="";
		String anhien="";
		String thutu="";
		public PlayList(String idplaylist,String tenplaylist,String diachiplaylist,String mota,String anhien,String thutu)
		{
			this.idplaylist=idplaylist;
			this.tenplaylist=tenplaylist;
			this.diachiplaylist=diachiplaylist;
			this.mota=mota;
			this.anhien=anhien;
			this.thutu=thutu;
		}
}
