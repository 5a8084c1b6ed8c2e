/*
 * Holds the backend's request addresses as static strings, each built from the one host constant,
 * so changing host moves every request together.
 */
package kinh.phat.phapam;

/**
 * The backend's addresses, one constant each, on the host that MotTruyenParse names.
 */
public class CommonFunction {
	static final String host = "http://stories-backend.example/";
	/**
	 * Each address is concatenated once when the class initializes, so callers pass the full
	 * string straight on as a request address, as FragmentHome does.
	 */
	public static String json_getalltacgia = host + "json_getalltacgia.php";
	/** TacGiaParse appends the speaker's id. */
	public static String json_getalldiachi_baigiang_idtacgia = host + "json_getalldiachi_baigiang_idtacgia.php?idtacgia=";
	public static String json_getalldiachi_baigiang_sachnoi = host + "json_getalldiachi_baigiang_sachnoi.php";
	public static String json_getallyoutubeplaylistkinhgiang = host + "json_getallyoutubeplaylist_kinhgiang.php";
	public static String json_getallyoutubeplaylistsachnoi = host + "json_getallyoutubeplaylist_sachnoi.php";
	public static String json_getallyoutubeplaylistloaikhac = host + "json_getallyoutubeplaylist_loaikhac.php";
	public static String json_getalltruyen_phancap = host + "json_getalltruyen_phancap.php";
	public static String json_getallnoidungtruyenngan = host + "json_getallnoidungtruyenngan.php";
}
