/*
 * Supplies a wheel widget's reels with symbol views. The list holds drawable resource IDs, and
 * each requested index becomes a newly inflated row of the given pixel height showing that
 * drawable. The item count is fixed when the adapter is built.
 */
package app.pelnovel.gamehot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.pelnovel.gamehot.R;

import java.util.ArrayList;

public class SlotAdapter extends kankan.wheel.widget.adapters.AbstractWheelAdapter {
	// Item height
	private int itemHeight;

	// Slot machine symbols
	private ArrayList<Integer> items;

	/**
	 * Taken from items.size() in the constructor, so items later added to or removed from the list
	 * are not counted, while getItem still reads the live list.
	 */
	private int itemCount;

	// Layout
	private LayoutInflater inflater;

	// Context
	private Context context;

	/**
	 * Constructor
	 */
	public SlotAdapter(Context context, ArrayList<Integer> items,
	                   int itemHeight) {
		// Remember context
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemCount = items.size();
		this.itemHeight = itemHeight;
	}

	@Override
	public int getItemsCount() {
		return itemCount;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// A new view is inflated on every call, and cachedView is not consulted.
		View view = inflater.inflate(R.layout.slot_item, parent, false);

		// View size
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view
				.getLayoutParams();

		// The cast above assumes the parent hands out LinearLayout.LayoutParams. Only the height
		// is overridden; the width stays as the layout declares it.
		lp.height = itemHeight;
		view.setLayoutParams(lp);

		// Put bitmap into slot view
		ImageView img = (ImageView) view.findViewById(R.id.image);

		// Context.getDrawable(int) needs API 21 or later, and index must lie in 0..itemCount-1.
		img.setImageDrawable(context.getDrawable(items.get(index)));

		return view;
	}
}
