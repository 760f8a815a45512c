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
	protected AdSlot placement;
	/**
	 * When the last load started, in ms.
	 */
	public long requestedAt;
	private int placementId;

	public AdLoader(AdSlot placement) {
		this.placement = placement;
	}

	public int getPlacementId() {
		return placementId;
	}

	public void setPlacementId(int placementId) {
		this.placementId = placementId;
	}

	public int getNetwork() {
		return placement.getNetwork();
	}

	public int getFormat() {
		return placement.getFormat();
	}

	public AdSlot getSlot() {
		return placement;
	}

	/**
	 * A slot without a unit id can't be requested.
	 */
	public boolean isAvailable() {
		return !TextUtils.isEmpty(placement.getUnitId());
	}

	/**
	 * The back-off base after a load, taken from the placement's request interval.
	 */
	public long getCacheMillis() {
		return AdConfig.getRequestInterval(placementId);
	}

	public abstract void load(Context context, AdLoadListener listener);
}
