/*
 * Prints what a first start shows: the hint in the name dialog and the title of both tiles on each
 * of the three pages. It points UserSettings at a new Backend, does not clear the UserSettings
 * singleton as GameHotTest does, and makes no assertions.
 */
package app.pelnovel.gamehot;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pelnovel.gamehot.data.UserSettings;
import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Starts the backend stand-in and the app, as Android would, and prints the screen.
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		UserSettings.backend = new Backend().url();
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		System.out.println("Name dialog: " + ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).getHint());
		for (int page = 0; page < 3; page++) {
			((ViewPager) menu.findViewById(R.id.pager)).setCurrentItem(page);
			// Each tile's title is read from the first child of its LinearLayout, which the cast
			// requires to be a TextView.
			for (int tile : new int[]{R.id.ll_game1, R.id.ll_game2}) System.out.println("Page " + (page + 1) + ", tile: " + ((TextView) ((LinearLayout) menu
					.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView().findViewById(tile)).getChildAt(0)).getText());
		}
	}
}
