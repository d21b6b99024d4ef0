package app.config;

/**
 * showHints and placeholder are mutable statics shared across the whole process.
 */
public class AppConstants {
    public static boolean showHints = true;
    public static String placeholder = "";
    public static final CharSequence ftpAddressLabel = "ftp address";
}
