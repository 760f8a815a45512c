package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.library.light.func.lightmessenger.ggao.PromoApp;

/**
 * Whether the device has a connected network.
 */
public class NetworkState {
	public static boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) PromoApp.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
