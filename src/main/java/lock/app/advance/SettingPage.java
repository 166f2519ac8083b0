/*
 * Builds the app-lock settings screen as a support Fragment. onCreateView inflates the layout,
 * init wires the lock-type and brief-exit rows, and each checkbox is loaded from values stored
 * through Utils, MediaPreferences or DataBaseHandler. Changes are saved in two ways: the
 * notification and media checkboxes save at once in their listeners, while vibration, battery
 * lock, reboot and hide-pattern are saved only in onDestroy. Lock type and brief exit time come
 * from single-choice dialogs that store an index into lockType_arr or briefExit_arr, so those
 * array orders must match the stored numbers. Media tracking options need WRITE_EXTERNAL_STORAGE,
 * and onRequestPermissionsResult finishes turning them on.
 */
package lock.app.advance;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.DataBaseHandler;
import app.ads.StringPickerDialog;
import app.ads.Utils;
import app.pnd.adshandler.AHandler;

import info.androidhive.slidingmenu.SetHint;

import java.util.Locale;

import mediatracker.MediaPreferences;
import mediatracker.MediaTracker;

import temp.app.galleryv2.DataHandler;
import temp.app.galleryv2.Lockservice;

/**
 * Settings fragment; most fields are bound in onCreateView, so any method reading them must run
 * after it.
 */
public class SettingPage extends Fragment {
	DataHandler dataHandler;
	private static final String TAG = "FirstFragment";
	Lockservice passwordService;
	CheckBox deviceadmins, hide_pattern_ck;
	CheckBox vibration_ck, ck_notification;
	CheckBox ck_batterylock, ck_newapps, ck_dualpasswords, ck_fullscreens,
			ck_screenlocks;
	CheckBox ck_hideappicons, ck_reeboot;
	Activity context;
	Utils utils;
	DataBaseHandler dataBaseHandler;
	AlertDialog prompt;
	private TextView lockType, tv_exitTime;
	private ImageView iv_LockType;
	/**
	 * The position in this array is the lock type stored by DataBaseHandler: 0 is PIN, 1 is
	 * pattern and 2 is fingerprint. init and showLockTypePrompt both index it with that stored
	 * value.
	 */
	private String[] lockType_arr = { "PIN code","Lock pattern", "Fingerprint" };
	/**
	 * The position in this array is the stored brief exit time. Index 6 is the screen-off entry,
	 * which setBriefExitTime handles apart from the timed ones.
	 */
	private String[] briefExit_arr = { "Always lock", "15 seconds",
			"30 seconds", "1 minute", "5 minutes", "30 minutess","Until the screen turns OFF" };
	AlertDialog pre_dialog1;
	private RelativeLayout rl_lockType, rl_brief_exit_time;
	private KeyguardManager keyguardManager;
	private FingerprintManager fingerprintManager;
	private DevicePolicyManager devicePolicyManager;
	private DataBaseHandler preference;
	/**
	 * Read from Utils.get_defaultpin. The lock-type dialog sets that flag to true for PIN and
	 * fingerprint and to false for pattern.
	 */
	boolean currentmodepin;
	ImageView  img1, imgmehas;
	RelativeLayout bottom1,bottom2,bottom3;
	private AHandler aHandler;
	boolean vib_status,hide_patt_status;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.activity_settings,
				container, false);
		context = getActivity();
		aHandler =new AHandler();
		preference = new DataBaseHandler(context);
		// init reads dataBaseHandler.getLockType and getBriefExitTime, so this handler must exist
		// before init is called on the next line.
		dataBaseHandler = new DataBaseHandler(context);
		init(rootView);
		utils = new Utils();

		dataHandler = new DataHandler(getActivity());
		// FingerprintManager exists only from API 23. On older releases both managers stay null,
		// and showLockTypePrompt guards fingerprint use with the same version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			keyguardManager = (KeyguardManager) getActivity().getSystemService(
					Context.KEYGUARD_SERVICE);
			fingerprintManager = (FingerprintManager) getActivity()
					.getSystemService(Context.FINGERPRINT_SERVICE);
		}

		// changeLang writes the language label into tv_changeLang, so the view must be bound
		// before setLocale runs.
		tv_changeLang = (TextView) rootView.findViewById(R.id.tv_changeLang);
		String current_locale = Utils.get_locale2(getActivity());
		// The stored language name is applied to the activity resources each time the view is
		// created.
		setLocale(current_locale);
		passwordService = new Lockservice();
		currentmodepin = new Utils().get_defaultpin(getActivity());
		devicePolicyManager = (DevicePolicyManager) context
				.getSystemService(Context.DEVICE_POLICY_SERVICE);

		img1 = (ImageView) rootView.findViewById(R.id.img1);
		bottom1= (RelativeLayout) rootView.findViewById(R.id.bottom1);
		bottom2= (RelativeLayout) rootView.findViewById(R.id.bottom2);
		bottom3= (RelativeLayout) rootView.findViewById(R.id.bottom3);
		vibration_ck = (CheckBox) rootView.findViewById(R.id.ck_vibration);
		// Binds the four media tracking checkboxes and the language and recovery rows, and
		// attaches their listeners.
		initNotificationSetting(rootView);

		ck_notification = (CheckBox) rootView.findViewById(R.id.ck_notification);
		ck_batterylock = (CheckBox) rootView.findViewById(R.id.ck_batterylock);
		ck_reeboot = (CheckBox) rootView.findViewById(R.id.ck_reeboot);
		hide_pattern_ck =(CheckBox) rootView.findViewById(R.id.ck_hidepassword);

		adslayout1=(LinearLayout) rootView.findViewById(R.id.adsbanner);
		if (!utils.get_newimage(context)) {
		}

// These stored flags are copied into checkboxes that get no listener, so a user change is written
// back only by onDestroy.
if (utils.get_vibration(context))
{
	vibration_ck.setChecked(true);
}
else
{
	vibration_ck.setChecked(false);
}

		if (utils.get_notification(context)) {
			ck_notification.setChecked(true);
		} else {
			ck_notification.setChecked(false);
		}
		if (utils.get_screen(context)) {
			ck_batterylock.setChecked(true);
		} else {
			ck_batterylock.setChecked(false);
		}
		if (utils.get_reeboot(context)) {
			ck_reeboot.setChecked(true);
		} else {
			ck_reeboot.setChecked(false);
		}
		// When hide-pattern is on, the img2 flag is also cleared.
		if (utils.get_pattern_vis(context)) {
			hide_pattern_ck.setChecked(true);
			utils.set_img2(context, false);
		} else {
			hide_pattern_ck.setChecked(false);
		}

		// The listener is attached after setChecked above, so loading the stored value does not
		// fire it. Each toggle saves the flag, then broadcasts the ON_GOING_NOTIFICATION action.
		ck_notification
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						aHandler.showFullAds(getActivity(), false);
						if (isChecked) {
							utils.set_notification(context, true);
						} else {
							utils.set_notification(context, false);
						}
						Intent in =new Intent("ON_GOING_NOTIFICATION");
						context.sendBroadcast(in);

					}
				});


// When Utils.is_samsung is set, the three bottom panels are removed from the layout.
if (Utils.is_samsung) {

bottom1.setVisibility(View.GONE);
bottom2.setVisibility(View.GONE);
bottom3.setVisibility(View.GONE);

}

if (utils.get_img1(context)) {
}
else
{
	// INVISIBLE hides img1 but keeps its space in the layout.
	img1.setVisibility(View.INVISIBLE);

}
if (!utils.get_imgmegha(context)) {
}

// The two native ad views are added here, at the end of view creation.
adslayout2=(LinearLayout) rootView.findViewById(R.id.adsbanner2);
adslayout3=(LinearLayout) rootView.findViewById(R.id.adsbanner3);
adslayout2.addView(aHandler.showNativeLargeMicro(getActivity()));
adslayout3.addView(aHandler.showNativeMediumMicro(getActivity()));


		return rootView;

	}

LinearLayout adslayout1,adslayout2,adslayout3;

long time  ;

	/**
	 * This is the only place vibration, battery lock, reboot and hide-pattern are saved, taken
	 * from each box's checked state. Notification is written again here with the same value its
	 * listener already stored.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (vibration_ck.isChecked()) {
			utils.set_vibration(context, true);
		} else {

			utils.set_vibration(context, false);

		}
		if (ck_batterylock.isChecked()) {

			utils.set_screen(context, true);
		} else {
			utils.set_screen(context, false);

		}
		Toast.makeText(getActivity(), " status " + utils.get_screen(getActivity()), Toast.LENGTH_LONG).show();
		if (ck_notification.isChecked()) {
			utils.set_notification(context, true);
		} else {
			utils.set_notification(context, false);

		}
		if(ck_reeboot.isChecked()){
			utils.set_reeboot(context, true);
		}else {utils.set_reeboot(context, false);}
		if (hide_pattern_ck.isChecked()) {
			utils.set_pattern_vis(context, true);
		} else {
			utils.set_pattern_vis(context, false);
		}
	}

	/**
	 * Resets the launcher component to its manifest default state, and records stealth as off.
	 * DONT_KILL_APP keeps the app process running while the component changes.
	 */
	public void stealthDeactive(Context context) {
	ComponentName componentToDisable = new ComponentName(Utils.current_package
			,
			Utils.current_launcher);
	context.getPackageManager().setComponentEnabledSetting(componentToDisable,
			PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
			PackageManager.DONT_KILL_APP);

	DataBaseHandler dataBaseHandler = new DataBaseHandler(context);
	dataBaseHandler.set_stealth(context, false);

}
	/**
	 * Disables the launcher component named by Utils.current_package and Utils.current_launcher,
	 * and records stealth as on. It uses the context field, so it needs onCreateView to have run
	 * first.
	 */
	public void stealthActive() {
		ComponentName componentToDisable = new ComponentName(Utils.current_package
			,
			Utils.current_launcher);
	context.getPackageManager().setComponentEnabledSetting(componentToDisable,
			PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
			PackageManager.DONT_KILL_APP);

	DataBaseHandler dataBaseHandler = new DataBaseHandler(context);
	dataBaseHandler.set_stealth(context, true);

}

	public void disableDeviceAdminEnable() {
		}
	
	private void enablead() {
	}
	
	public void handleDACheck() {
		}
	
	@Override
	public void onResume() {
		// handleDACheck is called before super.onResume.
		handleDACheck();
		super.onResume();
		
		}
	
	/**
	 * Each media type has its own request code, so onRequestPermissionsResult can tell which
	 * checkbox asked for storage access.
	 */
	private static final int REQ_IMAGE = 5;
	private static final int REQ_VIDEO = 6;
	private static final int REQ_AUDIO = 7;
	private static final int REQ_APK = 8;
	CheckBox chk_image, chk_video, chk_audio, chk_apk;
	MediaPreferences sharedPreferences;
	/**
	 * Binds the media checkboxes and the language and recovery rows. It is called from
	 * onCreateView before the other checkboxes are loaded.
	 */
	private void initNotificationSetting(View rootView) {

		chk_image = (CheckBox) rootView.findViewById(R.id.ck_photo);
		chk_audio = (CheckBox) rootView.findViewById(R.id.ck_music);
		chk_video = (CheckBox) rootView.findViewById(R.id.ck_video);
		chk_apk = (CheckBox) rootView.findViewById(R.id.ck_apk);
		rl_changeLang = (RelativeLayout) rootView
				.findViewById(R.id.rl_changeLang);
		rl_resetRecovery = (RelativeLayout) rootView
				.findViewById(R.id.rl_resetRecovery);
		
		rl_screenlock = (RelativeLayout) rootView
				.findViewById(R.id.rl_screenlock);

		sharedPreferences = new MediaPreferences(getActivity());
		int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// Without storage permission all four boxes show unchecked, whatever is stored. The stored
		// preferences are left as they are.
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			chk_image.setChecked(false);
			chk_video.setChecked(false);
			chk_audio.setChecked(false);
			chk_apk.setChecked(false);
		} else {
			chk_image.setChecked(sharedPreferences.getSettingImage());
			chk_video.setChecked(sharedPreferences.getSettingVideo());
			chk_audio.setChecked(sharedPreferences.getSettingAudio());
			chk_apk.setChecked(sharedPreferences.getSettingAPK());
		}

		// Permission is checked again at toggle time. If it is missing, the listener requests it
		// with REQ_IMAGE and turns the box back off; the preference then changes only when
		// onRequestPermissionsResult reports a grant. With permission, the toggle shows a full ad
		// and saves the new value.
		chk_image
				.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean isCheck) {
						int permissionCheckValue = ContextCompat
								.checkSelfPermission(
										getActivity(),
										Manifest.permission.WRITE_EXTERNAL_STORAGE);
						if (permissionCheckValue != PackageManager.PERMISSION_GRANTED) {
							System.out
									.println("PinLock.doMediaTracker 0 permission not granted permissionCheckValue"
											+ permissionCheckValue);
							requestPermissions(
											new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
											REQ_IMAGE);
							chk_image.setChecked(false);
						} else {
							aHandler.showFullAds(getActivity(), false);
							if (isCheck) {
								sharedPreferences.setSettingImage(true);
							} else {
								sharedPreferences.setSettingImage(false);
							}
							
						}
					}
				});

		// Same flow as the image box, using REQ_AUDIO and the audio preference.
		chk_audio
				.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean isCheck) {
						int permissionCheckValue = ContextCompat
								.checkSelfPermission(
										getActivity(),
										Manifest.permission.WRITE_EXTERNAL_STORAGE);
						if (permissionCheckValue != PackageManager.PERMISSION_GRANTED) {
							System.out
									.println("PinLock.doMediaTracker 0 permission not granted permissionCheckValue"
											+ permissionCheckValue);
							requestPermissions(
											new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
											REQ_AUDIO);
							chk_audio.setChecked(false);
						} else {
							aHandler.showFullAds(getActivity(), false);
							if (isCheck) {
								sharedPreferences.setSettingAudio(true);
							} else {
								sharedPreferences.setSettingAudio(false);
							}
						}
					}
				});

		// Same flow as the image box, using REQ_VIDEO and the video preference.
		chk_video
				.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean isCheck) {
						int permissionCheckValue = ContextCompat
								.checkSelfPermission(
										getActivity(),
										Manifest.permission.WRITE_EXTERNAL_STORAGE);
						if (permissionCheckValue != PackageManager.PERMISSION_GRANTED) {
							System.out
									.println("PinLock.doMediaTracker 0 permission not granted permissionCheckValue"
											+ permissionCheckValue);
							requestPermissions(
											new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
											REQ_VIDEO);
							chk_video.setChecked(false);
						} else {
							aHandler.showFullAds(getActivity(), false);
							if (isCheck) {
								sharedPreferences.setSettingVideo(true);
							} else {
								sharedPreferences.setSettingVideo(false);
							}
						}
					}
				});

		// Same flow as the image box, using REQ_APK and the APK preference.
		chk_apk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton,
					boolean isCheck) {
				int permissionCheckValue = ContextCompat.checkSelfPermission(
						getActivity(),
						Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (permissionCheckValue != PackageManager.PERMISSION_GRANTED) {
					System.out
							.println("PinLock.doMediaTracker 0 permission not granted permissionCheckValue"
									+ permissionCheckValue);
					requestPermissions(
									new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
									REQ_APK);
					chk_apk.setChecked(false);
				} else {
					aHandler.showFullAds(getActivity(), false);
					if (isCheck) {
						sharedPreferences.setSettingAPK(true);
					} else {
						sharedPreferences.setSettingAPK(false);
					}
				}
			}
		});
		rl_changeLang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showPicker();

			}
		});

		// Opens SetHint with the extra key set to "2".
		rl_resetRecovery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), SetHint.class);
				intent.putExtra("key", "2");
				startActivity(intent);

			}
		});
	}

	/**
	 * The language names are placed in the Bundle under the text of
	 * pindi_string_picker_dialog_title as the key, and the dialog is shown through the activity's
	 * support fragment manager.
	 */
	public void showPicker() {
		String TAG = StringPickerDialog.class.getSimpleName();
		Bundle bundle = new Bundle();
		bundle.putStringArray(
				getString(R.string.pindi_string_picker_dialog_title),
				getStringArray());
		StringPickerDialog dialog = new StringPickerDialog();
		dialog.setArguments(bundle);
		dialog.show(getActivity().getSupportFragmentManager(), TAG);

	}

	/**
	 * The order here is a contract with setLocale, which maps each index to a language code. Index
	 * 0 means the system language is kept.
	 */
	private String[] getStringArray() {
		return new String[] { "System Language", "English US", "English UK",
				"français", "português", "espanhol", "japonés",
				"русский", "한국어", "Deutsche", "العربية", "हिंदी" };

	}

	/**
	 * Finds the stored display name among the list entries and calls changeLang with the matching
	 * code. For example, "français" matches index 3 and becomes changeLang("fr", "français"). Both
	 * English entries map to "en", so only the label differs. A null or unknown name matches
	 * nothing, because equals on a list entry returns false, and falls through to the system
	 * branch.
	 */
	public void setLocale(String currentLang) {
		if (getStringArray()[0].equals(currentLang)) {
			changeLang("system", getStringArray()[0]);
		} else if (getStringArray()[1].equals(currentLang)) {
			changeLang("en", getStringArray()[1]);
		} else if (getStringArray()[2].equals(currentLang)) {
			changeLang("en", getStringArray()[2]);
		} else if (getStringArray()[3].equals(currentLang)) {
			changeLang("fr", getStringArray()[3]);
		} else if (getStringArray()[4].equals(currentLang)) {
			changeLang("pt", getStringArray()[4]);
		} else if (getStringArray()[5].equals(currentLang)) {
			changeLang("es", getStringArray()[5]);
		} else if (getStringArray()[6].equals(currentLang)) {
			changeLang("ja", getStringArray()[6]);
		} else if (getStringArray()[7].equals(currentLang)) {
			changeLang("ru", getStringArray()[7]);
		} else if (getStringArray()[8].equals(currentLang)) {
			changeLang("ko", getStringArray()[8]);
		} else if (getStringArray()[9].equals(currentLang)) {
			changeLang("de", getStringArray()[9]);
		} else if (getStringArray()[10].equals(currentLang)) {
			changeLang("ar", getStringArray()[10]);
		} else if (getStringArray()[11].equals(currentLang)) {
			changeLang("hi", getStringArray()[11]);
		} else {

			changeLang("system", "System Language");
		}

	}

	private TextView tv_changeLang;

	/**
	 * For a real code, this sets the JVM default Locale and updates the activity resources with a
	 * fresh Configuration that carries only that locale. For "system", only the label changes and
	 * the current resources are left as they are.
	 */
	public void changeLang(String lcode, String currentLang) {

		if (!lcode.equals("system")) {
			Locale locale = new Locale(lcode);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getActivity().getResources().updateConfiguration(config,
					getActivity().getResources().getDisplayMetrics());
			tv_changeLang.setText(currentLang);
		} else {
			tv_changeLang.setText(currentLang);

		}
	}

	RelativeLayout rl_changeLang, rl_resetRecovery, rl_screenlock;

	/**
	 * Shows the lock types with the stored index preselected. Position 2 checks fingerprint
	 * support, position 1 starts pattern setup, and any other position sets up a PIN.
	 */
	private void showLockTypePrompt() {

		AlertDialog pre_dialog = new AlertDialog.Builder(getActivity())
				.setTitle("Select lock type")
				.setSingleChoiceItems(lockType_arr,
						dataBaseHandler.getLockType(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int pos) {
								aHandler.showFullAds(getActivity(),false);
								// Fingerprint is stored as the lock type only on API 23 or later,
								// and only when getFingerPrintEnabled is true and at least one
								// fingerprint is enrolled. Otherwise an alert is shown and the
								// stored type does not change.
								if (pos == 2) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
										System.out.println("here is the value");
										if (!preference
												.getFingerPrintEnabled()) {
											new android.app.AlertDialog.Builder(
													getActivity())
													.setTitle("Alert!")
													.setMessage(
															"Your phone hardware does not support fingerprint sensor. Kindly use PIN, Pattern Lock for your app security")
													.setPositiveButton(
															"OK",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface d,
																		int which) {
																	d.dismiss();
																	// Closes both the alert and the lock-type dialog it
																	// was opened from.
																	dialog.dismiss();
																}
															}).setCancelable(false)
													.show();
										} else if (!fingerprintManager
												.hasEnrolledFingerprints()) {
											// This happens when no fingerprints are registered.
											Toast.makeText(
													getActivity(),
													"Register at least one fingerprint in Settings",
													Toast.LENGTH_SHORT).show();
											new android.app.AlertDialog.Builder(
													getActivity())
													.setTitle(
															"No Fingerprints Registered")
													.setMessage(
															"Please enroll your fingerprints in settings")
													.setPositiveButton(
															"ENROLL NOW",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface d,
																		int which) {
																	try {

																		// Opens the security settings so the user can enroll
																		// a fingerprint. If the screen cannot be opened, the
																		// exception is caught and the lock-type dialog stays
																		// open.
																		startActivity(new Intent(
																				Settings.ACTION_SECURITY_SETTINGS));
																		dialog.dismiss();
																	} catch (ActivityNotFoundException anfe) {
																	} catch (Exception e) {
																	}
																}
															})
													.setNegativeButton(
															"DENY",
															new DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	dialog.dismiss();
																}
															}).setCancelable(false).show();
										} else {
											// Ready to receive fingerprint inputs.
											Toast.makeText(
													getActivity(),
													"Lock Type is set to finger print",
													Toast.LENGTH_SHORT).show();

											// This path alone stores type 2, with the defaultpin
											// flag set to true and the fingerprint icon shown.
											lockType.setText(lockType_arr[pos]);
											dataBaseHandler.setLockType(pos);
											new Utils().set_defaultpin(getActivity(),
													true);
											dialog.dismiss();
											iv_LockType
													.setImageResource(R.drawable.lock_finger);
										}
									} else {

										new android.app.AlertDialog.Builder(getActivity())
												.setTitle("Alert!")
												.setMessage(
														"Your phone hardware does not support fingerprint sensor. Kindly use PIN, Pattern Lock for your app security")
												.setPositiveButton("OK",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface d, int which) {
																d.dismiss();
																dialog.dismiss();
															}
														}).setCancelable(false).show();

									}

								} else if (pos==1) {
									// This opens the pattern setup page. The lock type, its label
									// and icon are switched only if a pattern is already stored,
									// meaning it is not "NA". Otherwise the old type stays.
									PasswordHander.callPasswordPage(getActivity(),
											Utils.current_package,
											"3", 2);
									if (!dataBaseHandler.getPattern().equals(
											"NA")) {
										dataBaseHandler.setLockType(pos);
										new Utils().set_defaultpin(getActivity(),
												false);
										lockType.setText(lockType_arr[pos]);
										iv_LockType.setImageResource(R.drawable.lock_pattern);
									}
									dialog.dismiss();

								} else {
									// Opens the password page in mode 1 and at once stores type 0
									// with defaultpin set to true. It uses the same icon that init
									// shows for case 0.
									PasswordHander.callPasswordPage(getActivity(),
											Utils.current_package, "3", 1);
									new Utils().set_defaultpin(getActivity(),
											true);
									lockType.setText(lockType_arr[pos]);
									dataBaseHandler.setLockType(pos);
									dialog.dismiss();
									iv_LockType.setImageResource(R.drawable.finger_p_locks);

								}
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int arg1) {
								dialog.cancel();
							}
						}).create();
		pre_dialog.show();

	}

	/**
	 * Binds the lock-type and brief-exit rows and shows the stored choices. A stored lock type or
	 * exit time outside its array's range would throw ArrayIndexOutOfBoundsException here. A lock
	 * type outside 0 to 2 has no switch case, so the icon keeps its layout default.
	 */
	private void init(View v) {

		rl_lockType = (RelativeLayout) v.findViewById(R.id.rl_lockType);
		iv_LockType = (ImageView) v.findViewById(R.id.iv_LockType);
		rl_brief_exit_time = (RelativeLayout) v
				.findViewById(R.id.rl_brief_exit_time);
		lockType = (TextView) v.findViewById(R.id.lockType);
		tv_exitTime = (TextView) v.findViewById(R.id.tv_briefexitTime);
		lockType.setText(lockType_arr[dataBaseHandler.getLockType()]);
		switch (dataBaseHandler.getLockType()) {
		case 0:
			iv_LockType.setImageResource(R.drawable.finger_p_locks);
			break;
		case 1:
			iv_LockType.setImageResource(R.drawable.lock_pattern);
			break;
		case 2:
			iv_LockType.setImageResource(R.drawable.lock_finger);
			break;
		}
		tv_exitTime.setText(briefExit_arr[dataBaseHandler.getBriefExitTime()]);
		rl_lockType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLockTypePrompt();
				// Set on every tap of the row, before the user has picked anything in the dialog.
				dataBaseHandler.setScreenStatus(true);
				dataBaseHandler.setLastExitTime(1);
			}
		});
		rl_brief_exit_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setBriefExitTime();
			}
		});
	}

	private void setBriefExitTime() {
		// Stores the picked index and shows its label; for example, choosing "1 minute" stores 3.
		// Every choice sets screen status to true. Only the timed entries also set the last exit
		// time to 1, while index 6 leaves it unchanged.
		AlertDialog pre_dialog = new AlertDialog.Builder(getActivity())
				.setTitle("App will not be locked during this time:")
				.setSingleChoiceItems(briefExit_arr,
						dataBaseHandler.getBriefExitTime(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int pos) {
								aHandler.showFullAds(getActivity(),false);
								dataBaseHandler.setBriefExitTime(pos);
								tv_exitTime.setText(briefExit_arr[pos]);
								if (pos == 6) {
									System.out.println("<<< onclick position if== "
											+ pos);
									dataBaseHandler.setScreenStatus(true);
								} else {
									System.out
											.println("<<< onclick position else== "
													+ pos);
									dataBaseHandler.setScreenStatus(true);
									dataBaseHandler.setLastExitTime(1);
								}
								dialog.dismiss();
							}
						}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.cancel();
			}
		}).create();

		pre_dialog.show();
	}

	/**
	 * Ends the requests made by the media checkboxes. grantResults can be empty when a request is
	 * cancelled, so the length is checked first. On a grant, the matching preference is saved, the
	 * box is checked and MediaTracker is started. A denial changes nothing, so the box stays
	 * unchecked.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		System.out.println("<<<<SettingPage.onRequestPermissionsResult");
		System.out.println("<<<<SettingPage.onRequestPermissionsResult");
		switch (requestCode) {
		case REQ_IMAGE:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				sharedPreferences.setSettingImage(true);
				// Checking the box here fires its listener. Permission is now held, so the
				// listener shows an ad and saves true again.
				chk_image.setChecked(true);
				context.startService(new Intent(getActivity(),
						MediaTracker.class));
			}
			break;
		case REQ_VIDEO:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				sharedPreferences.setSettingVideo(true);
				chk_video.setChecked(true);
				context.startService(new Intent(getActivity(),
						MediaTracker.class));
			}
			break;
		case REQ_AUDIO:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				sharedPreferences.setSettingAudio(true);
				chk_audio.setChecked(true);
				context.startService(new Intent(getActivity(),
						MediaTracker.class));
			}
			break;
		case REQ_APK:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				sharedPreferences.setSettingAPK(true);
				chk_apk.setChecked(true);
				context.startService(new Intent(getActivity(),
						MediaTracker.class));
			}
			break;
		}
	}

}
