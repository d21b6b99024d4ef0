/*
 * Hands a list of paths to the platform media scanner so that the files get indexed. startScan
 * stores the list and connects. Once connected, every path is queued for scanning with a MIME type
 * from FileTypes. onScanCompleted counts the callbacks and disconnects when the count reaches the
 * list size. startScan has to run first, since both callbacks read pendingPaths and scanner.
 */
package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.filetype.FileTypes;

import java.util.ArrayList;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private Context context;
    private MediaScannerConnection scanner;
    private ArrayList<String> pendingPaths;
    private int scanned;

    MediaScanner(Context context) {
        this.context = context;
    }

    void startScan(ArrayList<String> pendingPaths) {
        this.pendingPaths = pendingPaths;
        scanner = new MediaScannerConnection(context, this);
        scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        for (int i = 0; i < pendingPaths.size(); i++) {
            scanner.scanFile(pendingPaths.get(i), FileTypes.getMimeType(pendingPaths.get(i)));
        }
    }

    @Override
    public synchronized void onScanCompleted(String path, Uri uri) {
        // The connection closes once the last of the paths has been scanned.
        if (++scanned == pendingPaths.size()) {
            scanner.disconnect();
        }
    }
}
