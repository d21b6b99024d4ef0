/*
 * Classifies files by the lowercased text after the last dot, matched against fixed extension
 * lists, and derives MIME types through MimeTypeMap. Every kind check funnels through
 * getExtension. The category helpers map a FileCategory to one of these checks, either to filter a
 * list of files or to test one path or file.
 */
package app.filetype;

import android.content.Context;
import android.webkit.MimeTypeMap;

import app.browser.category.FileCategory;

import java.io.File;
import java.util.ArrayList;

public class FileTypes {


	/**
	 * Entries are compared with equals against getExtension's lowercased, dotless result, so each
	 * must be lowercase and carry no dot; an entry written "PDF" or ".pdf" would never match.
	 */
	private static String[] documentExtensions = {"pdf", "txt", "docx", "doc", "xlsx",
			"dot", "rtf", "xls", "csv", "pptx", "ppt", "ppsx", "potx", "pot", "azw3", "epub",
			"mobi", "html", "xml", "wpd", "odt", "sxw", "sdw"
	};

	private static String[] videoExtensions = {"wmv", "mpg", "mp4", "avi", "mov", "flv", "swf", "rm", "3gp", "mts", "mkv", "webm" };
	private static String[] audioExtensions = {"mp3", "wav", "wma", "ogg", "au", "ra", "m4p", "flac", "opus", "aac", "m4a" };
	private static String[] imageExtensions = {"png", "jpg", "tif", "bmp", "raw", "jpeg"};

	public static String placeholder = "%" + "FF";

	public static String getExtension(String filePath) {
		String lower = filePath.toLowerCase();
		int dotIndex = lower.lastIndexOf(".");
		// Gives "" when there is no dot (-1) or the only dot leads the string (0), so ".nomedia"
		// has no extension; otherwise it is the text after the last dot, e.g. "Photo.JPG" gives
		// "jpg", "a.tar.gz" gives "gz" and "name." gives "".
		if (dotIndex<1 || dotIndex == -1 || lower.length() < dotIndex + 1)
			return "";
		return lower.substring(dotIndex + 1);
	}

	private static boolean isDocumentPath(String path) {
		String lower = path.toLowerCase();
		if(lower.length() > 3) {
			for (int i = 0; i < documentExtensions.length; i++) {
				if (getExtension(lower).equals(documentExtensions[i]))
					return true;
			}
		}
		return false;
	}

	/**
	 * Check, if file has extension
	 */
	public static boolean hasExtension(File fileToCheck, String extension) {
		// The extension after the last dot must equal the requested one.
		String path = fileToCheck.getName().toLowerCase();
		if (!path.contains(".")) return false;
		if (path.length() - 3 < 0) return false;
		// The name was lowercased and getExtension drops the dot, so the argument must be
		// lowercase and dotless; hasExtension(f, "PNG") is false even for "x.png".
		return getExtension(path).equals(extension);
	}

	public static boolean isDocumentFile(File file) {
		return isDocumentPath(file.getName().toLowerCase());
	}

	private static boolean isVideoPath(String path) {
		String lower = path.toLowerCase();
		if(lower.length() > 3) {
			for (int i = 0; i < videoExtensions.length; i++) {
				if (getExtension(lower).equals(videoExtensions[i]))
					return true;
			}
		}
		return false;
	}

	public static boolean isVideoFile(File file) {
		return isVideoPath(file.getName().toLowerCase());
	}

	public static boolean isAudioFile(File file) {
		return isAudioPath(file.getAbsolutePath().toLowerCase());
	}

	public static boolean isImageFile(File file) {
		return isImagePath(file.getAbsolutePath().toLowerCase());
	}

	public static boolean isApkFile(File file) {
		String all = file.getName();
		if (all.length() < 4) return false;
		String lower = all.toLowerCase();
		// Names under four characters were rejected above so that substring cannot go negative;
		// the last four characters cover both ".apk" and "xapk", e.g. "App.APK" gives ".apk".
		String test = lower.substring(lower.length() - 4);
		return (test.equals(".apk") || test.equals("xapk"));
	}

	static public ArrayList<File> filterByCategory(ArrayList<File> files, FileCategory fileCategory) {
		if (fileCategory == FileCategory.DEFAULT) {
			// Hands back the caller's own list rather than a copy.
			return files;
		}

		ArrayList<File> result = new ArrayList<>();
		for (int i=0; i<files.size(); i++) {
			switch (fileCategory) {
				case IMAGES:
					if (isImagePath(files.get(i).getAbsolutePath())) result.add(files.get(i));
					break;
				case DOC:
					if (isDocumentFile(files.get(i))) result.add(files.get(i));
					break;
				case VIDEO:
					if (isVideoFile(files.get(i))) result.add(files.get(i));
					break;
				case AUDIO:
					if (isAudioPath(files.get(i).getAbsolutePath())) result.add(files.get(i));
					break;
				default:
					// Any other category returns the input unchanged as soon as the first element
					// is reached; an empty input skips the loop and yields a new empty list
					// instead.
					return files;
			}
		}

		return result;
	}

	public static boolean matchesCategory(String path, FileCategory fileCategory) {
		switch (fileCategory) {
			case IMAGES:
				if (isImagePath(path)) return true;
				break;
			case DOC:
				if (isDocumentPath(path)) return true;
				break;
			case VIDEO:
				if (isVideoPath(path)) return true;
				break;
			case AUDIO:
				if (isAudioPath(path)) return true;
				break;
			default:
				// Any category outside the four, DEFAULT included, accepts every path here,
				// whereas fileMatchesCategory answers false for the same category.
				return true;
		}
		return false;
	}

	public static boolean fileMatchesCategory(File file, FileCategory fileCategory) {
		switch (fileCategory) {
			case IMAGES:
				return isImageFile(file);
			case VIDEO:
				return isVideoFile(file);
			case AUDIO:
				return isAudioFile(file);
			case DOC:
				return isDocumentFile(file);
			default:
				return false;
		}
	}

	public static boolean isImagePath(String path) {
		String lower = path.toLowerCase();
		if(lower.length() > 3) {
			for (int i=0; i<imageExtensions.length; i++) {
				if (getExtension(lower).equals(imageExtensions[i]))
					return true;
			}
		}
		return false;
	}

	public static boolean isTextPath(String path) {
		String lower = path.toLowerCase();
		// txt and xml are also in documentExtensions, so these paths match DOC as well.
		return (getExtension(lower).equals("txt") || getExtension(lower).equals("xml"));
	}

	public static boolean isAudioPath(String path) {
		String lower = path.toLowerCase();
		if(lower.length() > 3) {
			for (int i=0; i<audioExtensions.length; i++) {
				if (getExtension(lower).equals(audioExtensions[i]))
					return true;
			}
		}
		return false;
	}

	public static boolean isPdfPath(String path) {
		return getExtension(path.toLowerCase()).equals("pdf");
	}

	public static String getMimeType(String url) {
		// Null comes back for a null url and also when MimeTypeMap has no entry for the extension
		// it extracts.
		String type = null;
		if(url == null)  {
			return null;
		} else {
			String extension = MimeTypeMap.getFileExtensionFromUrl(url);
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}
		return type;
	}

	public static void reserved(Context context, File dir) {
	}
}
