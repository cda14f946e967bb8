/*
 * Non-cancelable dialog that asks for a player name and stores it through the shared settings. It
 * then posts the name with the stored token to the backend and tells the host activity to reload
 * the shown name. The host must be a MainMenuActivity, and the settings must already be loaded.
 */
package app.pelnovel.gamehot.dialog;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.pelnovel.gamehot.MainMenuActivity;
import app.pelnovel.gamehot.R;
import app.pelnovel.gamehot.data.UserSettings;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;

public class NameDialog extends DialogFragment implements View.OnClickListener{

	EditText nameField;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rowView = inflater.inflate(R.layout.name_dialog, container, false);
		// The no-title feature has to be requested before the dialog's content is shown.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		TextView submit = (TextView)rowView.findViewById(R.id.ok);
		nameField = (EditText) rowView.findViewById(R.id.etName);
		submit.setOnClickListener(this);
		return rowView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ok:{
				// Only an exactly empty field becomes "User"; a name of spaces alone is kept as
				// typed.
				if(nameField.getText().toString().equals("")) {
					UserSettings.getInstance().setName("User");
				}else{
					UserSettings.getInstance().setName(nameField.getText().toString());
				}
				// The name is saved first, so the background task, which reads it back from the
				// settings, sends the new value.
				new SetNameTask().execute();
				((MainMenuActivity)getActivity()).loadUserName();
				dismiss();
				break;
			}
		}
	}

	private class SetNameTask extends AsyncTask<Void, String, String> {

		/**
		 * Sends token and name as a form POST to the backend's "setname" path. Returns the
		 * response body, or null after an IOException.
		 */
		protected String doInBackground(Void... params) {

			OkHttpClient client = new OkHttpClient();

			FormBody formBody = new FormBody.Builder()
					.add("token", UserSettings.getInstance().getToken())
					.add("name", UserSettings.getInstance().getName())
					.build();

			Request request = new Request.Builder()
					.url(UserSettings.backend + "setname")
					.post(formBody)
					.build();

			String result = null;

			try {
				result =  client.newCall(request).execute().body().string();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return result;
		}

	}

}
