/*
 * Drives the lock screen activity Main through the helpers of AppTestBase: preferences are written
 * first, then lockScreen builds Main so that it reads them while starting. The tests check what
 * the clock, date and name views show and in which colours, and how the swipe and the PIN pad
 * decide whether Main finishes. They also check that Main's clock thread ends with the activity
 * and which intents its dial and camera keys start.
 */
package r.world.love.lock.screen;

import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the lock screen shows, unlocking, and its shortcuts. */
public class LockScreenTest extends AppTestBase {

	@Test
	public void showsClockDateNameInTheirColoursOverTheme() throws Exception {
		// All five values are written before lockScreen, so Main finds them when it starts.
		prefs.edit().putString("SET_NAME", "Anna").putInt("SET_NAME_COLOR", Color.RED).putInt("SET_DATE_COLOR", Color.GREEN)
				.putInt("SET_TIME_COLOR", Color.YELLOW).putInt("CHK_THEME", R.drawable.bg_2).commit();
		Main main = lockScreen();
		assertTrue(text(main, R.id.txtScTime).matches("\\d\\d:\\d\\d"));
		assertTrue(text(main, R.id.txtScTimeAm).matches(" (AM|PM)"));
		// Three-letter weekday, comma, one- or two-digit day, three-letter month, comma,
		// four-digit year.
		assertTrue(text(main, R.id.txtScDate).matches("\\w{3}, \\d{1,2} \\w{3}, \\d{4}"));
		assertEquals("Anna", text(main, R.id.txtScName));
		assertEquals(Color.YELLOW, ((TextView) main.findViewById(R.id.txtScTime)).getCurrentTextColor());
		assertEquals(Color.YELLOW, ((TextView) main.findViewById(R.id.txtScTimeAm)).getCurrentTextColor());
		assertEquals(Color.GREEN, ((TextView) main.findViewById(R.id.txtScDate)).getCurrentTextColor());
		assertEquals(Color.RED, ((TextView) main.findViewById(R.id.txtScName)).getCurrentTextColor());
		assertEquals(R.drawable.bg_2, background(main.findViewById(R.id.relativeLayout)));
		for (int id : new int[] {R.id.txtScTime, R.id.txtScTimeAm, R.id.txtScDate, R.id.txtScName})
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
	}

	@Test
	public void hidesTimeDateAndNameTurnedOff() throws Exception {
		// 0 switches each item off; if the clock text never fills, lockScreen gives up after at
		// most 100 rounds of 20 ms, about 2 s.
		prefs.edit().putInt("CHK_ENABLE_TIME", 0).putInt("CHK_ENABLE_DATE", 0).putInt("CHK_ENABLE_NAME", 0).commit();
		Main main = lockScreen();
		for (int id : new int[] {R.id.txtScTime, R.id.txtScTimeAm, R.id.txtScDate, R.id.txtScName})
			assertEquals(View.GONE, main.findViewById(id).getVisibility());
	}

	@Test
	public void swipeRightUnlocksWithoutPin() throws Exception {
		// No CHK_ENABLE_PWD is stored, so the swipe alone finishes Main.
		Main main = lockScreen();
		swipeRight(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void pinPadClearsWrongPinAndErasedDigitsAndOpensOnStoredPin() throws Exception {
		prefs.edit().putInt("CHK_ENABLE_PWD", 1).commit();
		Main main = lockScreen();
		swipeRight(main);
		assertFalse(main.isFinishing());
		assertEquals(0, ((ViewFlipper) main.findViewById(R.id.flipper)).getDisplayedChild());
		assertEquals(View.VISIBLE, main.findViewById(R.id.linPwdMain).getVisibility());

		type(main, "567");
		// dot1 marks an entered digit and dot2 an empty place, so three digits fill the first
		// three dots.
		assertDots(main, R.drawable.password_dot1, R.drawable.password_dot1, R.drawable.password_dot1, R.drawable.password_dot2);
		type(main, "x");
		// One erase empties all four dots, not only the last.
		assertDots(main, R.drawable.password_dot2, R.drawable.password_dot2, R.drawable.password_dot2, R.drawable.password_dot2);
		type(main, "5678");
		// A full wrong PIN of four digits resets the dots and keeps Main open.
		assertDots(main, R.drawable.password_dot2, R.drawable.password_dot2, R.drawable.password_dot2, R.drawable.password_dot2);
		assertFalse(main.isFinishing());
		// No SET_PASSWORD was written in this test, yet 1234 unlocks.
		type(main, "1234");
		assertTrue(main.isFinishing());
	}

	@Test
	public void clockThreadStopsWhenLockScreenCloses() throws Exception {
		ActivityController<Main> screen = Robolectric.buildActivity(Main.class).setup();
		screen.pause().stop().destroy();
		// join waits up to 3 s and returns even if the thread is still running, so the next assert
		// is what fails a thread that does not stop.
		screen.get().myThread.join(3000);
		assertFalse(screen.get().myThread.isAlive());
	}

	@Test
	public void dialKeyDials101AndCameraKeyOpensCamera() throws Exception {
		Main main = lockScreen();
		main.findViewById(R.id.btnDailer).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:101", dial.getDataString());
		assertNull("one dialler", shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.btncam).performClick();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());
	}

	static void assertDots(Main main, int... drawables) {
		// drawables needs at least four entries, one per dot in this order.
		int[] dots = {R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4};
		for (int i = 0; i < dots.length; i++)
			assertEquals("dot " + (i + 1), drawables[i], background(main.findViewById(dots[i])));
	}
}
