/*
 * Fits BaiGiang lists into AdapterNhom: ten reads tenbaigiang, con returns the diachi list and
 * tenCon reads a DiaChi's tendiachi.
 */
package kinh.phat.online_cap2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kinh.phat.phapam.AdapterNhom;

/**
 * Groups are the lectures, numbered from 1; children are each lecture's addresses.
 */
public class AdapterBaiGiangDiaChi extends AdapterNhom<BaiGiang> {

	public AdapterBaiGiangDiaChi(Context context, ArrayList<BaiGiang> ds_baigiang) {
		super(context, ds_baigiang);
	}

	@Override
	protected String ten(BaiGiang baigiang) {
		return baigiang.tenbaigiang;
	}

	@Override
	protected List<?> con(BaiGiang baigiang) {
		return baigiang.diachi;
	}

	/**
	 * Children arrive as Object, so every entry of diachi must be a DiaChi.
	 */
	@Override
	protected String tenCon(Object diachi) {
		return ((DiaChi) diachi).tendiachi;
	}
}
