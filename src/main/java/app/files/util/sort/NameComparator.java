/*
 * Orders files by their names compared case-insensitively, through String.compareTo on the
 * lowercased names.
 */
package app.files.util.sort;

import java.io.File;
import java.util.Comparator;

public class NameComparator implements Comparator<File>
{

    @Override
    public int compare(File fileA, File fileB)
    {
        String a = fileA.getName().toLowerCase();
        String b = fileB.getName().toLowerCase();
        int al = 0;
        int bl = 0;
        if (a == null || b == null)
        {
            return 0;
        }
        final int alen = a.length();
        final int blen = b.length();
        // The first pass adds each full length to the counters, so the loop runs at most once;
        // "Zeta" against "alpha" returns a positive value, placing alpha first, and an empty name
        // skips the loop and sorts by length.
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
