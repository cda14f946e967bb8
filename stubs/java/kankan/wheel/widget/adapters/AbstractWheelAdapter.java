package kankan.wheel.widget.a;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for android-wheel's adapter base (served by no registry): what the wheel asks of it.
 */
public abstract class a_2 {
	// Item count
	public abstract int a();

	// The row for an index
	public abstract View a(int index, View cachedView, ViewGroup parent);
}
