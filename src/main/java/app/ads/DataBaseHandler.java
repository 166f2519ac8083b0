/*
 * Reads and writes the lock's settings in one private SharedPreferences file. Each value sits
 * under its own key, with a default for a key that was never set. Setters use apply(), which
 * updates the in-memory copy at once and writes to disk in the background, so a getter called
 * right after a setter already sees the new value. PasswordActivity, Lockservice and OnOffService
 * share the brief-exit time, screen status and last exit time through it.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lock's stored state: hint question and answer, lock type, brief-exit choice, screen status,
 * last exit time, fingerprint support, pattern and stealth mode, kept in SharedPreferences.
 */
public class DataBaseHandler {
    private final SharedPreferences preferences;

    public DataBaseHandler(Context context) {
        preferences = context.getSharedPreferences("applock_db", Context.MODE_PRIVATE);
    }

    public String getHintqn() {
        return preferences.getString("Hintqn", "");
    }

    public void setHintqn(String value) {
        preferences.edit().putString("Hintqn", value).apply();
    }

    public String getHintans() {
        return preferences.getString("Hintans", "");
    }

    public void setHintans(String value) {
        preferences.edit().putString("Hintans", value).apply();
    }

    public int getLockType() {
        return preferences.getInt("LockType", 0);
    }

    public void setLockType(int value) {
        preferences.edit().putInt("LockType", value).apply();
    }

    public int getBriefExitTime() {
        return preferences.getInt("BriefExitTime", 0);
    }

    public void setBriefExitTime(int value) {
        preferences.edit().putInt("BriefExitTime", value).apply();
    }

    /**
     * Defaults to true, so with the screen-off brief exit a locked app is locked until the first
     * unlock sets this to false.
     */
    public boolean getScreenStatus() {
        return preferences.getBoolean("ScreenStatus", true);
    }

    public void setScreenStatus(boolean value) {
        preferences.edit().putBoolean("ScreenStatus", value).apply();
    }

    public long getLastExitTime() {
        return preferences.getLong("LastExitTime", 0);
    }

    public void setLastExitTime(long value) {
        preferences.edit().putLong("LastExitTime", value).apply();
    }

    public boolean getFingerPrintEnabled() {
        return preferences.getBoolean("FingerPrintEnabled", true);
    }

    public void setFingerPrintEnabled(boolean value) {
        preferences.edit().putBoolean("FingerPrintEnabled", value).apply();
    }

    /**
     * "NA" comes back until a pattern is saved; a drawn pattern is made only of digits, so it
     * never matches the default.
     */
    public String getPattern() {
        return preferences.getString("Pattern", "NA");
    }

    public void setPattern(String value) {
        preferences.edit().putString("Pattern", value).apply();
    }

    public void set_stealth(Context context, boolean value) {
        preferences.edit().putBoolean("stealth", value).apply();
    }
}
