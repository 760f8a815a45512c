// Stand-in for the support library's Fragment, which Maven can't serve: the framework Fragment has every member called.
package android.support.v4.app;

/**
 * Unlike the library's, this is a framework Fragment.
 */
public class Fragment extends android.app.Fragment {
}
