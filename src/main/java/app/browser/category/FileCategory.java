/*
 * Named file categories; the list controller passes one as its view mode when filtering files.
 */
package app.browser.category;

public enum FileCategory {
    DEFAULT,
    RECENT,
    IMAGES,
    AUDIO,
    VIDEO,
    DOC,
    DOWNLOADS,
    TRASH
}
