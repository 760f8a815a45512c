// Stand-in for the support library's ActionBar, which Maven can't serve.
package android.support.v7.app;

/**
 * Wraps the framework action bar.
 */
public class ActionBar {
    /**
     * This carries only setTitle and setDisplayHomeAsUpEnabled.
     */
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
