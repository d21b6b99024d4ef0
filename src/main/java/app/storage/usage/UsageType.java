/*
 * Storage categories; UsageLoadTask chains them in its own order, not in declaration order.
 */
package app.storage.usage;

public enum UsageType {
    IMAGE,
    AUDIO,
    DOCS,
    DOWNLOADS,
    VIDEO
}
