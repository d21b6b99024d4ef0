package com.elnevex.droid.commander.filemanagement.filemanager.viewer;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.elnevex.droid.commander.R;

import app.config.AppFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * Activity for opening text files
 */

public class TextActivity extends AppCompatActivity {

    private Uri fileUri;
    private EditText textEditor;

    //get the text of the file and write it to the edittext
    private void loadText(Uri fileUri) {
        try (InputStream inputStream = getContentResolver().openInputStream(fileUri)) { //Opens an input stream to read data from the contentProvider
            byte[] buf = new byte[1024]; //read bytes into a buffer variable
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int length;
            while ((length = inputStream.read(buf)) != -1) { //will exit when (length == -1)
                bytes.write(buf, 0, length);
            }
            // The whole file is decoded once as UTF-8, so no character is split between chunks.
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            inputStream.close();
            textEditor.setText(text);

        } catch (Exception e) {
            // On any failure the editor keeps its previous text and the error is only logged.
            Log.e("%%%", e.getMessage());
        }
    }

    private void discardChanges() {
        // Leaves without writing anything, so edits since the last save are dropped.
        finish();
    }

    //save the text to the file
    private void saveText() {

        String text = textEditor.getText().toString();

        // Writes back to the URI the text was loaded from, truncating it first ("wt"), so a shorter
        // text leaves no old bytes behind. A failure, including no URI from the intent, is shown
        // and the activity stays open.
        try (OutputStream outputStream = getContentResolver().openOutputStream(fileUri, "wt")) {

            OutputStreamWriter writer = new OutputStreamWriter(outputStream);
            writer.write(text);
            writer.close();
            outputStream.close();

            AppFileUtils.showToast(this, getString(R.string.saved), true);

            // Reached only after the write and both closes succeeded.
            finish();
        } catch (Exception e) {
            AppFileUtils.showToast(this, getString(R.string.error), false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txt_view);
        textEditor = findViewById(R.id.edText);

        //get the file URI:
        if (getIntent().getData() != null) {
            fileUri = getIntent().getData();
            loadText(fileUri);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.text_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            saveText();
        }

        if (id == R.id.action_discard) {
            discardChanges();
        }

        // Still passed to super after save or discard has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle keeps the framework from restoring the editor text, so after
        // recreation onCreate reloads from the URI and unsaved edits are lost.
        outState.clear();
    }

}
