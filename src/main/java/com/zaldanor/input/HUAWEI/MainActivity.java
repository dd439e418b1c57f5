/*
 * Runs a startup flow whose step is chosen by a stored number: step 0 seeds phrase categories and
 * boxes, and later steps show the user agreement, check the Huawei in-app purchase environment,
 * show a welcome message and finally open the home screen. onCreate reads the "init" preference
 * and jumps to the matching step, so a relaunch resumes there instead of starting over. The Huawei
 * check, the agreement buttons and the welcome delay pass control to listener and task objects
 * built with this activity, and onActivityResult can resume at the welcome step. Every step method
 * uses fields set in onCreate, so none may run before it.
 */
package com.zaldanor.input.HUAWEI;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.AgreementRejectListener;
import app.EnvReadyListener;
import app.AgreementAcceptListener;
import app.IapFailureListener;
import app.NoOpMembershipCallback;
import app.StartupTask;
import app.data.DataManager;
import app.membership.PreferenceStore;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;
import com.huawei.hms.iap.Iap;

/**
 * 启动页：初始化数据、用户协议、检查华为服务后进入主页
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Stage for a fresh install: it equals the default passed to getInt in onCreate, so when no
     * "init" value is stored yet, the seeding branch runs first.
     */
    public static final  int             DEFAULT_STATE = 0;
    /**
     * Its prefs member is read and written directly in this class, and its manager runs the
     * membership query in showWelcome.
     */
    public               PreferenceStore prefs;
    /**
     * 提示语
     */
    public               TextView        statusText;
    /**
     * 上下文
     */
    public               Context         context;
    /**
     * Cached in onCreate and used for the link colour in the agreement dialog.
     */
    public               Resources       resources;

    /**
     * Acts only on request code 789 with a non-null result Intent. resultCode is not checked, so
     * any result that carries an Intent sets stage 3 and runs the welcome step at once, without
     * passing through onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 789 && data != null) {
            prefs.setStage(3);
            showWelcome();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById call below, or statusText would be null
        // and every step would fail on setText.
        setContentView(R.layout.activity_main);

        context = this;
        resources = getResources();
        // Built before the stage read below, which goes through its prefs member.
        prefs = new PreferenceStore(context);
        UiUtils.scaleDensity(context, resources);
        statusText = findViewById(R.id.main_show);

        // 根据初始化进度继续启动流程
        int initState = prefs.prefs.getInt("init", 0);
        // Branches on the stored stage. Example: a stored 2 skips seeding and the agreement and
        // goes straight to the Huawei check, while a stored 4 opens the home screen at once. A
        // value outside 0 to 4 matches no branch, so only the layout is shown.
        if (initState == DEFAULT_STATE) {
            statusText.setText("数据初始化……");
            // Each category is created through kuStore before store adds phrases under that name.
            // Each addPhrase pairs one text with one category, and the same text may sit in
            // several categories, as 太强了, 嗯嗯 and 太过分了 do. Lines such as TIME2 between newlines are
            // part of the phrase string as passed.
            DataManager dataManager = new DataManager(context);
            dataManager.kuStore.addCategory("称职捧哏");
            dataManager.store.addPhrase("哈哈哈哈哈哈", "称职捧哏");
            dataManager.store.addPhrase("这叫啥事啊", "称职捧哏");
            dataManager.store.addPhrase("懂得都懂", "称职捧哏");
            dataManager.store.addPhrase("绝了", "称职捧哏");
            dataManager.store.addPhrase("天哪", "称职捧哏");
            dataManager.store.addPhrase("我去\nTIME2\n还能这样", "称职捧哏");
            dataManager.store.addPhrase("太过分了", "称职捧哏");
            dataManager.store.addPhrase("太惨了", "称职捧哏");
            dataManager.store.addPhrase("好家伙", "称职捧哏");
            dataManager.store.addPhrase("简直了", "称职捧哏");
            dataManager.store.addPhrase("牛皮啊", "称职捧哏");
            dataManager.store.addPhrase("我靠", "称职捧哏");
            dataManager.store.addPhrase("我也这么觉得", "称职捧哏");
            dataManager.store.addPhrase("服了", "称职捧哏");
            dataManager.store.addPhrase("有画面了", "称职捧哏");
            dataManager.store.addPhrase("奇葩", "称职捧哏");
            dataManager.store.addPhrase("有趣", "称职捧哏");
            dataManager.store.addPhrase("我的妈啊", "称职捧哏");
            dataManager.store.addPhrase("太强了", "称职捧哏");
            dataManager.store.addPhrase("绝绝子", "称职捧哏");
            dataManager.kuStore.addCategory("唯唯诺诺");
            dataManager.store.addPhrase("嗯嗯", "唯唯诺诺");
            dataManager.store.addPhrase("我都行", "唯唯诺诺");
            dataManager.store.addPhrase("是这个理", "唯唯诺诺");
            dataManager.store.addPhrase("哦哦", "唯唯诺诺");
            dataManager.store.addPhrase("我都行\nTIME1\n哈哈", "唯唯诺诺");
            dataManager.store.addPhrase("可以的", "唯唯诺诺");
            dataManager.store.addPhrase("蛮好的", "唯唯诺诺");
            dataManager.store.addPhrase("好哦", "唯唯诺诺");
            dataManager.store.addPhrase("没问题", "唯唯诺诺");
            dataManager.store.addPhrase("好啊", "唯唯诺诺");
            dataManager.store.addPhrase("可以啊\nTIME2\n哈哈哈哈哈哈", "唯唯诺诺");
            dataManager.kuStore.addCategory("结束聊天");
            dataManager.store.addPhrase("哦哦\nTIME1\n不错", "结束聊天");
            dataManager.store.addPhrase("nb", "结束聊天");
            dataManager.store.addPhrase("哦~", "结束聊天");
            dataManager.store.addPhrase("这事儿我也不懂啊", "结束聊天");
            dataManager.store.addPhrase("呵呵", "结束聊天");
            dataManager.store.addPhrase("嗯，我也这么觉得", "结束聊天");
            dataManager.store.addPhrase("我懂", "结束聊天");
            dataManager.store.addPhrase("哈哈 \nTIME2\n笑死了", "结束聊天");
            dataManager.store.addPhrase("可怕", "结束聊天");
            dataManager.store.addPhrase("厉害", "结束聊天");
            dataManager.store.addPhrase("是嘛\nTIME3\n这事儿我也没什么兴趣\nTIME1\n哈哈", "结束聊天");
            dataManager.store.addPhrase("嗯嗯", "结束聊天");
            dataManager.store.addPhrase("随便你", "结束聊天");
            dataManager.store.addPhrase("哦\nTIME2\n挺酷的", "结束聊天");
            dataManager.store.addPhrase("妙哉", "结束聊天");
            dataManager.store.addPhrase("确实", "结束聊天");
            dataManager.store.addPhrase("对对对", "结束聊天");
            dataManager.store.addPhrase("你说的对", "结束聊天");
            dataManager.store.addPhrase("你说的真好", "结束聊天");
            dataManager.store.addPhrase("不错不错", "结束聊天");
            dataManager.kuStore.addCategory("敷衍领导");
            dataManager.store.addPhrase("太强了", "敷衍领导");
            dataManager.store.addPhrase("这样的吗\nTIME2\n学到了", "敷衍领导");
            dataManager.store.addPhrase("哦\nTIME2\n有道理", "敷衍领导");
            dataManager.store.addPhrase("说的对", "敷衍领导");
            dataManager.store.addPhrase("好厉害啊\nTIME2\n大开眼界了", "敷衍领导");
            dataManager.store.addPhrase("我懂了", "敷衍领导");
            dataManager.store.addPhrase("哦\nTIME3\n原来是这样", "敷衍领导");
            dataManager.store.addPhrase("嗯嗯\nTIME1\n好的", "敷衍领导");
            dataManager.store.addPhrase("很有道理", "敷衍领导");
            dataManager.store.addPhrase("收藏了\nTIME1\n哈哈", "敷衍领导");
            dataManager.store.addPhrase("哪里哪里", "敷衍领导");
            dataManager.store.addPhrase("您这太见外了", "敷衍领导");
            dataManager.store.addPhrase("不用客气，这是我的本职工作", "敷衍领导");
            dataManager.store.addPhrase("已收藏", "敷衍领导");
            dataManager.kuStore.addCategory("感同身受");
            dataManager.store.addPhrase("我也很讨厌这种人", "感同身受");
            dataManager.store.addPhrase("习惯就好", "感同身受");
            dataManager.store.addPhrase("是这样的啦", "感同身受");
            dataManager.store.addPhrase("这人也真是\nTIME3\n怎么能这样", "感同身受");
            dataManager.store.addPhrase("这本来就是很难的", "感同身受");
            dataManager.store.addPhrase("都不容易", "感同身受");
            dataManager.store.addPhrase("好事多磨嘛", "感同身受");
            dataManager.store.addPhrase("我都替你生气", "感同身受");
            dataManager.store.addPhrase("人得想开一点", "感同身受");
            dataManager.store.addPhrase("咋这样啊", "感同身受");
            dataManager.store.addPhrase("别太伤心", "感同身受");
            dataManager.store.addPhrase("太过分了", "感同身受");
            dataManager.store.addPhrase("正常的\nTIME3\n不用太认真", "感同身受");
            dataManager.kuStore.addCategory("起承转合");
            dataManager.store.addPhrase("为什么？", "起承转合");
            dataManager.store.addPhrase("然后呢？", "起承转合");
            dataManager.store.addPhrase("怎么回事？", "起承转合");
            dataManager.store.addPhrase("哈哈\nTIME2\n其实我不懂\nTIME2\n什么意思？", "起承转合");
            dataManager.store.addPhrase("那怎么办？", "起承转合");
            dataManager.store.addPhrase("还能这样？\nTIME2\n后来呢？", "起承转合");
            dataManager.store.addPhrase("问号？", "起承转合");
            dataManager.store.addPhrase("怎么啦", "起承转合");
            dataManager.store.addPhrase("这……\nTIME3\n怎么会这样？", "起承转合");
            dataManager.store.addPhrase("详细说说", "起承转合");
            dataManager.store.addPhrase("你请讲", "起承转合");
            dataManager.kuStore.addCategory("罐头笑声");
            dataManager.store.addPhrase("哈哈", "罐头笑声");
            dataManager.store.addPhrase("哈哈哈哈哈哈", "罐头笑声");
            dataManager.store.addPhrase("2333333333333", "罐头笑声");
            dataManager.store.addPhrase("哈哈\nTIME2\n哈哈哈哈哈哈哈哈哈哈哈哈", "罐头笑声");
            dataManager.store.addPhrase("xswl", "罐头笑声");
            dataManager.store.addPhrase("呵呵呵呵呵呵呵", "罐头笑声");
            dataManager.store.addPhrase("hhhhhhhhhhhhhhhhh", "罐头笑声");
            dataManager.store.addPhrase("笑死", "罐头笑声");
            dataManager.store.addPhrase("哈哈哈哈哈哈笑吐了", "罐头笑声");
            dataManager.store.addPhrase("哈哈哈哈哈哈\nTIME1\n笑死了", "罐头笑声");
            dataManager.kuStore.addCategory("新年贺词");
            dataManager.store.addPhrase("吉祥如意", "新年贺词");
            dataManager.store.addPhrase("七星高照", "新年贺词");
            dataManager.store.addPhrase("四季平安", "新年贺词");
            dataManager.store.addPhrase("万事胜意", "新年贺词");
            dataManager.store.addPhrase("新年快乐", "新年贺词");
            dataManager.store.addPhrase("岁岁平安", "新年贺词");
            dataManager.store.addPhrase("鸿运当头", "新年贺词");
            dataManager.store.addPhrase("身体健康", "新年贺词");
            dataManager.store.addPhrase("财源广进", "新年贺词");
            dataManager.store.addPhrase("步步高升", "新年贺词");
            dataManager.store.addPhrase("龙马精神", "新年贺词");
            dataManager.store.addPhrase("诸事大吉", "新年贺词");
            dataManager.store.addPhrase("新春快乐", "新年贺词");
            dataManager.store.addPhrase("年年有余", "新年贺词");
            dataManager.store.addPhrase("事事如意", "新年贺词");
            dataManager.store.addPhrase("大吉大利", "新年贺词");
            dataManager.store.addPhrase("阖家幸福", "新年贺词");
            dataManager.store.addPhrase("心想事成", "新年贺词");
            dataManager.store.addPhrase("一帆风顺", "新年贺词");
            dataManager.kuStore.addCategory("王者荣耀");
            dataManager.store.addPhrase("演的有些用力了", "王者荣耀");
            dataManager.store.addPhrase("太垃圾了，我好喜欢", "王者荣耀");
            dataManager.store.addPhrase("吓得我手机都掉了", "王者荣耀");
            dataManager.store.addPhrase("你倒是上啊，别怕，死了还可以复活的。", "王者荣耀");
            dataManager.store.addPhrase("问一下和兄弟，演一把多少钱？我也想赚钱。", "王者荣耀");
            dataManager.store.addPhrase("你们配赢吗？", "王者荣耀");
            dataManager.store.addPhrase("正道的光", "王者荣耀");
            dataManager.store.addPhrase("垃圾不落地，城市更美丽。", "王者荣耀");
            dataManager.store.addPhrase("听君一席话，如听一席话。", "王者荣耀");
            dataManager.store.addPhrase("你这走位姿势哈哈哈哈躲子弹吗", "王者荣耀");
            dataManager.kuStore.addCategory("真心话问题");
            dataManager.store.addPhrase("写首自己最最喜爱的歌?", "真心话问题");
            dataManager.store.addPhrase("当你最不知道穿什么颜色的时候，你会选择什么颜色?", "真心话问题");
            dataManager.store.addPhrase("你最后悔的一件事是什么?", "真心话问题");
            dataManager.store.addPhrase("曾经有过最被感动的事是什么?", "真心话问题");
            dataManager.store.addPhrase("你最想要的3样东西", "真心话问题");
            dataManager.store.addPhrase("最后一次发自内心的笑是什么时候?", "真心话问题");
            dataManager.store.addPhrase("如果给你一个机会去世界上任何一个地方旅行你会去：", "真心话问题");
            dataManager.store.addPhrase("如果时间能倒流你希望回到哪一时间?", "真心话问题");
            dataManager.store.addPhrase("你心目中理想的爱人是什么样子呢?", "真心话问题");
            dataManager.store.addPhrase("最想实现的三个愿望是什么?", "真心话问题");
            dataManager.store.addPhrase("我在你眼里什么样?", "真心话问题");
            dataManager.store.addPhrase("如果让你拥有一种超能力，你愿意拥有什么呢?", "真心话问题");
            dataManager.store.addPhrase("最喜欢哪部电影?", "真心话问题");
            dataManager.store.addPhrase("如果有来生，你选择当?", "真心话问题");
            dataManager.store.addPhrase("最喜欢的食物是什么", "真心话问题");
            dataManager.store.addPhrase("如何向喜欢的人表白?", "真心话问题");
            dataManager.store.addPhrase("如果你爱的人不爱你怎么办?", "真心话问题");
            dataManager.store.addPhrase("如果从天而降99枚金币，你的第一反应是什么?", "真心话问题");
            dataManager.store.addPhrase("如果让你选择做一个电影中的角色，你会选谁呢?", "真心话问题");
            dataManager.store.addPhrase("你在乎别人看你的眼光吗?会为了众人的反对放弃自己想要的东西或人吗?", "真心话问题");
            dataManager.store.addPhrase("在你心中谁最可信?", "真心话问题");
            dataManager.store.addPhrase("你希望谁得到幸福?", "真心话问题");
            dataManager.store.addPhrase("你会选择你爱的人还是爱你的人?", "真心话问题");
            dataManager.store.addPhrase("现在你最喜欢的人是谁?", "真心话问题");
            dataManager.store.addPhrase("目前最大的愿望?", "真心话问题");
            dataManager.store.addPhrase("你有恨过谁吗?", "真心话问题");
            dataManager.store.addPhrase("如果有一天自己觉得自己的某一次选择是错的，可是现在已经再也无法重新来，那该怎么办?", "真心话问题");
            dataManager.store.addPhrase("对你而言，爱情和友情哪个比较重要?", "真心话问题");
            dataManager.store.addPhrase("如果能预知未来，你最不希望看见的是什么?", "真心话问题");
            dataManager.store.addPhrase("如果有一天我和你吵架，你会怎么办?", "真心话问题");
            dataManager.store.addPhrase("你认为多交朋友的好处在哪里?", "真心话问题");
            dataManager.store.addPhrase("哭得最伤心的是哪一次?为什么?", "真心话问题");
            dataManager.store.addPhrase("在你眼里，我是个怎样的人?", "真心话问题");
            dataManager.store.addPhrase("情人节最想收到什么礼物?", "真心话问题");
            dataManager.kuStore.addCategory("吟诗作对");
            dataManager.store.addPhrase("陟彼崔嵬，我马虺隤。我姑酌彼金罍，维以不永怀。\nTIME5\n陟彼高冈，我马玄黄。\nTIME5\n我姑酌彼兕觥，\nTIME3\n维以不永伤。", "吟诗作对");
            dataManager.store.addPhrase("鸟何萃兮苹中，罾何为兮木上？\nTIME5\n沅有茝兮醴有兰，思公子兮未敢言。", "吟诗作对");
            dataManager.store.addPhrase("路漫漫其修远兮，吾将上下而求索。", "吟诗作对");
            dataManager.store.addPhrase("无可奈何花落去，似曾相识燕归来。", "吟诗作对");
            dataManager.store.addPhrase("帝子降兮北渚，目眇眇兮愁予。", "吟诗作对");
            dataManager.store.addPhrase("桂棹兮兰桨，击空明兮溯流光。\nTIME5\n渺渺兮予怀，望美人兮天一方。", "吟诗作对");
            dataManager.store.addPhrase("寒光照人暖，孤空月独明。", "吟诗作对");
            dataManager.store.addPhrase("断竹续竹\nTIME3\n飞土逐宍", "吟诗作对");
            dataManager.store.addPhrase("念去去，千里烟波\nTIME3\n暮霭沉沉楚天阔", "吟诗作对");
            dataManager.store.addPhrase("沙上并禽池上暝，云破月来花弄影。", "吟诗作对");
            dataManager.store.addPhrase("大风起兮云飞扬，威加海内兮归故乡；\nTIME3\n安得猛士兮守四方！", "吟诗作对");
            dataManager.store.addPhrase("风萧萧兮易水寒", "吟诗作对");
            dataManager.store.addPhrase("明月松间照，清泉石上流。", "吟诗作对");
            dataManager.store.addPhrase("滚滚长江东逝水，浪花淘尽英雄。是非成败转头空，青山依旧在，几度夕阳红。", "吟诗作对");
            dataManager.store.addPhrase("昨夜西风凋碧树\nTIME3\n独上高楼,望尽天涯路", "吟诗作对");
            dataManager.store.addPhrase("夜阑卧听风吹雨，铁马冰河入梦来。", "吟诗作对");
            dataManager.store.addPhrase("有花堪折直须折，莫待无花空折枝。", "吟诗作对");
            // Boxes are filled only after all categories exist. The 盲盒 boxes go through boxStore
            // and the 明盒 boxes through mingStore. Each box is added before any category is
            // attached to it.
            dataManager.boxStore.addBox("弃聊盲盒");
            dataManager.boxStore.addCategoryToBox("弃聊盲盒", "唯唯诺诺");
            dataManager.boxStore.addCategoryToBox("弃聊盲盒", "结束聊天");
            dataManager.boxStore.addBox("糊弄盲盒");
            dataManager.boxStore.addCategoryToBox("糊弄盲盒", "称职捧哏");
            dataManager.boxStore.addCategoryToBox("糊弄盲盒", "感同身受");
            dataManager.boxStore.addCategoryToBox("糊弄盲盒", "起承转合");
            dataManager.mingStore.addBox("贺词明盒");
            // The second argument is a category name exactly as created above, such as 新年贺词.
            dataManager.mingStore.addCategoryToBox("贺词明盒", "新年贺词");
            dataManager.mingStore.addBox("真心话明盒");
            dataManager.mingStore.addCategoryToBox("真心话明盒", "真心话问题");
            dataManager.mingStore.addBox("大文豪明盒");
            dataManager.mingStore.addCategoryToBox("大文豪明盒", "吟诗作对");
            // Stage 1 is set only after every add call has returned. The agreement is then shown
            // in the same onCreate pass instead of waiting for a relaunch.
            prefs.setStage(1);

            showUserAgreement();
        } else if (initState == 1) {
            showUserAgreement();
        } else if (initState == 2) {
            checkHuaweiService();
        } else if (initState == 3) {
            showWelcome();
        } else if (initState == 4) {
            openHome();
        }
    }

    /**
     * 检查华为服务
     */
    public final void checkHuaweiService() {
        // The check is asynchronous and this method returns before it finishes. EnvReadyListener
        // receives success and IapFailureListener receives failure, each holding this activity.
        statusText.setText("检查华为服务……");
        Iap.getIapClient(this).isEnvReady().addOnSuccessListener(new EnvReadyListener(this)).addOnFailureListener(new IapFailureListener(this));
    }

    /**
     * 欢迎界面
     */
    public final void showWelcome() {
        // 欢迎界面
        statusText.setText("欢迎……");
        // The membership result goes to a shared no-op callback, so nothing here waits for it or
        // uses it.
        prefs.manager.queryMembership(NoOpMembershipCallback.instance);
        // StartupTask runs about 2000 ms later on the looper of the calling thread, and the
        // welcome text stays on screen until then.
        new Handler().postDelayed(new StartupTask(this), 2000);
    }

    /**
     * 用户协议
     */
    public final void showUserAgreement() {
        statusText.setText("用户协议……");
        // The dialog body comes from dialog_ysq, and its text view receives the user_text string
        // resource below.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ysq, findViewById(R.id.dialog_help_root));
        final TextView textView = dialogView.findViewById(R.id.dialog_tv);
        textView.setText(R.string.user_text);
        // LinkMovementMethod makes links inside user_text respond to taps. The next line colours
        // them with R.color.vip, using the resources cached in onCreate.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView.setLinkTextColor(resources.getColor(R.color.vip, null));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("用户协议");
        builder.setView(dialogView);

        // Each button hands this activity to its own listener, so what agreeing or refusing does
        // is decided in those listener classes.
        AgreementAcceptListener listener = new AgreementAcceptListener(this);
        builder.setPositiveButton("同意并继续", listener);
        AgreementRejectListener rejectListener = new AgreementRejectListener(this);
        builder.setNegativeButton("不同意并退出", rejectListener);
        final AlertDialog dialog = builder.create();

        // Not cancelable, so a back press or a tap outside does not dismiss it and one of the two
        // buttons must be chosen.
        dialog.setCancelable(false);
        dialog.show();
        // One text colour is shared by both buttons.
        int color = context.getResources().getColor(R.color.text, null);
        // getButton only returns the buttons once show() has built the dialog, so these colour
        // calls must stay after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
    }

    /**
     * 进入主页
     */
    public final void openHome() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // it does not block the startActivity call that follows.
        prefs.prefs.edit().putInt("vvv", 108).apply();
        startActivity(new Intent(context, HomeActivity.class));
        // Zero resource ids for both animations turn off the transition between the two screens.
        overridePendingTransition(0, 0);
        // finish is posted 200 ms later instead of being called directly, so this activity stays
        // alive briefly while HomeActivity starts.
        new Handler().postDelayed(this::finish, 200);
    }

}
