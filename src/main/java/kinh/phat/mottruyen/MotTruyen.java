/*
 * Plain holder for one story record, filled from one JSON object by MotTruyenParse and read
 * through its package-visible fields.
 */
package kinh.phat.mottruyen;

public class MotTruyen {
	String idtruyen;
	String idloaitruyen;
	String tentruyen;
	String noidung;
	public MotTruyen(String idtruyen, String idloaitruyen, String tentruyen,
			String noidung) {
		super();
		this.idtruyen = idtruyen;
		this.idloaitruyen = idloaitruyen;
		this.tentruyen = tentruyen;
		this.noidung = noidung;
	}
}
