/*
 * Starts an Apache FtpServer on a background thread with the user name, password and storage
 * choice read from a transfer screen. doInBackground calls startServer, which builds a fresh
 * server factory and starts the server. The factory gets a home directory, a properties file, one
 * user with write permission, a listener on the current port and one ftplet, and the started
 * server goes to the StartedListener. On a configuration, FTP or argument error it raises the port
 * by one and tries again, at most 100 more times. onPostExecute then passes the address and final
 * port to the ReadyListener or shows an error toast, so setReadyListener has to be called before a
 * successful run ends.
 */
package app.ftp;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.filetransfer.activity.TransferFilesView;

import app.ftp.listener.ReadyListener;
import app.ftp.listener.StartedListener;
import app.config.AppFileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerConfigurationException;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpReply;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletContext;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.SaltedPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class FtpServerTask extends AsyncTask<Void, Void, Boolean> {
    private String userName;
    private String password;
    /**
     * Held weakly so the running task does not keep the Context alive; get() returns null once the
     * Context has been collected.
     */
    private WeakReference<Context> contextRef;
    private StartedListener startedListener;
    private ReadyListener readyListener;
    private String address;
    /**
     * Starting port, raised by one before each retry; onReady gets its value after the last
     * attempt, so after two failed attempts the server listens on 2223.
     */
    private int port = 2221;
    /**
     * Counts retries; with the limit of 100 the last port tried is 2321.
     */
    private int retryCount = 0;
    private boolean useExternalStorage;
    private String homeDir;

    /**
     * Credentials and the SD card checkbox are read once here, so later edits on the screen do not
     * reach a running task.
     */
    public FtpServerTask(Context context, TransferFilesView transfer, StartedListener listener) {
        contextRef = new WeakReference<>(context);
        startedListener = listener;
        userName = transfer.getUsername();
        password = transfer.getPassword();
        useExternalStorage = transfer.sdCardCheckBox.isChecked();
    }

    /**
     * Built anew on every attempt so each retry binds the port as just incremented.
     */
    private FtpServerFactory createServerFactory() {
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory factory = new ListenerFactory();
        factory.setPort(port);
        serverFactory.addListener("default", factory.createListener());
        return serverFactory;
    }

    /**
     * Uses the SD card root when external storage was chosen, ignoring file; otherwise the
     * absolute path of file.
     */
    private String resolveHomeDir(File file) {
        String homeDir;
        if (useExternalStorage) {
            homeDir = AppFileUtils.getSdCardRoot(contextRef.get()).getAbsolutePath();
        } else {
            homeDir = file.getAbsolutePath();
        }
        return homeDir;
    }

    /**
     * homeDir has to be set before createUserManager runs, because createUser copies that field
     * into the user.
     */
    private FtpServerFactory buildFactory() throws FtpException {
        File defaultDir = AppFileUtils.getStorageRoot();
        homeDir = resolveHomeDir(defaultDir);
        File propertiesFile = ensurePropertiesFile(defaultDir);
        PropertiesUserManagerFactory userManagerFactory = createUserManagerFactory(propertiesFile);
        UserManager userManager = createUserManager(userManagerFactory);
        FtpServerFactory serverFactory = createServerFactory();
        serverFactory.setUserManager(userManager);
        serverFactory.setFtplets(createFtplets());
        return serverFactory;
    }

    /**
     * Each retry calls startServer, which calls back here on failure, so repeated failures nest up
     * to 100 calls deep before false is returned.
     */
    private boolean retryStart() {
        if (retryCount < 100) {
            retryCount++;
            port++;
            return startServer();
        } else {
            return false;
        }
    }

    private void showError() {
        Toast.makeText(contextRef.get(), contextRef.get().getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

    private boolean startServer() {
        // Refreshed on each attempt; onReady receives the value from the last one.
        address = AppFileUtils.getIpAddress(contextRef.get());
        try {
            FtpServerFactory serverFactory = buildFactory();
            FtpServer ftpServer = serverFactory.createServer();
            ftpServer.start();
            // The properties path given is the file name relative to the storage root, as
            // ensurePropertiesFile appends it.
            startedListener.onStarted(ftpServer, homeDir, "/droidcomftp.properties");
            return true;
        } catch (FtpServerConfigurationException | FtpException | IllegalArgumentException e) {
            // Only the three caught exception types lead to a retry; any other exception
            // propagates out of doInBackground.
            e.printStackTrace();
            return retryStart();
        }
    }

    public void setReadyListener(ReadyListener listener) {
        readyListener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return startServer();
    }

    /**
     * Runs on the main thread after doInBackground; success is the value startServer returned.
     */
    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (success) {
            readyListener.onReady(address, port);
        } else {
            showError();
        }
    }

    /**
     * The single ftplet returns DEFAULT from every callback, so each command and connection gets
     * the server's normal handling.
     */
    private Map<String, Ftplet> createFtplets() {
        Map<String, Ftplet> ftplets = new HashMap<>();
        ftplets.put("miaFtplet", new Ftplet() {
            public void init(FtpletContext ftpletContext) {

            }

            public void destroy() {

            }

            public FtpletResult beforeCommand(FtpSession session, FtpRequest request) {
                return FtpletResult.DEFAULT;
            }

            public FtpletResult afterCommand(FtpSession session, FtpRequest request, FtpReply reply) {
                return FtpletResult.DEFAULT;
            }

            public FtpletResult onConnect(FtpSession session) {
                return FtpletResult.DEFAULT;
            }

            public FtpletResult onDisconnect(FtpSession session) {
                return FtpletResult.DEFAULT;
            }
        });
        return ftplets;
    }

    /**
     * Creates an empty file when none exists; a creation failure is only logged and the File is
     * returned anyway.
     */
    private File ensurePropertiesFile(File defaultDir) {
        File propertiesFile = new File(defaultDir + "/droidcomftp.properties");
        if (!propertiesFile.exists()) {
            try {
                propertiesFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return propertiesFile;
    }

    private UserManager createUserManager(PropertiesUserManagerFactory userManagerFactory) throws FtpException {
        BaseUser user = createUser();
        // save writes the user through the properties file, and its FtpException reaches
        // startServer and triggers a retry.
        UserManager um = userManagerFactory.createUserManager();
        um.save(user);
        return um;
    }

    private PropertiesUserManagerFactory createUserManagerFactory(File propertiesFile) {
        PropertiesUserManagerFactory userManagerFactory = new PropertiesUserManagerFactory();
        userManagerFactory.setFile(propertiesFile);
        // Passwords are stored as salted hashes rather than plain text.
        userManagerFactory.setPasswordEncryptor(new SaltedPasswordEncryptor());
        return userManagerFactory;
    }

    private BaseUser createUser() {
        BaseUser user = new BaseUser();
        user.setName(userName);
        user.setPassword(password);
        user.setHomeDirectory(homeDir);
        addWritePermission(user);
        return user;
    }

    /**
     * Sets the user's authority list so that it holds only WritePermission.
     */
    private void addWritePermission(BaseUser user) {
        List<Authority> authorities = new ArrayList<>();
        authorities.add(new WritePermission());
        user.setAuthorities(authorities);
    }
}
