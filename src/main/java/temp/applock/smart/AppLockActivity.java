/*
 * Builds one checkbox for each launcher activity, sorted by label and leaving out this app, and
 * ticks those whose package is in the stored locked list. A change of tick saves the list through
 * StoreList and hands it to Lockservice, so the running service sees it at once. The boxes are
 * kept in appBoxes for the search filter.
 */
package temp.applock.smart;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lock.app.advance.R;

import temp.app.galleryv2.Lockservice;

/**
 * First page of AppLockHolder: the launchable apps, each checked when it is locked. Ticking one
 * locks it, unticking unlocks it.
 */
public class AppLockActivity extends Fragment {

	private final ArrayList<CheckBox> appBoxes = new ArrayList<CheckBox>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.applist, container, false);
		LinearLayout appList = (LinearLayout) rootView.findViewById(R.id.applist);
		ArrayList<String> lockedApps = StoreList.dSerailizedArrayList(getActivity(), "GlobalAppList");

		PackageManager pm = getActivity().getPackageManager();
		List<ResolveInfo> apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER), 0);
		Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
		for (ResolveInfo app : apps) {
			final String packageName = app.activityInfo.packageName;
			// This app never gets a box, so it cannot be added to the locked list from here.
			if (packageName.equals(getActivity().getPackageName())) {
				continue;
			}
			CheckBox box = new CheckBox(getActivity());
			box.setText(app.loadLabel(pm));
			box.setChecked(lockedApps.contains(packageName));
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The list is read again here, rather than reusing the one read when the page
					// was built, so changes made by other boxes since then are kept.
					ArrayList<String> lockedApps = StoreList.dSerailizedArrayList(getActivity(), "GlobalAppList");
					if (isChecked) {
						lockedApps.add(packageName);
					} else {
						lockedApps.remove(packageName);
					}
					StoreList.SerailizedArrayList(lockedApps, getActivity(), "GlobalAppList");
					// Without this, the service would keep its old list until it is created again.
					Lockservice.updatedArrayList(lockedApps);
				}
			});
			appList.addView(box);
			appBoxes.add(box);
		}
		return rootView;
	}

	/**
	 * Shows only the apps whose label holds the query, in any case; an empty query shows all.
	 */
	public void filterAppList(String query) {
		for (CheckBox box : appBoxes) {
			// Example: the query "ma" keeps "Maps" and "Gmail", since both contain "ma" once
			// lowercased.
			boolean match = box.getText().toString().toLowerCase().contains(query.toLowerCase());
			box.setVisibility(match ? View.VISIBLE : View.GONE);
		}
	}
}
