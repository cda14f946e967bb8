/*
 * Robolectric tests that drive the real activities against the in-process Backend. Each test
 * clears the UserSettings singleton first, so MainMenuActivity loads settings afresh and the name
 * dialog shows. AsyncTasks run on the calling thread. Most tests click views inside fragments
 * found by tag, then idle the main looper so that work posted by the click runs before the
 * asserts.
 */
package app.pelnovel.gamehot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.pelnovel.gamehot.data.DeviceInfo;
import app.pelnovel.gamehot.data.UserSettings;
import backend.Backend;
import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// Each test starts the app from its menu, on first run, with the backend stand-in.
@RunWith(RobolectricTestRunner.class)
public class GameHotTest {
	Backend backend;
	MainMenuActivity menu;

	@Before
	public void start() throws Exception {
		// Clearing the private static field makes onCreate build a new UserSettings, so an
		// instance from an earlier test cannot carry over its name or balance.
		ReflectionHelpers.setStaticField(UserSettings.class, "instance", null);
		backend = new Backend();
		// Points the app at this test's server, whose port is chosen freshly for each test.
		UserSettings.backend = backend.url();
		// With Runnable::run as executor, execute() does the background work on the calling
		// thread, so a rating request is made during setupActivity and not on a pool thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		menu = Robolectric.setupActivity(MainMenuActivity.class);
	}

	@After
	public void stop() {
		backend.stop();
	}

	// Clicks a view of the fragment under the tag; true when the fragment is gone then.
	boolean click(String tag, int id) {
		FragmentManager fragments = menu.getSupportFragmentManager();
		fragments.findFragmentByTag(tag).getView().findViewById(id).performClick();
		// Idling runs work that the click posted, such as a dialog dismissal, before the tag is
		// looked up again.
		shadowOf(getMainLooper()).idle();
		return fragments.findFragmentByTag(tag) == null;
	}

	@Test
	public void typedNameIsSavedShownAndSent() {
		((EditText) menu.getSupportFragmentManager().findFragmentByTag("name").getView().findViewById(R.id.etName)).setText("Иван");
		assertTrue(click("name", R.id.ok));
		assertEquals("Иван", ((TextView) menu.findViewById(R.id.user_name)).getText().toString());
		// The backend got the name keyed by the token the menu created, which shows that
		// confirming the dialog posts to setname.
		assertEquals("Иван", backend.names.get(UserSettings.getInstance().getToken()));
	}

	@Test
	public void emptyNameIsSavedAsUser() {
		click("name", R.id.ok);
		// Pressing OK while the field is untouched stores "User".
		assertEquals("User", UserSettings.getInstance().getName());
	}

	@Test
	public void optionsOpenTheRatingOrClose() {
		// Rating first, then cancel; each click must close the options dialog.
		for (int id : new int[]{R.id.rating_table, R.id.cancel}) {
			menu.findViewById(R.id.options).performClick();
			shadowOf(getMainLooper()).idle();
			assertTrue(click("options", id));
		}
		// Only the rating click starts an activity, so the next started one must be
		// OnlineRatingActivity, with extra path = 1.
		Intent rating = shadowOf(menu).getNextStartedActivity();
		assertEquals(OnlineRatingActivity.class.getName(), rating.getComponent().getClassName());
		assertEquals(1, rating.getIntExtra("path", 0));
	}

	@Test
	public void onlyTheFirstTileStartsAGame() {
		// Counting down ends on page 0, so that page is current for the later click on its first
		// tile. Pages 2 and 1 give two clicks each and page 0 one, 2 + 2 + 1 = 5 toasts.
		for (int page = 2; page >= 0; page--) {
			((ViewPager) menu.findViewById(R.id.pager)).setCurrentItem(page);
			shadowOf(getMainLooper()).idle();
			for (int id : page == 0 ? new int[]{R.id.ll_game2} : new int[]{R.id.ll_game1, R.id.ll_game2}) click("android:switcher:" + R.id.pager + ":" + page, id);
		}
		assertEquals(5, ShadowToast.shownToastCount());
		assertEquals("Вы ещё не открыли эту игру", ShadowToast.getTextOfLatestToast());
		// No locked tile started an activity.
		assertNull(shadowOf(menu).getNextStartedActivity());
		click("android:switcher:" + R.id.pager + ":0", R.id.ll_game1);
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(1, game.getIntExtra("game", 0));
		// Starting the game must also finish the menu.
		assertTrue(menu.isFinishing());
	}

	long balance(GameActivity game) {
		return Long.parseLong(((TextView) game.findViewById(R.id.balance)).getText().toString());
	}

	@Test
	public void spinTakesTheBetAndPaysTenForThreeAlike() {
		UserSettings settings = UserSettings.getInstance();
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		WheelView[] wheels = {game.findViewById(R.id.wheel1), game.findViewById(R.id.wheel2), game.findViewById(R.id.wheel3)};
		// Thirty spins from the starting 100000 cost at most 30000, so the bet check never refuses
		// here.
		for (int spin = 0; spin < 30; spin++) {
			long before = settings.getBalance();
			game.findViewById(R.id.spin).performClick();
			int first = wheels[0].getCurrentItem();
			assertEquals(before - 1000 + (wheels[1].getCurrentItem() == first && wheels[2].getCurrentItem() == first ? 10000 : 0), settings.getBalance());
			assertEquals(settings.getBalance(), balance(game));
		}
		// Each wheel's single row must hold a drawable, which shows that SlotAdapter set a symbol
		// image.
		for (WheelView wheel : wheels) assertNotNull(((ImageView) wheel.getChildAt(0).findViewById(R.id.image)).getDrawable());
		// A new GameActivity shows the stored balance, which shows the spins were saved and not
		// only displayed.
		assertEquals(settings.getBalance(), balance(Robolectric.setupActivity(GameActivity.class)));
	}

	@Test
	public void spinBelowTheBetOnlyTells() {
		// One below the 1000 bet.
		UserSettings.getInstance().setBalance(999);
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		game.findViewById(R.id.spin).performClick();
		assertEquals("Недостаточно средств", ShadowToast.getTextOfLatestToast());
		assertEquals(999, UserSettings.getInstance().getBalance());
		assertEquals(999, balance(game));
	}

	@Test
	public void ratingSendsTheBalanceAndListsHighestFirst() {
		String token = UserSettings.getInstance().getToken();
		// The app's own token gets a name but no balance; the rating post supplies its starting
		// 100000.
		backend.names.put(token, "Иван");
		backend.names.put("a", "Анна");
		backend.saldos.put("a", 150000L);
		backend.names.put("b", "Борис");
		backend.saldos.put("b", 50000L);
		ListAdapter rows = Robolectric.setupActivity(OnlineRatingActivity.class).getListAdapter();
		// The server stored the posted 100000 under the app's token.
		assertEquals(100000L, (long) backend.saldos.get(token));
		assertEquals(3, rows.getCount());
		// Rows follow the server's highest-first order: 150000, 100000, 50000.
		assertEquals("1. Анна — 150000", rows.getItem(0));
		assertEquals("2. Иван — 100000", rows.getItem(1));
		assertEquals("3. Борис — 50000", rows.getItem(2));
	}

	@Test
	public void ratingWithoutServerGivesTheNotice() {
		// With the server stopped, the post fails, the null result fails parsing, and the list
		// stays empty.
		backend.stop();
		assertEquals(0, Robolectric.setupActivity(OnlineRatingActivity.class).getListAdapter().getCount());
		assertEquals("Нет связи с сервером", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsStartWithDefaultsAndSurviveANewLoad() throws Exception {
		UserSettings settings = UserSettings.getInstance();
		// The defaults are a balance of 100000, a count of 1, no name, and the 36-character UUID
		// token made by MainMenuActivity.
		assertEquals(100000, settings.getBalance());
		assertEquals(1, settings.getCount());
		assertNull(settings.getName());
		assertEquals(36, settings.getToken().length());
		settings.setBalance(5);
		settings.setName("Иван");
		// A second UserSettings loaded on the same context must read back what the first one
		// stored, while getInstance still returns the first.
		UserSettings again = new UserSettings(menu);
		again.load();
		assertSame(settings, UserSettings.getInstance());
		assertEquals(5, again.getBalance());
		assertEquals("Иван", again.getName());
		assertEquals(settings.getToken(), again.getToken());
	}

	@Test
	public void deviceNameNamesTheMakerOnce() {
		// The maker "acme" gets a capital letter, and it is not repeated when the model already
		// starts with it.
		ShadowBuild.setManufacturer("acme");
		ShadowBuild.setModel("X1");
		assertEquals("Acme X1", DeviceInfo.getDeviceName());
		ShadowBuild.setModel("acme X1");
		assertEquals("Acme X1", DeviceInfo.getDeviceName());
	}

	@Test
	public void simCountryElseNetworkCountry() {
		ShadowTelephonyManager telephony = shadowOf(menu.getSystemService(TelephonyManager.class));
		// A non-empty SIM country is used first, and an empty one falls back to the network
		// country; either comes out in upper case.
		telephony.setSimCountryIso("ru");
		telephony.setNetworkCountryIso("de");
		assertEquals("RU", DeviceInfo.getSimOrNetworkCountry(menu));
		telephony.setSimCountryIso("");
		assertEquals("DE", DeviceInfo.getSimOrNetworkCountry(menu));
	}

	@Test
	public void blankIsNullOrWhitespace() {
		assertTrue(DeviceInfo.isBlank(null));
		// A string of only whitespace counts as blank, and a letter with spaces around it does
		// not.
		assertTrue(DeviceInfo.isBlank(" \t"));
		assertFalse(DeviceInfo.isBlank(" a "));
	}
}
