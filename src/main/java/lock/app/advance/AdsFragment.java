/*
 * Fragment that fills its layout with a WebView loading Utils.moreappURl and a LinearLayout
 * holding a banner view built by AHandler. Both are set up in onCreateView each time the view is
 * created.
 */
package lock.app.advance;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.pnd.adshandler.AHandler;
import app.serviceprovider.Utils;

public class AdsFragment extends Fragment {
    WebView webView;
    LinearLayout adslayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.adsfr, container, false);

        webView = (WebView) view.findViewById(R.id.webView1);
        webView.setHorizontalScrollBarEnabled(false);
        // Concatenating with "" turns a null URL into the string "null" instead of passing null.
        webView.loadUrl(""+ Utils.moreappURl);

        adslayout = (LinearLayout) view.findViewById(R.id.adsbanner);
        // The banner is built from the host activity, so this needs the fragment to be attached.
        adslayout.addView(new AHandler().getBannerHeader(getActivity()));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


}
