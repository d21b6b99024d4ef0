package app.files.util.sort;

import java.io.File;

/**
 * A class used for comparison of modified dates. The modified date is read
 * once when the object is created and that value is used while sorting.
 */
public class ModifiedEntry implements Comparable
{
    public long modifiedTime;
    public File file;

    public ModifiedEntry(File file)
    {
        this.file = file;
        modifiedTime = file.lastModified();
    }

    @Override
    public int compareTo(Object other)
    {
        long otherTime = ((ModifiedEntry) other).modifiedTime;
        // An explicit three-way result avoids narrowing a long difference to int, which could
        // overflow.
        return modifiedTime < otherTime ? -1 : modifiedTime == otherTime ? 0 : 1;
    }
}
