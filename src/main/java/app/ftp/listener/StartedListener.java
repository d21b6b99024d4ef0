/*
 * Receives a started FtpServer with its home directory and a properties file path.
 */
package app.ftp.listener;

import org.apache.ftpserver.FtpServer;

public interface StartedListener {
    void onStarted(FtpServer server, String homeDir, String propertiesFilePath);
}
