/*
 * Shows the settings screen for the lock screen's date and time display, and stores the choices in
 * the app's default SharedPreferences. onCreate first attaches a banner ad and requests an
 * interstitial that shows itself once loaded. It then applies the asset font, shows the stored
 * enable flag as a check image, and wires three buttons. The enable button flips the
 * CHK_ENABLE_DATE and CHK_ENABLE_TIME integers together, and the two color buttons open a picker
 * that writes SET_DATE_COLOR or SET_TIME_COLOR. sharedPrefs and btnEna are assigned in onCreate
 * and then used by the click handlers, so those handlers rely on onCreate having run.
 */
package r.world.love.lock.screen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class SettingDatePage extends Activity {

	/**
	 * Ids of the views that onCreate restyles with the asset font. Each must exist in
	 * settings_page_date, because viewTypeface casts and uses the lookup result without a null
	 * check.
	 */
	int[] typefaceIds = {R.id.txtNavText, R.id.txtSetDateEnT, R.id.txtSetDateColor, R.id.txtSetTimeColor};
	
	Button txtSetDateEnT, txtSetDateColor, txtSetTimeColor;
	SharedPreferences sharedPrefs;
	ImageView btnEna;
	RelativeLayout relDateColor, relTimeColor, relEnable;
	private InterstitialAd interstitial;
	
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			
			
			setContentView(R.layout.settings_page_date);
		
			// Any exception during ad setup is caught and dropped, so the settings controls below
			// are still wired if the ad views fail.
			try{
			   
				//-----AD Start----//
				
			    AdView mAdView = new AdView(this);
			    mAdView.setAdSize(AdSize.SMART_BANNER);
			    mAdView.setAdUnitId(ronnie.BANNER_AD_PUB_ID);
			    RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			    layout.addView(mAdView);
			    AdRequest adRequest = new AdRequest.Builder().build();
			    mAdView.loadAd(adRequest);
			    
				// A new interstitial is created on each onCreate, and its listener shows it over
				// this screen as soon as it loads.
				interstitial = new InterstitialAd(this);
			    interstitial.setAdUnitId(ronnie.INTRESTITIAL_AD_PUB_ID);
			   
			    //Create ad request.
			    AdRequest adRequest1 = new AdRequest.Builder().build();
	 
			    //Begin loading your interstitial.
			    interstitial.loadAd(adRequest1);
			    
			    //Show the interstitial as soon as it has loaded.
			    interstitial.setAdListener(new AdListener(){
			
					@Override
					public void onAdLoaded(){
						if (interstitial.isLoaded()) {
							interstitial.show();
						}
					}
			
					@Override
					public void onAdFailedToLoad(int errorcode){
					}
			
			    });
			
			//-----AD End----//
		    }
			 catch (Exception e) {
			}
		
			sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		
			for(int id:typefaceIds)
			{
				viewTypeface(id);
			}		
		
			btnEna = (ImageView)findViewById(R.id.btnSetDateEnOnOff);
			txtSetDateEnT = (Button)findViewById(R.id.txtSetDateEnT);
					
			// A missing key reads as 1, so the date display counts as enabled until it is first
			// toggled; the click handler uses the same default.
			if(sharedPrefs.getInt("CHK_ENABLE_DATE", 1) ==1 )
				btnEna.setImageResource(R.drawable.chek);
			else
				btnEna.setImageResource(R.drawable.unchek);
			
			txtSetDateEnT.setOnClickListener(new View.OnClickListener() {
		
					@Override
					public void onClick(View v) {
												
						// Both keys are flipped in one editor, each from its own stored value.
						// Example: date 1 and time 1 become 0 and 0, while date 1 and time 0
						// become 0 and 1. The image is set twice, so the one left showing follows
						// the new CHK_ENABLE_TIME value.
						Editor actChk = sharedPrefs.edit();
						
						if(sharedPrefs.getInt("CHK_ENABLE_DATE", 1) ==1)
						{
							actChk.putInt("CHK_ENABLE_DATE", 0);
							btnEna.setImageResource(R.drawable.unchek);
						}
						else
						{
							actChk.putInt("CHK_ENABLE_DATE", 1);
							btnEna.setImageResource(R.drawable.chek);
						}
						if(sharedPrefs.getInt("CHK_ENABLE_TIME", 1) ==1)
						{
							actChk.putInt("CHK_ENABLE_TIME", 0);
							btnEna.setImageResource(R.drawable.unchek);
						}
						else
						{
							actChk.putInt("CHK_ENABLE_TIME", 1);
							btnEna.setImageResource(R.drawable.chek);
						}
						// commit writes synchronously, so the getInt calls on the next click read
						// these values and repeated clicks alternate.
						actChk.commit(); 
					}
				});
			
			txtSetDateColor = (Button)findViewById(R.id.txtSetDateColor);
					
			txtSetDateColor.setOnClickListener(new View.OnClickListener() {
		
						@Override
						public void onClick(View v) {
														
							colorpickerdate();
							
						}
			});
			
			txtSetTimeColor = (Button)findViewById(R.id.txtSetTimeColor);
			
			txtSetTimeColor.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
												
					colorpickertime();
					
				}
			});
		}

		
		public void colorpickerdate()
		{
			
			// The picker opens at blue rather than at the stored color, and cancelling writes
			// nothing.
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE, new OnAmbilWarnaListener() {
			    @Override
			        public void onCancel(AmbilWarnaDialog dialog) {}
			     
			        @Override
			        public void onOk(AmbilWarnaDialog dialog, int color) 
			        {
			        	Editor actChk = sharedPrefs.edit();
			        	
			        	// Only OK stores the picked color int, replacing any earlier
			        	// SET_DATE_COLOR.
			        	actChk.putInt("SET_DATE_COLOR", color);
			        	
			        	actChk.commit();
					        }
			    });
			    
			dialog.show();
		}
		
		public void colorpickertime()
		{
			
			// Same flow as colorpickerdate, but OK writes SET_TIME_COLOR.
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE, new OnAmbilWarnaListener() {
			    @Override
			        public void onCancel(AmbilWarnaDialog dialog) {}
			     
			        @Override
			        public void onOk(AmbilWarnaDialog dialog, int color) 
			        {
			        	Editor actChk = sharedPrefs.edit();
			        	
			        	actChk.putInt("SET_TIME_COLOR", color);
			        	
			        	actChk.commit();
					        }
			    });
			    
			dialog.show();
		}
	
		/**
		 * Loads FONT1.ttf from assets again on every call and applies it to the view. Buttons can
		 * be passed because Button extends TextView.
		 */
		public void viewTypeface(int id)
		{
			TextView txtTextView = (TextView)findViewById(id);
			Typeface typeFace =Typeface.createFromAsset(getAssets(),"FONT1.ttf");
			txtTextView.setTypeface(typeFace);
		}
}
