/*
 * Runs a three-wheel slot spin against the balance held by the shared UserSettings instance, which
 * MainMenuActivity sets up beforehand. onCreate gives each wheel its own SlotAdapter over one
 * symbol list and shows the stored balance. Each click of spin reads the balance, charges the bet,
 * picks a random index per wheel, pays on a triple match, then writes the balance back and redraws
 * it.
 */
package app.pelnovel.gamehot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.pelnovel.gamehot.adapter.SlotAdapter;
import app.pelnovel.gamehot.data.UserSettings;

import kankan.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

// The slot game: a spin costs a fixed bet and pays ten bets when the three wheels show one symbol.
public class GameActivity extends Activity implements View.OnClickListener{
	private static final long BET = 1000;

	private ArrayList<Integer> symbols = new ArrayList<>(Arrays.asList(R.drawable.symbol1, R.drawable.symbol2, R.drawable.symbol3));

	private WheelView[] wheels;

	private TextView balance;

	private Random random = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		balance = findViewById(R.id.balance);
		wheels = new WheelView[]{findViewById(R.id.wheel1), findViewById(R.id.wheel2), findViewById(R.id.wheel3)};
		// 80 dp in pixels; at density 2.0 a row is 160 px.
		int rowHeight = (int) (80 * getResources().getDisplayMetrics().density);
		for(WheelView wheel : wheels) wheel.setViewAdapter(new SlotAdapter(this, symbols, rowHeight));
		findViewById(R.id.spin).setOnClickListener(this);
		showBalance();
	}

	@Override
	public void onClick(View v) {
		UserSettings settings = UserSettings.getInstance();
		long saldo = settings.getBalance();
		// A balance of 999 is refused here and left unchanged.
		if(saldo < BET) {
			Toast.makeText(this, "Недостаточно средств", Toast.LENGTH_SHORT).show();
			return;
		}
		saldo -= BET;
		// nextInt(3) gives 0 to 2, the adapter's indexes, so three alike come up in 3 of the 27
		// equally likely outcomes.
		for(WheelView wheel : wheels) wheel.setCurrentItem(random.nextInt(symbols.size()));
		// From 100000, a loss leaves 99000 and a win 99000 + 10000 = 109000.
		if(wheels[0].getCurrentItem() == wheels[1].getCurrentItem() && wheels[1].getCurrentItem() == wheels[2].getCurrentItem()) saldo += 10 * BET;
		settings.setBalance(saldo);
		showBalance();
	}

	private void showBalance(){
		balance.setText(String.valueOf(UserSettings.getInstance().getBalance()));
	}
}
