/*
 * Title-less dialog with two tap targets. The cancel icon closes it, and the rating table entry
 * opens the online rating screen and then closes.
 */
package app.pelnovel.gamehot.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.pelnovel.gamehot.OnlineRatingActivity;
import app.pelnovel.gamehot.R;

public class OptionsDialog extends DialogFragment implements View.OnClickListener{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rowView = inflater.inflate(R.layout.options_dialog, container, false);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		ImageView cancel = (ImageView) rowView.findViewById(R.id.cancel);
		TextView table = (TextView) rowView.findViewById(R.id.rating_table);
		cancel.setOnClickListener(this);
		table.setOnClickListener(this);

		return rowView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.cancel:{
				dismiss();
				break;
			}
			case R.id.rating_table:{
				// Passes the integer extra "path" with value 1 to OnlineRatingActivity. The dialog
				// is dismissed once the start request is made.
				startActivity(new Intent(getActivity(), OnlineRatingActivity.class).putExtra("path", 1));
				dismiss();
				break;
			}
		}
	}
}
