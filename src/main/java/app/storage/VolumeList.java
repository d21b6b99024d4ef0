/*
 * Discovers storage volume paths for the space totals in StorageInfo. Volume keeps only its path;
 * the removable, emulated and user-id arguments are accepted but not stored. Duplicates are
 * detected by free space, not by path.
 */
package app.storage;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class VolumeList {

    public static class Volume {
        public final String path;

        Volume(final String path, final boolean removable,
               final boolean emulated, final int userId) {
            this.path = path;
        }
    }

    private static List<Volume> removeDuplicates(final List<Volume> volumes) {
        final List<Volume> newVolumes = new ArrayList<>();
        // Free space is stored as a float key, so two volumes count as duplicates when their free
        // bytes round to the same float. The first one in list order is kept, which is the primary
        // storage when it was inserted.
        final HashSet<Float> set = new HashSet<>();

        for (final Volume v : volumes) {
            final float size = StorageInfo.getFreeSpace(v.path);
            if (!set.contains(size)) {
                set.add(size);
                newVolumes.add(v);
            }
        }
        return newVolumes;
    }

    /**
     * Builds volumes from the dev_mount lines of vold.fstab. The primary external storage goes to
     * index 0 when it is mounted and not found among their paths. Duplicates are then removed.
     */
    public static List<Volume> getVolumes() {
        final List<Volume> volumes = new ArrayList<>();

        final String mExternalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
        boolean mIsRemovable = !Environment.isExternalStorageRemovable();
        final String state = Environment.getExternalStorageState();
        boolean mIsMounted = state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        boolean mIsEmulated = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED_READ_ONLY);

        final HashSet<String> paths = new HashSet<>();
        // A set, so identical lines appear once and iteration order need not follow the file's
        // order.
        final HashSet<String> mountLines = readMountPoints();

        for (String str : mountLines) {
            // Keeps the text from the first slash. For example, "dev_mount sdcard /mnt/sdcard auto
            // /devices/x" becomes "/mnt/sdcard auto /devices/x" and then "/mnt/sdcard".
            str = str.substring(str.indexOf("/"));
            // Lines with no space after the path are skipped.
            if (str != null && str.indexOf(" ") != -1) {
                str = str.substring(0, str.indexOf(" "));
                // The list size is passed as the user id, which Volume ignores.
                volumes.add(new Volume(str, false, false, volumes.size()));
                paths.add(str);
            }
        }
        // Put the primary external storage at the front if it is mounted and not listed among the mount points.
        if (!paths.contains(mExternalStorage) && mIsMounted) {
            volumes.add(0, new Volume(mExternalStorage, mIsRemovable, mIsEmulated, -1));
        }
        return removeDuplicates(volumes);
    }

    private static HashSet<String> readMountPoints() {
        final HashSet<String> paths = new HashSet<>();
        // A missing file yields an empty set, so only the primary storage can be listed.
        if (new File("/etc/vold.fstab").exists()) {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/etc/vold.fstab"))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Keeps only lines that start with dev_mount, not lines that contain it
                    // further on.
                    if (line.indexOf("dev_mount") == 0) {
                        paths.add(line);
                    }
                }
            } catch (final FileNotFoundException e) {
                // Read errors are printed, and the lines read so far are still returned.
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return paths;
    }

}
