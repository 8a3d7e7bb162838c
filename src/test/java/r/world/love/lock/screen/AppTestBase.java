package r.world.love.lock.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app's preferences and the ways a user reaches and drives its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/** Starts the activity that the manifest marks MAIN/LAUNCHER, as a launcher does. */
	Settings start() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return (Settings) Robolectric.buildActivity(Settings.class, launch).setup().get();
	}

	/** Clicks a row of Settings and starts the screen that it opens. */
	<T extends Activity> T fromSettings(int row, Class<T> screen) {
		Settings settings = start();
		settings.findViewById(row).performClick();
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Each settings screen puts the ad stand-in's banner in its adView. */
	static void assertBanner(Activity screen) {
		assertTrue(((ViewGroup) screen.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
	}

	/** Starts the lock screen and waits for its clock to tick once. */
	Main lockScreen() throws InterruptedException {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		for (int i = 0; i < 100 && text(main, R.id.txtScTime).isEmpty(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return main;
	}

	void swipeRight(Main main) {
		long t = SystemClock.uptimeMillis();
		main.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		main.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
		main.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 100, 0));
	}

	/** Taps the PIN pad's keys, "0"-"9" and "x" for erase. */
	void type(Main main, String keys) {
		int[] digits = {R.id.txt0, R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6, R.id.txt7, R.id.txt8, R.id.txt9};
		for (char key : keys.toCharArray())
			main.findViewById(key == 'x' ? R.id.numErase : digits[key - '0']).performClick();
	}

	/** Presses OK on the colour picker that is open; it opens at blue. */
	void pickColour() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Taps the view that opens the gallery and answers with a small image of one colour. */
	void pickImage(Activity screen, int view, int colour) {
		screen.findViewById(view).performClick();
		Intent request = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		image.eraseColor(colour);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/picked/" + colour);
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int icon(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static int pixel(Drawable drawable) {
		return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
	}
}
