package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

// Stand-in for android-wheel's WheelView (served by no registry): shows the current item's row.
public class WheelView extends LinearLayout {
	private AbstractWheelAdapter adapter;
	private int currentItem;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(AbstractWheelAdapter adapter) {
		this.adapter = adapter;
		setCurrentItem(currentItem);
	}

	/**
	 * Checks no range, unlike android-wheel, which skips or wraps bad indexes.
	 */
	public void setCurrentItem(int index) {
		currentItem = index;
		removeAllViews();
		addView(adapter.getItem(index, null, this));
	}

	public int getCurrentItem() {
		return currentItem;
	}
}
