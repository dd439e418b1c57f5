/*
 * Shows a single screen after scaling density and passes the go button's clicks to an
 * AppMarketListener built with this activity; nothing else happens here.
 */
package com.zaldanor.input.HUAWEI.Pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.input.action.AppMarketListener;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

public class AppActivity extends AppCompatActivity {

    public Context context;
    public Resources resources;
    public TextView goButton;

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        context = this;
        resources = getResources();
        // Called after setContentView and before any view lookup, the same order the other screens
        // follow.
        UiUtils.scaleDensity(context, resources);
        goButton = findViewById(R.id.app_go);
        goButton.setOnClickListener(new AppMarketListener(this));
    }
}
