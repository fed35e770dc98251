/*
 * Shows the NOTE_CONTENT intent extra as plain text in a TextView. It extends AppCompatActivity
 * directly, so BaseActivity's ThemeHelper.apply is not run for it.
 */
package com.obvevan.writer;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.res.IdRes;
import app.res.LayoutIds;

public class ReadModeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_read_mode);

        String text = getIntent().getStringExtra("NOTE_CONTENT");
        TextView textView = findViewById(IdRes.noteContent);

        textView.setText(text);

    }
}
