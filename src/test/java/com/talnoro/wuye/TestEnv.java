package com.talnoro.wuye;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import wuye.stub.StubServer;

/** Test plumbing: the back-end stand-in on a free loopback port, and waiting for replies. */
public final class TestEnv {
	private static StubServer server;

	private TestEnv() {
	}

	/** Starts the stand-in once per JVM and points the app's server setting at it. */
	public static synchronized StubServer server() {
		if (server == null) {
			try {
				server = new StubServer(new File("stubs/server/seed.json"), 0);
				server.start();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("wuye.server", "127.0.0.1:" + server.port());
		}
		return server;
	}

	/** Runs the main looper until the condition holds (replies arrive on background threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
