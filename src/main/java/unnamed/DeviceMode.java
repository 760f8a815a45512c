package unnamed;

import com.library.light.func.lightmessenger.ggao.AppConfig;

/**
 * The device mode the config sets; 0 when it sets none.
 */
public class DeviceMode {
	public static int getMode() {
		// Read on every call; nothing is cached here.
		return AppConfig.settings.getInt("device_mode", 0);
	}
}
