package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for android-wheel's adapter base (served by no registry): what the wheel asks of it.
 */
public abstract class AbstractWheelAdapter {
	public abstract int getItemsCount();

	public abstract View getItem(int index, View cachedView, ViewGroup parent);
}
