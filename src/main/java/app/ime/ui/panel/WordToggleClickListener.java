/*
 * Toggles one keyword in InputWordPanel. Clicking the selected word clears input and selectedId;
 * clicking another word stores its text and id, and the row background follows. It then has the
 * service reload messages from the new input and sets the ming stage. Finally it redraws the
 * previously clicked row and remembers this position.
 */
package app.ime.ui.panel;

import android.view.View;

import app.data.model.WordEntry;
import app.ime.ui.ServiceHolderCallback;

import com.zaldanor.input.HUAWEI.R;

/**
 * 处理关键字点击事件，默认未选中，点击能选中再点击取消选中
 */
public final class WordToggleClickListener implements View.OnClickListener {
    public final InputWordPanel.WordPanelHolder wordHolder;
    public final WordEntry word;
    public final int position;

    public WordToggleClickListener(InputWordPanel.WordPanelHolder holder, WordEntry word, int position) {
        this.wordHolder = holder;
        this.word = word;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 取消选中，清空预计输入内容和记录
        if (wordHolder.panel.selectedId == word.id) {
            wordHolder.panel.input = "";
            wordHolder.panel.selectedId = -1;
            wordHolder.wordText.setBackground(wordHolder.panel.resources.getDrawable(R.drawable.input_pan_opt_ming_word, null));
        } else { // 选中，加载预计输入内容和记录
            wordHolder.panel.input = word.word;
            wordHolder.panel.selectedId = word.id;
            wordHolder.wordText.setBackground(wordHolder.panel.resources.getDrawable(R.drawable.input_pan_opt_ming_word_ok, null));
        }
        // 通知 InputIMEService
        ServiceHolderCallback callback = (ServiceHolderCallback) wordHolder.panel.listener;
        // loadMessages reads input through the service's mingListView after input was changed
        // above. Stage 2 (send) is set on select, stage 4 on deselect.
        callback.service.loadMessages(callback.service.mingListView.input);
        callback.service.mingControl.setStage(wordHolder.panel.selectedId == -1 ? 4 : 2);
        try {
            // Rebinds the row at pendingPos before that field is overwritten, so the row clicked
            // before is redrawn with the new selection. Any exception from the call is swallowed.
            wordHolder.panel.adapter.notifyItemChanged(wordHolder.panel.pendingPos);
        } catch (Exception ignored) {
        }
        wordHolder.panel.pendingPos = position;
    }
}
