// Stand-in for the app's back end (the PMServlet API on port 8082, the image upload handler and
// the file host), for tests and local runs on 127.0.0.1. Reads the 124-byte header and JSON body
// that app.net.http.ServerClient writes and answers every packageId from an in-memory store.
package wuye.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {
	static final String APP_CODE = "YOUR_APP_CODE";
	static final Set<String> ANONYMOUS = new HashSet<>(java.util.Arrays.asList("updateInfo", "userLoginCode",
			"userLogin", "sysCode", "noticeList", "noticeDetalis", "canteenList", "canteenWant", "canteenShelf",
			"canteenDetalis", "getLivePage", "businessIndex", "businessList"));

	private final Store store;
	private final File shipped;
	private final File tmp;
	private final Map<String, Call.Handler> handlers = new HashMap<>();
	private final int wantedPort;
	private HttpServer server;

	public StubServer(File seedJson, int port) throws Exception {
		store = new Store(seedJson);
		shipped = new File(seedJson.getAbsoluteFile().getParentFile(), "files");
		store.filesDir = shipped;
		tmp = Files.createTempDirectory("wuye-stub").toFile();
		wantedPort = port;
		new AccountApi().register(handlers);
		new PropertyApi().register(handlers);
		new CanteenApi().register(handlers);
		new CanteenAdminApi().register(handlers);
	}

	public static void main(String[] args) throws Exception {
		File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
		StubServer s = new StubServer(seed, args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
		System.out.println("stub server on " + s.port());
	}

	public StubServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
		server.createContext("/pmw/PMServlet", this::api);
		server.createContext("/Ajax/Handler.ashx", this::upload);
		server.createContext("/files/", this::file);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
		return this;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
	}

	/** The SMS code last issued to a phone, or null. */
	public String lastCode(String phone) {
		synchronized (store) {
			return store.codes.get(phone);
		}
	}

	// ---- API: header + JSON body in, envelope out

	private void api(HttpExchange ex) throws IOException {
		byte[] in = readAll(ex.getRequestBody());
		String id = "";
		JSONObject reply;
		try {
			String terminal = "", time = "", mac = "";
			int seq = 0, start = 0;
			if (in.length >= 124 && in[0] != '{') {
				ByteBuffer b = ByteBuffer.wrap(in);
				b.getInt();
				seq = b.getInt();
				terminal = text(in, 12, 20).trim();
				time = text(in, 64, 14);
				mac = text(in, 78, 32);
				start = 124;
			}
			JSONObject body = new JSONObject(new String(in, start, in.length - start, StandardCharsets.UTF_8));
			id = body.optString("id");
			String name = id.startsWith("p_api_") ? id.substring(6) : id;
			JSONObject params = body.optJSONObject("parameters") == null ? new JSONObject() : body.optJSONObject("parameters");
			synchronized (store) {
				String phone = null;
				if (!terminal.isEmpty()) {
					String code = store.codes.get(terminal);
					if (code != null && mac.equalsIgnoreCase(md5(APP_CODE + time + code + seq + terminal))) {
						phone = terminal;
					} else if (!mac.equalsIgnoreCase(md5(APP_CODE + time + seq + terminal))) {
						throw new Call.Refused(-9, "验证码错误或已失效，请重新登录");
					}
				}
				Call.Handler h = handlers.get(name);
				if (h == null) {
					throw new Call.Refused(-10, "未知的请求: " + id);
				}
				if (phone == null && !ANONYMOUS.contains(name)) {
					throw new Call.Refused(-2, "请先登录");
				}
				Call c = new Call(store, id, params, phone, "http://" + host(ex));
				JSONObject payload = h.handle(c);
				reply = envelope(id, 1, payload.optString("msg"), payload);
			}
		} catch (Call.Refused r) {
			reply = envelope(id, r.flag, r.getMessage(), null);
		} catch (JSONException | RuntimeException e) {
			e.printStackTrace();
			reply = envelope(id, -11, "请求有误: " + e, null);
		}
		send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static JSONObject envelope(String id, int flag, String msg, JSONObject payload) {
		int count = payload == null ? 0 : payload.optJSONArray("table0") != null
				? payload.optJSONArray("table0").length() : 1;
		return Store.row("id", id, "flag", flag, "msg", msg, "result_count", count, "result_data",
				payload == null ? new JSONObject() : payload);
	}

	// ---- upload: multipart parts stored, their new image ids answered

	private void upload(HttpExchange ex) throws IOException {
		byte[] in = readAll(ex.getRequestBody());
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		StringBuilder ids = new StringBuilder();
		int b = type.indexOf("boundary=");
		if (b >= 0) {
			byte[] sep = ("--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim())
					.getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(in, sep, 0);
			while (pos >= 0) {
				int headEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
				int nextSep = indexOf(in, sep, pos + sep.length);
				if (headEnd < 0 || nextSep < 0 || headEnd > nextSep) {
					break;
				}
				String head = text(in, pos, headEnd - pos);
				int f = head.indexOf("filename=\"");
				if (f >= 0) {
					String fileName = head.substring(f + 10, head.indexOf('"', f + 10));
					int dot = fileName.lastIndexOf('.');
					synchronized (store) {
						int id = store.next();
						String stored = "up" + id + (dot >= 0 ? fileName.substring(dot).toLowerCase() : ".jpg");
						Files.write(new File(tmp, stored).toPath(),
								java.util.Arrays.copyOfRange(in, headEnd + 4, Math.max(headEnd + 4, nextSep - 2)));
						store.images.put(id, stored);
						ids.append(ids.length() > 0 ? "," : "").append(id);
					}
				}
				pos = nextSep;
			}
		}
		send(ex, 200, "text/plain; charset=utf-8", ids.toString().getBytes(StandardCharsets.UTF_8));
	}

	// ---- files: uploads and generated images (temp dir), then the shipped files

	private void file(HttpExchange ex) throws IOException {
		String name = new File(ex.getRequestURI().getPath()).getName();
		File f = new File(tmp, name);
		if (!f.isFile()) {
			f = new File(shipped, name);
		}
		if (!f.isFile() && store.seedImages.contains(name)) {
			f = new File(tmp, name);
			Files.write(f.toPath(), png(name));
		}
		if (!f.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8"
				: name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		send(ex, 200, type, Files.readAllBytes(f.toPath()));
	}

	/** A 32x32 single-colour PNG, the colour taken from the name. */
	static byte[] png(String name) throws IOException {
		int w = 32, rgb = name.hashCode() | 0x404040;
		byte[] raw = new byte[w * (1 + 3 * w)];
		for (int y = 0; y < w; y++) {
			for (int x = 0; x < w; x++) {
				int o = y * (1 + 3 * w) + 1 + 3 * x;
				raw[o] = (byte) (rgb >> 16);
				raw[o + 1] = (byte) (rgb >> 8);
				raw[o + 2] = (byte) rgb;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		byte[] z = new byte[raw.length + 64];
		int zl = d.deflate(z);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[] {8, 2, 0, 0, 0}).array());
		chunk(out, "IDAT", java.util.Arrays.copyOf(z, zl));
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(StandardCharsets.US_ASCII));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	// ---- plumbing

	private static String host(HttpExchange ex) {
		String h = ex.getRequestHeaders().getFirst("Host");
		return h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static String text(byte[] b, int off, int len) {
		return new String(b, off, Math.min(len, b.length - off), StandardCharsets.UTF_8);
	}

	private static int indexOf(byte[] in, byte[] what, int from) {
		outer:
		for (int i = Math.max(0, from); i <= in.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (in[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
