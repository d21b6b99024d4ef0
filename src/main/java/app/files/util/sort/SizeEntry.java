/*
 * Pairs a file with its size, read once at construction, so sorting compares cached numbers;
 * folders take their recursive total from FileUtils.getFolderSize, and entries order from smallest
 * to largest.
 */
package app.files.util.sort;

import java.io.File;

import app.files.util.FileUtils;

public class SizeEntry implements Comparable
{
    public long size;
    public File file;

    public SizeEntry(File file)
    {
        this.file = file;
        if (file.isDirectory())
        {
            size = FileUtils.getFolderSize(file);
        }
        else
        {
            size = file.length();
        }
    }

    @Override
    public int compareTo(Object object)
    {
        long otherSize = ((SizeEntry) object).size;
        return size < otherSize ? -1 : size == otherSize ? 0 : 1;
    }
}
