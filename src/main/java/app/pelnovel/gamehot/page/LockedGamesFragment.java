/*
 * Page of two game tiles inflated from fragment_2. Both answer a tap with the same short toast
 * saying the game has not been unlocked yet, and nothing is launched.
 */
package app.pelnovel.gamehot.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.pelnovel.gamehot.R;

public class LockedGamesFragment extends Fragment implements View.OnClickListener{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rowView = inflater.inflate(R.layout.fragment_2, container, false);

		LinearLayout game1 = (LinearLayout) rowView.findViewById(R.id.ll_game1);
		LinearLayout game2 = (LinearLayout) rowView.findViewById(R.id.ll_game2);

		game1.setOnClickListener(this);
		game2.setOnClickListener(this);
		return rowView;
	}

	@Override
	public void onClick(View v) {
		// A click from a view with neither ID falls through the switch and does nothing.
		switch (v.getId()){
			case R.id.ll_game1:{
				Toast.makeText(getActivity(), "Вы ещё не открыли эту игру", Toast.LENGTH_SHORT).show();
				break;
			}
			case R.id.ll_game2:{
				Toast.makeText(getActivity(), "Вы ещё не открыли эту игру", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

}
