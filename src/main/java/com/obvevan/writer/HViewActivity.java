/*
 * Shows a text asset, named by the FNAME intent extra, as HTML in a TextView. An AsyncTask opens
 * and parses the asset on a background thread, and onPostExecute passes the styled text back to
 * the UI thread to display.
 */
package com.obvevan.writer;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutIds;

import app.util.HtmlReader;

import java.io.IOException;
import java.io.InputStream;

public class HViewActivity extends BaseActivity {

    private String fileName = "pp.txt";
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.content_viewer);
        contentView = findViewById(IdRes.contentView);

        fileName = getIntent().getStringExtra("FNAME");

        // The string argument reaches readHtml but is not used there; the asset name comes from
        // fileName.
        new HtmlLoadTask().execute("");
    }

    private class HtmlLoadTask
            extends AsyncTask<String,Integer,Spanned> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Spanned doInBackground(String... strings) {
            return readHtml(strings);
        }

        @Override
        protected void onPostExecute(Spanned s) {
            showHtml(s);
        }


        protected Spanned readHtml(String... strings) {
            InputStream file = null;
            AssetManager assetsManager = HViewActivity.this.getResources().getAssets();
            try {
                file = assetsManager.open(fileName);

            } catch (IOException ex) {

            }
            String html = HtmlReader.read(file);
            // Html.fromHtml turns the markup into styled spans that the TextView can show
            // directly.
            return Html.fromHtml(html);
        }

        protected void showHtml(Spanned s) {
            super.onPostExecute(s);
            contentView.setText(s);


        }
    }
}
