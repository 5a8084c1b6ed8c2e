/*
 * Holds one story entry's id, category id and title, as parsed from the JSON feed.
 */
package kinh.phat.truyen;

public class NoiDungTruyen {
	String idtruyen;
	String idloaitruyen;
	String tentruyen;
	
	public NoiDungTruyen(String idtruyen, String idloaitruyen, String tentruyen) {
		this.idtruyen = idtruyen;
		this.idloaitruyen = idloaitruyen;
		this.tentruyen = tentruyen;
	}
	
}
