/*
 * Shows the settings screen for the lock screen password, and stores the password text and an
 * on/off flag in the default SharedPreferences. onCreate runs the same ad setup as the other
 * settings pages, applies the asset font, shows the stored flag as a check image, and hands clicks
 * to two inner listeners. EnableListener flips CHK_ENABLE_PWD between 0 and 1.
 * PasswordDialogListener opens a dialog that saves SET_PASSWORD only when both entries are
 * non-empty and equal. Both listeners use sharedPrefs and btnEna, which are assigned in onCreate.
 */
package r.world.love.lock.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingPwdPage extends Activity {
	/**
	 * Views given the asset font in onCreate. Each id must exist in settings_page_password,
	 * because viewTypeface does not check the lookup for null.
	 */
	int[] typefaceIds = {R.id.txtNavText, R.id.txtSetPwdEnT,R.id.txtSetPwd  };
	Button txtSetPwdEnT, txtSetPwd;
	SharedPreferences sharedPrefs;
	ImageView btnEna;
	RelativeLayout relPwd, relEnable;
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.settings_page_password);
		
		// Exceptions from ad setup are caught and ignored, so the password controls are still
		// wired when ads fail.
		try{
			   
			//-----AD Start----//
			
		    AdView mAdView = new AdView(this);
		    mAdView.setAdSize(AdSize.SMART_BANNER);
		    mAdView.setAdUnitId(ronnie.BANNER_AD_PUB_ID);
		    RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
		    layout.addView(mAdView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);
		    // The interstitial is shown from its own listener as soon as loading succeeds.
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
		
		Typeface type=Typeface.createFromAsset(this.getAssets(),"FONT1.ttf");
		btnEna = (ImageView) findViewById(R.id.btnSetPwdEnOnOff);
		
		
		txtSetPwdEnT = (Button)findViewById(R.id.txtSetPwdEnT);
		txtSetPwdEnT.setTypeface(type);
		
		// The password lock counts as off until enabled, since a missing key reads as 0.
		// EnableListener uses the same default.
		if(sharedPrefs.getInt("CHK_ENABLE_PWD", 0) ==1 )
			btnEna.setImageResource(R.drawable.chek);
		else
			btnEna.setImageResource(R.drawable.unchek);
		
		
		txtSetPwdEnT.setOnClickListener(new EnableListener());
		
		
		txtSetPwd = (Button)findViewById(R.id.txtSetPwd);
		
		txtSetPwd.setOnClickListener(new PasswordDialogListener());
		
		
	}
	
	
	/**
	 * Builds a new password dialog on each click. The two EditTexts are final so that the OK
	 * handler can compare them when it is pressed.
	 */
	class PasswordDialogListener implements View.OnClickListener 
	{
		@Override
		public void onClick(View v)
		{
			final Dialog dialog = new Dialog(SettingPwdPage.this, R.style.FullHeightDialog);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.set_pwd_dialog);
			Typeface type = Typeface.createFromAsset(getAssets(),"FONT1.ttf");
			final EditText editPwd = (EditText) dialog.findViewById(R.id.PwdDialEdit);
			final EditText editPwdCon = (EditText) dialog.findViewById(R.id.PwdConDialEdit);
			TextView btnOk = (TextView) dialog.findViewById(R.id.setPwdBtnOk);
			btnOk.setTypeface(type);
			btnOk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Checks run in order: empty password, then empty confirmation, then equality.
					// Example: "abc" and "abc" saves "abc", shows a toast and closes. "abc" and
					// "abd" matches no branch, so nothing is saved, no message appears and the
					// dialog stays open.
					if(editPwd.getText().toString().equals(""))
					{
						Toast.makeText(SettingPwdPage.this, "Please enter password", Toast.LENGTH_SHORT).show();
					}
					else if(editPwdCon.getText().toString().equals(""))
					{
						Toast.makeText(SettingPwdPage.this, "Please enter Confirm password", Toast.LENGTH_SHORT).show();
					}
					else if(editPwd.getText().toString().equals(editPwdCon.getText().toString()))
					{
						Editor edt=sharedPrefs.edit();
						// Replaces any earlier SET_PASSWORD value. commit writes it before the
						// success toast is shown.
						edt.putString("SET_PASSWORD", editPwd.getText().toString());
						edt.commit();
						Toast.makeText(SettingPwdPage.this, "Password Set Successfully", Toast.LENGTH_SHORT).show();
						dialog.cancel();
					}
				}
			});
			// Cancel closes the dialog without touching the stored password.
			TextView btnCancel = (TextView) dialog.findViewById(R.id.setPwdBtnCancel);
			btnCancel.setTypeface(type);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			dialog.show();
			
		}
	}
	/**
	 * Uses default 0 like onCreate, so a missing key becomes 1 on the first click. Any stored
	 * value other than 1 also becomes 1.
	 */
	class EnableListener implements View.OnClickListener 
	{
		@Override
		public void onClick(View v) 
		{					
			Editor actChk = sharedPrefs.edit();
			
			if(sharedPrefs.getInt("CHK_ENABLE_PWD", 0) ==1)
			{
				actChk.putInt("CHK_ENABLE_PWD", 0);
				btnEna.setImageResource(R.drawable.unchek);
			}
			else
			{
				actChk.putInt("CHK_ENABLE_PWD", 1);
				btnEna.setImageResource(R.drawable.chek);
			}
			// A synchronous commit, so the next click's getInt sees this value and the toggle
			// alternates.
			actChk.commit(); 
		}
	}
	
	/**
	 * Reloads FONT1.ttf from assets on every call and applies it to the view with the given id.
	 * Buttons qualify because Button extends TextView.
	 */
	public void viewTypeface(int id)
	{
		TextView txtTextView = (TextView)findViewById(id);
		Typeface typeFace =Typeface.createFromAsset(getAssets(),"FONT1.ttf");
		txtTextView.setTypeface(typeFace);
	}
}
