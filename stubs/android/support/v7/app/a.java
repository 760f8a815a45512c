// Stand-in for the support library's ActionBar (android.support.v7.app.a), which Maven can't serve.
package android.support.v7.app;

import android.app.ActionBar;

/**
 * Wraps the framework action bar.
 */
public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /**
     * Sets the title.
     */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /**
     * Shows or hides the home-as-up arrow.
     */
    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
