/*
 * Hosts a paged screen whose pages come from a child-fragment adapter, with four buttons acting as
 * tab headers kept in step with the pager. Pressing a button restyles all four buttons and moves
 * the pager: the chosen one gets a filled background, white text and a larger size through
 * setselected, and the rest get a half background and grey text. Swiping fires onPageSelected,
 * which applies the same styling without moving the pager. The page fragments are created once in
 * onCreateView and kept in fields, so the adapter returns those same instances and refreshAppList
 * can reach the list page directly. A floating button, hidden at start, shows a full-screen ad and
 * then alternates between a rate prompt and a more-apps link using the static click counter.
 */
package temp.applock.smart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import app.ads.Utils;
import app.pnd.adshandler.AHandler;

import com.astuetz.PagerSlidingTabStrip;
import com.gc.materialdesign.views.ButtonFloat;

import lock.app.advance.R;
import lock.app.advance.SettingPage;

public class AppLockHolder extends Fragment {

	ViewPager viewPager;
	ButtonFloat buttonFloat;
	AppLockActivity appLockActivity;
	AdvancedLock advancedLock;
	public SettingPage settingPage;
	/**
	 * Page count returned by PageChanger.getCount; the pager only offers positions below this
	 * value.
	 */
	int total = 2;
	Button button1, button2, button3, button4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.applockholder2, container,
				false);
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);

		// For Float button
		buttonFloat = (ButtonFloat) rootView.findViewById(R.id.buttonFloat);
		// Hidden at creation, so its listener only runs once the button is made visible.
		buttonFloat.setVisibility(View.GONE);
		buttonFloat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AHandler().showFullAds(getActivity(),false);
				// Even counts go to the rate prompt and odd counts to more apps, so counts 0, 1, 2
				// give rate, more apps, rate; since clickCount is static, the alternation carries
				// over to new instances of this fragment.
				if (clickCount % 2 == 0) {
					Toast.makeText(
							getActivity(),
							" " + getResources().getString(R.string.pindi_ratewith5star),
							Toast.LENGTH_LONG).show();
					new Utils().rateUs(getActivity());
				} else {
					new Utils().moreApps(getActivity());
				}
				clickCount++;

			}
		});

		// Created here and kept in fields so the adapter's getItem returns these same objects and
		// refreshAppList can call into the list page.
		appLockActivity = new AppLockActivity();
		advancedLock = new AdvancedLock();
		settingPage = new SettingPage();

		button1 = (Button) rootView.findViewById(R.id.bt1);
		button2 = (Button) rootView.findViewById(R.id.bt2);
		button3 = (Button) rootView.findViewById(R.id.bt3);
		button4 = (Button) rootView.findViewById(R.id.bt4);

		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				button1.setBackgroundResource(R.drawable.bfull);
				button2.setBackgroundResource(R.drawable.bhalf);
				button3.setBackgroundResource(R.drawable.bhalf);
				button4.setBackgroundResource(R.drawable.bhalf);

				button1.setTextColor(getResources().getColor(
						R.color.deep_white));
				button2.setTextColor(getResources().getColor(
						R.color.light_grey));
				button3.setTextColor(getResources().getColor(
						R.color.light_grey));
				button4.setTextColor(getResources().getColor(
						R.color.light_grey));

				setselected(button1);
				viewPager.setCurrentItem(0);
			}
		});

		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				button2.setBackgroundResource(R.drawable.bfull);
				button1.setBackgroundResource(R.drawable.bhalf);
				button3.setBackgroundResource(R.drawable.bhalf);
				button4.setBackgroundResource(R.drawable.bhalf);

				button2.setTextColor(getResources().getColor(
						R.color.deep_white));
				button1.setTextColor(getResources().getColor(
						R.color.light_grey));
				button3.setTextColor(getResources().getColor(
						R.color.light_grey));
				button4.setTextColor(getResources().getColor(
						R.color.light_grey));
				// handleDACheck runs whenever the second tab is chosen, whether from this button
				// or from a swipe handled in onPageSelected.
				settingPage.handleDACheck();
				setselected(button2);
				viewPager.setCurrentItem(1);
			}
		});

		button3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				button3.setBackgroundResource(R.drawable.bfull);
				button2.setBackgroundResource(R.drawable.bhalf);
				button1.setBackgroundResource(R.drawable.bhalf);
				button4.setBackgroundResource(R.drawable.bhalf);

				button3.setTextColor(getResources().getColor(
						R.color.deep_white));
				button2.setTextColor(getResources().getColor(
						R.color.light_grey));
				button1.setTextColor(getResources().getColor(
						R.color.light_grey));
				button4.setTextColor(getResources().getColor(
						R.color.light_grey));
				setselected(button3);
				viewPager.setCurrentItem(2);
			}
		});

		button4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				button4.setBackgroundResource(R.drawable.bfull);
				button2.setBackgroundResource(R.drawable.bhalf);
				button3.setBackgroundResource(R.drawable.bhalf);
				button1.setBackgroundResource(R.drawable.bhalf);

				button4.setTextColor(getResources().getColor(
						R.color.deep_white));
				button2.setTextColor(getResources().getColor(
						R.color.light_grey));
				button3.setTextColor(getResources().getColor(
						R.color.light_grey));
				button1.setTextColor(getResources().getColor(
						R.color.light_grey));
				setselected(button4);
				viewPager.setCurrentItem(3);
			}
		});

		// The child fragment manager is used because the pages are fragments nested inside this
		// fragment.
		viewPager.setAdapter(new PageChanger(getChildFragmentManager()));

		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					public void onPageScrollStateChanged(int state) {
					}

					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					// Repeats the button styling from the click listeners so swiping and tapping
					// leave the headers in the same state; setCurrentItem is not called here
					// because the pager is already on the page.
					public void onPageSelected(int position) {

						if (position == 0) {
							button1.setBackgroundResource(R.drawable.bfull);
							button2.setBackgroundResource(R.drawable.bhalf);
							button3.setBackgroundResource(R.drawable.bhalf);
							button4.setBackgroundResource(R.drawable.bhalf);

							button1.setTextColor(getResources().getColor(
									R.color.deep_white));
							button2.setTextColor(getResources().getColor(
									R.color.light_grey));
							button3.setTextColor(getResources().getColor(
									R.color.light_grey));
							button4.setTextColor(getResources().getColor(
									R.color.light_grey));
							setselected(button1);
						} else if (position == 1) {
							button2.setBackgroundResource(R.drawable.bfull);
							button1.setBackgroundResource(R.drawable.bhalf);
							button3.setBackgroundResource(R.drawable.bhalf);
							button4.setBackgroundResource(R.drawable.bhalf);

							button2.setTextColor(getResources().getColor(
									R.color.deep_white));
							button1.setTextColor(getResources().getColor(
									R.color.light_grey));
							button3.setTextColor(getResources().getColor(
									R.color.light_grey));
							button4.setTextColor(getResources().getColor(
									R.color.light_grey));
							settingPage.handleDACheck();
							setselected(button2);
						} else {
							button4.setBackgroundResource(R.drawable.bfull);
							button2.setBackgroundResource(R.drawable.bhalf);
							button3.setBackgroundResource(R.drawable.bhalf);
							button1.setBackgroundResource(R.drawable.bhalf);

							button4.setTextColor(getResources().getColor(
									R.color.deep_white));
							button2.setTextColor(getResources().getColor(
									R.color.light_grey));
							button3.setTextColor(getResources().getColor(
									R.color.light_grey));
							button1.setTextColor(getResources().getColor(
									R.color.light_grey));
							setselected(button4);
						}
					}
				});

		return rootView;
	}

	/**
	 * Resets all four buttons to text size 15, then enlarges the given one to 17, so only the
	 * passed button stands out.
	 */
	public void setselected(Button tv) {
		button1.setTextSize(15);
		button2.setTextSize(15);
		button3.setTextSize(15);
		button4.setTextSize(15);
		tv.setTextSize(17);
	}

	class PageChanger extends FragmentPagerAdapter {

		public PageChanger(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 gives the list fragment and every other position gives the settings page;
			// getCount keeps positions to 0 and 1.
			return (position == 0) ? appLockActivity : settingPage;
		}

		@Override
		public int getCount() {
			return total;
		}
	}

	/**
	 * Filters the list page by the query and switches the pager to it; does nothing while
	 * appLockActivity is null, which is the case before onCreateView has run.
	 */
	public void refreshAppList(String filterQuery) {
		if (appLockActivity != null) {
			appLockActivity.filterAppList(filterQuery);
			viewPager.setCurrentItem(0);
		}
	}

	private int currentColor = 0xff666666;
	private PagerSlidingTabStrip tabs;
	/**
	 * Static, so the floating-button click count is shared by all instances for as long as the
	 * class stays loaded.
	 */
	public static int clickCount = 0;
}
