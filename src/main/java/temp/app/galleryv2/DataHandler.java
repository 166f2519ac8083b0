package temp.app.galleryv2;

import android.content.Context;

/**
 * Keeps the PIN in SharedPreferences: "NA" until one is set.
 */
public class DataHandler {

    public DataHandler(Context context) {
    }

    /**
     * The context passed to the constructor is not kept, so each call takes its own.
     */
    public String get_pin(Context context) {
        return context.getSharedPreferences("applock_pin", Context.MODE_PRIVATE).getString("pin", "NA");
    }

    public void set_pin(Context context, String pin) {
        context.getSharedPreferences("applock_pin", Context.MODE_PRIVATE).edit().putString("pin", pin).apply();
    }
}
