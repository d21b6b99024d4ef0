/*
 * Callback with no arguments and no result, run by calling perform.
 */
package app.ftp.listener;

public interface Action {
    void perform();
}
