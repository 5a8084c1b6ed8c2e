/*
 * A local JDK server serves as the JVM's HTTP proxy, so requests reach it with absolute addresses
 * and are routed by host, path and query to JSON built from the rows of the given data. A
 * thumbnail request gets a generated JPEG, and any unmatched address gets a 404 with no body.
 * start must run before the app calls out, and after stop the proxy settings still point at the
 * closed port.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the servers the app calls and that can't be reached here: its PHP/JSON backend
 * (http://stories-backend.example/…php), YouTube's playlist feeds (gdata.youtube.com, JSON-C)
 * and their thumbnails (i.ytimg.com). One JDK HttpServer on 127.0.0.1; the JVM reaches it as its
 * HTTP proxy, so it sees absolute addresses and answers by host, path and query, computing each
 * answer from the rows of backend.json (or of the data a test hands it). Unknown ids give empty
 * arrays; unknown addresses 404.
 */
public class BackendStub {
	final JSONObject data;
	HttpServer server;

	public BackendStub(JSONObject data) {
		this.data = data;
	}

	/** The rows of backend.json, beside this file. */
	public static JSONObject data() throws Exception {
		try (InputStream in = BackendStub.class.getResourceAsStream("backend.json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Starts on a free port and points the JVM's HTTP proxy settings at it. */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(port));
		return port;
	}

	/** Stops serving; the proxy settings stay, so the app's calls now fail as with a backend down. */
	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() == null ? "" : uri.getHost();
		String path = uri.getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			if (host.equals("i.ytimg.com") && path.matches("/vi/[^/]+/default.jpg")) {
				body = thumbnail(path.split("/")[2]);
				type = "image/jpeg";
			} else {
				JSONObject json = answer(host, path, uri.getRawQuery());
				body = json == null ? null : json.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	JSONObject answer(String host, String path, String query) throws Exception {
		if (host.equals("gdata.youtube.com") && path.startsWith("/feeds/api/playlists/")) {
			return feed(path.substring("/feeds/api/playlists/".length()));
		}
		if (!host.equals("stories-backend.example")) {
			return null;
		}
		switch (path) {
		case "/json_getalltacgia.php":
			return new JSONObject().put("tacgia", select("tacgia", null, null, "idtacgia", "tentacgia"));
		case "/json_getalldiachi_baigiang_idtacgia.php":
			return new JSONObject().put("baigiang", talks("idtacgia", param(query, "idtacgia")));
		case "/json_getalldiachi_baigiang_sachnoi.php":
			return new JSONObject().put("baigiang", talks("loai", "sachnoi"));
		case "/json_getallyoutubeplaylist_kinhgiang.php":
		case "/json_getallyoutubeplaylist_sachnoi.php":
		case "/json_getallyoutubeplaylist_loaikhac.php":
			String loai = path.substring("/json_getallyoutubeplaylist_".length(), path.length() - 4);
			return new JSONObject().put("playlist", select("playlist", "loai", loai, "idplaylist",
					"tenplaylist", "diachiplaylist", "mota", "anhien", "thutu"));
		case "/json_getalltruyen_phancap.php":
			JSONArray books = select("tentruyen", null, null, "idtentruyen", "idloaitruyen", "tentruyen");
			for (int i = 0; i < books.length(); i++) {
				JSONObject book = books.getJSONObject(i);
				book.put("noidungtruyen", select("truyen", "idtentruyen", book.optString("idtentruyen"),
						"idtruyen", "idtentruyen", "tentruyen"));
			}
			return new JSONObject().put("tentruyen", books);
		case "/json_getallnoidungtruyenngan.php":
			return new JSONObject().put("noidungtruyen",
					select("truyen", "idtentruyen", "0", "idtruyen", "idloaitruyen", "tentruyen"));
		case "/json_getonetruyenngan_idtruyen.php":
			return new JSONObject().put("noidungtruyen", select("truyen", "idtruyen",
					param(query, "idtruyen"), "idtruyen", "idloaitruyen", "tentruyen", "noidung"));
		default:
			return null;
		}
	}

	/** The talks whose key has the value, each with its addresses nested under "diachi". */
	JSONArray talks(String key, String value) throws Exception {
		JSONArray talks = select("baigiang", key, value, "idbaigiang", "tenbaigiang");
		for (int i = 0; i < talks.length(); i++) {
			JSONObject talk = talks.getJSONObject(i);
			talk.put("diachi", select("diachi", "idbaigiang", talk.optString("idbaigiang"),
					"iddiachi", "tendiachi", "duongdan", "idbaigiang"));
		}
		return talks;
	}

	/** A playlist's videos as a JSON-C feed, each naming its thumbnail's address. */
	JSONObject feed(String idplaylist) throws Exception {
		JSONArray videos = select("video", "idplaylist", idplaylist, "id", "title", "duration");
		JSONArray items = new JSONArray();
		for (int i = 0; i < videos.length(); i++) {
			JSONObject video = videos.getJSONObject(i);
			video.put("thumbnail", new JSONObject().put("sqDefault",
					"http://i.ytimg.com/vi/" + video.getString("id") + "/default.jpg"));
			items.put(new JSONObject().put("video", video));
		}
		return new JSONObject().put("data", new JSONObject().put("items", items));
	}

	/** A 120x90 JPEG of one colour drawn from the video's id, or null for an unknown video. */
	byte[] thumbnail(String id) throws Exception {
		if (select("video", "id", id, "id").length() == 0) {
			return null;
		}
		BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
		// Every pixel gets one colour taken from the id's hash, whereas i.ytimg.com's default.jpg
		// is a 120x90 frame from the video, so only the size matches.
		int rgb = Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
		for (int x = 0; x < 120; x++) {
			for (int y = 0; y < 90; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return out.toByteArray();
	}

	/**
	 * The rows of a table whose key has the value (all rows when key is null), each with only
	 * the given fields that the row holds.
	 */
	JSONArray select(String table, String key, String value, String... fields) throws Exception {
		JSONArray rows = data.getJSONArray(table);
		JSONArray result = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (key != null && !row.optString(key).equals(value)) {
				continue;
			}
			JSONObject picked = new JSONObject();
			for (String field : fields) {
				if (row.has(field)) {
					picked.put(field, row.get(field));
				}
			}
			result.put(picked);
		}
		return result;
	}

	static String param(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv[0].equals(name) && kv.length == 2) {
					return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
				}
			}
		}
		return "";
	}
}
