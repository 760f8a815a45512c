package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the configured slots across restarts, as one JSON array in the settings.
 */
public class SlotStore {
	private static final String KEY = "slots";
	private static SlotStore instance;
	/**
	 * One key in the "ad_slots" file holds the whole array, and each save rewrites it.
	 */
	private final GroupSettings settings = new GroupSettings("ad_slots");

	public static synchronized SlotStore getInstance() {
		if (instance == null) {
			instance = new SlotStore();
		}
		return instance;
	}

	/**
	 * Adds the slots after those already stored; AdConfig clears the store first.
	 */
	public synchronized void save(List<AdSlotConfig> slots) {
		// Reads, appends, then writes back; synchronized so two saves can't drop each other's
		// slots.
		JSONArray array = read();
		try {
			for (AdSlotConfig slot : slots) {
				JSONObject object = new JSONObject();
				object.put("unitId", slot.unitId);
				object.put("placementId", slot.placementId);
				object.put("format", slot.format);
				object.put("network", slot.network);
				object.put("probability", slot.probability);
				array.put(object);
			}
		} catch (JSONException e) {
			// If a put fails midway, the slots added before it are still written.
			e.printStackTrace();
		}
		settings.putString(KEY, array.toString());
	}

	/**
	 * The placement's slots in saved order; an empty list when none are stored.
	 */
	public synchronized List<AdSlotConfig> load(int placementId) {
		List<AdSlotConfig> slots = new ArrayList<>();
		JSONArray array = read();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			// Entries that aren't objects or belong to other placements are skipped; a missing
			// placementId reads as 0.
			if (object == null || object.optInt("placementId") != placementId) {
				continue;
			}
			AdSlotConfig slot = new AdSlotConfig(placementId, object.optInt("network"), object.optInt("format"));
			// A missing unit id stays null, so isAvailable sees the slot as unavailable.
			slot.unitId = object.optString("unitId", null);
			slot.probability = object.optInt("probability");
			slots.add(slot);
		}
		return slots;
	}

	public synchronized void clear() {
		settings.remove(KEY);
	}

	private JSONArray read() {
		try {
			// Unparsable text reads as empty, so the next save replaces it.
			return new JSONArray(settings.getPrefs().getString(KEY, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}
}
