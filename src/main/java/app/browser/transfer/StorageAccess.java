/*
 * Keeps one process-wide instance that maps java.io.File paths onto Storage Access Framework
 * DocumentFile trees, for copying, renaming and creating folders through documents. init must run
 * first. Before that, the static methods that check the instance return null or false or do
 * nothing, and resetRoot and useSdRoot require it. The instance holds a primary root, an optional
 * SD root, a current root and a history stack for navigation. To resolve a path, it lists the
 * file's ancestors outermost first, skips them until one matches the root's name, then walks down
 * child by child, creating missing levels.
 */
package app.browser.transfer;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class StorageAccess {


    /**
     * Every init call replaces this instance, and all static methods work on it.
     */
    private static StorageAccess instance = null;

    /**
     * Navigation stack of documents. The first entry is the root passed to init, and goUp never
     * removes it.
     */
    ArrayList<DocumentFile> history;

    private DocumentFile primaryRoot;
    private DocumentFile sdRoot;

    /**
     * Used by navigation. getDocumentFor overwrites it on every call with the root rootFor
     * chooses.
     */
    private DocumentFile currentRoot;

    /**
     * When true, copyFile uses sdRoot instead of primaryRoot. setSdRoot and useSdRoot set it, and
     * resetRoot clears it.
     */
    private boolean useSdRoot = false;

    /**
     * Filesystem-style prefix derived from the SD tree URI. rootFor compares it with absolute
     * paths.
     */
    private String sdRootPath;

    /**
     * file is used only when descending. When fromHistory is true, file is ignored.
     */
    public static void navigateTo(File file, boolean fromHistory) {

        if (StorageAccess.instance == null) return;

        // going back pops the history, otherwise descend into the child
        if (fromHistory) {
            StorageAccess.instance.goUp();
        } else {
            StorageAccess.instance.selectChildRoot(file);
        }
    }

    public static void init(DocumentFile mediaRoot) {

        StorageAccess.instance = new StorageAccess(mediaRoot);
    }

    private StorageAccess(DocumentFile root) {

        // Seeding the history with the root gives goUp an entry to fall back to.
        this.history = new ArrayList<>();

        this.history.add(root);

        this.primaryRoot = root;
        this.currentRoot = root;
    }

    private static String storagePathOf(DocumentFile root) {

        // Example: the path "/tree/1234-ABCD:Music" is cut before its first colon to
        // "/tree/1234-ABCD", and replacing "tree" gives "/storage/1234-ABCD". A path with no colon
        // makes substring throw.
        final String path = root.getUri().getPath();
        int index = path.indexOf(":");

        String storagePath = path.substring(0, index);
        return storagePath.replace("tree", "storage");
    }


    public static void setSdRoot(DocumentFile sdRoot) {

        if (StorageAccess.instance == null) return;

        StorageAccess.instance.useSdRoot = true;
        StorageAccess.instance.sdRoot = sdRoot;
        // The SD root becomes current, but the history keeps its existing entries.
        StorageAccess.instance.currentRoot = sdRoot;
        StorageAccess.instance.sdRootPath = storagePathOf(sdRoot);
    }

    public static void resetRoot() {

        StorageAccess.instance.useSdRoot = false;
        StorageAccess.instance.currentRoot = StorageAccess.instance.primaryRoot;
    }


    /**
     * The rename fallback calls this. It returns null before init or when the chosen root is null.
     * Otherwise it can create missing documents along the path.
     */
    static DocumentFile getDocumentFor(File file) {

        if (StorageAccess.instance == null) return null;

        // update the current root either with sd-card root or primary fallback
        StorageAccess.instance.currentRoot = rootFor(file);

        // Example: for /storage/X/a.txt the list becomes [/, /storage, /storage/X,
        // /storage/X/a.txt].
        final ArrayList<File> reversedPath = new ArrayList<>();

        File parentFile = file;

        reversedPath.add(parentFile);

        while (parentFile.getParentFile() != null) {

            parentFile = parentFile.getParentFile();

            reversedPath.add(0, parentFile);
        }

        return resolveChain(reversedPath, StorageAccess.instance.currentRoot);
    }


    static boolean copyFile(Context context, File file, File destination) throws IOException {

        if (StorageAccess.instance == null) return false;

        // Unlike getDocumentFor, the root comes from the useSdRoot flag rather than the
        // destination path, and currentRoot is left as it is.
        DocumentFile root = StorageAccess.instance.useSdRoot
                ? StorageAccess.instance.sdRoot
                : StorageAccess.instance.primaryRoot;

        // Resolving the destination creates it, and any missing parent folders, when they are
        // absent.
        DocumentFile targetFile = resolveIn(destination, root);

        if (targetFile == null) return false;

        return writeTo(context, file, targetFile);
    }

    private static boolean writeTo(Context context, File file, DocumentFile targetFile) throws IOException {

        // A destination that resolves to a directory is refused before any stream opens.
        if (targetFile.isDirectory()) return false;

        // try-with-resources closes both streams even if pipeStreams throws. An IOException passes
        // up to the caller.
        try (OutputStream out = context.getContentResolver().openOutputStream(targetFile.getUri());
             FileInputStream in = new FileInputStream(file)) {

            return FileTransfer.pipeStreams(in, out);
        }
    }


    /**
     * Matches by exact name; the match becomes the current root and is added to the history. When
     * no child matches, the current root stays unchanged.
     */
    private void selectChildRoot(File file) {


        // find the child document with the same name
        if (file == null || this.currentRoot == null) return;

        // Only the last name segment is compared, so matching is exact and case-sensitive.
        String name = file.getName();

        DocumentFile[] children = this.currentRoot.listFiles();
        for (DocumentFile child : children) {

            if (child == null) continue;

            if (child.getName() == null) continue;

            if (child.getName().equals(name)) {
                this.currentRoot = child;
                this.history.add(child);
                return;
            }
        }
    }

    /**
     * The root at the bottom of the history is never popped, so repeated back steps stop there.
     * currentRoot then follows the top of the stack.
     */
    private void goUp() {

        if (this.history == null) return;

        if (this.history.size() > 1) {
            this.popHistory();
        }

        if (this.history.size() >= 1) {
            this.currentRoot = this.getCurrentRoot();
        }
    }


    public static void useSdRoot() {

        // Uses whatever sdRoot setSdRoot last stored.
        StorageAccess.instance.useSdRoot = true;
        StorageAccess.instance.currentRoot = StorageAccess.instance.sdRoot;
    }

    private void popHistory() {

        this.history.remove(this.history.size() - 1);
    }

    /**
     * The sd root is chosen only when the absolute path starts with sdRootPath.
     */
    private static DocumentFile rootFor(File file) {

        // Without an SD root, every path resolves against the primary root.
        if (StorageAccess.instance.sdRoot == null) {
            return StorageAccess.instance.primaryRoot;
        }

        String sdPath = StorageAccess.instance.sdRootPath;

        // Example: with sdRootPath "/storage/1234-ABCD", /storage/1234-ABCD/DCIM/a.jpg picks
        // sdRoot, while /storage/emulated/0/a.jpg picks primaryRoot.
        if (file.getAbsolutePath().startsWith(sdPath)) {
            return StorageAccess.instance.sdRoot;
        }

        return StorageAccess.instance.primaryRoot;
    }

    private static DocumentFile resolveIn(File file, DocumentFile root) {

        if (root == null) return null;

        // Builds the same ancestor list as getDocumentFor, but against a given root and without
        // touching any state.
        final ArrayList<File> reversedPath = new ArrayList<>();

        File parentFile = file;

        reversedPath.add(parentFile);

        while (parentFile.getParentFile() != null) {

            parentFile = parentFile.getParentFile();

            reversedPath.add(0, parentFile);
        }

        return resolveChain(reversedPath, root);
    }

    /**
     * Example: for a root named "Music" and /storage/X/Music/new/a.mp3, the element
     * /storage/X/Music matches the root. "new" is then found or created as a folder, and "a.mp3"
     * is found or created as a file, which is returned.
     */
    private static DocumentFile resolveChain(ArrayList<File> reversedPath, DocumentFile documentFile) {

        if (documentFile == null) return null;

        DocumentFile root = documentFile;

        int currentIndex = 0;

        // Walk the reversed path from the outside inside
        while (currentIndex < reversedPath.size()) {

            File current = reversedPath.get(currentIndex);

            // start when hit the parent folder in the path

            String fileName = current.getName();

            String rootName = root.getName();

            // A root with a null name never matches, because equals on a null argument returns
            // false.
            boolean match = fileName.equals(rootName);

            if (match) {

                currentIndex++;

                // Only the leaf at lastIndex is created through createChildFile. Missing intermediate
                // levels go through createChildDirectory.
                final int lastIndex = reversedPath.size() - 1;

                while (reversedPath.size() > currentIndex) {

                    File currentFile = reversedPath.get(currentIndex);

                    // look up the matching child in the document tree
                    DocumentFile childFile = findChild(currentFile, root.listFiles());

                    // missing: create the last element as a file, the others as directories
                    if (childFile == null) {
                        if (currentIndex == lastIndex) {
                            childFile = createChildFile(root, currentFile);
                        } else {
                            childFile = createChildDirectory(root, currentFile.getName());
                        }
                    }

                    currentIndex++;

                    // If creation returns null, root stays at the last resolved level, and later
                    // elements are searched and created there.
                    if (childFile != null) {
                        root = childFile;
                    }
                }

                // After the first match the outer scan stops, so later elements with the root's
                // name are not considered again.
                break;
            }

            currentIndex++;
        }


        // If no path element matched the root's name, the root itself is returned unchanged.
        return root;
    }

    private static DocumentFile createChildFile(DocumentFile root, File currentFile) {
        // Passes an empty MIME type together with the element's name.
        return root.createFile("", currentFile.getName());
    }

    /**
     * Returns the first child whose name equals the target's last path segment. Children without a
     * name are skipped, and null means no match.
     */
    private static DocumentFile findChild(File target, DocumentFile[] files) {

        String needle = target.getName();

        for (int i = 0; i < files.length; i++) {

            String hay = files[i].getName();

            if (hay == null) continue;

            if (hay.equals(needle)) {
                return files[i];
            }
        }

        return null;
    }

    /**
     * Turns a tree URI path back into a /storage path. The segment before the last colon names the
     * volume, and the text after the colon is the relative path.
     */
    public static File toFile(DocumentFile document) throws Exception {

        // A null document throws, while a path without a colon returns null.
        if (document == null) throw new Exception();

        String path = document.getUri().getPath();

        // transform the tree uri path to /storage/

        int index = path.lastIndexOf(":");

        int documentPathIndex = index + 1;

        if (path.length() < 1 || index < 0) return null;

        if (path.length() <= index) throw new Exception();

        String storageFolder = path.substring(0, index);

        // the last segment before the colon is the volume id, e.g. sdcard1
        String device = storageFolder.substring(storageFolder.lastIndexOf("/"));

        // <base>/<device-id>/<path>

        String fileLocation = "";

        // A colon at the very end leaves no relative part, so only /storage plus the device is
        // returned.
        if (path.length() > documentPathIndex) {
            fileLocation = "/storage/" + device + "/" + path.substring(documentPathIndex);

            return new File(fileLocation);
        }

        fileLocation = "/storage/" + device;

        return new File(fileLocation);
    }


    private DocumentFile getCurrentRoot() {

        // Top of the history stack. The constructor's first entry is never popped, so the stack
        // always has at least one entry.
        return this.history.get(this.history.size() - 1);
    }

    public static DocumentFile createDirectory(File parentDir, String newFilename) {

        // Resolving the parent can create missing folders, and it also moves currentRoot.
        DocumentFile root = getDocumentFor(parentDir);

        // When no root can be resolved, DocumentFile.fromFile(parentDir) serves as the parent instead.
        if (root == null) {
            root = DocumentFile.fromFile(parentDir);
        }

        return createChildDirectory(root, newFilename);
    }

    private static DocumentFile createChildDirectory(DocumentFile root, String newFilename) {

        // DocumentFile.createDirectory returns null when the provider cannot create the folder.
        return root.createDirectory(newFilename);
    }
}
