package unnamed;

/**
 * One configured slot of a placement: which network and format to request, with which unit id.
 */
public class AdSlotConfig {
	public String unitId;
	public int placementId;
	public int format;
	public int network;
	public int probability;

	public AdSlotConfig() {
	}

	/**
	 * unitId stays null and probability 0 until they are set.
	 */
	public AdSlotConfig(int placementId, int network, int format) {
		this.placementId = placementId;
		this.network = network;
		this.format = format;
	}
}
