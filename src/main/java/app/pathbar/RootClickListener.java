/*
 * Callback for taps on the path bar's root icon.
 */
package app.pathbar;

public interface RootClickListener {

    public void onClick();

}
