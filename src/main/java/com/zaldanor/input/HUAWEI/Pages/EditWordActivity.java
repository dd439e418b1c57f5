/*
 * Edits a phrase made of a leading text block followed by any number of timed sections. The roll
 * panel holds a stack of rows: one text row at the top, then for each section a selector row of
 * five choices followed by its own text row. rows and values are parallel lists with matching
 * indexes; values holds typed text for text rows and a TIME tag for selector rows. On first resume
 * a LoadEditWordRunnable is posted, and fillEditRows rebuilds the stack from the incoming word by
 * splitting it on newline-TIME markers. The add, cut and done buttons hand their work to separate
 * listeners.
 */
package com.zaldanor.input.HUAWEI.Pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.input.action.EditWordActionListener;
import app.input.action.EditWordWatcher;
import app.input.action.LoadEditWordRunnable;
import app.input.action.RemoveLastRowListener;
import app.input.action.SaveEditWordListener;
import app.input.action.SelectTime1Listener;
import app.input.action.SelectTime2Listener;
import app.input.action.SelectTime3Listener;
import app.input.action.SelectTime5Listener;
import app.input.action.SelectTime7Listener;
import app.membership.PreferenceStore;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditWordActivity extends AppCompatActivity {

    public String title;
    public String showText;
    /**
     * The phrase from the "word" extra; fillEditRows calls split on it, so it must be non-null by
     * then.
     */
    public String word;

    public int position;
    public int icon;

    public Context context;
    public Resources resources;

    public ImageView iconView;
    public ImageView doneButton;
    public TextView titleView;
    public TextView subView;
    public TextView showTextView;
    public LinearLayout rollPan;
    public TextView cutButton;
    public TextView addButton;

    /**
     * Every inflated row in display order; index i here is the same row as index i in values.
     */
    public List<View> rows;
    /**
     * One value per row: text for a text row, a TIME-prefixed string for a selector row, and empty
     * right after a row is added.
     */
    public List<String> values;

    /**
     * Guards onResume so the load runnable is posted only once; later resumes leave the rows as
     * they are.
     */
    public boolean firstLoad = true;

    public PreferenceStore store;

    @Override
    public void onBackPressed() {
        // Only members are asked to confirm leaving; for anyone else the screen closes at once.
        if (store.manager.isMember()) {
            UiUtils.confirm(context, "确定返回吗？", "编辑的内容尚未保存", R.color.del, this::finish);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_word);
        context = this;
        resources = getResources();
        store = new PreferenceStore(context);
        rows = new ArrayList<>();
        values = new ArrayList<>();

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        showText = intent.getStringExtra("show_text");
        position = intent.getIntExtra("position", -1);
        icon = intent.getIntExtra("ico", R.drawable.ic_baseline_edit);
        word = intent.getStringExtra("word");

        UiUtils.scaleDensity(context, resources);

        iconView = findViewById(R.id.head_ico);
        doneButton = findViewById(R.id.head_button);
        titleView = findViewById(R.id.head_title);
        subView = findViewById(R.id.head_sub);

        iconView.setBackground(resources.getDrawable(icon, null));
        titleView.setText(title);
        subView.setVisibility(View.GONE);
        doneButton.setImageResource(R.drawable.ic_baseline_done);
        doneButton.setOnClickListener(new SaveEditWordListener(this));

        showTextView = findViewById(R.id.edit_word_show_text);
        showTextView.setText(showText);
        rollPan = findViewById(R.id.edit_word_roll_pan);
        cutButton = findViewById(R.id.edit_word_cut);
        addButton = findViewById(R.id.edit_word_add);
        cutButton.setOnClickListener(new RemoveLastRowListener(this));

        addButton.setOnClickListener(new EditWordActionListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            // The task is posted with a 200 ms delay and the flag is cleared at once, so a second
            // resume before the task runs does not post it again.
            new Handler().postDelayed(new LoadEditWordRunnable(this), 200);
            firstLoad = false;
        }
    }

    /**
     * Appends a selector row and then, through addEditRow, the text row that belongs to it, so
     * each call grows rows and values by two. The selector starts on its second choice: sec2 gets
     * the highlighted background and the value is TIME2. Each of the five listeners receives all
     * five views and this row's index.
     */
    public final void addSecRow() {
        View newRowView = LayoutInflater.from(context).inflate(R.layout.view_edit_word_sec, null);
        rows.add(newRowView);
        values.add("");
        rollPan.addView(newRowView);
        // The index of the row just added, captured once so its listeners keep that index even
        // after more rows are appended.
        final int rowIndex = values.size() - 1;

        TextView sec1 = newRowView.findViewById(R.id.view_edit_word_sec_1);
        TextView sec2 = newRowView.findViewById(R.id.view_edit_word_sec_2);
        TextView sec3 = newRowView.findViewById(R.id.view_edit_word_sec_3);
        TextView sec4 = newRowView.findViewById(R.id.view_edit_word_sec_4);
        TextView sec5 = newRowView.findViewById(R.id.view_edit_word_sec_5);

        sec2.setBackground(resources.getDrawable(R.drawable.pan_edit, null));
        values.set(rowIndex, "TIME2");

        sec1.setOnClickListener(new SelectTime1Listener(this, sec1, sec2, sec3, sec4, sec5, rowIndex));
        sec2.setOnClickListener(new SelectTime2Listener(this, sec1, sec2, sec3, sec4, sec5, rowIndex));
        sec3.setOnClickListener(new SelectTime3Listener(this, sec1, sec2, sec3, sec4, sec5, rowIndex));
        sec4.setOnClickListener(new SelectTime5Listener(this, sec1, sec2, sec3, sec4, sec5, rowIndex));
        sec5.setOnClickListener(new SelectTime7Listener(this, sec1, sec2, sec3, sec4, sec5, rowIndex));

        addEditRow();
    }

    /**
     * Appends a text row whose watcher is bound to its index, then focuses that row and asks the
     * input method to show the keyboard.
     */
    public final void addEditRow() {
        View newRowView = LayoutInflater.from(context).inflate(R.layout.view_edit_word_word, null);
        rows.add(newRowView);
        values.add("");
        rollPan.addView(newRowView);
        final int rowIndex = values.size() - 1;

        EditText edit = newRowView.findViewById(R.id.view_edit_word_edit);
        edit.addTextChangedListener(new EditWordWatcher(this, rowIndex, edit));

        try {
            // The last row is the one just added, so focus lands on the new field. Any failure
            // here is ignored and only skips the focus and keyboard step.
            EditText lastEditText = rows.get(rows.size() - 1).findViewById(R.id.view_edit_word_edit);
            lastEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(lastEditText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void fillEditRows() {
        // Worked example: "hi\nTIME3\nbye" splits into "hi" and "3\nbye". "hi" fills row 0;
        // addSecRow then makes rows 1 and 2, row 1 is marked TIME3 and row 2 gets "bye".
        String[] lines = word.split("\nTIME");
        if (lines.length == 0) {
            // Expects a text row to exist already at index 0; this method fills it but does not
            // create it.
            EditText firstEditText = rows.get(0).findViewById(R.id.view_edit_word_edit);
            firstEditText.setText(word);
            return;
        }

        int rowNumber = 0;
        for (String line : lines) {
            rowNumber++;
            if (rowNumber == 1) {
                EditText firstEditText = rows.get(0).findViewById(R.id.view_edit_word_edit);
                firstEditText.setText(line);
                continue;
            }

            addSecRow();
            // The first run of digits in the piece is taken as the time; content is the rest after
            // those digits and their newline.
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(line);
            matcher.find();
            String time = matcher.group(0);
            String content = line.replaceFirst("\\d+\n", "");

            View rowView = rows.get(rowNumber - 1);
            TextView tv1 = rowView.findViewById(R.id.view_edit_word_sec_1);
            TextView tv2 = rowView.findViewById(R.id.view_edit_word_sec_2);
            TextView tv3 = rowView.findViewById(R.id.view_edit_word_sec_3);
            TextView tv4 = rowView.findViewById(R.id.view_edit_word_sec_4);
            TextView tv5 = rowView.findViewById(R.id.view_edit_word_sec_5);

            // Clears the default highlight set by addSecRow, then marks the selector whose label
            // text equals the parsed time. If no label matches, nothing is highlighted, but values
            // still records the time.
            tv1.setBackground(resources.getDrawable(R.drawable.pan_sec_click, null));
            tv2.setBackground(resources.getDrawable(R.drawable.pan_sec_click, null));
            tv3.setBackground(resources.getDrawable(R.drawable.pan_sec_click, null));
            tv4.setBackground(resources.getDrawable(R.drawable.pan_sec_click, null));
            tv5.setBackground(resources.getDrawable(R.drawable.pan_sec_click, null));

            if (tv1.getText().toString().equals(time)) {
                tv1.setBackground(resources.getDrawable(R.drawable.pan_edit, null));
            } else if (tv2.getText().toString().equals(time)) {
                tv2.setBackground(resources.getDrawable(R.drawable.pan_edit, null));
            } else if (tv3.getText().toString().equals(time)) {
                tv3.setBackground(resources.getDrawable(R.drawable.pan_edit, null));
            } else if (tv4.getText().toString().equals(time)) {
                tv4.setBackground(resources.getDrawable(R.drawable.pan_edit, null));
            } else if (tv5.getText().toString().equals(time)) {
                tv5.setBackground(resources.getDrawable(R.drawable.pan_edit, null));
            }

            // rowNumber counts rows, not pieces, because of the extra increment below. rowNumber -
            // 1 therefore lands on the selector addSecRow just added: 1 for the second piece, 3
            // for the third.
            values.set(rowNumber - 1, "TIME" + time);
            // each timed section occupies two rows: the time selector and the text row after it
            rowNumber++;
            EditText contentEdit = rows.get(rowNumber - 1).findViewById(R.id.view_edit_word_edit);
            contentEdit.setText(content);
        }

        // Puts the cursor at the end of the last text row.
        EditText lastEdit = rows.get(rows.size() - 1).findViewById(R.id.view_edit_word_edit);
        lastEdit.setSelection(lastEdit.getText().length());
    }
}
