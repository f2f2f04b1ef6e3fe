/*
 * Sends a request body to a fixed servlet path over HTTP POST, prefixed by a 124-byte binary
 * header that holds protocol constants, a running sequence number, padded terminal and channel
 * fields, a local timestamp and an MD5-based MAC. request() first reloads host and port from
 * ServerConfig, then postWithParams builds the body from the parameter map with ParamSigner and
 * passes it to postRequest, which returns the response text or null. The sequence counter is
 * shared state that each send advances, and postRequest is synchronized so that building one
 * header and advancing the counter can't interleave with another call.
 */
package app.net.http;

import app.util.FieldPadder;
import app.util.ParamSigner;

import com.talnoro.wuye.config.ServerConfig;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.Md5Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Map;

public final class ServerClient {
	private String appCode = "YOUR_APP_CODE";

	private String host = "203.0.113.10";
	private int port = 8082;

	private byte flagOne = 0x00;
	private byte flagTwo = 0x00;

	private String channelId = "YOUR_CHANNEL_ID";

	public int sequence = 0x00000000;

	private synchronized String postRequest(String terminal, String md5Key, String content) {
		String result = null;
		try {
			URL url = new URL("http://" + host + ":" + port + "/pmw/PMServlet");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			byte[] b = content.getBytes("UTF-8");
			int len = b.length;
			String terminalCode = FieldPadder.pad(terminal, 20);// 终端号(20位字符)
			String channelCode = FieldPadder.pad("ABC", 32);// 渠道ID（32位字符）
			String localTime = DateUtils.formatTimestamp(
					System.currentTimeMillis(), "yyyyMMddHHmmss");// 本地时间（14位字符）
			// The MAC takes the sequence value before the increment below, so it matches the
			// number written at bytes 4-7 of the same header.
			String mac = Md5Utils.md5Hex(appCode + localTime + md5Key
					+ sequence + terminal);// MAC独立校验码
			String extension = FieldPadder.pad("", 8);// 扩展域
			/**
			 * 包头，共124字节，其后紧跟包体
			 */
			ByteBuffer header = ByteBuffer.allocate(124);
			// ByteBuffer writes ints big-endian by default. The fixed offsets add up to 124 (12 +
			// 20 + 32 + 14 + 32 + 1 + 1 + 8 + 4) only if every padded field encodes to exactly its
			// width; longer bytes throw BufferOverflowException, which the catch turns into a null
			// result.
			header.putInt(0x00000001);/* 0-3 */
			header.putInt(sequence);/* 4-7 */
			// The counter advances as soon as the header is built, even if the send later fails,
			// so the next request always gets a new number.
			sequence++;
			header.putInt(0x00000001);/* 8-11 */
			header.put(terminalCode.getBytes());/* 12-31 */
			header.put(channelCode.getBytes());/* 32-63 */
			header.put(localTime.getBytes());/* 64-77 */
			header.put(mac.getBytes());/* 78-109 */
			header.put(flagOne);/* 110 */
			header.put(flagTwo);/* 111 */
			header.put(extension.getBytes());/* 112-119 */
			// This is the body length in UTF-8 bytes, not characters: three Chinese characters
			// give 9.
			header.putInt(len);/* 120-123 */

			byte headerDatas[] = header.array();

			ByteBuffer requestHeader = ByteBuffer.allocate(headerDatas.length
					+ b.length);
			requestHeader.put(headerDatas);
			requestHeader.put(b);
			final OutputStream outputStream = conn.getOutputStream();
			outputStream.write(requestHeader.array(), 0, len
					+ headerDatas.length);
			outputStream.flush();
			outputStream.close();
			conn.connect();
			result = readStream(conn.getInputStream(), "UTF-8");
			Logger.logInfo(
					"receive response as http-post value success,the value = "
							+ result);

		} catch (Exception e) {
			// Any failure, from building the header to reading the reply, ends as null, so callers
			// can't tell a network error from a bad header.
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	public final void setHost(String host) {
		this.host = host;
	}

	/**
	 * This overwrites any host from setHost and any port from switchToAltPort. Because request()
	 * calls it every time, those setters only take effect when postWithParams is called directly.
	 */
	public final void init() {
		this.host = ServerConfig.host();
		this.port = ServerConfig.port();
	}

	public final String request(String account, String password, Map value) {
		init();
		return postWithParams(account, password, value);
	}

	public final String postWithParams(String terminal, String md5Key,
			Map value) {
		String content = ParamSigner.sign(value);// 包体
		// A null body from ParamSigner skips the network call and returns null.
		if (content == null) {
			return null;
		} else {
			return postRequest(terminal, md5Key, content);
		}
	}
	
	public final void switchToAltPort(){
		this.port = 8085;
	}
	/**
	 * Reads one char at a time until end of stream. On IOException the text read so far is
	 * returned, and the streams may stay open.
	 */
	private static String readStream(InputStream stream, String charset) {
		if (charset == null || "".equals(charset)) {
			charset = "UTF-8";
		}
		StringBuilder sb = new StringBuilder();
		try {

			InputStreamReader isr;
			isr = new InputStreamReader(stream, charset);
			int ch;
			while ((ch = isr.read()) != -1) {
				sb.append((char) ch);
			}
			isr.close();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
