/*
 * Reads audio tags with MediaMetadataRetriever and writes them into a layout container, hiding
 * label and value pairs for tags that are absent. loadAudioInfo owns the retriever: it opens it on
 * the file's path, hands it to fillFromRetriever, logs any runtime failure and releases it in
 * every case. The container is made visible only as the last step of filling, so a failure
 * anywhere before that leaves its visibility unchanged.
 */
package app.dialog.info;

import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevex.droid.commander.R;

import java.io.File;
import java.io.IOException;

public class AudioInfoPanel {

    public static void loadAudioInfo(final File file, final RelativeLayout container){
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // An unreadable path makes this throw a RuntimeException, caught below, so nothing is
            // filled and the container is not shown.
            mmr.setDataSource(file.getAbsolutePath());
            fillFromRetriever(mmr, container);
        }catch (RuntimeException e){
            Log.e("%%%", e.toString());
        }finally {
            try {
                // release() is declared to throw IOException in newer platform versions, hence the
                // nested try.
                mmr.release();
            }catch (IOException ignored){
            }
        }
    }

    private static void fillFromRetriever(final MediaMetadataRetriever retriever, RelativeLayout container){
        // extractMetadata returns null for a missing key, and "" + null yields the text "null",
        // which is why the checks below compare against "null". A tag whose real value is the word
        // null is hidden the same way.
        String artist = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        String title = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        String discNumber = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER);
        String album = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
        String duration = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String genre = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
        String year = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR);
        String bitrate = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        String author = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR);
        String composer = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER);
        String writer = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_WRITER);

        ((TextView)container.findViewById(R.id.tvArtistValue)).setText(artist);
        ((TextView)container.findViewById(R.id.tvTitleValue)).setText(title);
        // Album, disc number, genre, year, author, writer and composer each hide both their label
        // and value when absent; artist, title and bitrate are written unconditionally.
        if(!album.equals("null")) ((TextView)container.findViewById(R.id.tvAlbumValue)).setText(album);
        else {
            container.findViewById(R.id.tvAlbum).setVisibility(View.GONE);
            container.findViewById(R.id.tvAlbumValue).setVisibility(View.GONE);
        }
        if(!discNumber.equals("null")) ((TextView)container.findViewById(R.id.tvDiscNumberValue)).setText(discNumber);
        else {
            container.findViewById(R.id.tvDiscNumber).setVisibility(View.GONE);
            container.findViewById(R.id.tvDiscNumberValue).setVisibility(View.GONE);
        }
        if(!genre.equals("null")) ((TextView)container.findViewById(R.id.tvGenreValue)).setText(genre);
        else {
            container.findViewById(R.id.tvGenre).setVisibility(View.GONE);
            container.findViewById(R.id.tvGenreValue).setVisibility(View.GONE);
        }
        if(!year.equals("null")) ((TextView)container.findViewById(R.id.tvYearValue)).setText(year);
        else {
            container.findViewById(R.id.tvYear).setVisibility(View.GONE);
            container.findViewById(R.id.tvYearValue).setVisibility(View.GONE);
        }
        if(!author.equals("null")) ((TextView)container.findViewById(R.id.tvAuthorValue)).setText(author);
        else {
            container.findViewById(R.id.tvAuthor).setVisibility(View.GONE);
            container.findViewById(R.id.tvAuthorValue).setVisibility(View.GONE);
        }
        if(!writer.equals("null")) ((TextView)container.findViewById(R.id.tvWriterValue)).setText(writer);
        else {
            container.findViewById(R.id.tvWriter).setVisibility(View.GONE);
            container.findViewById(R.id.tvWriterValue).setVisibility(View.GONE);
        }
        if(!composer.equals("null")) ((TextView)container.findViewById(R.id.tvComposerValue)).setText(composer);
        else {
            container.findViewById(R.id.tvComposer).setVisibility(View.GONE);
            container.findViewById(R.id.tvComposerValue).setVisibility(View.GONE);
        }
        // The duration tag is in milliseconds. For "185432": 185432 / 1000 = 185 s, 185 / 60 = 3,
        // 185 % 60 = 5, shown as "3:5" since seconds are not zero-padded. A non-numeric value
        // makes parseInt throw NumberFormatException, which loadAudioInfo catches, so the
        // container stays hidden. When absent, the duration row is left as the layout defines it.
        if(!duration.equals("null")) {
            int minutes, seconds, dur;
            dur = Integer.parseInt(duration) / 1000;
            minutes = dur / 60;
            seconds = dur % 60;
            ((TextView) container.findViewById(R.id.tvDurationValue)).setText(minutes+":"+seconds);
        }
        ((TextView)container.findViewById(R.id.tvBitrateValue)).setText(bitrate);

        // Reached only if every step above ran without throwing.
        container.setVisibility(View.VISIBLE);
    }

}
