/*
 * Shows the about screen. onCreate scales density, fills the version line from the package manager
 * and gives the sun icon a click listener. Every resume posts an AboutAnimTask with a half-second
 * delay, so the task runs after the screen is back in front.
 */
package com.zaldanor.input.HUAWEI.Pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.input.action.AboutAnimTask;
import app.input.action.AboutRateListener;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

public class AboutActivity extends AppCompatActivity {

    public Context context;
    public Resources resources;
    public TextView versionText;
    public ImageView sunIcon;

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        context = this;
        resources = getResources();
        UiUtils.scaleDensity(context, resources);

        versionText = findViewById(R.id.about_version);
        // Any exception from the package lookup is swallowed so the screen still opens, and
        // version is then left as null.
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        versionText.setText(new StringBuilder("版本: ")
                .append(version).append("    ").toString());
        sunIcon = findViewById(R.id.about_sun);
        sunIcon.setOnClickListener(new AboutRateListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the task is posted again each time the
        // user returns to this screen.
        new Handler().postDelayed(new AboutAnimTask(this), 500);
    }
}
