package com.zaldanor.input.HUAWEI.Pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.input.action.HelpClickListener;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

/**
 * Help screen whose single button is handled by HelpClickListener.
 */
public class HelpActivity extends AppCompatActivity {

    public Context context;
    public Resources resources;
    public TextView sysButton;

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        context = this;
        resources = getResources();
        UiUtils.scaleDensity(context, resources);
        sysButton = findViewById(R.id.help_go_sys);
        sysButton.setOnClickListener(new HelpClickListener(this));
    }
}
