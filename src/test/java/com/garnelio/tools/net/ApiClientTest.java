/*
 * Checks that ApiClient posts to the configured server and delivers answers and failures on the
 * main thread. A JDK HttpServer on a free local port records the last request's path and form body
 * and replies with a fixed JSON body, status 500 for getOrderInfo. SettingStore is pointed at that
 * server before each test, and a Recorder callback polls the main looper until ApiClient calls it
 * back.
 */
package com.garnelio.tools.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnelio.tools.util.SettingStore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.tsz.afinal.http.AjaxCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	private HttpServer server;
	/**
	 * Volatile because the server's handler thread writes these and the test thread reads them.
	 */
	private volatile String path;
	private volatile String form;

	/** Records what reached it; getOrderInfo answers 500, anything else a code/msg object. */
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back when building server_url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws java.io.IOException {
				path = ex.getRequestURI().getPath();
				ByteArrayOutputStream in = new ByteArrayOutputStream();
				InputStream is = ex.getRequestBody();
				byte[] buf = new byte[1024];
				int n;
				// The whole request body is read before replying, so form holds the complete form.
				while ((n = is.read(buf)) != -1) {
					in.write(buf, 0, n);
				}
				form = in.toString("UTF-8");
				byte[] out = "{\"code\":\"Success\",\"msg\":\"3\"}".getBytes("UTF-8");
				// Only getOrderInfo gets 500; every path gets the same body.
				ex.sendResponseHeaders(path.endsWith("/getOrderInfo") ? 500 : 200, out.length);
				OutputStream os = ex.getResponseBody();
				os.write(out);
				os.close();
			}
		});
		server.start();
		SettingStore.putSetting("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		// This temporary id appears in the form as tempUserId=-1412251234, with a leading minus.
		SettingStore.setTemporaryUserId("1412251234");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static class Recorder extends AjaxCallBack<Object> {
		volatile boolean done;
		String body;
		String failure;
		boolean onMainThread;

		@Override
		public void onSuccess(Object t) {
			body = (String) t;
			finish();
		}

		@Override
		public void onFailure(Throwable t, String strMsg) {
			failure = strMsg;
			finish();
		}

		private void finish() {
			// Records on which thread ApiClient delivered the callback.
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			done = true;
		}

		/**
		 * Callbacks are posted to the main looper, whose queued tasks only run when idled here,
		 * every 20 ms for up to 10 seconds.
		 */
		void await() throws InterruptedException {
			long end = System.currentTimeMillis() + 10000;
			while (!done && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			assertTrue("callback not called", done);
		}
	}

	@Test
	public void answerReachesOnSuccessOnTheMainThread() throws Exception {
		Recorder cb = new Recorder();
		ApiClient.getInstance().getPostReplys(12, 1, 10, cb);
		cb.await();

		assertEquals("{\"code\":\"Success\",\"msg\":\"3\"}", cb.body);
		assertNull(cb.failure);
		assertTrue(cb.onMainThread);
		assertEquals("/api/getPostReplys", path);
		// With nobody logged in, userId is 0 and session empty; only the start is compared, so
		// ident's value is left unchecked.
		assertTrue(form, form.startsWith("postId=12&page=1&pageSize=10&userId=0&session=&tempUserId=-1412251234&ident="));
	}

	@Test
	public void serverErrorReachesOnFailureWithAMessage() throws Exception {
		Recorder cb = new Recorder();
		ApiClient.getInstance().getOrderInfo("N20261215", cb);
		cb.await();

		assertNull(cb.body);
		assertNotNull(cb.failure);
		// The failure message must name the 500 status.
		assertTrue(cb.failure, cb.failure.contains("500"));
		assertTrue(cb.onMainThread);
		assertEquals("/api/getOrderInfo", path);
	}
}
