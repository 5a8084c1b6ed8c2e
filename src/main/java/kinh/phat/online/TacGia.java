package kinh.phat.online;

/**
 * Holds one author record; TacGiaParse fills only the id and name and passes empty strings for the
 * rest.
 */
public class TacGia {
	String idtacgia,tentacgia,mota,anhien,thutu;

	public TacGia(String idtacgia, String tentacgia, String mota,
			String anhien, String thutu) {
		super();
		this.idtacgia = idtacgia;
		this.tentacgia = tentacgia;
		this.mota = mota;
		this.anhien = anhien;
		this.thutu = thutu;
	}
	
}
