/*
 * Shows nine theme tiles and records the user's choice through Utils.set_Theme under the keys "1"
 * to "9". Each tile sits inside a matching container. setback paints all nine containers dark
 * grey, and the chosen container is then painted orange, so at most one is highlighted. On
 * creation, setINIT draws the device wallpaper into the first tile and highlights the container
 * that matches the theme stored in Utils.get_Theme. onClick, shared by all nine tiles, shows a
 * toast, saves the new key and moves the highlight.
 */
package temp.applock.smart;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ads.Utils;

import lock.app.advance.R;

public class TheamesApplock extends Fragment implements View.OnClickListener {

	/**
	 * Tiles numbered to match the theme keys "1" to "9" passed to Utils.
	 */
	ImageView theme1, theme2, theme3, theme4, theme5, theme6, theme7, theme8,
			theme9;

	/**
	 * Containers behind each tile; their background colour marks which theme is selected.
	 */
	LinearLayout theme1bg, themeback1, themeback2, themeback3, themeback4,
			themeback5, themeback6, themeback7, themeback8, themeback9;
	ImageView themebg1, themebg2, themebg3, themebg4, themebg5, themebg6,
			themebg7, themebg8, themebg9;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.appthemes, container, false);

		theme1 = (ImageView) rootView.findViewById(R.id.theme1);
		theme2 = (ImageView) rootView.findViewById(R.id.theme2);
		theme3 = (ImageView) rootView.findViewById(R.id.theme3);
		theme4 = (ImageView) rootView.findViewById(R.id.theme4);
		theme5 = (ImageView) rootView.findViewById(R.id.theme5);
		theme6 = (ImageView) rootView.findViewById(R.id.theme6);
		theme7 = (ImageView) rootView.findViewById(R.id.theme7);
		theme8 = (ImageView) rootView.findViewById(R.id.theme8);
		theme9 = (ImageView) rootView.findViewById(R.id.theme9);

		// One listener serves all nine tiles; onClick tells them apart by view id.
		theme1.setOnClickListener(this);
		theme2.setOnClickListener(this);
		theme3.setOnClickListener(this);
		theme4.setOnClickListener(this);
		theme5.setOnClickListener(this);
		theme6.setOnClickListener(this);
		theme7.setOnClickListener(this);
		theme8.setOnClickListener(this);
		theme9.setOnClickListener(this);

		themeback1 = (LinearLayout) rootView.findViewById(R.id.themeback1);
		themeback2 = (LinearLayout) rootView.findViewById(R.id.themeback2);
		themeback3 = (LinearLayout) rootView.findViewById(R.id.themeback3);
		themeback4 = (LinearLayout) rootView.findViewById(R.id.themeback4);
		themeback5 = (LinearLayout) rootView.findViewById(R.id.themeback5);
		themeback6 = (LinearLayout) rootView.findViewById(R.id.themeback6);
		themeback7 = (LinearLayout) rootView.findViewById(R.id.themeback7);
		themeback8 = (LinearLayout) rootView.findViewById(R.id.themeback8);
		themeback9 = (LinearLayout) rootView.findViewById(R.id.themeback9);

		// Must run after the containers above are bound, because setINIT and setback write to
		// them.
		setINIT();

		return rootView;
	}

	private void setTheme() {

	}

	@Override
	public void onClick(View v) {
		System.out.println("Setting 000000000000000");
		Toast.makeText(getActivity(),
				"" + getResources().getString(R.string.pindi_themechange),
				Toast.LENGTH_LONG).show();
		// Each branch saves the key, then clears all highlights, then marks its own container;
		// swapping the last two steps would leave every container grey. For example, tapping
		// theme3 stores "3" and leaves only themeback3 orange.
		if (v.getId() == R.id.theme1) {
			new Utils().set_Theme(getActivity(), "1");
			setback();
			themeback1.setBackgroundColor(getResources().getColor(R.color.ornage));

		} else if (v.getId() == R.id.theme2) {
			new Utils().set_Theme(getActivity(), "2");
			setback();
			themeback2.setBackgroundColor(getResources().getColor(R.color.ornage));

		} else if (v.getId() == R.id.theme3) {
			new Utils().set_Theme(getActivity(), "3");
			setback();
			themeback3.setBackgroundColor(getResources().getColor(R.color.ornage));

		} else if (v.getId() == R.id.theme4) {
			new Utils().set_Theme(getActivity(), "4");
			setback();
			themeback4.setBackgroundColor(getResources().getColor(R.color.ornage));

		} else if (v.getId() == R.id.theme5) {
			new Utils().set_Theme(getActivity(), "5");
			setback();
			themeback5.setBackgroundColor(getResources().getColor(R.color.ornage));

		} else if (v.getId() == R.id.theme6) {
			new Utils().set_Theme(getActivity(), "6");
			setback();
			themeback6.setBackgroundColor(getResources().getColor(R.color.ornage));

		} else if (v.getId() == R.id.theme7) {
			new Utils().set_Theme(getActivity(), "7");
			setback();
			themeback7.setBackgroundColor(getResources().getColor(R.color.ornage));

		} else if (v.getId() == R.id.theme8) {
			new Utils().set_Theme(getActivity(), "8");
			setback();
			themeback8.setBackgroundColor(getResources().getColor(R.color.ornage));

		} else if (v.getId() == R.id.theme9) {
			new Utils().set_Theme(getActivity(), "9");
			setback();
			themeback9.setBackgroundColor(getResources().getColor(R.color.ornage));

		}

	}

	private void setINIT() {

		// Setting the Current Wallpaper

		WallpaperManager wallpaperManager = WallpaperManager
				.getInstance(getActivity());
		// The current wallpaper drawable becomes the first tile's background, so that tile shows
		// the device's wallpaper.
		Drawable wallpaperDrawable = wallpaperManager.getDrawable();
		theme1.setBackgroundDrawable(wallpaperDrawable);

		// Highlight the saved theme
		String current = new Utils().get_Theme(getActivity());
		if (current.equals("1")) {
			setback();
			themeback1.setBackgroundColor(getResources().getColor(R.color.ornage));
		}
		if (current.equals("2")) {
			setback();
			themeback2.setBackgroundColor(getResources().getColor(R.color.ornage));
		}
		if (current.equals("3")) {
			setback();
			themeback3.setBackgroundColor(getResources().getColor(R.color.ornage));
		}
		if (current.equals("4")) {
			setback();
			themeback4.setBackgroundColor(getResources().getColor(R.color.ornage));
		}
		if (current.equals("5")) {
			setback();
			themeback5.setBackgroundColor(getResources().getColor(R.color.ornage));
		}
		if (current.equals("6")) {
			setback();
			themeback6.setBackgroundColor(getResources().getColor(R.color.ornage));
		}
		if (current.equals("7")) {
			setback();
			themeback7.setBackgroundColor(getResources().getColor(R.color.ornage));
		}
		if (current.equals("8")) {
			setback();
			themeback8.setBackgroundColor(getResources().getColor(R.color.ornage));
		}
		if (current.equals("9")) {
			setback();
			themeback9.setBackgroundColor(getResources().getColor(R.color.ornage));
		}

	}

	/**
	 * Paints all nine containers dark grey; callers then colour the selected one orange.
	 */
	private void setback() {
		themeback1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
		themeback2.setBackgroundColor(getResources().getColor(R.color.dark_grey));
		themeback3.setBackgroundColor(getResources().getColor(R.color.dark_grey));
		themeback4.setBackgroundColor(getResources().getColor(R.color.dark_grey));
		themeback5.setBackgroundColor(getResources().getColor(R.color.dark_grey));
		themeback6.setBackgroundColor(getResources().getColor(R.color.dark_grey));
		themeback7.setBackgroundColor(getResources().getColor(R.color.dark_grey));
		themeback8.setBackgroundColor(getResources().getColor(R.color.dark_grey));
		themeback9.setBackgroundColor(getResources().getColor(R.color.dark_grey));

	}

}
