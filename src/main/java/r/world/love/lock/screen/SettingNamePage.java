/*
 * Shows the settings screen for the name text on the lock screen, and stores its choices in the
 * default SharedPreferences. After the same ad setup as the date page, onCreate applies the asset
 * font and wires three buttons: one opens a dialog for typing a name, one is an enable toggle, and
 * one is a color button. The name goes to SET_NAME, the enabled flag to CHK_ENABLE_NAME as 1 or 0,
 * and the picked color to SET_NAME_COLOR. The inner listener classes reach sharedPrefs through the
 * enclosing activity, so they work only after onCreate has assigned it.
 */
package r.world.love.lock.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class SettingNamePage extends Activity {

	Button txtSetNameEnT, txtSetName, txtSetNameColor;
	/**
	 * Views restyled with the asset font. Every id must be present in settings_page_name, since
	 * viewTypeface uses the lookup result without a null check.
	 */
	int[] typefaceIds = {R.id.txtNavText, R.id.txtSetNameEnT, R.id.txtSetName, R.id.txtSetNameColor};
	SharedPreferences sharedPrefs;
	ImageView btnEna;
	RelativeLayout relSetName, relColor, relEnable;
	private InterstitialAd interstitial;
	
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.settings_page_name);
			
			// Ad setup failures are swallowed here so that the preference controls below are still
			// wired.
			try{
				   
				//-----AD Start----//
				
			    AdView mAdView = new AdView(this);
			    mAdView.setAdSize(AdSize.SMART_BANNER);
			    mAdView.setAdUnitId(ronnie.BANNER_AD_PUB_ID);
			    RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			    layout.addView(mAdView);
			    AdRequest adRequest = new AdRequest.Builder().build();
			    mAdView.loadAd(adRequest);
			    
			    // The interstitial's listener shows it on this screen as soon as it finishes
			    // loading.
			    interstitial = new InterstitialAd(this);
			    interstitial.setAdUnitId(ronnie.INTRESTITIAL_AD_PUB_ID);
			    AdRequest adRequest1 = new AdRequest.Builder().build();
			    interstitial.loadAd(adRequest1);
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
			
			txtSetNameEnT = (Button)findViewById(R.id.txtSetNameEnT);
			txtSetName = (Button)findViewById(R.id.txtSetName);
			txtSetNameColor = (Button)findViewById(R.id.txtSetNameColor);
			
			relSetName = (RelativeLayout)findViewById(R.id.relSetName);
			relColor = (RelativeLayout)findViewById(R.id.relSetNameColor);
			
			txtSetName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A fresh dialog is built on every click, with a transparent background and
					// the set_text_dialog layout. editName is final so that the OK handler can
					// read it later.
					final Dialog dialog =new Dialog(SettingNamePage.this,R.style.FullHeightDialog);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialog.setContentView(R.layout.set_text_dialog);
					TextView title=(TextView) dialog.findViewById(R.id.txtDialogNameTitle);
					Typeface type=Typeface.createFromAsset(getAssets(),"FONT1.ttf");
					title.setTypeface(type);
					TextView btnOk=(TextView) dialog.findViewById(R.id.setNameBtnOk);
					final EditText editName=(EditText) dialog.findViewById(R.id.setNameDialEditName);
					btnOk.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The field text is saved as typed, an empty field included, and then
							// the dialog closes. Closing the dialog any other way saves nothing.
							Editor nmEdit=sharedPrefs.edit();
							nmEdit.putString("SET_NAME", editName.getText().toString());
							nmEdit.commit();
							dialog.cancel();
						}
					});
					dialog.show();
					
					
				}
			});
			
			btnEna = (ImageView)findViewById(R.id.btnSetNameEnOnOff);
			
			relEnable = (RelativeLayout)findViewById(R.id.relSetNameEn);
					
			// A missing key reads as 1, so the name counts as shown until toggled. The click
			// handler uses the same default, so the image and the stored value stay in step.
			if(sharedPrefs.getInt("CHK_ENABLE_NAME", 1) == 1 )
				btnEna.setImageResource(R.drawable.chek);
			else
				btnEna.setImageResource(R.drawable.unchek);
				
			txtSetNameEnT.setOnClickListener(new View.OnClickListener() {
		
				@Override
				public void onClick(View v) {
									
				// Flips the flag from its current stored value. 1 becomes 0 with the unchecked
				// image, and any other value becomes 1 with the checked image. commit then makes
				// the next click read the new value.
				Editor actChk = sharedPrefs.edit();
				
				if(sharedPrefs.getInt("CHK_ENABLE_NAME", 1) ==1)
				{
					actChk.putInt("CHK_ENABLE_NAME", 0);
					btnEna.setImageResource(R.drawable.unchek);
				}
				else
				{
					actChk.putInt("CHK_ENABLE_NAME", 1);
					btnEna.setImageResource(R.drawable.chek);
				}
				actChk.commit(); 
											
				}
			});	
		
			// The color button delegates to ColorPickListener, which opens the picker through
			// colorpicker.
			txtSetNameColor.setOnClickListener(new ColorPickListener());		
		}
		
		public void colorpicker()
		{
			
			// The picker always opens at blue. The result is handled by NameColorListener.
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE, new NameColorListener());
			    
			dialog.show();
		}
		
		
		/**
		 * An inner, non-static class, so it can call the enclosing activity's colorpicker.
		 */
		class ColorPickListener implements View.OnClickListener {
		
			@Override
			public void onClick(View v) {
				
						colorpicker();
			
			}
		}
		
		/**
		 * Receives the picker's result. Only OK writes, replacing SET_NAME_COLOR with the chosen
		 * color int; cancel keeps the earlier value.
		 */
		class NameColorListener implements OnAmbilWarnaListener {
		
				@Override
			    public void onCancel(AmbilWarnaDialog dialog) {}
				     
				@Override
				public void onOk(AmbilWarnaDialog dialog, int color) 
				{
						Editor actChk = sharedPrefs.edit();
					    	
					    	actChk.putInt("SET_NAME_COLOR", color);
					    	
					    	actChk.commit();
					}
			}
		
		
	
		
		
		/**
		 * Creates a new Typeface from FONT1.ttf on each call and sets it on the view found by id.
		 * Button ids work here because Button extends TextView.
		 */
		public void viewTypeface(int id)
		{
			TextView txtTextView = (TextView)findViewById(id);
			Typeface typeFace =Typeface.createFromAsset(getAssets(),"FONT1.ttf");
			txtTextView.setTypeface(typeFace);
		}
}
