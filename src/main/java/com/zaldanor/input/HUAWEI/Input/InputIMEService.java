/*
 * Runs the input method that types stored phrases into the focused editor, with a mang view (modes
 * 1 and 2) and a ming view (mode 3). In mang mode 1 a phrase is taken from the chosen box, by
 * default at random, and mode 2 picks the box; mode 3 works from the chosen card's phrase list.
 * onCreateInputView inflates the left- or right-hand layout and wires the controllers and
 * listeners, and onStartInputView rebuilds the list panels from the database, restores the saved
 * box, card and mode, and applies the display switches. loadMessages turns one phrase into a queue
 * of PendingEntry items, and sendMessages stamps that queue with sendTime and either commits its
 * single entry at once or hands a copy to playMessages. playMessages works on the head of the
 * copy, passing text entries to PendingTaskRunnable and pauses to an animation whose end goes to
 * PendingCommitTask, each given the remaining list; when the list is empty, resetSending returns
 * everything to idle.
 */
package com.zaldanor.input.HUAWEI.Input;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DataManager;
import app.data.model.BoxEntry;
import app.data.model.MingEntry;
import app.data.model.WordEntry;
import app.ime.ui.FlagSetRunnable;
import app.ime.ui.HideWindowClickListener;
import app.ime.ui.ImageToggleClickListener;
import app.ime.ui.ImeActionClickListener;
import app.ime.ui.ImeStateClickListener;
import app.ime.ui.OpenMainActivityListener;
import app.ime.ui.PendingCommitTask;
import app.ime.ui.PendingTaskRunnable;
import app.ime.ui.ScrollSaveClickListener;
import app.ime.ui.ServiceCallback;
import app.ime.ui.ServiceHolderCallback;
import app.ime.ui.ShowListClickListener;
import app.ime.ui.SwitchImeClickListener;
import app.ime.ui.model.PendingEntry;
import app.ime.ui.panel.BigPanelController;
import app.ime.ui.panel.InputWordPanel;
import app.ime.ui.panel.ManglistPanel;
import app.ime.ui.panel.OptionListPanel;
import app.ime.ui.panel.SmallPanelController;
import app.ime.ui.panel.StageController;
import app.membership.ImeAnimationEndListener;
import app.membership.PreferenceStore;

import com.zaldanor.input.HUAWEI.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputIMEService extends InputMethodService {

    // 上下文
    public View rootView;
    public Context context; // 上下文
    public Resources resources; // 资源管理
    public InputConnection inputConnection; // 输入连接

    public DataManager dataManager; // 数据管理
    public PreferenceStore settings; // 设置

    /**
     * Only hideWindow re-arms this flag and only commitMessage clears it; it starts true in
     * onCreateInputView.
     */
    public boolean hidePending;
    public boolean ready;
    /**
     * 0 means the right-hand layout was inflated, 1 the left-hand one; onStartInputView compares
     * it with the current preference.
     */
    public int layoutSide; // 左手还是右手

    public View qqp1Line;
    public View qqp2Line;

    // 布局
    public int mode;                // 1 是盲，2 是选择盲盒，3 是明

    // fragment
    public FrameLayout mangPanA;    // mang上的fragment区域
    public FrameLayout mangPanB;    // mang上的fragment区域
    public FrameLayout mingPanA;    // ming上的fragment区域
    public FrameLayout mingPanB;    // ming上的fragment区域
    public FrameLayout processingContainer; // 发送动画区域

    // panel
    public BigPanelController mangPanel; // mang上的fragment实例
    public SmallPanelController mangControl; // mang上的fragment实例
    public StageController mingControl; // ming上的fragment实例

    // view
    public LinearLayout mangOptionsLayout;  // mang上的标题部分
    public TextView mangTitleView;          // mang上的标题文本

    // 其他
    public ImageView exitButton; // 退出
    public ImageView changeModeButton; // 切换触发模式
    public ImageView settingsButton; // 设置
    public ImageView closeButton; // 收起

    // 盲
    public int sendMode;             // 盲盒的发送模式
    /**
     * -1 after onCreateInputView, so the first random pick accepts any index; later picks avoid
     * repeating it when the box holds more than one phrase.
     */
    public int lastRandomIndex;      // 上次随机选中的序号
    public List<WordEntry> mangPhrases; // mang主界面中的短语列表
    /**
     * Queue built by loadMessages; in entries, state -1 marks text and any other value is a pause
     * in seconds. The panels receive this list at construction, so each time it is replaced,
     * loadMessages and resetSending also reassign the panel's items.
     */
    public List<PendingEntry> pendingMessages; // mang主界面中的待发送短语列表
    public ManglistPanel mangListView;           // mang主界面中的待发送短语列表
    public List<BoxEntry> mangItems;     //  盲盒列表
    /**
     * An empty string means nothing is loaded; switchMode and resetSending rely on this to pick
     * the idle controller state.
     */
    public String currentText; // 盲盒的文本
    public String mangTitle; // mang模式下的当前盲盒

    // 明
    public List<PendingEntry> sentMessages;

    public List<WordEntry> mingPhrases; // ming主界面中的短语列表
    public InputWordPanel mingListView;           // ming主界面中的待发送短语列表
    public OptionListPanel mingOptionsView;  // ming的候选名称选择列表
    public List<MingEntry> mingItems;     //  明片列表
    public String mingTitle; // ming模式下的当前名号

    public boolean sending; // 是否在发送中
    /**
     * 0 when idle. Each send stamps every queued entry with it, and playMessages processes only
     * entries carrying the current stamp, so entries left from a send that resetSending ended are
     * ignored.
     */
    public long sendTime; // 本次发送的时间标识


    // 任务流程

    // 点击盲盒选项或者开始时，保存选择的名称，并且加载该盲盒所有内容到mangPhrases
    public final void setMangTitle(String title) {
        // A null title throws here, before the title view is touched.
        mangTitle = String.copyValueOf(title.toCharArray());

        // 改变ui
        mangTitleView.setText(title);

        // 加载内容
        if (!title.equals("")) {
            // An empty title only clears the title view; mangPhrases and the saved start_mang keep
            // their previous values.
            mangPhrases = dataManager.boxStore.getWordsForBox(title); // 加载所选的盲盒树

            // 保存到默认
            settings.prefs.edit().putString("start_mang", title).apply();
        }
    }

    // 选择明片，保存选择的名称，并且加载该明片到mingPhrases
    public final void setMingTitle(String title) {
        mingTitle = String.copyValueOf(title.toCharArray());

        // 加载内容
        if (!title.equals("")) {
            // As with boxes, an empty title changes neither the loaded phrases nor the saved
            // start_ming.
            mingPhrases = dataManager.mingStore.getWordsForMing(title); // 加载所选的明片
            settings.prefs.edit().putString("start_ming", title).apply();

            // 普通更换
            if (ready) {
                // Skipped while ready is false, that is, while onStartInputView is still
                // rebuilding the panels.
                mingListView.enterMingMode();
            }

            mingListView.words = mingPhrases;
            // -1 is the same value loadMessages stores when it starts a fresh phrase.
            mingListView.showCount = -1;
            mingListView.adapter.notifyDataSetChanged();
        }
    }

    // 应用盲或明
    public final void switchMode(int mode) {
        this.mode = mode;

        // 盲：盲列表显示 明列表隐藏
        // 输入模式：二级标题
        if (mode == 1) {
            mangListView.rootView.setVisibility(View.VISIBLE);
            mangListView.mode = 1;
            ManglistPanel.ManglistAdapter adapter = mangListView.adapter = mangListView.new ManglistAdapter();
            mangListView.recyclerView.setAdapter(adapter);

            // mm is saved as 1 for mode 1 and 2 for mode 3; mode 2 never writes it, so
            // onStartInputView never restores the picker.
            settings.prefs.edit().putInt("mm", 1).apply();
            mangPanA.setVisibility(View.VISIBLE);
            mangPanB.setVisibility(View.VISIBLE);
            mingPanA.setVisibility(View.GONE);
            mingPanB.setVisibility(View.GONE);

            mangPanel.switchPanel(1);
            // The mang controller shows state 3 while sending, 4 when no phrase is loaded and 2
            // when a loaded phrase is waiting to be sent.
            if (sending) {
                mangControl.showState(3);
            } else {
                if (currentText.equals("")) {
                    mangControl.showState(4);
                } else {
                    mangControl.showState(2);
                }
            }

            // 一级标题
            mangTitleView.setText(mangTitle);
        } else if (mode == 2) { // 点选：盲列表显示 明列表隐藏 选择模式：主标题

            mangListView.rootView.setVisibility(View.GONE);
            // Gives the picker the current box name to mark; a null mangTitle would throw here.
            mangListView.selectedWord = String.copyValueOf(mangTitle.toCharArray());
            mangListView.mode = 2;
            ManglistPanel.ManglistAdapter adapter = mangListView.adapter = mangListView.new ManglistAdapter();
            mangListView.recyclerView.setAdapter(adapter);

            mangPanA.setVisibility(View.VISIBLE);
            mangPanB.setVisibility(View.VISIBLE);
            mingPanA.setVisibility(View.GONE);
            mingPanB.setVisibility(View.GONE);

            mangPanel.switchPanel(2);
            mangControl.showState(1);

            // 一级标题
            mangTitleView.setText("选择盲盒");
        } else if (mode == 3) { // 明：盲列表隐藏 明列表显示
            settings.prefs.edit().putInt("mm", 2).apply();
            mingPanA.setVisibility(View.VISIBLE);
            mingPanB.setVisibility(View.VISIBLE);
            mangPanA.setVisibility(View.GONE);
            mangPanB.setVisibility(View.GONE);
            // Stage 2 only while the loaded text is the marked phrase.
            if (sending) {
                mingControl.setStage(3);
            } else {
                if (currentText.equals("") || !currentText.equals(mingListView.input)) {
                    mingControl.setStage(4);
                } else {
                    mingControl.setStage(2);
                }
            }

            // Refreshes the current card's row and scrolls to it; if no option matches mingTitle,
            // the list is left untouched.
            int i = 0;
            for (MingEntry mingPhrase : mingOptionsView.options) {
                if (mingTitle.equals(mingPhrase.name)) {
                    mingOptionsView.adapter.notifyItemRangeChanged(i, 1);
                    mingOptionsView.recyclerView.scrollToPosition(i);
                    break;
                }
                i++;
            }

            // enterMingMode is skipped only when ready is false and a send is running at the same
            // time.
            if (ready || !sending) {
                mingListView.enterMingMode();
            }
        }
    }

    // 加载每条短语，或者市盲盒的整盒
    public final void loadMessages(String text) {

        // 设置显示所有消息
        int position = -1;
        // Done before any early return, so even an empty box resets the saved show count to -1.
        settings.setShowCount(position);

        // 是否在发送中
        if (sending) {
            // Cancels a running send first; resetSending also empties both queues and currentText
            // before they are rebuilt below.
            resetSending();
        }

        // 如果没有传入的文本，读取所有短语
        if (text == null) {
            // 获取随机盲盒
            int len = mangPhrases.size();

            // 判断是否有短语
            if (len == 0) {
                // The old box's queue is cleared, so nothing of it is left to send.
                resetSending();
                Toast.makeText(context, "该盲盒中没有短语，请前往输入法设置程序中配置", Toast.LENGTH_SHORT).show();
                return;
            }

            // 随机盲盒
            position = lastRandomIndex;
            // For example, with len 3 and lastRandomIndex 1, nextInt is drawn again until it gives
            // 0 or 2; with lastRandomIndex -1 the first draw is accepted.
            if (len > 1) { // 如果只有一个，只有该选项，随机也是相同
                while (position == lastRandomIndex) {
                    position = new Random().nextInt(len);
                }
                lastRandomIndex = position;
            } else {
                // A one-phrase box always yields index 0, and lastRandomIndex is left unchanged.
                position = 0;
            }

            // 选中的文本
            currentText = mangPhrases.get(position).word;
        } else {
            currentText = text;
        }

        // 解析字符串，进行分割
        pendingMessages = new ArrayList<>();
        // For example, "hi\nTIME3\nbye" splits into "hi" and "3\nbye", and the loop queues text
        // "hi", a 3-second pause and text "bye". Outside mode 3, a non-zero sendMode then puts a
        // pause of that length in front.
        String[] split = currentText.split("\nTIME");
        // Reached only when split leaves no pieces, which happens when the text consists of
        // nothing but markers, because trailing empty pieces are dropped.
        if (split.length == 0) { // 没有分割结果
            if (sendMode != 0 && mode != 3) {
                pendingMessages.add(new PendingEntry(sendMode, "", -1)); // 默认发送
            }
            pendingMessages.add(new PendingEntry(-1, currentText, -1)); // 消息内容
        } else {

            int i = 0;
            for (String msg : split) {
                i++;
                if (i == 1) {
                    pendingMessages.add(new PendingEntry(-1, msg, -1)); // 消息内容
                } else {

                    // 时间
                    Matcher matcher = Pattern.compile("\\d+").matcher(msg);
                    // Every piece after the first must contain a number; without one, group(0)
                    // throws and the queue stays partly built.
                    matcher.find();
                    int ms_time = Integer.parseInt(matcher.group(0));

                    // 内容
                    msg = msg.replaceFirst("\\d+\n", "");

                    pendingMessages.add(new PendingEntry(ms_time, "", -1)); // 动画时间
                    pendingMessages.add(new PendingEntry(-1, msg, -1)); // 消息内容
                }
            }

            // The sendMode pause goes first so that it comes before the first message; ming mode
            // never receives it.
            if (sendMode != 0 && mode != 3) {
                pendingMessages.add(0, new PendingEntry(sendMode, "", -1)); // 默认发送
            }
        }

        // 设置选项
        mangListView.items = pendingMessages;
        // -1 resets the mang list's progress position for the new queue.
        mangListView.savedShowCount = -1;
        mangListView.adapter.notifyDataSetChanged();
    }

    // 开始发送每一条，随后等待并清理
    public final void sendMessages() {

        // 明片更换
        if (mode == 3) {

            // 删除选中的，只有一个则直接重绘
            mingListView.selectedId = -1;
            // A one-entry queue in ming mode only redraws the pending row, and a failure there is
            // ignored. Longer queues switch the ming panel to list mode 1, save ming_mod and show
            // the whole queue.
            if (pendingMessages.size() == 1) {
                try {
                    mingListView.adapter.notifyItemChanged(mingListView.pendingPos);
                } catch (Exception ignored) {
                }
            } else {
                mingListView.root.setVisibility(View.VISIBLE);
                mingListView.mode = 1;
                mingListView.prefs.prefs.edit().putInt("ming_mod", 1).apply();
                InputWordPanel.WordPanelAdapter adapter = mingListView.adapter = mingListView.new WordPanelAdapter();
                mingListView.recyclerView.setAdapter(adapter);

                // 重置列表
                mingListView.items = pendingMessages;
                mingListView.showCount = -1;
                mingListView.adapter.notifyDataSetChanged();
            }
        }

        // id
        sendTime = System.currentTimeMillis();

        // 标记本次发送
        for (PendingEntry task : pendingMessages) {
            // The same timestamp goes on every entry; playMessages compares it with sendTime to
            // drop entries from an earlier send.
            task.id = sendTime;
        }

        // 消息个数为0
        if (pendingMessages.size() == 0) {
            // Reached with an empty queue, for example when nothing has been loaded since the last
            // reset.
            Toast.makeText(context, "没有要发送的短语", Toast.LENGTH_SHORT).show();

            // 重置
            resetSending();
        } else if (pendingMessages.size() == 1) {
            // A single entry is committed right away, with no delay or animation.
            commitMessage(pendingMessages.get(0).text);

            // 重置
            resetSending();
        } else {
            // sending stays true until resetSending runs, and both controllers show state 3
            // meanwhile.
            sending = true;
            mangControl.showState(3);
            mingControl.setStage(3);
            // playMessages works on this copy, so pendingMessages keeps the full queue for display
            // and for the progress position computed below.
            sentMessages = new ArrayList<>();
            for (PendingEntry pendingMessage : pendingMessages) {
                sentMessages.add(new PendingEntry(pendingMessage.state, pendingMessage.text, pendingMessage.id));
            }
            playMessages(sentMessages);
        }
    }


    // 播放短语
    public final void playMessages(List<PendingEntry> pendingTasks) {

        // 动画播放时，列表跟着滚
        if (mode == 3) {
            // Position of the next entry: with 5 queued and 3 still in the copy, showCount is 2,
            // and that row is refreshed and scrolled into view.
            mingListView.showCount = pendingMessages.size() - sentMessages.size();
            mingListView.prefs.setShowCount(mingListView.showCount);
            mingListView.adapter.notifyItemRangeChanged(mingListView.showCount, 1);
            mingListView.recyclerView.scrollToPosition(mingListView.showCount);
        } else {
            mangListView.savedShowCount = pendingMessages.size() - sentMessages.size();
            mangListView.settings.setShowCount(mangListView.savedShowCount);
            mangListView.adapter.notifyItemRangeChanged(mangListView.savedShowCount, 1);
            mangListView.recyclerView.scrollToPosition(mangListView.savedShowCount);
        }

        // 发送
        if (pendingTasks.size() == 0) { // 全部播放完成，则重置
            // The copy is empty, so the send has finished and everything returns to idle.
            resetSending();
        } else {

            // 获取第一条放入临时容器，并且移除第一条
            PendingEntry pendingTask = pendingTasks.get(0);
            // A text entry of the current send is handed to PendingTaskRunnable after 100 ms,
            // together with the remaining list; it is not removed from the list here.
            if (pendingTask.state == -1 && pendingTask.id == sendTime) { // 是一条消息，而不是动画指示

                // 开始播放
                new Handler().postDelayed(new PendingTaskRunnable(this, pendingTask, pendingTasks), 100);
            } else { // 不是一条消息，而是一条动画指示，影响下一条消息的发出时间

                // A pause from an ended send, or one that arrives after sending has become false,
                // is dropped without any further step, so playback stops here.
                if (sending && pendingTask.id == sendTime) {
                    // 移除第一条
                    pendingTasks.remove(0);

                    // 容器加载一个动画
                    View processing = LayoutInflater.from(context).inflate(R.layout.view_input_ing, null);
                    processingContainer.addView(processing);

                    // 动画播放时间
                    int delay = pendingTask.state;
                    // The callback receives the list with this pause already removed.
                    PendingCommitTask callback = new PendingCommitTask(this, pendingTask, pendingTasks);

                    // 动画播放
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator visible = ObjectAnimator.ofFloat(processing, "alpha", 1.0f, 1.0f);
                    ObjectAnimator grow = ObjectAnimator.ofFloat(processing, "scaleX", 0.0f, 1.0f);
                    ObjectAnimator fade = ObjectAnimator.ofFloat(processing, "alpha", 1.0f, 0.0f);
                    visible.setDuration(0);
                    // A pause lasts state seconds in total: the bar grows for state*1000-300 ms,
                    // then fades for 300 ms. For example, state 3 gives 2700 + 300. A state of 0
                    // grows for 0 ms, so its pause is the 300 ms fade.
                    grow.setDuration(Math.max(0, delay * 1000 - 300));
                    fade.setDuration(300);
                    animatorSet.playSequentially(visible, grow, fade);
                    // When the animation ends, ImeAnimationEndListener passes the end on to the
                    // PendingCommitTask built above.
                    animatorSet.addListener(new ImeAnimationEndListener(callback));
                    animatorSet.start();
                }
            }
        }
    }


    // 每消息播放完后，重置上一个动画，并且还原发送设置
    public final void resetSending() {
        // id
        this.sendTime = 0;

        // 置空
        currentText = "";
        sending = false;
        pendingMessages = new ArrayList<>();
        // New empty lists replace the queues, so anything that still holds the old lists no longer
        // affects display or progress.
        sentMessages = new ArrayList<>();

        // 去除动画
        processingContainer.removeAllViews();

        // 设置恢复默认
        mangControl.showState(mode == 2 ? 1 : 4);
        // The ming stage always returns to 4, while the mang controller above returns to 1 in
        // picker mode and to 4 otherwise.
        mingControl.setStage(4);

        // 恢复所有待发送短语选项设置
        mangListView.items = pendingMessages;
        // The mang list is pointed at the new empty queue, and its progress position is reset to
        // -1.
        mangListView.savedShowCount = -1;
        mangListView.adapter.notifyDataSetChanged();

        // 恢复显示
        if (mingListView.mode == 1) {
            mingListView.enterMingMode();
        }

        // The Handler is bound to the calling thread's looper, and FlagSetRunnable runs 200 ms
        // after this reset.
        new Handler().postDelayed(new FlagSetRunnable(this), 200);
    }

    //　重写


    @Override
    public View onCreateInputView() {

        // 声明
        context = this; // 上下文
        resources = getResources(); // 资源管理
        inputConnection = getCurrentInputConnection(); // 输入连接
        settings = new PreferenceStore(context); // 设置
        dataManager = new DataManager(context); // 声明

        // Every time a new input view is created, all send state starts idle and every phrase list
        // starts empty.
        lastRandomIndex = -1;
        sending = false;
        sendTime = 0;
        currentText = "";
        mangPhrases = new ArrayList<>();
        mingPhrases = new ArrayList<>();
        pendingMessages = new ArrayList<>();
        sentMessages = new ArrayList<>();

        hidePending = true;
        ready = false;

        // 确定左手还是右手
        LayoutInflater layoutInflater = getLayoutInflater();
        // getLeft 0 picks the right-hand layout; layoutSide records which layout was inflated.
        if (settings.getLeft() == 0) {
            rootView = layoutInflater.inflate(R.layout.view_input_r, null);
            layoutSide = 0;
        } else {
            rootView = layoutInflater.inflate(R.layout.view_input_l, null);
            layoutSide = 1;
        }


        // 设置明
        mingTitle = settings.getStartMing();

        // 是否存在盲或者明
        if (!dataManager.mingStore.mingExists(mingTitle)) {
            // A saved card that no longer exists falls back to an empty title; onStartInputView
            // checks again and picks the first card.
            mingTitle = "";
        }

        // 声明
        mangPanA = rootView.findViewById(R.id.input_mang_a_pan);
        mangPanB = rootView.findViewById(R.id.input_mang_b_pan);
        mingPanA = rootView.findViewById(R.id.input_ming_a_pan);
        mingPanB = rootView.findViewById(R.id.input_ming_b_pan);
        processingContainer = rootView.findViewById(R.id.input_ing);
        // The controllers look up their views in rootView, so they must be built after the layout
        // is inflated.
        mangPanel = new BigPanelController(context, rootView);
        mangControl = new SmallPanelController(context, rootView);
        mingControl = new StageController(context, rootView);
        mangOptionsLayout = rootView.findViewById(R.id.input_mang_opt);
        mangTitleView = rootView.findViewById(R.id.input_mang_opt_title);
        exitButton = rootView.findViewById(R.id.input_exit);
        changeModeButton = rootView.findViewById(R.id.input_change_mod);
        settingsButton = rootView.findViewById(R.id.input_settings);
        closeButton = rootView.findViewById(R.id.input_close);
        qqp1Line = rootView.findViewById(R.id.input_qqp1);
        qqp2Line = rootView.findViewById(R.id.input_qqp2);

        // Every listener receives this service, and through it the public fields and methods
        // declared here.
        settingsButton.setOnClickListener(new OpenMainActivityListener(this));
        exitButton.setOnClickListener(new SwitchImeClickListener(this));
        changeModeButton.setOnClickListener(new ImageToggleClickListener(this));
        closeButton.setOnClickListener(new HideWindowClickListener(this));
        mangOptionsLayout.setOnClickListener(new ShowListClickListener(this));

        mangControl.smallPanel.setOnClickListener(new ImeStateClickListener(this));

        mangPanel.bigPanel.setOnClickListener(new ImeActionClickListener(this));
        mingControl.smallBox.setOnClickListener(new ScrollSaveClickListener(this));


        // 返回
        return rootView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);

        // ready stays false until every panel below is rebuilt, so setMingTitle skips
        // enterMingMode meanwhile; switchMode skips it then only while a send runs.
        ready = false;

        // 设置
        sendMode = settings.prefs.getInt("send", 0);


        // rv
        mangItems = dataManager.boxStore.db.queryMang("");
        // The empty string is passed as the query filter for both lists.
        mingItems = dataManager.mingStore.db.queryMing("");

        // recyclerView
        mangListView = new ManglistPanel(context, resources, settings, rootView.findViewById(R.id.input_mang_block), (RecyclerView) rootView.findViewById(R.id.input_mang_rv), pendingMessages, mangItems);
        // Both panels are rebuilt on every start and share the current pendingMessages list; the
        // ming panel starts with the words of the saved card.
        mingListView = new InputWordPanel(context, resources, settings, rootView.findViewById(R.id.input_ming_block), (RecyclerView) rootView.findViewById(R.id.input_ming_rv), pendingMessages, dataManager.mingStore.getWordsForMing(settings.getStartMing()), new ServiceHolderCallback(this));

        // 设置默认盲盒
        mangTitle = settings.prefs.getString("start_mang", "");
        // A saved box that still exists is loaded directly without calling setMangTitle; the title
        // view is then set only if switchMode(1) runs below.
        if (!mangTitle.equals("") && dataManager.boxStore.boxExists(mangTitle)) {
            mangPhrases = dataManager.boxStore.getWordsForBox(mangTitle);
        } else {
            // 不存在，使用数据库第一个，如果数据库也为0,则是没有
            if (mangItems.size() == 0) {
                // With no boxes at all the title becomes empty, and mangPhrases keeps its previous
                // contents.
                setMangTitle("");
            } else {
                setMangTitle(mangItems.get(0).name);
            }
        }

        // 设置默认明
        mingTitle = settings.getStartMing();
        if (!mingTitle.equals("") && dataManager.mingStore.mingExists(mingTitle)) {
            mingPhrases = dataManager.mingStore.getWordsForMing(mingTitle);
        } else {
            // 不存在，使用数据库第一个，如果数据库也为0,则是没有
            if (mingItems.size() == 0) {
                setMingTitle("");
            } else {
                // Falls back to the first card; setMingTitle loads its words and saves it as
                // start_ming.
                setMingTitle(String.copyValueOf(mingItems.get(0).name.toCharArray()));
            }
        }
        // Built once mingTitle is settled, so the current ming is the marked option.
        mingOptionsView = new OptionListPanel(context, resources, (RecyclerView) rootView.findViewById(R.id.input_ming_opt_rv), mingItems, mingTitle, new ServiceCallback(this));

        // 显示mm
        int mang = settings.getMang();
        int ming = settings.getMing();
        // A sum under 2 means at most one of the two views is enabled. For example, mang 0 and
        // ming 1 give mode 3, and mang 0 and ming 0 also give mode 3; in both cases the mode
        // toggle is hidden.
        if (mang + ming < 2) { // 如果都为是，并且只有盲或者明，则隐藏

            // 若果只有盲
            if (mang == 1) {
                switchMode(1);
            } else {
                switchMode(3); // 否则只有明
            }

            // 隐藏 modeSwitch 按钮
            changeModeButton.setVisibility(View.GONE);
        } else {
            // With both views enabled, the saved mm decides the mode; it defaults to 1, which
            // gives mang mode.
            if (settings.prefs.getInt("mm", 1) == 1) {
                switchMode(1);
            } else {
                switchMode(3);
            }
            changeModeButton.setVisibility(View.VISIBLE);
        }


        // 显示exitButton
        if (settings.prefs.getInt("swl", 1) == 1) {
            // The swl setting defaults to 1, so the exit button is shown unless it is turned off.
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
        }

        //  显示qqp
        if (settings.prefs.getInt("qqp", 0) == 1) {
            // The qqp setting defaults to 0, so both lines stay hidden unless it is turned on.
            qqp1Line.setVisibility(View.VISIBLE);
            qqp2Line.setVisibility(View.VISIBLE);
        } else {
            qqp1Line.setVisibility(View.GONE);
            qqp2Line.setVisibility(View.GONE);
        }

        // 左右手的处理
        if (layoutSide != settings.getLeft()) {
            // layoutSide was fixed when the view was inflated. If the preference has changed since
            // then, this switches to the next input method, on Android P and later through the
            // service's own method and earlier through InputMethodManager with the window token.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                switchToNextInputMethod(false);
            } else {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.switchToNextInputMethod(getWindow().getWindow().getAttributes().token, false);
            }
        }

        // ready
        ready = true;
    }

    @Override
    public void hideWindow() {
        // When hidePending is false, one hideWindow call does nothing and re-arms the flag.
        // commitMessage clears the flag before committing.
        if (hidePending) {
            super.hideWindow();
        } else {
            hidePending = true;
        }
    }

    // 最终真实发送功能
    public final void commitMessage(String text) {
        try {
            // Cleared before the commit, so the first hideWindow call after a commit leaves the
            // window open.
            hidePending = false;
            // Read again on each commit, because the editor connected when the view was created
            // may no longer be the current one.
            inputConnection = getCurrentInputConnection();
            // Position 1 puts the cursor after the inserted text, and the send action is then
            // requested from the editor. Any exception, including one from a null connection, is
            // caught and ignored.
            inputConnection.commitText(text, 1);
            inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
        } catch (Exception ignored) {
        }
    }
}
