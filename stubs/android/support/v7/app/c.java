// Stand-in for the support library's AppCompatActivity (android.support.v7.app.c), which Maven can't serve.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;

/**
 * Activity base: the support action bar and fragment manager are the framework's own.
 */
public class c extends Activity {

    /**
     * The action bar of the window, or null when the theme shows none.
     */
    public a a() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a(actionBar);
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
