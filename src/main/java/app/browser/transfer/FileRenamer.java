package app.browser.transfer;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

public class FileRenamer {



    /**
     * Tries a plain rename first. On failure or a RuntimeException it renames through the resolved
     * root, returning the new File on success and the original otherwise.
     */
    public static File rename(File file, String newFilename) {

        File destination = new File(file.getParentFile(), newFilename);

        try {
            if (file.renameTo(destination)) {
                return destination;
            }

            // here we use a fallback when rename fails
            return renameViaRoot(file, newFilename);
        } catch (RuntimeException e) {
            return renameViaRoot(file, newFilename);
        }
    }

    // renames through the resolved document, returns the source when that is not possible
    private static File renameViaRoot(File source, String newFilename) {

        File parent = source.getParentFile();

        // getDocumentFor also resets StorageAccess's current root.
        DocumentFile document = StorageAccess.getDocumentFor(source);

        if (document == null) return source;

        boolean success = document.renameTo(newFilename);

        return success ? new File(parent, newFilename) : source;
    }
}
