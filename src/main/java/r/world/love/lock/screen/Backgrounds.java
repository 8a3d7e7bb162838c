/*
 * Lets the user choose the lock screen background, stores the choice in the default shared
 * preferences, then closes. Tapping a theme tile writes the theme flag and that tile's drawable id
 * at once. The gallery button starts a content pick, and onActivityResult stores the returned
 * image as a Base64 string through Settings.encodeBase64. CHK_Back tells the reader which of the
 * two stored values is current, so the other one is left as it was.
 */
package r.world.love.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.FileNotFoundException;

/**
 * Picks the lock screen's background: a built-in theme (CHK_Back 1, its drawable id in CHK_THEME)
 * or a gallery photo (CHK_Back 0, the photo in BACK_PHOTO).
 */
public class Backgrounds extends Activity {

	SharedPreferences sharedPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backgrounds);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Each tile gets its own ThemeListener carrying the drawable id to store, so one listener
		// class serves both tiles.
		findViewById(R.id.imgTheme1).setOnClickListener(new ThemeListener(R.drawable.bg_1));
		findViewById(R.id.imgTheme2).setOnClickListener(new ThemeListener(R.drawable.bg_2));
		findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, 0);
			}
		});
	}

	class ThemeListener implements View.OnClickListener {
		int drawable;

		ThemeListener(int drawable) {
			this.drawable = drawable;
		}

		@Override
		public void onClick(View v) {
			Editor edt = sharedPrefs.edit();
			edt.putInt("CHK_Back", 1);
			edt.putInt("CHK_THEME", drawable);
			edt.commit();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			try {
				Editor edt = sharedPrefs.edit();
				// If encoding throws FileNotFoundException, the catch leaves the preferences
				// unchanged and the screen open, because commit and finish come after this call.
				edt.putString("BACK_PHOTO", Settings.encodeBase64(this, data.getData()));
				edt.putInt("CHK_Back", 0);
				edt.commit();
				finish();
			} catch (FileNotFoundException e) {
			}
		}
	}
}
