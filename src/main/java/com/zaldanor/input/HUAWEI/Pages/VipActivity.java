/*
 * Membership screen that loads the price of the "input_1y" subscription through the IAP client and
 * shows the current membership status. onCreate binds the views, hides the progress bars and
 * attaches the agreement, refresh and buy click listeners. Every onResume reloads the price and
 * the membership status and schedules three delayed runnables. Price results go to
 * VipPriceSuccessListener or VipPriceFailureListener, and the membership result goes to
 * VipMembershipCallback. A purchase result with request code 788 and non-null data triggers
 * another status refresh.
 */
package com.zaldanor.input.HUAWEI.Pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.input.action.VipAgreementListener;
import app.input.action.VipAnimator;
import app.input.action.VipBuyClickListener;
import app.input.action.VipButtonListener;
import app.input.action.VipMembershipCallback;
import app.input.action.VipPollRunnable;
import app.input.action.VipPriceFailureListener;
import app.input.action.VipPriceSuccessListener;
import app.input.action.VipRefreshRunnable;
import app.membership.PreferenceStore;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;

import java.util.ArrayList;

public class VipActivity extends AppCompatActivity {

    //  基础
    public Context context;
    public Resources resources;
    public PreferenceStore membershipManager;

    //  UI
    public TextView statusText; // 会员状态
    public ProgressBar progressPrimary; // 正在同步数据
    public ProgressBar progressSecondary; // 正在获取价格
    public ProgressBar buyProgress; //  正在购买
    //  控件
    public ImageView starOne;
    public ImageView starTwo;
    public LinearLayout buyPanel;
    public TextView priceView; //  价格
    public TextView oldPriceView; //  原价
    public TextView cutPriceView; //  删除线装饰
    public TextView helpView; //  协议
    public TextView refreshView; //  刷新

    /**
     * Both flags are reset to false in onCreate and are not changed elsewhere in this class.
     */
    public boolean refreshing;
    public boolean purchasing;

    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  布局
        setContentView(R.layout.activity_vip);
        //  基础适配
        context = this;
        resources = getResources();
        membershipManager = new PreferenceStore(context);
        //  适配缩放
        UiUtils.scaleDensity(context, resources);
        //  赋值
        refreshing = false;
        purchasing = false;
        //  控件
        statusText = findViewById(R.id.vip_now);
        progressPrimary = findViewById(R.id.vip_pb_1);
        progressSecondary = findViewById(R.id.vip_pb_2);
        buyProgress = findViewById(R.id.vip_pb_buy);
        starOne = findViewById(R.id.vip_star_1);
        starTwo = findViewById(R.id.vip_star_2);
        buyPanel = findViewById(R.id.vip_buy_pan);
        priceView = findViewById(R.id.vip_price);
        oldPriceView = findViewById(R.id.vip_o_price);
        cutPriceView = findViewById(R.id.vip_cut_price);
        helpView = findViewById(R.id.vip_help);
        refreshView = findViewById(R.id.vip_f5);

        //  适配控件
        oldPriceView.setPaintFlags(cutPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        progressPrimary.setVisibility(View.GONE);
        // INVISIBLE, unlike GONE, keeps the bar's layout space, so showing it later does not shift
        // the price row.
        progressSecondary.setVisibility(View.INVISIBLE);
        buyProgress.setVisibility(View.GONE);

        //  协议
        helpView.setOnClickListener(new VipAgreementListener(this));
        //  刷新
        refreshView.setOnClickListener(new VipButtonListener(this));
        //  购买
        buyPanel.setOnClickListener(new VipBuyClickListener(this));
    }

    @Override // 重写-生命周期
    public void onResume() {
        super.onResume();
        // Hidden again on each resume, so returning from elsewhere never leaves the buy spinner
        // showing.
        buyProgress.setVisibility(View.GONE);
        //  获取商品
        loadProductInfo();
        //  更新状态
        refreshMembership();
        //  刷新
        new Handler().postDelayed(new VipRefreshRunnable(this), 2000);
        //  刷新状态
        new Handler().postDelayed(new VipPollRunnable(this), 2500);
        //  动画
        new Handler().postDelayed(new VipAnimator(this), 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //  购买结束
        if (requestCode == 788) {
            if (data != null) {
                refreshMembership();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void loadProductInfo() {
        // This method only shows the price spinner; it stays visible until something else hides
        // it.
        progressSecondary.setVisibility(View.VISIBLE);
        ArrayList<String> productId = new ArrayList<String>();
        productId.add("input_1y");

        ProductInfoReq req = new ProductInfoReq();
        // The request asks for subscription pricing, so the product id must be configured as a
        // subscription for prices to come back.
        req.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);
        req.setProductIds(productId);
        // obtainProductInfo is asynchronous; the method returns at once, and the outcome arrives
        // only through the listeners attached below.
        Task<ProductInfoResult> task = Iap.getIapClient(context).obtainProductInfo(req);

        OnSuccessListener<ProductInfoResult> mSuccessListener = new VipPriceSuccessListener(this);
        task.addOnSuccessListener(mSuccessListener);

        OnFailureListener mFailureListener = new VipPriceFailureListener(this);
        task.addOnFailureListener(mFailureListener);
    }

    @SuppressLint("SetTextI18n")
    public final void refreshMembership() {
        statusText.setText("会员状态刷新中"); // 会员状态
        progressPrimary.setVisibility(View.VISIBLE); // 正在同步数据
        membershipManager.manager.queryMembership(new VipMembershipCallback(this));
    }
}
