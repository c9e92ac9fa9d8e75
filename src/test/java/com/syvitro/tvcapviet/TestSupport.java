/*
 * Helpers shared by the tests: the application context, a one-time start of StubServer, and waits
 * that run Robolectric's main looper in step with wall-clock time until a condition holds or ten
 * seconds pass.
 */
package com.syvitro.tvcapviet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

final class TestSupport {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static void startServer() throws Exception {
		StubServer.start();
	}

	/**
	 * Runs the main looper, its clock moving on with the real one, until the condition holds,
	 * failing after ten seconds.
	 */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			// Advances the paused looper by 20 ms and also sleeps 20 ms, so posted delays and
			// background threads both move on.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// Checks once more after the loop, so a condition met on the last pass still passes.
		assertTrue("condition not reached in time", done.getAsBoolean());
	}

	/** Runs the main looper for a while, for work whose end nothing shows. */
	static void idleFor(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		idleUntil(() -> System.currentTimeMillis() >= end);
	}

	/** Stores the catalogue as SplashActivity leaves it: the decrypted JSON. */
	static void storeCatalogue() throws Exception {
		// The path is relative to the working directory, so the tests must run from the project
		// root.
		String json = new String(Files.readAllBytes(Paths.get("stubs/data/catalogue_en.json")), "UTF-8");
		app().getSharedPreferences("MyData", 0).edit().putString("PREFS_DATA_TIVI", json).commit();
	}
}
