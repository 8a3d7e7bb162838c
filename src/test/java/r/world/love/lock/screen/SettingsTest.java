/*
 * Covers the Settings start screen and the service side of the lock. Settings switches CHK_ENABLE
 * and starts or stops MyService. Screen-off and boot broadcasts start Main only while CHK_ENABLE
 * is 1. The More Apps row opens GiftActivity only when a network is active.
 */
package r.world.love.lock.screen;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start, the lock's switch, the lock appearing, and More Apps. */
public class SettingsTest extends AppTestBase {

	@Test
	public void startShowsRowsPreviewLockIconAndBanner() {
		Settings settings = start();
		assertEquals("Enable Lock Screen", text(settings, R.id.relEnabled));
		assertEquals("Set Photo", text(settings, R.id.imgSetPhoto));
		assertEquals("More Apps", text(settings, R.id.more));
		// With nothing stored, the lock reads as off and the preview shows bg_1.
		assertEquals(R.drawable.unchek, icon(settings, R.id.btnEnaOnOff));
		assertEquals(R.drawable.bg_1, icon(settings, R.id.imgHintBack));
		assertBanner(settings);
	}

	@Test
	public void lockRowTurnsLockAndServiceOnAndOff() {
		Settings settings = start();
		// Pops any stop recorded while Settings started, so the later getNextStoppedService sees
		// the one that the second click causes.
		shadowOf(app).getNextStoppedService();
		settings.findViewById(R.id.relEnabled).performClick();
		assertEquals(1, prefs.getInt("CHK_ENABLE", 0));
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(R.drawable.chek, icon(settings, R.id.btnEnaOnOff));

		settings.findViewById(R.id.relEnabled).performClick();
		assertEquals(0, prefs.getInt("CHK_ENABLE", 1));
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(R.drawable.unchek, icon(settings, R.id.btnEnaOnOff));
	}

	@Test
	public void screenOffAndBootOpenLockScreenOnlyWhileLockIsOn() {
		// The created service registers the screen receiver; with CHK_ENABLE unset, neither
		// broadcast may start Main.
		Robolectric.buildService(MyService.class).create();
		broadcast(Intent.ACTION_SCREEN_OFF);
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertNull(shadowOf(app).getNextStartedActivity());

		prefs.edit().putInt("CHK_ENABLE", 1).commit();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals(Main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		broadcast(Intent.ACTION_SCREEN_ON);
		// Screen-on starts nothing, even with the lock on.
		assertNull(shadowOf(app).getNextStartedActivity());
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(Main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void stoppedServiceNoLongerOpensLockScreen() {
		prefs.edit().putInt("CHK_ENABLE", 1).commit();
		// destroy unregisters the receiver, so the following screen-off starts nothing even though
		// CHK_ENABLE is 1.
		Robolectric.buildService(MyService.class).create().destroy();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void moreAppsOpensGiftPageOnlyOnline() {
		Settings settings = start();
		settings.findViewById(R.id.more).performClick();
		Intent gift = shadowOf(settings).getNextStartedActivity();
		GiftActivity page = Robolectric.buildActivity(GiftActivity.class, gift).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(ronnie.AD_GIFT, shadowOf(web).getLastLoadedUrl());

		// A null active network makes the app see itself as offline; the same click then starts
		// nothing and shows a toast instead.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		settings.findViewById(R.id.more).performClick();
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
	}

	void broadcast(String action) {
		// Broadcasts are delivered on the main looper, so it is idled before the caller checks
		// started activities.
		app.sendBroadcast(new Intent(action));
		ShadowLooper.idleMainLooper();
	}
}
