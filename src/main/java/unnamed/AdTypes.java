package unnamed;

import com.library.light.func.lightmessenger.ads.AdFormat;
import com.library.light.func.lightmessenger.ads.AdPlacementFactory;

/**
 * Layout choices that depend on the placement.
 */
public class AdTypes {
	/**
	 * True for the small bottom placements: those whose built-in slots fall back to a small banner.
	 */
	public static boolean isNoImage(int placementId) {
		// Builds the placement's built-in slots on each call; one small-banner slot is enough for
		// true.
		for (AdSlotConfig slot : AdPlacementFactory.createPlacements(placementId)) {
			if (slot.format == AdFormat.SMALL_BANNER) {
				return true;
			}
		}
		return false;
	}
}
