/*
 * Holds one story group's ids and name, plus the list of story entries that belong to that group.
 */
package kinh.phat.truyen_cophancap;

import java.util.ArrayList;

public class TenTruyen {
	String idtentruyen;
	String idloaitruyen;
	String tentruyen;
	/**
	 * The reference is final and the list starts empty, so the parser adds entries only after it
	 * builds the group.
	 */
	final ArrayList<NoiDungTruyen> noidungtruyen = new ArrayList<NoiDungTruyen>();
	public TenTruyen(String idtentruyen,String idloaitruyen,String tentruyen)
	{
	 this.idtentruyen =idtentruyen;
	 this.idloaitruyen =idloaitruyen;
	 this.tentruyen=tentruyen ;
	}
}
