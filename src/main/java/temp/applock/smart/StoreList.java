package temp.applock.smart;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Saves a list of strings under a key, as a JSON array in SharedPreferences, and gives it back.
 */
public class StoreList {

	public static void SerailizedArrayList(ArrayList<String> list, Context context, String key) {
		context.getSharedPreferences("store_list", Context.MODE_PRIVATE).edit()
				.putString(key, new JSONArray(list).toString()).apply();
	}

	/**
	 * A missing key reads as "[]" and gives an empty list; malformed JSON gives the items parsed
	 * before the error.
	 */
	public static ArrayList<String> dSerailizedArrayList(Context context, String key) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(context.getSharedPreferences("store_list",
					Context.MODE_PRIVATE).getString(key, "[]"));
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
