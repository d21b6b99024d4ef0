/*
 * Orders files by their lowercased extensions as returned by FileTypes.getExtension, using plain
 * String comparison.
 */
package app.files.util.sort;

import java.io.File;
import java.util.Comparator;

import app.filetype.FileTypes;

/**
 * A name comparator that ignores the filename and compares only using the extension.
 */
public class SortedNameComparator implements Comparator<File>
{

    @Override
    public int compare(File fileA, File fileB)
    {
        String a = FileTypes.getExtension(fileA.getName()).toLowerCase();
        String b = FileTypes.getExtension(fileB.getName()).toLowerCase();
        int al = 0;
        int bl = 0;
        if (a == null || b == null)
        {
            return 0;
        }
        final int alen = a.length();
        final int blen = b.length();
        // As in NameComparator, the loop runs at most once; names sharing an extension compare as
        // 0, so "b.TXT" and "a.txt" tie and their order is left to the sort.
        while ((al < alen) && (bl < blen))
        {
            al += a.length();
            bl += b.length();
            int diff = a.compareTo(b);
            if (diff != 0)
            {
                return diff;
            }
        }
        return alen - blen;
    }

}
