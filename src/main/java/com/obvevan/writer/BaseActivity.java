/*
 * Base activity that runs ThemeHelper.apply on itself right after the platform onCreate, for every
 * subclass that calls super.
 */
package com.obvevan.writer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.theme.ThemeHelper;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
    }
}
