package unnamed;

import android.view.View;

/**
 * Holder for a ready-made view; it has neither owner nor context, so both are null.
 */
public abstract class ViewOnlyAdHolder extends AdViewHolder {
	public abstract View getView();

	protected ViewOnlyAdHolder() {
		super(null, null);
	}
}
