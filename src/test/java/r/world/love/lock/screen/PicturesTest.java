/*
 * Walks both picture screens from the Settings row that opens them to what Main shows. It checks
 * the stored choice rather than the screen's own state: each check starts a fresh Settings or lock
 * screen, which can only learn the choice from preferences.
 */
package r.world.love.lock.screen;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background and the two photos, picked from Settings and shown by Main. */
public class PicturesTest extends AppTestBase {

	@Test
	public void themeOrGalleryPhotoBecomesPreviewAndLockScreenBackground() throws Exception {
		Backgrounds screen = fromSettings(R.id.imgSetBack, Backgrounds.class);
		screen.findViewById(R.id.imgTheme2).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(R.drawable.bg_2, icon(start(), R.id.imgHintBack));
		assertEquals(R.drawable.bg_2, background(lockScreen().findViewById(R.id.relativeLayout)));

		screen = fromSettings(R.id.imgSetBack, Backgrounds.class);
		// The picked image is a 4×4 PNG of one colour, and PNG is lossless, so the pixel at (0, 0)
		// still reads MAGENTA after the Base64 store and decode.
		pickImage(screen, R.id.btnGallery, Color.MAGENTA);
		assertTrue(screen.isFinishing());
		assertEquals(Color.MAGENTA, pixel(((ImageView) start().findViewById(R.id.imgHintBack)).getDrawable()));
		assertEquals(Color.MAGENTA, pixel(lockScreen().findViewById(R.id.relativeLayout).getBackground()));
	}

	@Test
	public void photosPickedForEachPlaceShowOnLockScreen() throws Exception {
		SingleTouchImageViewActivity screen = fromSettings(R.id.imgSetPhoto, SingleTouchImageViewActivity.class);
		screen.findViewById(R.id.imgPhotoOne).performClick();
		// A cancelled pick with no data must store nothing.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(prefs.getString("IMG_ONE", null));

		pickImage(screen, R.id.imgPhotoOne, Color.RED);
		// Two picks in a row go to different keys because each carries its place as its request
		// code.
		pickImage(screen, R.id.imgPhotoTwo, Color.GREEN);
		assertEquals(Color.RED, pixel(((ImageView) screen.findViewById(R.id.imgPhotoOne)).getDrawable()));
		Main main = lockScreen();
		assertEquals(Color.RED, pixel(((ImageView) main.findViewById(R.id.imgMainPhoto1)).getDrawable()));
		assertEquals(Color.GREEN, pixel(((ImageView) main.findViewById(R.id.imgMainPhoto2)).getDrawable()));
	}
}
