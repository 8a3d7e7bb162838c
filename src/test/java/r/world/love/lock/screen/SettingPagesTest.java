/*
 * Opens each settings page from its Settings row, works it as a user would, then reads the default
 * preferences to see what was stored. Toggles are checked both by the stored 0 or 1 and by the
 * chek or unchek icon. Colour rows go through pickColour, so each stored colour is blue, and text
 * entry goes through the page's dialog.
 */
package r.world.love.lock.screen;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The name, date and time, and PIN pages, each reached from Settings. */
public class SettingPagesTest extends AppTestBase {

	@Test
	public void namePageSetsNameTogglesItAndPicksItsColour() {
		SettingNamePage page = fromSettings(R.id.imgSetName, SettingNamePage.class);
		assertBanner(page);
		// chek shows before any CHK_ENABLE_NAME is stored, so the name starts switched on and the
		// first tap writes 0.
		assertEquals(R.drawable.chek, icon(page, R.id.btnSetNameEnOnOff));
		page.findViewById(R.id.txtSetName).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.setNameDialEditName)).setText("Anna");
		dialog.findViewById(R.id.setNameBtnOk).performClick();
		assertEquals("Anna", prefs.getString("SET_NAME", null));
		// OK both stores the name and dismisses the dialog.
		assertFalse(dialog.isShowing());

		page.findViewById(R.id.txtSetNameEnT).performClick();
		assertEquals(0, prefs.getInt("CHK_ENABLE_NAME", 1));
		assertEquals(R.drawable.unchek, icon(page, R.id.btnSetNameEnOnOff));

		page.findViewById(R.id.txtSetNameColor).performClick();
		pickColour();
		assertEquals(Color.BLUE, prefs.getInt("SET_NAME_COLOR", 0));
	}

	@Test
	public void datePageFirstTapHidesDateAndTimeAndPicksTheirColours() {
		SettingDatePage page = fromSettings(R.id.imgSetDate, SettingDatePage.class);
		assertBanner(page);
		assertEquals(R.drawable.chek, icon(page, R.id.btnSetDateEnOnOff));
		page.findViewById(R.id.txtSetDateEnT).performClick();
		assertEquals(0, prefs.getInt("CHK_ENABLE_DATE", 1));
		// One tap on the date row switches the time off as well.
		assertEquals(0, prefs.getInt("CHK_ENABLE_TIME", 1));
		assertEquals(R.drawable.unchek, icon(page, R.id.btnSetDateEnOnOff));

		page.findViewById(R.id.txtSetDateColor).performClick();
		pickColour();
		assertEquals(Color.BLUE, prefs.getInt("SET_DATE_COLOR", 0));
		// Picking the date colour leaves SET_TIME_COLOR unset, so the two colour rows write
		// separate keys.
		assertEquals(0, prefs.getInt("SET_TIME_COLOR", 0));
		page.findViewById(R.id.txtSetTimeColor).performClick();
		pickColour();
		assertEquals(Color.BLUE, prefs.getInt("SET_TIME_COLOR", 0));
	}

	@Test
	public void pinPageTogglesPinAndSavesOnlyAConfirmedOneThatUnlocks() throws Exception {
		SettingPwdPage page = fromSettings(R.id.imgSetPass, SettingPwdPage.class);
		assertBanner(page);
		page.findViewById(R.id.txtSetPwdEnT).performClick();
		// The PIN starts off, so the first tap writes 1, the opposite of the name and date rows.
		assertEquals(1, prefs.getInt("CHK_ENABLE_PWD", 0));
		assertEquals(R.drawable.chek, icon(page, R.id.btnSetPwdEnOnOff));

		page.findViewById(R.id.txtSetPwd).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText pwd = (EditText) dialog.findViewById(R.id.PwdDialEdit);
		EditText confirm = (EditText) dialog.findViewById(R.id.PwdConDialEdit);
		// OK is pressed four times as the fields are filled step by step: empty PIN, PIN without
		// confirmation, mismatch, then match; only the last one saves and closes.
		dialog.findViewById(R.id.setPwdBtnOk).performClick();
		assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
		pwd.setText("4321");
		dialog.findViewById(R.id.setPwdBtnOk).performClick();
		assertEquals("Please enter Confirm password", ShadowToast.getTextOfLatestToast());
		confirm.setText("4322");
		dialog.findViewById(R.id.setPwdBtnOk).performClick();
		assertTrue(dialog.isShowing());
		assertNull(prefs.getString("SET_PASSWORD", null));
		confirm.setText("4321");
		dialog.findViewById(R.id.setPwdBtnOk).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("4321", prefs.getString("SET_PASSWORD", null));

		Main main = lockScreen();
		swipeRight(main);
		// The saved PIN is the one the lock screen now asks for.
		type(main, "4321");
		assertTrue(main.isFinishing());
	}
}
