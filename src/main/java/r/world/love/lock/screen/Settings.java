/*
 * Builds the lock screen's settings page and keeps it in step with the default SharedPreferences.
 * onCreate loads a banner and an interstitial ad, gives every row label the asset font, and sizes
 * each row for tablet or phone. It then starts or stops MyService to match the stored "CHK_ENABLE"
 * flag and wires each row to its listener. The enable row flips that flag, and the other rows open
 * their own screens. onResume repaints the background preview from "CHK_Back", "CHK_THEME" or the
 * Base64 image in "BACK_PHOTO", so sharedPrefs and imgHintBack must already be set by onCreate.
 */
package r.world.love.lock.screen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Settings extends Activity {

    /**
     * Created in onCreate and shown from its own onAdLoaded callback, so the interstitial appears
     * as soon as it finishes loading.
     */
    private InterstitialAd interstitial;
    /**
     * Assigned in onCreate before any listener or onResume reads it.
     */
    SharedPreferences sharedPrefs;
    RelativeLayout relNav,
    relSetBack;
    /**
     * Row labels; each gets FONT1.ttf and a height computed in onCreate from the screen class or
     * width.
     */
    TextView imgPhoto,
    imgBack,
    imgPass,
    imgName,
    imgDate,
    more,
    relEnabled;
    /**
     * imgHintBack previews the current lock background; btnEna shows the chek or unchek icon for
     * CHK_ENABLE.
     */
    ImageView imgHintBack,btnEna;
    String SColor;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_main);
		// Any exception here skips the rest of the ad setup silently, but the settings UI below is
		// still built.
		try {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(ronnie.BANNER_AD_PUB_ID);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			layout.addView(adView);

			// The same request object is used for both the banner and the interstitial.
			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(ronnie.INTRESTITIAL_AD_PUB_ID);
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The isLoaded check keeps show() from running on an interstitial that is not
					// ready.
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		} catch (Exception e) {
		}
        // Must come before the CHK_ENABLE read below and before onResume runs.
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        viewTypeface(R.id.txtNavText);
        relEnabled = (TextView)findViewById(R.id.relEnabled);
        relNav = (RelativeLayout)findViewById(R.id.relNav);
        relSetBack = (RelativeLayout)findViewById(R.id.relSetBack);
        imgPhoto = (TextView)findViewById(R.id.imgSetPhoto);
        imgBack = (TextView)findViewById(R.id.imgSetBack);
        imgPass = (TextView)findViewById(R.id.imgSetPass);
        imgName = (TextView)findViewById(R.id.imgSetName);
        imgDate = (TextView)findViewById(R.id.imgSetDate);
       more = (TextView)findViewById(R.id.more);
        imgHintBack = (ImageView)findViewById(R.id.imgHintBack);
        viewTypeface(R.id.relEnabled);
        viewTypeface(R.id.imgSetPhoto);
        viewTypeface(R.id.imgSetBack);
        viewTypeface(R.id.imgSetPass);
        viewTypeface(R.id.imgSetName);
        viewTypeface(R.id.imgSetDate);
        viewTypeface(R.id.more);
        
        // Tablets grow each row by a third with integer division, e.g. height 90 becomes 90 + 30 =
        // 120, and 100 becomes 133.
        if(isTablet(Settings.this)){
        	relNav.getLayoutParams().height = relNav.getLayoutParams().height + (relNav.getLayoutParams().height /3);
        	relEnabled.getLayoutParams().height = relEnabled.getLayoutParams().height + (relEnabled.getLayoutParams().height /3);
        	imgPhoto.getLayoutParams().height = imgPhoto.getLayoutParams().height + (imgPhoto.getLayoutParams().height /3);
        	imgBack.getLayoutParams().height = imgBack.getLayoutParams().height + (imgBack.getLayoutParams().height /3);
        	imgPass.getLayoutParams().height = imgPass.getLayoutParams().height + (imgPass.getLayoutParams().height /3);
        	imgName.getLayoutParams().height = imgName.getLayoutParams().height + (imgName.getLayoutParams().height /3);
        	imgDate.getLayoutParams().height = imgDate.getLayoutParams().height + (imgDate.getLayoutParams().height /3);
        	}
        else {
        	// Phones derive heights from the screen width in pixels, e.g. width 1080 gives a nav
        	// bar of 257 (1080 / 4.2 = 257.14, truncated) and rows of 166 (1080 / 6.5 = 166.15).
        	DisplayMetrics metrics = new DisplayMetrics();
        	getWindowManager().getDefaultDisplay().getMetrics(metrics);
        	int width = metrics.widthPixels;
        	relNav.getLayoutParams().height = (int) (width / 4.2);
        	 relEnabled.getLayoutParams().height = (int) (width / 6.5);
        	 imgPhoto.getLayoutParams().height = (int) (width / 6.5);
        	 imgBack.getLayoutParams().height = (int) (width / 6.5);
        	 imgPass.getLayoutParams().height = (int) (width / 6.5);
        	 imgName.getLayoutParams().height = (int) (width / 6.5);
        	 imgDate.getLayoutParams().height = (int) (width / 6.5);
        }
        btnEna = (ImageView) findViewById(R.id.btnEnaOnOff);
        // The service is synced to the stored flag on every create; the default 0 means it is
        // stopped on first run.
        if(sharedPrefs.getInt("CHK_ENABLE", 0) == 1)
        {

            btnEna.setImageResource(R.drawable.chek);
            startService(new Intent(Settings.this, MyService.class));
        }
        else
        {
            btnEna.setImageResource(R.drawable.unchek);
            stopService(new Intent(Settings.this, MyService.class));
        }
        
        relEnabled.setOnClickListener(new EnableListener());
        imgName.setOnClickListener(new NameListener());
        imgPhoto.setOnClickListener(new PhotoListener());
        imgDate.setOnClickListener(new DateListener());
        imgBack.setOnClickListener(new BackgroundListener());
        imgPass.setOnClickListener(new PasswordListener());
      more.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// GiftActivity opens only when a connected network is reported; otherwise a short
			// toast is shown and nothing else happens.
			if (isOnline())
			{
				Intent myIntent = new Intent(Settings.this,GiftActivity.class);
		 		 startActivity(myIntent);	
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
			}
		
			
		}
	});
    }
    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network, as in airplane mode, gives false.
     */
    private boolean isOnline()
    {
    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo netInfo = cm.getActiveNetworkInfo();
    	if (netInfo != null && netInfo.isConnected()) {
    	  return true;
    	}
    	return false;
    }
    /**
     * Loads the font from assets again on every call. The id must name a TextView in
     * settings_main, or the cast or the setTypeface call fails.
     */
    public void viewTypeface(int id) {  
        TextView myTextView = (TextView) findViewById(id);  
        Typeface myTypeFace1 = Typeface.createFromAsset(getAssets(), "FONT1.ttf");  
        myTextView.setTypeface(myTypeFace1);  
    }

    // Toggles the lock screen service on or off and remembers the choice
    class EnableListener implements View.OnClickListener {
        public void onClick(final View v) {

            // Decides from the stored flag, not the icon, so the service, the icon and the
            // preference all move to the opposite state together; commit writes synchronously
            // before returning.
            SharedPreferences.Editor editor = sharedPrefs.edit();
            if(sharedPrefs.getInt("CHK_ENABLE", 0) == 1)
            {
                stopService(new Intent(Settings.this, MyService.class));
                editor.putInt("CHK_ENABLE", 0);
                btnEna.setImageResource(R.drawable.unchek);

            }
            else
            {
                startService(new Intent(Settings.this, MyService.class));
                editor.putInt("CHK_ENABLE", 1);
                btnEna.setImageResource(R.drawable.chek);

            }
            editor.commit();
        }
    }
    /**
     * Each of the five navigation listeners only starts its screen. When this activity returns to
     * the front, onResume repaints the preview from the preferences.
     */
    class NameListener implements View.OnClickListener {
        public void onClick(final View v) {

            startActivity(new Intent(Settings.this,SettingNamePage.class));
        }
    }
    class PhotoListener implements View.OnClickListener {
        public void onClick(final View v) {

            startActivity(new Intent(Settings.this,SingleTouchImageViewActivity.class));
        }
    }
    class DateListener implements View.OnClickListener {
        public void onClick(final View v) {

            startActivity(new Intent(Settings.this,SettingDatePage.class));
        }
    }
    class BackgroundListener implements View.OnClickListener {
        public void onClick(final View v) {

            startActivity(new Intent(Settings.this,Backgrounds.class));
        }
    }
    class PasswordListener implements View.OnClickListener {
        public void onClick(final View v) {

            startActivity(new Intent(Settings.this,SettingPwdPage.class));
        }
    }
    /**
     * Uses the same Base64.DEFAULT flags as encodeBase64; Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    public static Bitmap decodeBase64(String input)
    {
        // BitmapFactory returns null when the bytes are not an image.
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }
    /**
     * Reads a picked image through the ContentResolver and encodes it as PNG in Base64
     * (Base64.DEFAULT), the form decodeBase64 reads.
     */
    public static String encodeBase64(Context context, Uri uri) throws FileNotFoundException
    {
        // openInputStream throws FileNotFoundException when the Uri cannot be opened, which is why
        // the method declares it.
        Bitmap image = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored by compress.
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
    public boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout. Only the large and xlarge size classes count as
        // a tablet; small and normal do not.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // CHK_Back defaults to 1, so with no stored choice the preview shows the drawable id in
        // CHK_THEME, which defaults to bg_1. Otherwise the BACK_PHOTO string is decoded into a
        // bitmap.
        if(sharedPrefs.getInt("CHK_Back", 1) == 1) {
            imgHintBack.setImageResource(sharedPrefs.getInt("CHK_THEME", R.drawable.bg_1));
        }
        else
        {
            imgHintBack.setImageBitmap(decodeBase64(sharedPrefs.getString("BACK_PHOTO", null)));
        }

        sharedPrefs.getInt("PASS_SHAPE",1);
    }
}
