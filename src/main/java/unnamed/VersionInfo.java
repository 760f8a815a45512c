package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.library.light.func.lightmessenger.ggao.PromoApp;

public class VersionInfo {
    /**
     * The versionName of this package, or "" when it can't be read.
     */
    public static String getVersionName() {
        // PromoApp.context must be set before this is called.
        Context context = PromoApp.context;
        try {
            // Flags 0: only the basic package info is needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
