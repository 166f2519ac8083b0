// Stand-in for the ad engine's store (an ad service, not rebuilt): the offer as "count#link" and
// the lock screen's counter, kept in SharedPreferences.
package app.pnd.adshandler;

import android.content.Context;
import android.content.SharedPreferences;

import app.serviceprovider.Utils;

public class EngineDB {
    private final SharedPreferences preferences;

    public EngineDB(Context context) {
        preferences = context.getSharedPreferences("engine_db", Context.MODE_PRIVATE);
    }

    public String getOffer(Context context) {
        return preferences.getString("offer", "5#" + Utils.moreappURl);
    }

    public int getCounter(Context context) {
        return preferences.getInt("counter", 1);
    }

    public void setCounter(Context context, int counter) {
        preferences.edit().putInt("counter", counter).apply();
    }
}
