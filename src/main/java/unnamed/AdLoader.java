package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.library.light.func.lightmessenger.ads.AdConfig;
import com.library.light.func.lightmessenger.ads.AdLoadListener;
import com.library.light.func.lightmessenger.ads.AdSlot;

/**
 * Loads one ad for a slot; subclasses talk to one network's SDK and report through AdLoadListener.
 */
public abstract class AdLoader {
	/**
	 * Shared with subclasses, which read the unit id from it when they load.
	 */
	protected AdSlot slot;
	/**
	 * When the last load started, in ms.
	 */
	public long requestedAt;
	/**
	 * Zero until setPlacementId is called; getCacheMillis looks up the request interval by this
	 * id.
	 */
	private int placementId;

	public AdLoader(AdSlot slot) {
		this.slot = slot;
	}

	public int getPlacementId() {
		return placementId;
	}

	public void setPlacementId(int placementId) {
		this.placementId = placementId;
	}

	/**
	 * Network and format come from the slot, so a loader always reports what it was made for.
	 */
	public int getNetwork() {
		return slot.getNetwork();
	}

	public int getFormat() {
		return slot.getFormat();
	}

	public AdSlot getSlot() {
		return slot;
	}

	/**
	 * A slot without a unit id can't be requested.
	 */
	public boolean isAvailable() {
		return !TextUtils.isEmpty(slot.getUnitId());
	}

	/**
	 * The back-off base after a load, taken from the placement's request interval.
	 */
	public long getCacheMillis() {
		return AdConfig.getRequestInterval(placementId);
	}

	/**
	 * Each loader here reports through onAdSucceeded or onAdFailed, from the SDK's callback.
	 */
	public abstract void load(Context context, AdLoadListener listener);
}
