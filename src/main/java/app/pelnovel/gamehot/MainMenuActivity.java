/*
 * Sets up the main menu and the player state the other screens share. onCreate loads UserSettings
 * only when no instance exists yet, and gives the player a random UUID token when the stored one
 * is blank. It then fills a ViewPager with three fixed page fragments and shows the stored name.
 * On a fresh start with no name it opens NameDialog, and the options button opens OptionsDialog.
 */
package app.pelnovel.gamehot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.pelnovel.gamehot.data.DeviceInfo;
import app.pelnovel.gamehot.data.UserSettings;
import app.pelnovel.gamehot.dialog.NameDialog;
import app.pelnovel.gamehot.dialog.OptionsDialog;
import app.pelnovel.gamehot.page.GameLauncherFragment;
import app.pelnovel.gamehot.page.LockedGamesFragment;
import app.pelnovel.gamehot.page.LockedGamesFragmentAlt;

import org.json.JSONException;

import java.util.UUID;

public class MainMenuActivity extends FragmentActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every part uses the one instance made here.
		if(UserSettings.getInstance() == null) {
			try {
				new UserSettings(getApplicationContext()).load();
			} catch (JSONException e) {e.printStackTrace();}
		}
		UserSettings settings = UserSettings.getInstance();
		// The backend knows the player by this token.
		if(DeviceInfo.isBlank(settings.getToken())) settings.setToken(UUID.randomUUID().toString());

		setContentView(R.layout.activity_main_menu);
		findViewById(R.id.options).setOnClickListener(this);
		// The fragments are made once per onCreate and returned by position. FragmentPagerAdapter
		// calls getItem only when no fragment tagged android:switcher:<pager id>:<position> is
		// attached, which is the tag the tests use to find pages.
		final Fragment[] pages = {new GameLauncherFragment(), new LockedGamesFragment(), new LockedGamesFragmentAlt()};
		((ViewPager) findViewById(R.id.pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
		loadUserName();
		// The savedInstanceState check keeps the dialog from opening a second time after
		// recreation, such as a rotation, because the fragment manager restores a dialog that was
		// already shown.
		if(savedInstanceState == null && settings.getName() == null) new NameDialog().show(getSupportFragmentManager(), "name");
	}

	@Override
	public void onClick(View v) {
		new OptionsDialog().show(getSupportFragmentManager(), "options");
	}

	/**
	 * Rereads the name from UserSettings on each call, so the label shows the latest stored value.
	 */
	public void loadUserName(){
		((TextView) findViewById(R.id.user_name)).setText(UserSettings.getInstance().getName());
	}
}
