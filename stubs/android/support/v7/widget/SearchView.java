// Stand-in for the support library's SearchView, which Maven can't serve.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The framework SearchView, with the support library's short-named query listener.
 */
public class SearchView extends android.widget.SearchView {

    /**
     * Query listener: a(query) on submit, b(text) on each change of the text.
     */
    public interface c {
        boolean a(String query);

        boolean b(String newText);
    }

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQueryTextListener(final c listener) {
        if (listener == null) {
            setOnQueryTextListener((OnQueryTextListener) null);
            return;
        }
        setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.a(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.b(newText);
            }
        });
    }
}
