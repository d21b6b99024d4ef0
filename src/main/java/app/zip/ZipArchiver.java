/*
 * Packs a list of files and folders into one new zip archive beside the target path. zipFiles
 * picks a file name not yet taken and writes each listed plain file as a top-level entry named by
 * its base name. Each listed folder goes to addDirectory, which walks it recursively and names
 * entries by their path from the folder's parent, so the folder name heads every entry. Entries
 * keep the files' modification times, and inside folders PathGuard decides which paths are skipped
 * as hidden.
 */
package app.zip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.guard.PathGuard;

public class ZipArchiver {
    /**
     * Writes the archive next to zipFile and returns its File, or null if writing failed.
     */
    public File zipFiles(ArrayList<File> zipList, File zipFile) {

        // For a target named docs, the names go docs.zip, then docs (2).zip, docs (3).zip and so
        // on, until one does not exist.
        File newZip = new File(zipFile.getParent(), String.format("%s.zip", zipFile.getName()));
        int i = 2;
        while (newZip.exists()) {
            newZip = new File(zipFile.getParent(), String.format("%s.zip", zipFile.getName() + " (" + i + ")"));
            i++;
        }

        int BUFFER = 1024;
        byte data[] = new byte[BUFFER];
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(newZip)))) {
            // An exception on any item aborts the whole archive, and the method returns null.
            for (int x = 0; x < zipList.size(); x++) {
                if (!zipList.get(x).isDirectory()) {
                    try (FileInputStream fi = new FileInputStream(zipList.get(x))) {
                        BufferedInputStream origin = new BufferedInputStream(fi,
                                BUFFER);
                        // Two listed files with the same base name give a duplicate entry name,
                        // which ZipOutputStream rejects with an exception, so null is returned.
                        ZipEntry entry = new ZipEntry(baseName(zipList.get(x).getAbsolutePath()));
                        entry.setTime(zipList.get(x).lastModified()); // to keep modification time after unzipping
                        out.putNextEntry(entry);
                        int count;

                        while ((count = origin.read(data, 0, BUFFER)) != -1) {
                            out.write(data, 0, count);
                        }
                        origin.close();
                    }
                } else {
                    // The parent path length lets addDirectory cut each file's path down to the
                    // part from the folder name onward.
                    addDirectory(out, zipList.get(x), zipList.get(x).getParent().length());
                }
            }
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return newZip;
    }

    private void addDirectory(ZipOutputStream zip, File file, int parentPathLength) throws IOException {
        File[] files = file.listFiles();
        // A folder that cannot be listed, such as a protected one, adds nothing.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (PathGuard.isHiddenPath(f)) {
                continue;
            }
            if (f.isDirectory()) {
                // The recursion keeps the same parentPathLength, so nested files become
                // pics/sub/b.jpg rather than starting again at the subfolder.
                addDirectory(zip, f, parentPathLength);
            } else {
                int BUFFER = 2048;
                byte data[] = new byte[BUFFER];
                String filePath = f.getPath();
                // Skips the parent path and its separator: with parent /sdcard (length 7),
                // /sdcard/pics/a.jpg becomes pics/a.jpg.
                String relativePath = filePath.substring(parentPathLength + 1);
                try (FileInputStream fi = new FileInputStream(filePath)) {
                    BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
                    ZipEntry entry = new ZipEntry(relativePath);
                    entry.setTime(f.lastModified()); // to keep modification time after unzipping
                    zip.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        zip.write(data, 0, count);
                    }
                    origin.close();
                }
                zip.closeEntry();
            }
        }
    }

    /**
     * Returns the last segment after splitting on "/". split drops trailing empty strings, so
     * "a/b/" gives "b", while "/" gives an empty array and so "".
     */
    public String baseName(String path) {
        String parts[] = path.split("/");
        if (parts.length == 0)
            return "";
        return parts[parts.length - 1];
    }
}
