/*
 * Game page with two tiles. The first launches the game screen with extra "game" set to 1 and
 * closes the current activity. The second only shows a toast saying the game has not been unlocked
 * yet.
 */
package app.pelnovel.gamehot.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.pelnovel.gamehot.GameActivity;
import app.pelnovel.gamehot.R;

public class GameLauncherFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rowView = inflater.inflate(R.layout.fragment_1, container, false);
		LinearLayout game1 = (LinearLayout) rowView.findViewById(R.id.ll_game1);
		LinearLayout game2 = (LinearLayout) rowView.findViewById(R.id.ll_game2);
		game1.setOnClickListener(this);
		game2.setOnClickListener(this);

		return rowView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ll_game1:{
				startActivity(new Intent(getActivity(), GameActivity.class).putExtra("game", 1));
				// Finishing the host removes it from the back stack, so going back from the game
				// screen does not return to this activity.
				getActivity().finish();
				break;
			}
			case R.id.ll_game2:{
				Toast.makeText(getActivity(), "Вы ещё не открыли эту игру", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
}
