package app.pelnovel.gamehot.dialog;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.a.h;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.pelnovel.gamehot.MainMenuActivity;
import app.pelnovel.gamehot.R;
import app.pelnovel.gamehot.data.UserSettings;

import b.q;
import b.w;
import b.z;

import java.io.IOException;

public class NameDialog extends h implements View.OnClickListener{

	EditText nameField;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rowView = inflater.inflate(R.layout.name_dialog, container, false);
		// The no-title feature must be requested before the dialog content is shown.
		c().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		b(false);
		TextView submit = (TextView)rowView.findViewById(R.id.ok);
		nameField = (EditText) rowView.findViewById(R.id.etName);
		submit.setOnClickListener(this);
		return rowView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ok:{
				// Empty input is stored as "User". Whitespace-only input is kept exactly as typed.
				if(nameField.getText().toString().equals("")) {
					UserSettings.getInstance().setName("User");
				}else{
					UserSettings.getInstance().setName(nameField.getText().toString());
				}
				// The name is saved locally before the task starts, so the task reads the new
				// value.
				new SetNameTask().execute();
				((MainMenuActivity)k()).loadUserName();
				// The dialog closes right away without waiting for the network call.
				b();
				break;
			}
		}
	}

	/**
	 * Posts the token and name as a form in the background. It returns the response body, or null
	 * on an IO failure, and the result is not used.
	 */
	private class SetNameTask extends AsyncTask<Void, String, String> {

		protected String doInBackground(Void... params) {

			w client = new w();

			q formBody = new q.a_2()
					.a("token", UserSettings.getInstance().getToken())
					.a("name", UserSettings.getInstance().getName())
					.a();

			z request = new z.a_2()
					.a("https://backend.example/setname")
					.a(formBody)
					.a();

			String result = null;

			try {
				result =  client.a(request).a().e().d();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return result;
		}

	}

}
