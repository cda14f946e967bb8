/*
 * Keeps the player's token, balance, count and name in one JSON object, stored as a string under
 * the "Preferences" key of the default shared preferences. load must run before any getter or
 * setter, since it creates both prefs and data. Each setter then rewrites the whole object. A
 * static reference to the first instance built lets other classes reach the settings through
 * getInstance.
 */
package app.pelnovel.gamehot.data;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSettings extends ContextWrapper{
	// The game's server; runs and tests point it at a server on this machine.
	public static String backend = "https://backend.example/";
	private Context context = null;
	private SharedPreferences prefs;
	private JSONObject data = null;

	public static UserSettings getInstance() {
		return instance;
	}

	private static  UserSettings instance = null;

	public UserSettings(Context base) {
	super(base);
	this.context = base;

		// Only the first constructed object is kept. Later ones still work on their own, but
		// getInstance keeps returning the first.
		if(instance == null) instance = this;

	}

	private void save(){
		SharedPreferences.Editor spe = prefs.edit();
		spe.putString("Preferences", data.toString());
		// apply writes to disk asynchronously, while the in-memory value changes at once.
		spe.apply();
	}

	public void load()throws JSONException{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		String dataString = prefs.getString("Preferences",null);
		if(dataString != null) {
			data = new JSONObject(dataString);
		}else{
			// These defaults stay in memory only, until the first setter saves them.
			data = new JSONObject();
			// org.json drops a key that is put with a null value. A fresh object therefore has no
			// token or name, and their getters print the exception and return null.
			data.put("token",null);
			data.put("saldo",100000);
			data.put("count",1);
			data.put("name",null);
		}
	}

	public void setCount(int count){
		try {
			data.put("count",count);
		} catch (JSONException e) {e.printStackTrace();}

		save();
	}

	public void setBalance(long balance){
		try {
			data.put("saldo", balance);
		} catch (JSONException e) {e.printStackTrace();}

		save();
	}

	public void setToken(String token){
		try {
			data.put("token", token);
		} catch (JSONException e) {e.printStackTrace();}

		save();
	}

	public void setName(String name){
		try {
			data.put("name", name);
		} catch (JSONException e) {e.printStackTrace();}

		save();
	}

	public String getToken(){
		String token = null;

		try {
			token = data.getString("token");
		}catch (JSONException e){e.printStackTrace();}

		return token;
	}

	public long getBalance(){
		// 100000 matches the starting balance set in load. It is returned when the key is missing
		// or not numeric.
		long balance = 100000;

		try {
			balance = data.getLong("saldo");
		}catch (JSONException e){e.printStackTrace();}

		return balance;
	}

	public int getCount(){
		int count = 1;

		try {
			count = data.getInt("count");
		}catch (JSONException e){e.printStackTrace();}

		return count;
	}

	public String getName(){
		String name = null;

		try {
			name = data.getString("name");
		}catch (JSONException e){e.printStackTrace();}

		return name;
	}
}
