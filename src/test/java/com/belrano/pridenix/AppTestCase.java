/*
 * Base for the app's Robolectric tests. Before each test it starts StubServer, resets its data and
 * blanks the static session fields. Tests run background work to completion with waitFor, which
 * pumps the main looper until a condition holds or 15 seconds pass.
 */
package com.belrano.pridenix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Runs a test against the stand-in server, with the app's static session state cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		// Resetting before every test keeps data changed by one test from leaking into the next.
		StubServer.reset();
		com.pridenix.sinologin.system.Constants.userId = "";
		com.belrano.pridenix.config.Constants.userId = "";
		com.belrano.pridenix.config.Constants.pId = null;
	}

	/** Idles the main looper while background work goes on, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling first lets callbacks posted from background threads run before the condition
			// is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// The short sleep gives worker threads time to progress between checks.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static Dialog waitForDialog(Class<? extends Dialog> type) {
		// Requiring isShowing skips an older dialog of the same type that was already dismissed.
		waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}
}
