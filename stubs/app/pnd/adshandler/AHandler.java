// Stand-in for the ad engine (an ad service, not rebuilt): its ad places get an empty Space, which
// takes no room, and it shows no ads.
package app.pnd.adshandler;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

public class AHandler {

    public void initEngine(Activity activity) {
    }

    public View getBannerHeader(Activity activity) {
        return new Space(activity);
    }

    public View showNativeLargeMicro(Activity activity) {
        return new Space(activity);
    }

    public View showNativeMediumMicro(Activity activity) {
        return new Space(activity);
    }

    public void showFullAds(Activity activity, boolean force) {
    }

    public void handleMicro(ImageView image, TextView text, Activity activity) {
    }
}
