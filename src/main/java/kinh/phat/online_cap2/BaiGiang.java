/*
 * Holds one lecture and its DiaChi addresses; the list starts empty for each object and is filled
 * by BaiGiangDiaChiParse after construction.
 */
package kinh.phat.online_cap2;

import java.util.ArrayList;

public class BaiGiang {
	String idbaigiang,tenbaigiang,idtacgia,anhien,thutu,mota;
	final ArrayList <DiaChi> diachi=new ArrayList<DiaChi>();
	public BaiGiang(String idbaigiang, String tenbaigiang, String idtacgia,
			String anhien, String thutu, String mota) {
		super();
		this.idbaigiang = idbaigiang;
		this.tenbaigiang = tenbaigiang;
		this.idtacgia = idtacgia;
		this.anhien = anhien;
		this.thutu = thutu;
		this.mota = mota;
	}
	
}
