/*
 * Shows a lock screen whose background, clock, date, name label and two photos are styled from the
 * default SharedPreferences, and which closes on a right swipe when no PIN is enabled or when the
 * stored PIN is typed. onCreate reads those preferences, wires the keypad and buttons, and starts
 * a thread that calls doWork once a second so the clock is refreshed on the UI thread. Every
 * keypad tap goes through pressKey, which keeps srtPwd and chkLenth in step, fills dots via
 * setPass and asks checkPassword whether to finish. Flings reach SwipeLeft or SwipeRight through
 * the GestureDetector, and the home and back keys are swallowed.
 */
package r.world.love.lock.screen;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Main extends Activity {

	/**
	 * Digits typed so far; it is always reset together with chkLenth so the two agree.
	 */
	String srtPwd = "";
	/**
	 * chkLenth counts typed digits from 0 to 4. chkL and chkR gate swipe direction: starting at
	 * chkL=1, chkR=0, only a right swipe is accepted first, and each accepted swipe flips which
	 * direction is allowed next.
	 */
	int chkLenth = 0, chkL = 1, chkR = 0;
	ViewFlipper page;
	TextView txtTime, txtDate, dot1, dot2, dot3, dot4, txtTimeAm, txtName;
	ImageView imgSlide, btncam, btnDial, imgMainPhoto1, imgMainPhoto2;
	Animation animFlipInForeward, animFlipOutForeward;
	Animation animFlipInBackward, animFlipOutBackward;
	LinearLayout linPwdMain;
	Timer timer;
	Thread myThread;
	SharedPreferences sharedPrefs;
	Typeface faceAll, faceAll2;

	/**
	 * The detector is built at field initialisation and only receives events passed on from
	 * onTouchEvent.
	 */
	GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new SwipeListener();
	GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.activity_main_1);

		// CHK_ENABLE defaults to 0, so the service starts only after the preference has been set
		// to 1.
		if(sharedPrefs.getInt("CHK_ENABLE", 0) ==1)
			startService(new Intent(this,MyService.class));

		// Bind to Lock
		this.onAttachedToWindow();

		//Intialize Main Layout
		RelativeLayout rel=(RelativeLayout)findViewById(R.id.relativeLayout);
		linPwdMain=(LinearLayout)findViewById(R.id.linPwdMain);

		//Intialize Buttons
		btncam=(ImageView)findViewById(R.id.btncam);
		btnDial=(ImageView)findViewById(R.id.btnDailer);
		btnDial.setOnClickListener(new DialListener());
		btncam.setOnClickListener(new CameraListener());

		//Intialize Slide ImageView
		imgSlide = (ImageView) findViewById(R.id.txtScHelp);
		imgSlide.setBackgroundResource(R.drawable.slidetoun);
		// The cast requires the slidetoun drawable to be an animation drawable, and start runs its
		// frames right away.
		AnimationDrawable frameAnimation = (AnimationDrawable) imgSlide.getBackground();
		frameAnimation.start();

		//Define the Animation
		animFlipInForeward = AnimationUtils.loadAnimation(this, R.anim.flipin);
		animFlipOutForeward = AnimationUtils.loadAnimation(this,R.anim.flipout);
		animFlipInBackward = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
		animFlipOutBackward = AnimationUtils.loadAnimation(this,R.anim.flipout_reverse);

		//Get the Device Display Metrics
		DisplayMetrics dm = new DisplayMetrics();
		// The metrics are read here only so the photo heights can be derived from the screen width
		// further down.
		getWindowManager().getDefaultDisplay().getMetrics(dm);             

		//Intialize TextView
		txtTime = (TextView) findViewById(R.id.txtScTime);
		txtTimeAm = (TextView) findViewById(R.id.txtScTimeAm);
		txtDate = (TextView) findViewById(R.id.txtScDate);
		txtName = (TextView) findViewById(R.id.txtScName);

		//Intialize ViewFlipper
		page = (ViewFlipper) findViewById(R.id.flipper);
		// Starting at child 1 lets showPrevious in SwipeRight move to child 0.
		page.setDisplayedChild(1);

		//Intialize the Password TextView
		dot1 = (TextView) findViewById(R.id.dot1);
		dot2 = (TextView) findViewById(R.id.dot2);
		dot3 = (TextView) findViewById(R.id.dot3);
		dot4 = (TextView) findViewById(R.id.dot4);

		//Set the Theme
		if(sharedPrefs.getInt("CHK_Back", 1) == 1)
		{
			// CHK_Back 1, the default, uses the drawable id stored in CHK_THEME; any other value
			// decodes the Base64 image in BACK_PHOTO, so that entry must then exist.
			rel.setBackgroundResource(sharedPrefs.getInt("CHK_THEME",R.drawable.bg_1));
		}
		else
		{
			rel.setBackgroundDrawable(new BitmapDrawable(getResources(), decodeBase64(sharedPrefs.getString("BACK_PHOTO", null))));
		}

		//Set Time
		if(sharedPrefs.getInt("CHK_ENABLE_TIME", 1) == 1)
		{
			txtTime.setVisibility(View.VISIBLE);
			txtTimeAm.setVisibility(View.VISIBLE);
		}
		else
		{
			txtTime.setVisibility(View.GONE);
			txtTimeAm.setVisibility(View.GONE);
		}


		txtTime.setTextColor(sharedPrefs.getInt("SET_TIME_COLOR", Color.WHITE));
		txtTimeAm.setTextColor(sharedPrefs.getInt("SET_TIME_COLOR", Color.WHITE));

		// Set Font
		faceAll = Typeface.createFromAsset(getAssets(), sharedPrefs.getString("SET_TIME_FONT", "FONT1.ttf"));
		// Both typefaces load the same asset name; faceAll is applied to the name label and
		// faceAll2 to the time and date.
		faceAll2 = Typeface.createFromAsset(getAssets(), sharedPrefs.getString("SET_TIME_FONT", "FONT1.ttf"));
		txtTime.setTypeface(faceAll2);
		txtTimeAm.setTypeface(faceAll2);


		//Set Date
		if(sharedPrefs.getInt("CHK_ENABLE_DATE", 1) == 1)
		{
			txtDate.setVisibility(View.VISIBLE);
		}
		else
		{
			txtDate.setVisibility(View.GONE);
		}

		txtDate.setTextColor(sharedPrefs.getInt("SET_DATE_COLOR", Color.WHITE));
		txtDate.setTypeface(faceAll2);

		//Set Name
		if(sharedPrefs.getInt("CHK_ENABLE_NAME", 1) == 1)
		{
			txtName.setVisibility(View.VISIBLE);
		}
		else
		{
			txtName.setVisibility(View.GONE);
		}

		txtName.setText(sharedPrefs.getString("SET_NAME", "Lover Name"));
		txtName.setTextColor(sharedPrefs.getInt("SET_NAME_COLOR", Color.WHITE));
		txtName.setTypeface(faceAll);

		//Set Time and Font Size
		if(isTablet(this))
		{
			// Only large and xlarge screens get these sizes; other devices keep the sizes from the
			// layout.
			txtTime.setTextSize(120);
			txtTimeAm.setTextSize(35);
		}

		//Password Visibility
		if(sharedPrefs.getInt("CHK_ENABLE_PWD", 0) == 1)
		{
			// CHK_ENABLE_PWD also decides in SwipeRight whether a swipe alone unlocks, so the
			// keypad is shown exactly when swiping does not finish.
			linPwdMain.setVisibility(View.VISIBLE);
		}
		else
		{
			linPwdMain.setVisibility(View.GONE);
		}

		//Get the Device Width
		int width = dm.widthPixels;

		//Show the Image of User 
		imgMainPhoto1 = (ImageView) findViewById(R.id.imgMainPhoto1);
		imgMainPhoto2 = (ImageView) findViewById(R.id.imgMainPhoto2);
		// Each photo is half the screen width plus 50 pixels tall; a 1080 pixel wide screen gives
		// 590.
		imgMainPhoto1.getLayoutParams().height = (width/2)+50;
		imgMainPhoto2.getLayoutParams().height = (width/2)+50;

		String srt1 = sharedPrefs.getString("IMG_ONE", null);
		// Photos are optional; a missing preference leaves the image view as the layout defines
		// it.
		if(srt1!=null)
			imgMainPhoto1.setImageBitmap(decodeBase64(srt1));

		String srt2 = sharedPrefs.getString("IMG_TWO", null);
		if(srt2!=null)
			imgMainPhoto2.setImageBitmap(decodeBase64(srt2));

		//Start Thread for Time
		Runnable runnable = new CountDownRunner();
		// The thread keeps running until onDestroy interrupts it.
		myThread = new Thread(runnable);
		myThread.start();

		//Action Listeners for Password
		findViewById(R.id.txt0).setOnClickListener(new Digit0Listener());
		findViewById(R.id.txt1).setOnClickListener(new Digit1Listener());
		findViewById(R.id.txt2).setOnClickListener(new Digit2Listener());
		findViewById(R.id.txt3).setOnClickListener(new Digit3Listener());
		findViewById(R.id.txt4).setOnClickListener(new Digit4Listener());
		findViewById(R.id.txt5).setOnClickListener(new Digit5Listener());
		// Digits 6 to 9 and erase use inline listeners while 0 to 5 use named classes, but all
		// pass a num id to pressKey, which switches on those ids rather than on the clicked txt
		// views.
		findViewById(R.id.txt6).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pressKey(R.id.num6);
			}
		});
		findViewById(R.id.txt7).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pressKey(R.id.num7);
			}
		});
		findViewById(R.id.txt8).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pressKey(R.id.num8);
			}
		});			
		findViewById(R.id.txt9).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pressKey(R.id.num9);
			}
		});
		findViewById(R.id.numErase).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pressKey(R.id.numErase);
			}
		});
	}

	/*Decode the Base64 */
	public static Bitmap decodeBase64(String input) 
	{
		// The string is decoded with default Base64 flags and the bytes handed to BitmapFactory,
		// which yields null when they are not a readable image.
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	/* Call onSwipeRight when swiped Backward */
	private void SwipeRight() 
	{
		// Backward animations are set before showPrevious so the flip runs in the reverse
		// direction.
		page.setInAnimation(animFlipInBackward);
		page.setOutAnimation(animFlipOutBackward);
		page.showPrevious();

		// With the PIN disabled the activity finishes on this swipe, so the swipe itself is the
		// unlock.
		if (sharedPrefs.getInt("CHK_ENABLE_PWD", 0) == 0)
			finish();
	}

	/* Call onSwipeLeft when swiped Forward */
	private void SwipeLeft() 
	{
		page.setInAnimation(animFlipInForeward);
		page.setOutAnimation(animFlipOutForeward);
		// A forward flip only changes the page and never finishes the activity.
		page.showNext();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch reaching the activity goes to the detector, and its return value decides
		// whether the event counts as consumed.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		// Interrupting lets CountDownRunner leave its loop, whether it is sleeping or between
		// iterations.
		myThread.interrupt();
		super.onDestroy();
	}

	/* Time Runnable */
	public void doWork() {
		runOnUiThread(new Runnable() {
			@SuppressLint("SimpleDateFormat") public void run() {
				try 
				{
					Date dt = new Date();
					int hours = dt.getHours();
					int minutes = dt.getMinutes();
					int seconds = dt.getSeconds();
					// The 24 hour text joins the raw integers without padding, so 9:05 is shown as
					// 9:5.
					String curTime = hours + ":" + minutes;

					// SET_TIME_FORMATE 0, the default, shows 12 hour hh:mm with the AM/PM marker;
					// any other value shows curTime with the seconds in the marker's place.
					if (sharedPrefs.getInt("SET_TIME_FORMATE", 0) == 0) {
						String currentDateTimeString = new SimpleDateFormat(
						"hh:mm").format(Calendar.getInstance().getTime());

						//Get the current am pm
						String amPm = new SimpleDateFormat("a").format(Calendar
						.getInstance().getTime());
						txtTime.setText(currentDateTimeString);
						txtTimeAm.setText(" " + amPm);
					} 
					else 
					{
						txtTime.setText(curTime);
						txtTimeAm.setText(" " + seconds);
					}

					// The date is formatted as short weekday, day, short month and four digit
					// year, and is refreshed on every tick along with the time.
					String currentDate = new SimpleDateFormat(
					"EEE, d MMM, yyyy").format(Calendar.getInstance().getTime());
					txtDate.setText(currentDate);
				} catch (Exception e) {
				}
			}
		});
	}

	/*Password Listener */
	public void pressKey(int id) {
		// Each digit case appends only while fewer than 4 digits are typed. setPass runs before
		// the increment because it picks the dot by the old count: the first digit sees chkLenth
		// 0, fills dot1, and the count becomes 1.
		switch (id) {
		case R.id.num1:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "1";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.num2:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "2";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.num3:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "3";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.num4:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "4";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.num5:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "5";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.num6:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "6";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.num7:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "7";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.num8:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "8";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.num9:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "9";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		case R.id.num0:
			if (chkLenth < 4) {
				srtPwd = srtPwd + "0";
				setPass();
				chkLenth++;
				checkPassword(srtPwd);
			}
			break;
		// Erase clears the entry and every dot whatever the current length.
		case R.id.numErase:
			srtPwd ="";
			chkLenth = 0;
			setPassD();
			break;
		}
	}

	/*Fill the Password dot for the current Length */
	public void setPass() {
		// Only the dot matching the current count is filled; earlier dots stay filled from
		// previous calls.
		if (chkLenth == 0) {
			dot1.setBackgroundResource(R.drawable.password_dot1);
		}
		if (chkLenth == 1) {
			dot2.setBackgroundResource(R.drawable.password_dot1);
		}
		if (chkLenth == 2) {
			dot3.setBackgroundResource(R.drawable.password_dot1);
		}
		if (chkLenth == 3) {
			dot4.setBackgroundResource(R.drawable.password_dot1);
		}
	}

	/*Reset all Password dots */
	public void setPassD() {
		dot1.setBackgroundResource(R.drawable.password_dot2);
		dot2.setBackgroundResource(R.drawable.password_dot2);
		dot3.setBackgroundResource(R.drawable.password_dot2);
		dot4.setBackgroundResource(R.drawable.password_dot2);
	}

	/* Password Checks */
	public void checkPassword(String srt) {
		// Without a stored password the PIN is 1234. The comparison uses the field srtPwd, which
		// holds the same value as the argument.
		String str = sharedPrefs.getString("SET_PASSWORD", "1234");

		// A match at any length finishes, so a stored value of two digits unlocks after two taps.
		if (str.equals(srtPwd))
			finish();
		else if (srtPwd.length() == 4) {
			srtPwd = "";
			chkLenth = 0;
			setPassD();
		}
	}

	/*DIAL Intent */
	class DialListener implements OnClickListener {
		@Override
		public void onClick(View v)
		{
			Intent intent=new Intent(Intent.ACTION_DIAL);
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			intent.setData(Uri.parse("tel:"+"101"));
			startActivity(intent);
		}
	}

	/* Camera Intent */
	class CameraListener implements OnClickListener {
		@Override
		public void onClick(View v)
		{
			Intent i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// Opens a camera capture activity with request code 0.
			startActivityForResult(i, 0);
		}
	}

	/* GestureDetector */
	class SwipeListener extends SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		float velocityY) {

			// Only horizontal travel of more than 50 pixels counts; e1 is where the fling started,
			// so a leftward drag makes e1 minus e2 positive.
			if (e1.getX() - e2.getX() > 50) {
				if (chkL == 0) {
					SwipeLeft();
					chkL = 1;
					chkR = 0;
				}
			} else if (e2.getX() - e1.getX() > 50) {
				if (chkR == 0) {
					SwipeRight();
					chkL = 0;
					chkR = 1;
				}
			}

			// The fling is reported as handled even when the direction gate rejected it.
			return true;
		}
	}

	/* Ignore the Home key */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Home key events return false here and never reach the superclass dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_HOME)
			return false;


		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is refused as well, so it cannot close the lock screen.
		if ((keyCode == KeyEvent.KEYCODE_HOME)|| (keyCode == KeyEvent.KEYCODE_BACK))
			return false;

		return super.onKeyDown(keyCode, event);
	}

	class CountDownRunner implements Runnable {

		@Override
		public void run() {
			// Each pass posts one refresh and sleeps a second, so the clock updates about once per
			// second.
			while (!Thread.currentThread().isInterrupted()) {
				try {
					doWork();
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// Restoring the interrupt flag makes the while condition end the loop; any
					// other exception is ignored and the loop continues.
					Thread.currentThread().interrupt();
				} catch (Exception e) {
				}
			}
		}
	}

	/* Digit 0 Clicked */
	class Digit0Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			pressKey(R.id.num0);
		}
	}

	/* Digit 1 Clicked */
	class Digit1Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			pressKey(R.id.num1);
		}
	}

	/* Digit 2 Clicked */
	class Digit2Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			pressKey(R.id.num2);
		}
	}
	/* Digit 3 Clicked */
	class Digit3Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			pressKey(R.id.num3);
		}
	}

	/* Digit 4 Clicked */
	class Digit4Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			pressKey(R.id.num4);
		}
	}

	/* Digit 5 Clicked */
	class Digit5Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			pressKey(R.id.num5);
		}
	}


	//Check the Resolution of Device Is Tab
	public boolean isTablet(Context context) 
	{
		// The size class is read by masking screenLayout; either large or xlarge counts as a
		// tablet.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
}
