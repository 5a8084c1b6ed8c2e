/*
 * Holds one address of a lecture in four public string fields, filled from one "diachi" JSON entry
 * by BaiGiangDiaChiParse.
 */
package kinh.phat.online_cap2;

public class DiaChi {
	public String iddiachi, tendiachi, duongdan, idbaigiang;

	public DiaChi(String iddiachi, String tendiachi, String duongdan,
			String idbaigiang) {
		super();
		this.iddiachi = iddiachi;
		this.tendiachi = tendiachi;
		this.duongdan = duongdan;
		this.idbaigiang = idbaigiang;
	}
}
