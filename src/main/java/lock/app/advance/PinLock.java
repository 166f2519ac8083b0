/*
 * An Android lock screen that shows a numeric keypad either to create a new PIN in two steps
 * (enter, then confirm) or to unlock a guarded app by matching the stored PIN, with an optional
 * fingerprint panel. onCreate picks the mode from the "key" extra, or from whether a PIN is
 * stored, and the guarded package from "pkg". It then builds the keypad, shapes the layout for
 * that mode, applies the theme and chooses between the PIN pad and the fingerprint panel from the
 * stored lock type. Keypad taps go through mClick into onPinClicked, which rebuilds the field text
 * from passwordHolder. In unlock modes a text watcher compares every change with the stored PIN.
 * The static locker lets killActivity finish the live screen, and the exit flag decides in onStop
 * whether Lockservice.password_enable is set.
 */
package lock.app.advance;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.DataBaseHandler;
import app.ads.Utils;
import app.pnd.adshandler.AHandler;
import app.pnd.adshandler.EngineDB;
import app.pnd.adshandler.PromptHander;

import fingerprint.FingerprintHandler;

import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.PasswordActivity;
import info.androidhive.slidingmenu.Recovery;
import info.androidhive.slidingmenu.SetHint;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import mediatracker.MediaTracker;

import temp.app.galleryv2.DataHandler;
import temp.app.galleryv2.Lockservice;

public class PinLock extends Activity {

	/**
	 * Static handle to the most recently created instance, set in onCreate and cleared by
	 * killActivity.
	 */
	public static PinLock locker;
	/**
	 * Wall-clock time in milliseconds at which onCreate ran.
	 */
	public long startMillis;
	public static final String PINLOCK_INTENT_KEY = "from";
	public static final String PINLOCK_INTENT_UNLOCK = "unlock";
	public static final String PINLOCK_INTENT_SET = "set";
	public static final String PIN_FROM_KEY = "pagefrom";

	/**
	 * Mode codes matched against CURRENT_PIN_FROM: "1" and "3" show the create-PIN layout and "2"
	 * the unlock layout. The code also treats a "0" passed in the "key" extra as an unlock mode.
	 */
	public static final String PIN_FROM_SETUP = "1";
	public static final String PIN_FROM_APP_LAUNCH = "2";
	public static final String PIN_FROM_PASSWORD = "3";
	public static String App_PID = "NP_APPLOCK";
	public static String PID_CP = "ShareAll_CP";
	TextView title,forgotaccess,appName;

	
	boolean isFirst;

	private KeyStore keyStore;
	private static final String KEY_NAME = "quantum";
	private Cipher cipher;
	public static final int INCORRECT_PASSWORD_LIMIT = 3;
	private int totalIncorrectPasswords;
	private SurfaceView surfaceView;
	TextView tvs, five,eight,four,one,nine,two,six,ok,back,cross,seven,three,zero,default_pin_txt;
	ImageView iv_offers,showPin;
	EditText password;Utils utils;

	/**
	 * Digits typed so far, in order. onPinClicked rebuilds the field text from this list on every
	 * key, so clearing the field alone would bring the digits back on the next key press.
	 */
	ArrayList<Integer> passwordHolder = new ArrayList<Integer>();
	/**
	 * Replaced in onCreate by the stored PIN, which is the string "NA" when none has been set.
	 */
	String orignalpassword = "12345";
	String CURRENT_PIN_FROM = PIN_FROM_PASSWORD;
    String current_package = Utils.current_package;
	private DataBaseHandler dataBaseHandler;
	/**
	 * Hold the entry and the confirmation of the two-step create flow handled by the back button
	 * in mClick.
	 */
	String firstPassword = "", secondPassword = "";
	/**
	 * Set to true only by a PIN unlock in mode "0" or by a successful fingerprint callback. While
	 * it stays false, onStop sets Lockservice.password_enable.
	 */
	private boolean exit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.pinlock);
		System.out.println("this is inside passwordActivity 1");
         // Created first because doEngineWork, the finger_pinLock click and the lock-type branches
         // at the end of onCreate all call into it.
         aHandler = new AHandler();
		aHandler.initEngine(PinLock.this);

		// Either asks for storage permission (handled in onRequestPermissionsResult) or starts the
		// MediaTracker service right away.
		doMediaTracker();
		locker = this;
		System.out.println("omega instance");
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		parenttheme = (LinearLayout) findViewById(R.id.parrentlayout);

		utils = new Utils();

		dataBaseHandler = new DataBaseHandler(this);
		// FingerprintManager exists only from API 23, so the hardware check is skipped on older
		// devices.
		if (Build.VERSION.SDK_INT >= 23) {
			isFingerPrintSupport();
		}
		


		adstp = (LinearLayout) findViewById(R.id.adslayout);

		tvs = (TextView) findViewById(R.id.tv_back);
		ad2 = (LinearLayout) findViewById(R.id.adsbanner2);
		parrentlayout2 = (LinearLayout) findViewById(R.id.parrentlayout2);

		finger_pinLock = (ImageView) findViewById(R.id.finger_pinLock);
		parentFinger = (RelativeLayout) findViewById(R.id.parentFinger);
        finger_back = (ImageView) findViewById(R.id.finger_back);
		iv_offers = (ImageView) findViewById(R.id.iv_offers);


		// set startMillis to current time
		startMillis = System.currentTimeMillis();

		forgotaccess = (TextView) findViewById(R.id.forgotaccess);
		linetwo = (ImageView) findViewById(R.id.linetwo);
		title = (TextView) findViewById(R.id.tv_screenTitle);

		forgotaccess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("On Click " );
				Intent intent = new Intent(getApplicationContext(),Recovery.class);
				startActivity(intent);
			}
		});


		// Default mode. The try block below replaces it with the "key" extra.
		CURRENT_PIN_FROM = PIN_FROM_SETUP;

		try {

			// With no extras getExtras() returns null, and with extras but no "key" getString
			// returns null. Either way toString() throws and the catch picks the mode: setup ("1")
			// when no PIN is stored, otherwise app launch ("2").
			CURRENT_PIN_FROM = getIntent().getExtras().getString("key")
					.toString();
		} catch (Exception e) {
			if (new DataHandler(getApplicationContext()).get_pin(
					getApplicationContext()).equals("NA"))
				CURRENT_PIN_FROM = PIN_FROM_SETUP;

			else
				CURRENT_PIN_FROM = PIN_FROM_APP_LAUNCH;
		}
		System.out.println("PinLock.onCreate " + CURRENT_PIN_FROM);

		try {
			// When "pkg" is absent the same exception is swallowed and current_package keeps the
			// value copied from Utils.current_package.
			current_package = getIntent().getExtras().getString("pkg")
					.toString();
		} catch (Exception e) {

		}
		System.out.println("CURRENT_PIN_FROM  " + CURRENT_PIN_FROM
				+ " current_package  " + current_package);

		orignalpassword = new DataHandler(getApplicationContext())
				.get_pin(getApplicationContext());

		
		// initView must run before setSpecificView, which writes to the back button and the
		// password field. setIconName then overwrites the title text that the layout method set.
		initView();
		
		setSpecificView();
		setIconName(current_package);
		handleTheame();

		managePinPageAds();
		// Besides its other setup, this call assigns adsbannerFinger, which the lock-type 2 branch
		// below adds a view to, so it must come before that branch.
		doEngineWork(PinLock.this);

       EngineDB db = new EngineDB(this);
        System.out.println("here is my get string "+db.getOffer(this));
        // The stored offer is split on '#': the first part is the repeat interval and the second
        // the link. For example "5#x" gives offerCount 5 and offerLink "x".
        String[] offerArray = db.getOffer(this).split("#");
        if(offerArray[0] == null || offerArray[1] == null){

        }else{
            offerCount = Integer.parseInt(offerArray[0]);
            offerLink = offerArray[1];
            int  appCount = db.getCounter(this);
            System.out.println(" offercount "+offerCount);
            System.out.println("bhanu appCount "+appCount);

            // The offer icon appears on launches whose counter is a multiple of offerCount. With
            // offerCount 5 and a stored counter of 10, 10 % 5 == 0, so the icon slides in and 11
            // is saved.
            if(appCount%offerCount==0){

                appCount++;
                System.out.println("bhanu appCount if "+appCount);
                iv_offers.setVisibility(View.VISIBLE);
                Animation rotate = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
                iv_offers.startAnimation(rotate);

            }else{
                appCount++;
                System.out.println("bhanu appCount else "+appCount);
            }
            db.setCounter(this,appCount);
            // Once the saved counter reaches 99 it is reset to 1, so the stored value stays
            // between 1 and 98.
            if(db.getCounter(this)==99){
                db.setCounter(this,1);
            }
            System.out.println("bhanu get db appCount " +db.getOffer(this) );
            }
        iv_offers.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the offer link from the split above with whatever app handles ACTION_VIEW for
            // that URI.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(offerLink));
            startActivity(intent);
        }
    });


		finger_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ends the whole process rather than just this activity.
				System.exit(0);
			}
		});
		finger_pinLock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches from the fingerprint panel to the PIN pad, and fills the top container
				// that the fingerprint branch left empty.
				parrentlayout2.setVisibility(View.VISIBLE);
				parentFinger.setVisibility(View.GONE);
				adstp.addView(aHandler.showNativeMediumMicro(PinLock.this));

			}
		});

		// Lock type 2 shows the fingerprint panel, but only on API 23 and up. On older devices the
		// PIN layout stays visible and nothing is added to adstp. Lock type 0 adds the view only
		// when a PIN is stored.
		if(dataBaseHandler.getLockType() == 2){
			System.out.println("<<< i am inside if lock type" +dataBaseHandler.getLockType());
			if (Build.VERSION.SDK_INT >= 23) {
				doFInger();
				parrentlayout2.setVisibility(View.GONE);
				parentFinger.setVisibility(View.VISIBLE);
				adsbannerFinger.addView(aHandler.showNativeLargeMicro(this));
				setIconNameForFingerPrint(current_package);
			}

		}else if(dataBaseHandler.getLockType() == 0){
			System.out.println("<<< i am inside else lock type" +dataBaseHandler.getLockType());
			if (!new DataHandler(getApplicationContext()).get_pin(
					getApplicationContext()).equals("NA")) {

				adstp.addView(aHandler.showNativeMediumMicro(this));
			}
		}
	}
	LinearLayout parenttheme,parrentlayout2;
	/**
	 * Shared click handler for the keypad. Digit views pass their own value, ok passes 10 and
	 * cross passes 11 to onPinClicked. The back view acts as Continue/Confirm when creating a PIN
	 * and closes the screen when unlocking.
	 */
	View.OnClickListener mClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int id = v.getId();

			if (id == one.getId()) {
				onPinClicked(1);
			} else if (id == two.getId()) {
				onPinClicked(2);
			} else if (id == three.getId()) {
				onPinClicked(3);
			} else if (id == four.getId()) {
				onPinClicked(4);
			} else if (id == five.getId()) {
				onPinClicked(5);
			} else if (id == six.getId()) {
				onPinClicked(6);
			} else if (id == seven.getId()) {
				onPinClicked(7);
			} else if (id == eight.getId()) {
				onPinClicked(8);
			} else if (id == nine.getId()) {
				onPinClicked(9);
			} else if (id == zero.getId()) {
				onPinClicked(0);
			} else if (id == ok.getId()) {
				onPinClicked(10);
			} else if (id == cross.getId()) {
				onPinClicked(11);
			} else if (id == back.getId()) {

				// In unlock modes this button only closes the screen. Unlocking happens in the
				// text watcher as soon as the typed text matches.
				if (CURRENT_PIN_FROM.equalsIgnoreCase(PIN_FROM_APP_LAUNCH) || CURRENT_PIN_FROM.equalsIgnoreCase("0")) {
					finish();

				} else {
					String pass = "";
					// First press: the entry must pass validatePassword, is kept as firstPassword,
					// and both the field and passwordHolder are cleared so the confirmation starts
					// empty. The button is relabelled Confirm.
					if (isFirst) {

						pass = password.getText().toString();
						if (!validatePassword(pass))
							return;

						back.setText(""
								+ getResources().getString(
										R.string.pindi_Confirm));
						firstPassword = pass;
						password.setText("");
						passwordHolder.clear();
						isFirst = false;
					} else {

						secondPassword = password.getText().toString();
						// Second press: a match stores the PIN, and in setup mode the screen goes
						// on to SetHint before finishing. A mismatch only shows a toast, keeps the
						// typed digits and stays on the confirm step, so the user erases and
						// retypes.
						if (firstPassword.equalsIgnoreCase(secondPassword)) {

							DataHandler dataHandler = new DataHandler(
									getApplicationContext());
							dataHandler.set_pin(getApplicationContext(),
									firstPassword);

							showToast(""
									+ getResources().getString(
											R.string.pindi_passwordsetsucc));

							if (CURRENT_PIN_FROM.equals(PIN_FROM_SETUP)) {

								startActivity(new Intent(
										getApplicationContext(),
										SetHint.class));
							}
							finish();

						} else {
							showToast(""
									+ getResources()
											.getString(
													R.string.pindi_passworddoesmatch));
						}

					}
				}
			}
		}
	};

	/**
	 * Leaving without a recorded unlock (exit still false) sets Lockservice.password_enable to
	 * true.
	 */
	@Override
	protected void onStop() {

		super.onStop();

		System.out.println("let me check onstop  " + exit);
		if (exit == false)
			Lockservice.password_enable = true;
	}

	/**
	 * Modes "1" and "3" get the create layout. Every other value, including "2" and "0", gets the
	 * unlock layout.
	 */
	private void setSpecificView() {

		if (CURRENT_PIN_FROM.equals(PIN_FROM_SETUP)
				|| CURRENT_PIN_FROM.equals(PIN_FROM_PASSWORD)) {
			setPasswordLayout();
		} else {
			unLockLayout();
		}
	}

	private void unLockLayout() {

		title.setText(" "
				+ getResources().getString(R.string.pindi_enter_pin));
		password.setHintTextColor(getResources().getColor(R.color.dark_grey));
		password.setHint(""
				+ getResources().getString(R.string.pindi_enter_your_password));

		// Reads a stored count from Utils, and when the count is above 3 and even, loads the
		// zoom-in animation.
		int getcout = new Utils()
				.get_adstock(getApplicationContext());
		System.out.println("Got Count = " + getcout);

		if (getcout > 3 && getcout % 2 == 0) {
			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.zoomin);
			
		}

	}

	/**
	 * Prepares the create-PIN screen. Setting isFirst arms the two-step flow in mClick, the
	 * back-button row is made visible so Continue can be pressed, and the recovery link is hidden.
	 */
	private void setPasswordLayout() {
		ad2.setVisibility(View.GONE);
		title.setText("" + getResources().getString(R.string.pindi_enter_newpin));
		
		back.setText("" + getResources().getString(R.string.pindi_continue));
		password.setHint(""
				+ getResources().getString(R.string.pindi_create_newpwd));

		isFirst = true;
		
		
		findViewById(R.id.tv_back_layout).setVisibility(View.VISIBLE);
		
		if (CURRENT_PIN_FROM.equals(PIN_FROM_SETUP)) {

			Toast.makeText(
					getApplicationContext(),
					" "
							+ getResources().getString(
									R.string.pindi_welcomenewuser),
					Toast.LENGTH_LONG).show();

		}

		forgotaccess.setVisibility(View.GONE);

	}

	private void initView() {

		one = (TextView) findViewById(R.id.tv_pin_1);
		two = (TextView) findViewById(R.id.tv_pin_2);
		three = (TextView) findViewById(R.id.tv_pin_3);
		four = (TextView) findViewById(R.id.tv_pin_4);
		five = (TextView) findViewById(R.id.tv_pin_5);
		six = (TextView) findViewById(R.id.tv_pin_6);
		seven = (TextView) findViewById(R.id.tv_pin_7);
		eight = (TextView) findViewById(R.id.tv_pin_8);
		nine = (TextView) findViewById(R.id.tv_pin_9);
		zero = (TextView) findViewById(R.id.tv_pin_0);

		ok = (TextView) findViewById(R.id.tv_pin_ok);
		cross = (TextView) findViewById(R.id.tv_pin_x);
		back = (TextView) findViewById(R.id.tv_back);
		
		password = (EditText) findViewById(R.id.et_password);
		
		// Masks every character with '*' (see MyPasswordTransformationMethod).
		password.setTransformationMethod(new MyPasswordTransformationMethod());
		password.setHintTextColor(getResources().getColor(R.color.deep_white));
		password.addTextChangedListener(new TextWatcher() {

			// Runs on every change, including the setText done by onPinClicked. In unlock modes it
			// compares the whole text with the stored PIN, so the screen unlocks as soon as the
			// last correct digit is entered, without OK. For example, with stored "1234", the
			// fourth key press makes the text "1234" and the branch below runs.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				
				if (CURRENT_PIN_FROM.equals("0")
						|| CURRENT_PIN_FROM.equals(PIN_FROM_APP_LAUNCH)) {

					String current = "" + s;
					System.out.println("watcher current");
					if (current.equals(orignalpassword)) {
						System.out.println("watcher stage 3");
						// In mode "0" exit is set before finish(), so onStop leaves
						// Lockservice.password_enable alone. If a secondary password is enabled,
						// PasswordActivity is opened with mode "4".
						if (CURRENT_PIN_FROM.equals("0")) {
							System.out.println("watcher stage 4");
							exit=true;

							callBriefFunction();

							finish();
							if (new Utils()
									.get_dualpwd(getApplicationContext())) {

								Toast.makeText(
										getApplicationContext(),
										""
												+ getResources()
														.getString(
																R.string.pindi_enteryour_secondary_password),
										Toast.LENGTH_LONG).show();

								String from = "4";
								Intent intent = new Intent(PinLock.this,
										PasswordActivity.class);
								intent.putExtra("data", from);
								intent.putExtra("appdeatils", current_package);
								// The new activity starts in its own task, can run as a separate
								// instance, and is kept out of the recents list. Both the mode and
								// the package are put under two keys each.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
										| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
								intent.putExtra("key", from);
								intent.putExtra("pkg", current_package);
								System.out.println("HEREEEE");
								startActivity(intent);

							}

						} else {
							// In mode "2" exit stays false, so onStop still sets
							// Lockservice.password_enable. The screen goes on to PasswordActivity
							// when a secondary password is enabled, otherwise to MainActivity.
							System.out.println("watcher stage 5");
							finish();
							callBriefFunction();
							if (new Utils()
									.get_dualpwd(getApplicationContext())) {

								Toast.makeText(
										getApplicationContext(),
										""
												+ getResources()
														.getString(
																R.string.pindi_enteryour_secondary_password),
										Toast.LENGTH_LONG).show();

								String from = PIN_FROM_APP_LAUNCH;
								Intent intent = new Intent(PinLock.this,
										PasswordActivity.class);
								intent.putExtra("data", from);
								intent.putExtra("appdeatils", current_package);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
										| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
								intent.putExtra("key", from);
								intent.putExtra("pkg", current_package);

								startActivity(intent);
							} else {

								startActivity(new Intent(
										getApplicationContext(),
										MainActivity.class));
							}

						}
					}
				}

				setPinDataSize();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		// The soft keyboard is hidden now and again on every tap of the field, so digits come only
		// from the on-screen keypad.
		final InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(password.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

		password.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				im.hideSoftInputFromWindow(password.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		cross.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				// Long press on cross empties the whole entry. Returning false leaves the long
				// press unconsumed, so the release can still deliver the normal click, which
				// removes from an already empty list and so does nothing.
				onPinClicked(CROSS_LONG_PRESS);
				return false;
			}
		});

		one.setOnClickListener(mClick);
		two.setOnClickListener(mClick);
		three.setOnClickListener(mClick);
		four.setOnClickListener(mClick);
		five.setOnClickListener(mClick);
		six.setOnClickListener(mClick);
		seven.setOnClickListener(mClick);
		eight.setOnClickListener(mClick);
		nine.setOnClickListener(mClick);
		zero.setOnClickListener(mClick);

		cross.setOnClickListener(mClick);
		ok.setOnClickListener(mClick);
		back.setOnClickListener(mClick);

	}

	/**
	 * Only the length is checked: "123" is rejected with a toast and "1234" is accepted.
	 */
	private boolean validatePassword(String pass) {
		if (pass.length() < 4) {
			showToast("" + getResources().getString(R.string.pindi_atlist4char));
			return false;
		}

		return true;
	}

	/**
	 * Chosen outside the 0–11 range used by digits, OK and backspace, so the switch can tell it
	 * apart.
	 */
	private final int CROSS_LONG_PRESS = 12;

	/**
	 * Codes 10, 11 and 12 are OK, backspace and clear; any other value is appended as a digit. The
	 * field text is then rebuilt from the list, for example [1, 0, 7] becomes "107", and the
	 * cursor is moved to the end.
	 */
	private void onPinClicked(int value) {
		
		switch (value) {
		
		case 10:
			onClickOK();
			break;
		case 11:
			onClearView();
			break;
		case CROSS_LONG_PRESS:
			if (passwordHolder != null)
				passwordHolder.clear();
			break;
		default:
			passwordHolder.add(value);
			break;

		}

		String pass = "";
		for (int v : passwordHolder) {
			pass += v;
		}
		
		password.setText(pass);
		password.append("");
		password.setSelection(password.getText().length());
	}

	private void onClickOK() {
		
		// OK only sends the user to the home screen; it does not check the entered PIN.
		sendtohome();
	}

	private void onClearView() {
		
		// Removes the last digit and does nothing when the list is empty.
		if (passwordHolder != null && passwordHolder.size() > 0) {
			passwordHolder.remove(passwordHolder.size() - 1);
		}
	}

	private void setPinDataSize() {

	}
	
	/**
	 * Used by theme "9" to draw the digit keys in white.
	 */
	private void setWhite(){
		
		one.setTextColor(getResources().getColor(R.color.deep_white));
		two.setTextColor(getResources().getColor(R.color.deep_white));
		three.setTextColor(getResources().getColor(R.color.deep_white));
		four.setTextColor(getResources().getColor(R.color.deep_white));
		five.setTextColor(getResources().getColor(R.color.deep_white));
		six.setTextColor(getResources().getColor(R.color.deep_white));
		seven.setTextColor(getResources().getColor(R.color.deep_white));
		eight.setTextColor(getResources().getColor(R.color.deep_white));
		nine.setTextColor(getResources().getColor(R.color.deep_white));
		zero.setTextColor(getResources().getColor(R.color.deep_white));
	}
	/**
	 * Used by theme "4", which has a light background, to turn the keys, button, field, hint and
	 * title black.
	 */
	private void setBlanck(){
		
		one.setTextColor(getResources().getColor(R.color.black));
		two.setTextColor(getResources().getColor(R.color.black));
		three.setTextColor(getResources().getColor(R.color.black));
		four.setTextColor(getResources().getColor(R.color.black));
		five.setTextColor(getResources().getColor(R.color.black));
		six.setTextColor(getResources().getColor(R.color.black));
		seven.setTextColor(getResources().getColor(R.color.black));
		eight.setTextColor(getResources().getColor(R.color.black));
		nine.setTextColor(getResources().getColor(R.color.black));
		zero.setTextColor(getResources().getColor(R.color.black));
		tvs.setTextColor(getResources().getColor(R.color.black));
		password.setTextColor(getResources().getColor(R.color.black));
		password.setHintTextColor(getResources().getColor(R.color.black));
		title.setTextColor(getResources().getColor(R.color.black));
	}

	private void showToast(String message) {
		
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the home screen and finishes, so the guarded app behind this screen is not
		// shown again. Returning false reports the key as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/* Back */
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			getApplicationContext().startActivity(intent);
			finish();

			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Puts the guarded app's icon to the left of the title and replaces the title text with the
	 * app's label. Any failure, such as a package that is not installed, is swallowed and the
	 * title keeps its earlier text.
	 */
	private void setIconName(String packagename) {

		CharSequence name;

		try {
			ApplicationInfo app = getPackageManager().getApplicationInfo(
					packagename, 0);
			PackageManager packageManager = getPackageManager();
			Drawable icon = packageManager.getApplicationIcon(app);
			title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			name = packageManager.getApplicationLabel(app);
			title.setText("" + name);

		} catch (Exception e) {

		}
	}

	/**
	 * Same lookup as setIconName, but fills the icon and name views of the fingerprint panel.
	 */
	private void setIconNameForFingerPrint(String packagename) {

		ImageView appIcon;
		TextView appText;
		CharSequence name;

		try {
			ApplicationInfo app = getPackageManager().getApplicationInfo(
					packagename, 0);
			PackageManager packageManager = getPackageManager();
			Drawable icon = packageManager.getApplicationIcon(app);
			appIcon = (ImageView) findViewById(R.id.finger_appIcon);
			appText = (TextView) findViewById(R.id.finger_appName);
			name = packageManager.getApplicationLabel(app);
			appIcon.setImageDrawable(icon);
			appText.setText(name);

		} catch (Exception e) {

		}
	}

	/**
	 * The application context is not an activity, so starting an activity from it needs
	 * FLAG_ACTIVITY_NEW_TASK. This activity itself is not finished.
	 */
	private void sendtohome() {
		

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		getApplicationContext().startActivity(intent);

	}

	private void recovery() {

		Intent intent = new Intent(getApplicationContext(), Recovery.class);
		startActivity(intent);
	}

	/**
	 * Masks every position with '*' while the reported length follows the real text.
	 */
	public class MyPasswordTransformationMethod extends
			PasswordTransformationMethod {

		@Override
		public CharSequence getTransformation(CharSequence source, View view) {
			return new PasswordCharSequence(source);
		}

		private class PasswordCharSequence implements CharSequence {
			private CharSequence mSource;

			public PasswordCharSequence(CharSequence source) {
				mSource = source; // Store char sequence
			}

			public char charAt(int index) {
				return '*'; // This is the important part
			}

			public int length() {
				return mSource.length(); // Return default
			}

			public CharSequence subSequence(int start, int end) {
				return mSource.subSequence(start, end); // Return default
			}
		}
	}

	/**
	 * Maps the stored theme code to a background. "1" uses the current wallpaper behind a tinted
	 * keypad, "4" also turns the text black, "8" makes the title blue and "9" makes the digits
	 * white. Any unknown code falls back to the same background as "2".
	 */
	public void handleTheame(){
		
		String currenttheme = new Utils().get_Theme(getApplicationContext()) ;
		if (currenttheme.equals("1")) {
			WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
			Drawable wallpaperDrawable = wallpaperManager.getFastDrawable();
			parrentlayout2.setBackgroundColor(getResources().getColor(R.color.translittle));
			parenttheme.setBackgroundDrawable(wallpaperDrawable);

		} else if (currenttheme.equals("2")) {
			parenttheme.setBackgroundResource(R.drawable.theam2);
		} else if (currenttheme.equals("3")) {
			parenttheme.setBackgroundResource(R.drawable.bfull);
		} else if (currenttheme.equals("4")) {
			setBlanck();
			parenttheme.setBackgroundResource(R.drawable.bhalf2);
		} else if (currenttheme.equals("5")) {
			parenttheme.setBackgroundResource(R.drawable.theam5);
		} else if (currenttheme.equals("6")) {
			parenttheme.setBackgroundResource(R.drawable.theam6);
		} else if (currenttheme.equals("7")) {
			parenttheme.setBackgroundResource(R.drawable.theam7);
		} else if (currenttheme.equals("8")) {
			parenttheme.setBackgroundResource(R.drawable.theam8);
			title.setTextColor(getResources().getColor(R.color.blue));
		} else if (currenttheme.equals("9")) {
			setWhite();
			parenttheme.setBackgroundResource(R.drawable.theam9);
		} else {
			parenttheme.setBackgroundResource(R.drawable.theam2);
		}
	}

	
	PromptHander promptHander;
	app.serviceprovider.Utils utilsserver;
	ImageView microimage,linetwo;
	TextView microtext;
	LinearLayout adstp, adslayout1,ad2,adsbannerFinger;

	 AHandler aHandler;
	int offerCount;
    String offerLink;

	public void managePinPageAds() {
	}

	/**
	 * True when the package manager can return info for the package; any exception counts as not
	 * installed.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (Exception e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Binds the banner and micro views. handleMicro is skipped in setup mode, where the micro
	 * views are left untouched.
	 */
	public void doEngineWork(Activity pinLock) {

		

		adslayout1 = (LinearLayout) findViewById(R.id.adsbanner2);
		adsbannerFinger = (LinearLayout) findViewById(R.id.adsbannerFinger);

		promptHander = new PromptHander();
		utilsserver = new app.serviceprovider.Utils();
		microimage = (ImageView) findViewById(R.id.microadsimage);
		microtext = (TextView) findViewById(R.id.microadstext);

		if (!CURRENT_PIN_FROM.equals(PIN_FROM_SETUP))
			aHandler.handleMicro(microimage, microtext, this);
	}

	/**
	 * Lets other components close the current lock screen. Clearing the reference makes a second
	 * call do nothing.
	 */
	public static void killActivity(){
		// kill me
		System.out.println("omega check kill locker !=NULL");
		if(locker!=null){
			locker.finish();
			locker=null;
		}
	}

	ImageView finger_pinLock,finger_back;
	private RelativeLayout parentFinger;

	/**
	 * Only when the fingerprint permission is granted and no sensor is found does it store
	 * fingerprint as disabled. In every other case the stored flag is left as it is.
	 */
	private void isFingerPrintSupport(){

		KeyguardManager keyguardManager = (KeyguardManager)
				getSystemService(KEYGUARD_SERVICE);
		FingerprintManager fingerprintManager = (FingerprintManager)
				getSystemService(FINGERPRINT_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// With the permission granted but no sensor present, fingerprint lock is turned off
			if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
				if(fingerprintManager == null || !fingerprintManager.isHardwareDetected()){
					dataBaseHandler.setFingerPrintEnabled(false);
				}
			}
		}
	}

	/**
	 * Checks in order: sensor present, permission granted, at least one fingerprint enrolled,
	 * secure lock screen. Each failure shows a message, or falls back to the PIN pad, before any
	 * key work is done.
	 */
	private void doFInger(){


		System.out.println("sysout inside do finger");

		KeyguardManager keyguardManager = (KeyguardManager)
				getSystemService(KEYGUARD_SERVICE);
		FingerprintManager fingerprintManager = (FingerprintManager)
				getSystemService(FINGERPRINT_SERVICE);


		if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {

			Toast.makeText(this, "Your Device does not have a Fingerprint Sensor", Toast.LENGTH_SHORT).show();
		}else {

			if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.USE_FINGERPRINT) !=
					PackageManager.PERMISSION_GRANTED) {

				Toast.makeText(this, "Fingerprint authentication permission not enabled", Toast.LENGTH_SHORT).show();
				return;
			}

			if (!fingerprintManager.hasEnrolledFingerprints()) {
				// With no enrolled fingerprints, the PIN pad is shown and lock type 0 is saved, so
				// later launches skip the fingerprint branch in onCreate.
				parrentlayout2.setVisibility(View.VISIBLE);
				parentFinger.setVisibility(View.GONE);
				dataBaseHandler.setLockType(0);
				adstp.addView(aHandler.showNativeMediumMicro(this));

				// This happens when no fingerprints are registered.
			} else {

				if (!keyguardManager.isKeyguardSecure()) {

					Toast.makeText(this, "Lock screen security not enabled in Settings", Toast.LENGTH_SHORT).show();
				} else {
					// The key must exist under KEY_NAME before cipherInit can read it.
					// Authentication starts only when cipherInit returns true.
					generateKey();

					if (cipherInit()) {
						FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
						FingerprintHandler helper = new FingerprintHandler(this);
						helper.startAuth(fingerprintManager, cryptoObject, CURRENT_PIN_FROM, new FingerprintHandler.ExitCallback() {
							@Override
							public void onSuccessExit() {
								System.out.println("inside onsuccess exit finger");
								// A successful fingerprint unlock sets exit so that onStop does
								// not set Lockservice.password_enable.
								exit = true;
							}
						});

					}
				}
			}
		}
	}

	/**
	 * Creates an AES key in the Android Keystore under KEY_NAME for CBC with PKCS7 padding.
	 * Because user authentication is required, the key can be used only through a
	 * fingerprint-authenticated CryptoObject.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	protected void generateKey() {
		System.out.println("sysout inside generate key");
		try {
			keyStore = KeyStore.getInstance("AndroidKeyStore");
		} catch (Exception e) {
			e.printStackTrace();
		}


		KeyGenerator keyGenerator;
		try {
			keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
					"AndroidKeyStore");
		} catch (NoSuchAlgorithmException | NoSuchProviderException e) {
			throw new RuntimeException(
					"Failed to get KeyGenerator instance", e);
		}


		try {
			keyStore.load(null);
			keyGenerator.init(new
					KeyGenParameterSpec.Builder(KEY_NAME,
					KeyProperties.PURPOSE_ENCRYPT |
							KeyProperties.PURPOSE_DECRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
					.setUserAuthenticationRequired(true)
					.setEncryptionPaddings(
							KeyProperties.ENCRYPTION_PADDING_PKCS7)
					.build());
			keyGenerator.generateKey();
		} catch (NoSuchAlgorithmException |
				InvalidAlgorithmParameterException
				| CertificateException | IOException exc) {
			throw new RuntimeException(exc);
		}
	}

	/**
	 * Loads the key from the keystore and prepares the cipher for encryption. An
	 * InvalidKeyException (the keystore's invalidated-key exception is one) or any other unlisted
	 * exception gives false. The other listed checked exceptions are rethrown unchecked.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public boolean cipherInit() {
		try {
			cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
					+ KeyProperties.BLOCK_MODE_CBC + "/"
					+ KeyProperties.ENCRYPTION_PADDING_PKCS7);
		} catch (NoSuchAlgorithmException |
				NoSuchPaddingException e) {
			throw new RuntimeException("Failed to get Cipher", e);
		}
		boolean val=true;
		try {
			keyStore.load(null);
			SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
			cipher.init(Cipher.ENCRYPT_MODE, key);
		} catch (KeyStoreException | CertificateException
				| UnrecoverableKeyException | IOException
				| NoSuchAlgorithmException e) {
			throw new RuntimeException("Failed to init Cipher", e);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			val = false;
		} catch (Exception e){
			val= false;
		}
		return val;
	}

	private void doMediaTracker(){
		//check permission if permission not granted then ask for permission
		//permission comes from onRequestPermissionResult
		// in request code 100
		int permissionCheck = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
		System.out.println("PinLock.doMediaTracker 0 permissionCheckValue"+permissionCheck);
		if(permissionCheck != PackageManager.PERMISSION_GRANTED){
			System.out.println("PinLock.doMediaTracker 0 permission not granted permissionCheckValue"+permissionCheck);

			// Request code 100 must match the case handled in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
		}else{
			System.out.println("PinLock.doMediaTracker 1 permission granted permissionCheckValue"+permissionCheck);
			///media tracker service start
			startService(new Intent(PinLock.this,MediaTracker.class));
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		System.out.println("<<<< on permission result");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode){
			case 100:
				// An empty result array, which a cancelled request gives, is ignored, as is a
				// denial. The service starts only when the first permission is granted.
				if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
					// media tracker service start from here
					System.out.println("PinLock.doMediaTracker main permissionCheckValue");
					startService(new Intent(PinLock.this,MediaTracker.class));
				}
				break;
		}
	}

	/**
	 * Acts on the stored brief-exit code: 6 stores the screen status as false, 1 to 5 record the
	 * current time as the last exit time, and 0 or any other value does nothing.
	 */
	private void callBriefFunction(){

		if(dataBaseHandler.getBriefExitTime() == 6){
			dataBaseHandler.setScreenStatus(false);
		}else if(dataBaseHandler.getBriefExitTime() == 5 || dataBaseHandler.getBriefExitTime() == 4 || dataBaseHandler.getBriefExitTime() ==  3
				|| dataBaseHandler.getBriefExitTime() ==  2 || dataBaseHandler.getBriefExitTime() == 1){
			System.out.println("ding check check PIN 0 "+dataBaseHandler.getBriefExitTime());
			dataBaseHandler.setLastExitTime(System.currentTimeMillis());
		}else if (dataBaseHandler.getBriefExitTime() ==  0){
		}
	}

}
