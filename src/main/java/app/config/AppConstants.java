package app.config;

/**
 * showHints and dataDir are mutable statics shared across the whole process.
 */
public class AppConstants {
    public static boolean showHints = true;
    public static String dataDir = "";
    public static final CharSequence ftpAddressLabel = "ftp address";
}
