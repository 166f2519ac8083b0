// Stand-in for the cross-promotion helper (an ad service, not rebuilt): store links for sharing,
// rating and more apps.
package app.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utils {
    public static String moreappURl = "https://play.google.com/store/search?q=app%20lock&c=apps";

    public void shareUrl(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, "Share"));
    }

    public void rateUs(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public void moreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreappURl)));
    }
}
