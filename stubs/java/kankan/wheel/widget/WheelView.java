package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kankan.wheel.widget.a.a_2;

// Stand-in for android-wheel's WheelView (served by no registry): shows the current item's row.
public class WheelView extends LinearLayout {
	private a_2 adapter;
	private int currentItem;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(a_2 adapter) {
		this.adapter = adapter;
		setCurrentItem(currentItem);
	}

	public void setCurrentItem(int index) {
		currentItem = index;
		removeAllViews();
		addView(adapter.a(index, null, this));
	}

	public int getCurrentItem() {
		return currentItem;
	}
}
