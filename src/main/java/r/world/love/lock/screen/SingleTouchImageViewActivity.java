/*
 * Shows and replaces the two photos that the lock screen displays. On create, each ImageView is
 * filled from its stored Base64 string, if there is one, and gets a PickListener bound to its
 * index. That index goes out as the request code and comes back in onActivityResult, where it
 * selects both the preference key and the ImageView to refresh.
 */
package r.world.love.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import java.io.FileNotFoundException;

/**
 * Picks the two photos of the lock screen, stored as Base64 under IMG_ONE and IMG_TWO. The request
 * code of a pick is the index of its place.
 */
public class SingleTouchImageViewActivity extends Activity {

	/**
	 * keys and imgPhotos are parallel arrays: index 0 is the first place and 1 the second.
	 */
	String[] keys = {"IMG_ONE", "IMG_TWO"};
	ImageView[] imgPhotos = new ImageView[2];
	SharedPreferences sharedPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_photo);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		imgPhotos[0] = (ImageView) findViewById(R.id.imgPhotoOne);
		imgPhotos[1] = (ImageView) findViewById(R.id.imgPhotoTwo);
		for (int i = 0; i < keys.length; i++) {
			String srt = sharedPrefs.getString(keys[i], null);
			if (srt != null)
				imgPhotos[i].setImageBitmap(Settings.decodeBase64(srt));
			imgPhotos[i].setOnClickListener(new PickListener(i));
		}
	}

	class PickListener implements View.OnClickListener {
		int place;

		PickListener(int place) {
			this.place = place;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, place);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			try {
				String srt = Settings.encodeBase64(this, data.getData());
				Editor edt = sharedPrefs.edit();
				// requestCode is 0 or 1 because only PickListener starts picks here, and it
				// indexes keys and imgPhotos alike; for example, a pick from imgPhotoTwo arrives
				// as 1 and writes IMG_TWO.
				edt.putString(keys[requestCode], srt);
				edt.commit();
				imgPhotos[requestCode].setImageBitmap(Settings.decodeBase64(srt));
			} catch (FileNotFoundException e) {
			}
		}
	}
}
