// Stand-in for the support library's AppCompatActivity, which Maven can't serve.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Activity base: the support action bar and fragment manager are the framework's own.
 */
public class AppCompatActivity extends Activity {

    /**
     * The action bar of the window, or null when the theme shows none.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    /**
     * This returns a framework manager, unlike the library's.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
