/*
 * Lets the user type a name and returns it to the calling screen. onCreate reads the title, prompt
 * text, position and icon from the intent and builds the shared header. It attaches a watcher, an
 * editor-action listener and a save listener to the edit field, and onResume posts a focus task
 * after 200 ms. submit is the only path here that sets a result: it rejects empty input or input
 * holding any of eight symbols, requires membership, then finishes with result code 5 carrying the
 * new name and the original position.
 */
package com.zaldanor.input.HUAWEI.Pages;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.input.action.EditNameEditorListener;
import app.input.action.EditNameSaveListener;
import app.input.action.EditNameWatcher;
import app.input.action.FocusInputRunnable;
import app.membership.PreferenceStore;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

public class EditNameActivity extends AppCompatActivity {

    public Context context;
    public Resources resources;

    public ImageView iconView;
    public ImageView doneButton;
    public TextView titleView;
    public TextView subView;
    public TextView showTextView;
    public EditText editView;

    public String title;
    public String showText;

    /**
     * Taken from the intent's "position" extra, -1 when it is absent, and handed back unchanged in
     * the result.
     */
    public int position;
    public int icon;

    /**
     * Starts as an empty string in each onCreate; submit checks this field for emptiness and
     * forbidden symbols.
     */
    public String inputValue;

    public PreferenceStore store;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        context = this;
        resources = getResources();
        store = new PreferenceStore(context);
        inputValue = "";

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        showText = intent.getStringExtra("show_text");
        position = intent.getIntExtra("position", -1);
        // Falls back to the edit icon when the caller passes no "ico" extra.
        icon = intent.getIntExtra("ico", R.drawable.ic_baseline_edit);

        UiUtils.scaleDensity(context, resources);

        iconView = findViewById(R.id.head_ico);
        doneButton = findViewById(R.id.head_button);
        titleView = findViewById(R.id.head_title);
        subView = findViewById(R.id.head_sub);

        iconView.setBackground(resources.getDrawable(icon, null));
        titleView.setText(title);
        subView.setVisibility(View.GONE);
        doneButton.setImageResource(R.drawable.ic_baseline_done);
        doneButton.setOnClickListener(new EditNameSaveListener(this));

        showTextView = findViewById(R.id.edit_name_show_text);
        editView = findViewById(R.id.edit_name_edit);

        showTextView.setText(showText);
        editView.addTextChangedListener(new EditNameWatcher(this));

        editView.setOnEditorActionListener(new EditNameEditorListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(new FocusInputRunnable(this), 200);
    }

    public final void submit(String value) {
        // The checks run in order: empty input, then forbidden symbols, then membership. A
        // non-member who types a quote therefore sees the symbol message, not the membership
        // dialog.
        if (inputValue.equals("")) {
            UiUtils.toast("输入为空", context);
        } else if (inputValue.contains("'")
                || inputValue.contains("\"")
                || inputValue.contains("|")
                || inputValue.contains("&")
                || inputValue.contains("_")
                || inputValue.contains("%")
                || inputValue.contains("(")
                || inputValue.contains(")")) {
            UiUtils.toast("输入不得包含特殊符号", context);
            // After the warning, moves the cursor to the end of the existing text.
            editView.setSelection(editView.getText().length());
        } else {
            if (!store.manager.isMember()) {
                UiUtils.showVipDialog(context, "编辑词库是会员功能。");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("new_name", value);
            intent.putExtra("position", position);
            // Result code 5 carries the extras "new_name" and "position", and finish then closes
            // this screen.
            setResult(5, intent);
            finish();
        }
    }
}
