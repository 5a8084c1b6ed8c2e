/*
 * Fits TenTruyen lists into AdapterNhom: a group's text is its tentruyen, its children are
 * noidungtruyen, and a child's text is that NoiDungTruyen's own tentruyen.
 */
package kinh.phat.truyen_cophancap;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kinh.phat.phapam.AdapterNhom;

/**
 * Groups are the books, numbered from 1; children are each book's parts.
 */
public class AdapterTruyenNoiDung extends AdapterNhom<TenTruyen> {

	public AdapterTruyenNoiDung(Context context, ArrayList<TenTruyen> ds_tentruyen) {
		super(context, ds_tentruyen);
	}

	@Override
	protected String ten(TenTruyen tentruyen) {
		return tentruyen.tentruyen;
	}

	@Override
	protected List<?> con(TenTruyen tentruyen) {
		return tentruyen.noidungtruyen;
	}

	/**
	 * tenCon receives Object, so every child must be a NoiDungTruyen.
	 */
	@Override
	protected String tenCon(Object noidungtruyen) {
		return ((NoiDungTruyen) noidungtruyen).tentruyen;
	}
}
