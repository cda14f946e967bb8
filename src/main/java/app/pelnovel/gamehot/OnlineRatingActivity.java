/*
 * Shows the online leaderboard as a plain list. onCreate starts RatingTask, which posts the
 * player's token and current balance to the backend's rating path off the main thread. Back on the
 * main thread it turns the JSON array answer into numbered "name — balance" rows, kept in the
 * order the server sent them. An IO failure or an unreadable answer ends as an empty list with a
 * toast.
 */
package app.pelnovel.gamehot;

import android.app.ListActivity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.pelnovel.gamehot.data.UserSettings;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

public class OnlineRatingActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new RatingTask().execute();
	}

	// Posts the token and balance in the background; returns the body, or null on an IO failure.
	private class RatingTask extends AsyncTask<Void, String, String> {

		protected String doInBackground(Void... params) {
			FormBody formBody = new FormBody.Builder()
					.add("token", UserSettings.getInstance().getToken())
					.add("saldo", String.valueOf(UserSettings.getInstance().getBalance()))
					.build();
			try {
				// UserSettings.backend is joined straight to "rating", so it must end with a
				// slash, as Backend.url() does.
				return new OkHttpClient().newCall(new Request.Builder().url(UserSettings.backend + "rating").post(formBody).build())
						.execute().body().string();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(String result) {
			ArrayList<String> rows = new ArrayList<>();
			try {
				// A null result becomes "", which JSONArray rejects, so an IO failure also ends in
				// the catch below.
				JSONArray players = new JSONArray(result == null ? "" : result);
				for(int i = 0; i < players.length(); i++) {
					JSONObject player = players.getJSONObject(i);
					// For example, a third entry {"name":"Борис","saldo":50000} becomes "3. Борис
					// — 50000".
					rows.add((i + 1) + ". " + player.getString("name") + " — " + player.getLong("saldo"));
				}
			} catch (JSONException e) {
				// Clearing drops any rows parsed before a bad entry, so the list shows either
				// every row or none.
				rows.clear();
				Toast.makeText(OnlineRatingActivity.this, "Нет связи с сервером", Toast.LENGTH_SHORT).show();
			}
			setListAdapter(new ArrayAdapter<>(OnlineRatingActivity.this, android.R.layout.simple_list_item_1, rows));
		}
	}
}
