/*
 * Click handler on the membership page that shows the subscription terms in a UiUtils.confirm
 * dialog titled "关于订购". It reads only the activity's context and changes no activity state.
 */
package app.input.action;

import android.view.View;

import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;
import com.zaldanor.input.HUAWEI.R;

public final class VipAgreementListener implements View.OnClickListener {
    public final VipActivity activity;

    public VipAgreementListener(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VipActivity vipActivity = this.activity;
        // Shows the subscription terms; the body text is passed verbatim, with R.color.text and
        // the shared NoOpConfirmAction instance.
        String title = "关于订购";
        // The five numbered terms are joined with blank lines, so each item appears as its own
        // paragraph in the dialog.
        UiUtils.confirm(
                vipActivity.context,
                title,
                "1. 拥有会员身份时可享受糊弄输入法APP的全部功能，包括而不限于编辑词库、短语的内容等。\n\n" +
                "2. 对于年度会员，我们将在会员权益到期时为您自动续费；\n\n" +
                "3. 可随时取消服务，取消后会员权益到期时将不再自动续费，但在有效期内仍然有效。\n\n" +
                "4. 取消订阅的方法是，进入华为手机设置 - 账号中心 - 付款与账单 - 自动扣费/免密支付，解约示例工作室自动扣费服务。\n\n" +
                "5. 如果已经购买过会员，但软件没有正确调整为会员状态的，请点击会员购买页面的 “刷新会员状态”",
                R.color.text,
                NoOpConfirmAction.INSTANCE);
    }
}
