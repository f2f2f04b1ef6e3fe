/*
 * Tests the request path against a local HTTP server that records each request body and answers
 * with the reply field. headerAndMacAsWritten calls ServerClient directly and parses the recorded
 * bytes field by field: header integers, padded text fields, a timestamp, an MD5 built from these
 * values and the call's arguments, and a length-prefixed JSON body. statusCodes drives ApiClient
 * through send and checks the Status or ApiResponse that reaches the callback for empty,
 * malformed, refused and accepted replies.
 */
package com.talnoro.wuye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.net.http.ServerClient;

import com.sun.net.httpserver.HttpServer;
import com.talnoro.wuye.cleanup.ApiClient;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.SimpleResultBean;
import com.talnoro.wuye.model.parser.Parsers;
import com.talnoro.wuye.util.Md5Utils;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The request path: the bytes ServerClient puts on the wire, and RequestTask's status codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPathTest {
	private HttpServer server;
	/**
	 * Written on the server's thread and read by the test thread, hence volatile.
	 */
	private volatile byte[] received;
	private volatile String reply;
	private String oldSetting;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/pmw/PMServlet", exchange -> {
			received = exchange.getRequestBody().readAllBytes();
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer that no body follows, which is how the empty reply
			// is sent.
			exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
			if (out.length > 0) {
				exchange.getResponseBody().write(out);
			}
			exchange.close();
		});
		server.start();
		// The previous value is saved so stopServer can restore it and leave other tests
		// unaffected.
		oldSetting = System.getProperty("wuye.server");
		System.setProperty("wuye.server", "127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.stop(0);
		if (oldSetting == null) {
			System.clearProperty("wuye.server");
		} else {
			System.setProperty("wuye.server", oldSetting);
		}
	}

	/**
	 * Reads the next length bytes as UTF-8 and moves the buffer's position past them, so
	 * successive calls walk the fields in order.
	 */
	private static String text(ByteBuffer buffer, int length) {
		byte[] bytes = new byte[length];
		buffer.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	@Test
	public void headerAndMacAsWritten() throws Exception {
		reply = "{\"flag\":1}";
		Map parameters = new HashMap();
		parameters.put("sName", "say \"hi\"");
		parameters.put("iCount", 2);
		parameters.put("aCarts", Arrays.asList(Collections.singletonMap("iShelfId", 7)));
		parameters.put("info", new HashMap());
		Map map = new HashMap();
		map.put("id", "p_api_test");
		map.put("parameters", parameters);

		assertEquals(reply, new ServerClient().request("13800000000", "123456", map));

		// ByteBuffer reads big-endian by default, so the integers are expected in network byte
		// order.
		ByteBuffer buffer = ByteBuffer.wrap(received);
		assertEquals(1, buffer.getInt());
		int seq = buffer.getInt();
		assertEquals(0, seq);
		assertEquals(1, buffer.getInt());
		// Text fields have a fixed width and are right-padded with spaces: the 11-digit phone
		// number gets 9 spaces to fill 20.
		assertEquals("13800000000         ", text(buffer, 20));
		assertEquals(String.format("%-32s", "ABC"), text(buffer, 32));
		String time = text(buffer, 14);
		assertTrue(time.matches("\\d{14}"));
		// The MD5 is recomputed from the same pieces in the same order, using the time and the
		// sequence read from the packet itself.
		assertEquals(Md5Utils.md5Hex("YOUR_APP_CODE" + time + "123456" + seq + "13800000000"), text(buffer, 32));
		assertEquals(0, buffer.get());
		assertEquals(0, buffer.get());
		assertEquals("        ", text(buffer, 8));
		int length = buffer.getInt();
		// The length field must equal exactly the bytes that remain, so nothing may follow the
		// JSON body.
		assertEquals(buffer.remaining(), length);

		JSONObject body = new JSONObject(text(buffer, length));
		assertEquals("p_api_test", body.getString("id"));
		JSONObject sent = body.getJSONObject("parameters");
		// Quotes inside a value must survive encoding, and the empty map must arrive as an empty
		// object.
		assertEquals("say \"hi\"", sent.getString("sName"));
		assertEquals(2, sent.getInt("iCount"));
		assertEquals(7, sent.getJSONArray("aCarts").getJSONObject(0).getInt("iShelfId"));
		assertEquals(0, sent.getJSONObject("info").length());
	}

	/** Sends one request through ApiClient and returns the ApiResponse or the failure Status. */
	private Object send(String serverReply) {
		reply = serverReply;
		// A one-element array lets the anonymous callback store a result that this method reads
		// afterwards.
		final Object[] outcome = new Object[1];
		ApiClient.getInstance().send(RuntimeEnvironment.getApplication(), "p_api_test",
				new ApiRequestParams("13800000000", "123456", null), new HashMap(), Parsers.RESULT,
				new RequestCallback() {
					public void onStart() {
					}

					public void onSuccess(ApiResponse response) {
						outcome[0] = response;
					}

					public void onFailure(Status status) {
						outcome[0] = status;
					}
				});
		// The outcome is read only after the condition that the callback has filled it is handed
		// to TestEnv.waitFor.
		TestEnv.waitFor(() -> outcome[0] != null);
		return outcome[0];
	}

	@Test
	public void statusCodes() {
		// Each call sets reply before it sends, so the server answers with exactly the string
		// given here.
		assertEquals(100, ((Status) send("")).code);
		assertEquals(101, ((Status) send("not json")).code);

		// The -2 flag is expected to come back through onFailure as the Status code, with msg as
		// its message.
		Status refused = (Status) send("{\"id\":\"p_api_test\",\"flag\":-2,\"msg\":\"bad mac\",\"result_data\":{}}");
		assertEquals(-2, refused.code);
		assertEquals("bad mac", refused.message);

		// With flag 1 the outer fields fill the ApiResponse, and Parsers.RESULT turns result_data
		// into a SimpleResultBean whose own flag 3 stays separate from the outer code 1.
		ApiResponse ok = (ApiResponse) send("{\"id\":\"p_api_test\",\"flag\":1,\"msg\":\"ok\",\"result_count\":1,"
				+ "\"result_data\":{\"flag\":3,\"msg\":\"done\"}}");
		assertEquals(1, ok.code);
		assertEquals(1, ok.resultCount);
		assertEquals(3, ((SimpleResultBean) ok.data).flag);
		assertEquals("done", ((SimpleResultBean) ok.data).message);
	}
}
