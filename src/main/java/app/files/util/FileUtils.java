/*
 * Helpers for the file list: ordering files by one of eight sort modes, computing and formatting
 * file and folder sizes, formatting timestamps, and summarising folder contents.
 * sortFilesCancellable splits a listing into folders and other files, sorts each group through
 * sortFiles and joins them with folders first, except in the date modes. Size sorting and size
 * formatting both walk folders recursively through getFolderSize, so their cost grows with the
 * number of files beneath each folder.
 */
package app.files.util;

import android.content.Context;

import com.elnevex.droid.commander.R;

import app.files.async.CancellationToken;
import app.browser.category.FileCategory;
import app.filetype.FileTypes;
import app.files.util.sort.ModifiedEntry;
import app.files.util.sort.NameComparator;
import app.files.util.sort.SizeEntry;
import app.files.util.sort.SortedNameComparator;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

public class FileUtils
{
    /**
     * Cancellation is checked only while splitting; if it is seen, the input list comes back
     * unsorted. A null list gives null.
     */
    public static ArrayList<File> sortFilesCancellable(final ArrayList<File> files, final int sortMode, final CancellationToken cancellationToken)
    {
        if (files == null)
        {
            return null;
        }
        if (sortMode == 5 || sortMode == 4)
        {
            return sortFiles(files, sortMode); // date modes sort folders and files together
        }
        final ArrayList<File> others = new ArrayList<File>();
        final ArrayList<File> folders = new ArrayList<File>();
        for (int i = 0; i < files.size(); i++)
        {
            if (cancellationToken.isCancelled())
                return files;
            if (files.get(i).isDirectory())
            {
                folders.add(files.get(i));
            }
            else
            {
                others.add(files.get(i));
            }
        }
        // For example, mode 0 on [b.txt, Docs, a.txt] gives [Docs, a.txt, b.txt]; mode 1 reverses
        // order only within each group, so folders stay first.
        final ArrayList<File> result = new ArrayList<File>();
        if (folders.size() > 0)
            result.addAll(sortFiles(folders, sortMode));
        if (others.size() > 0)
            result.addAll(sortFiles(others, sortMode));

        return result;
    }

    /**
     * Get formatted filesize, except for folders in which case an empty string is returned.
     */
    public static String getFormattedFileSize(File file)
    {
        if (file.isDirectory())
            return "";

        return formatFileSize(file);
    }

    /**
     * Calculate size in bytes for files and folders (recursively) and format it with the appropriate unit (Bytes,
     * KB, MB, GB).
     */
    public static String formatFileSize(File file)
    {
        if (file == null)
            return "";

        // Folder sizes come from a full recursive walk, so this can be slow on large trees.
        long size = 0;
        if (file.isDirectory())
        {
            size += getFolderSize(file);
        }
        else
        {
            size = file.length();
        }
        if (size == 0)
        {
            return "0 B";
        }

        // A negative size is shown without its sign.
        float s = size;
        if (size < 0)
        {
            s = s * -1;
        }

        // Divides by 1024 until the value is below 1024 or the unit reaches GB; for example 1536
        // bytes becomes 1.5 KB and 5368709120 bytes becomes 5 GB.
        String unit = "B";
        if (s >= 1024)
        {
            s = s / 1024;
            unit = "KB";
            if (s >= 1024)
            {
                s = s / 1024;
                unit = "MB";
                if (s >= 1024)
                {
                    s = s / 1024;
                    unit = "GB";
                }
            }
        }

        DecimalFormat df = null;
        // Values below 100 and all GB values get two decimals, others none: 1536 bytes prints as
        // "1.50 KB" and 204800 bytes as "200 KB". DecimalFormat uses the default locale, so the
        // decimal separator can be a comma.
        if (unit.equals("GB") || s < 100)
        {
            df = new DecimalFormat("#0.00");
        }
        else
        {
            df = new DecimalFormat("#0");
        }
        String formatted = df.format(s);
        return formatted + " " + unit;
    }

    /**
     * Sort modes: 0/1 name, 2/3 size, 4/5 modified date, 6/7 extension; the odd modes reverse the order.
     */
    public static ArrayList<File> sortFiles(final ArrayList<File> files, final int sortMode)
    {
        // Sorts the given list in place and returns that same list; a mode outside 0 to 7 leaves
        // it unchanged.
        if (files == null)
        {
            return null;
        }
        if (sortMode == 0 || sortMode == 1)
        {
            Collections.sort(files, new NameComparator());
        }
        if (sortMode == 1)
        {
            Collections.reverse(files);
        }
        if (sortMode == 5 || sortMode == 4)
        {
            // Entries sort by modification time ascending, oldest first, and the order is copied
            // back into the same list.
            ModifiedEntry[] entries = new ModifiedEntry[files.size()];
            for (int i = 0; i < files.size(); i++)
            {
                entries[i] = new ModifiedEntry(files.get(i));
            }
            Arrays.sort(entries);
            for (int i = 0; i < files.size(); i++)
            {
                files.set(i, entries[i].file);
            }
        }
        if (sortMode == 5)
        {
            Collections.reverse(files);
        }

        if (sortMode == 3 || sortMode == 2)
        {
            // SizeEntry measures each folder recursively once here, before sorting; ascending
            // order puts the smallest first.
            SizeEntry[] entries = new SizeEntry[files.size()];
            for (int i = 0; i < files.size(); i++)
            {
                entries[i] = new SizeEntry(files.get(i));
            }
            Arrays.sort(entries);
            for (int i = 0; i < files.size(); i++)
            {
                files.set(i, entries[i].file);
            }
        }
        if (sortMode == 3)
        {
            Collections.reverse(files);
        }

        if (sortMode == 6 || sortMode == 7)
        {
            // Files with equal extensions compare equal, and Collections.sort is stable, so they
            // keep their prior relative order.
            Collections.sort(files, new SortedNameComparator());
        }
        if (sortMode == 7)
        {
            Collections.reverse(files);
        }

        return files;
    }

    public static String formatDateTime(long timeMillis)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);

        // Produces the default locale's default-style date followed by 24-hour time, joined with "
        // - ".
        DateFormat dateFormat = SimpleDateFormat.getDateInstance();
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(cal.getTime()) + " - " + timeFormat.format(cal.getTime());
    }

    public static long getFolderSize(File dir)
    {
        // A null dir, an unreadable folder or a plain file yields no listing and counts as zero.
        File[] files = new File[] {};
        if (dir != null)
            files = dir.listFiles();

        long total = 0;
        if (files != null && files.length > 0)
        {
            for (int i = 0; i < files.length; i++)
            {
                // Nested folders are added recursively; a subfolder whose listing fails
                // contributes nothing.
                if (files[i].isDirectory())
                {
                    total += getFolderSize(files[i]);
                }
                else
                {
                    total += files[i].length();
                }
            }
        }
        return total;
    }

    public static long getFilteredFolderSize(File dir, FileCategory category)
    {
        File[] files = new File[] {};
        if (dir != null)
            files = dir.listFiles();

        long total = 0;
        if (files != null && files.length > 0)
        {
            for (int i = 0; i < files.length; i++)
            {
                // Every subfolder is descended into, but only files that FileTypes matches to the
                // category add their length.
                if (files[i].isDirectory())
                {
                    total += getFilteredFolderSize(files[i], category);
                }
                else
                {

                    if (FileTypes.fileMatchesCategory(files[i], category))
                    {
                        total += files[i].length();
                    }
                }
            }
        }
        return total;
    }

    /**
     * Compute the number of folders and files contained in a folder recursively
     */
    public static String getFolderContentsSummary(Context context, File file)
    {
        int items[] = countItems(file, new int[] { 0, 0 });
        // countItems counts the starting folder itself, so one is subtracted; a folder holding one
        // subfolder and two files prints 1 and 2 before the folders and files strings.
        String output = (items[0] - 1) + " " + context.getResources().getString(R.string.folders) + ", ";
        output += items[1] + " " + context.getResources().getString(R.string.files);
        return output;
    }

    /**
     * @param items int[2] input: [numFolders, numFiles]
     * @return int[2] output: [numFolders, numFiles]
     */
    private static int[] countItems(File file, int items[])
    {
        // The recursion shares one array: each directory increments index 0, each non-directory
        // increments index 1, and the same array is returned.
        if (file.isDirectory())
        {
            items[0]++;
            File[] children = file.listFiles();
            if (children != null)
            {
                for (File f : children)
                {
                    items = countItems(f, items);
                }
            }
        }
        else
        {
            items[1]++;
        }
        return items;
    }
}
