/*
 * Holds one story entry, meaning its own id, its group's id and its title, as read from JSON.
 */
package kinh.phat.truyen_cophancap;

public class NoiDungTruyen {
	public String idtruyen;
	public String idtentruyen;
	public String tentruyen;
	public NoiDungTruyen(String idtruyen,String idtentruyen,String tentruyen)
	{
		this.idtruyen = idtruyen;
		this.idtentruyen  = idtentruyen;
		this.tentruyen = tentruyen;
	}
}
