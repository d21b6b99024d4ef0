/*
 * Sums free space and capacity over the volumes that VolumeList reports, and formats byte counts
 * as readable sizes.
 */
package app.storage;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class StorageInfo {

    /**
     * Adds each volume's free bytes; File.getFreeSpace gives 0 for a path that names no partition,
     * so such a volume adds nothing.
     */
    public static long getTotalFreeSpace() {
        long total = 0;
        List<VolumeList.Volume> volumes = VolumeList.getVolumes();
        for (VolumeList.Volume volume : volumes) {
            total = total + getFreeSpace(volume.path);
        }
        return total;
    }

    public static long getTotalCapacity() {
        long total = 0;
        List<VolumeList.Volume> volumes = VolumeList.getVolumes();
        for (VolumeList.Volume volume : volumes) {
            total = total + getCapacity(volume.path);
        }
        return total;
    }

    /**
     * Negative sizes are formatted by their magnitude, so the sign is lost. The value is divided
     * by 1024 at most three times and stays in GB beyond that. GB values and values below 100 get
     * two decimals; others get none. For example, 1536 gives "1.50 KB" and 157286400 gives "150
     * MB".
     */
    public static String formatSize(long size) {
        float value = size;
        if (size < 0) {
            value = value * -1;
        }

        String suffix = "B";

        if (value >= 1024f) {

            value = value / 1024f;
            suffix = "KB";
            if (value >= 1024f) {

                value = value / 1024f;
                suffix = "MB";
            }
            if (value >= 1024f) {

                value = value / 1024f;
                suffix = "GB";
            }
        }

        DecimalFormat decimalFormat;
        if (suffix.equals("GB") || value < 100) {
            decimalFormat = new DecimalFormat("#0.00");
        } else {
            decimalFormat = new DecimalFormat("#0");
        }

        return decimalFormat.format(value) + " " + suffix;
    }

    public static long getCapacity(String path) {
        final File f = new File(path);
        return (f.getTotalSpace());
    }

    public static long getFreeSpace(String path) {
        final File f = new File(path);
        return (f.getFreeSpace());
    }

}
