/*
 * Stores one on/off flag for each kind of media that MediaTracker may watch: images, videos, audio
 * and APK files.
 */
package mediatracker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which kinds of new media MediaTracker watches, kept in SharedPreferences.
 */
public class MediaPreferences {
    private final SharedPreferences preferences;

    public MediaPreferences(Context context) {
        preferences = context.getSharedPreferences("media_tracker", Context.MODE_PRIVATE);
    }

    /**
     * Every flag defaults to false, so MediaTracker watches nothing until one is switched on.
     */
    public boolean getSettingImage() {
        return preferences.getBoolean("image", false);
    }

    /**
     * A change takes effect when MediaTracker is started again, since it reads these flags only in
     * onStartCommand.
     */
    public void setSettingImage(boolean value) {
        preferences.edit().putBoolean("image", value).apply();
    }

    public boolean getSettingVideo() {
        return preferences.getBoolean("video", false);
    }

    public void setSettingVideo(boolean value) {
        preferences.edit().putBoolean("video", value).apply();
    }

    public boolean getSettingAudio() {
        return preferences.getBoolean("audio", false);
    }

    public void setSettingAudio(boolean value) {
        preferences.edit().putBoolean("audio", value).apply();
    }

    /**
     * APK files have no MediaStore table of their own; MediaTracker finds them among all files by
     * their MIME type.
     */
    public boolean getSettingAPK() {
        return preferences.getBoolean("apk", false);
    }

    public void setSettingAPK(boolean value) {
        preferences.edit().putBoolean("apk", value).apply();
    }
}
