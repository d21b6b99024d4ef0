/*
 * Receives the address and port of an FTP server that has started.
 */
package app.ftp.listener;

public interface ReadyListener {
    void onReady(String address, int port);
}
