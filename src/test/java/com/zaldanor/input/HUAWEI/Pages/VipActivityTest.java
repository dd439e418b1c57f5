/*
 * Checks VipActivity's price, discount, member status and purchase panel against IapStandIn. Each
 * test sets IapStandIn's products, failures or subscriptions before opening the screen or
 * clicking. Prices load when the screen opens, a failed load is retried on the main looper every 2
 * seconds, and the refresh view reads subscriptions again.
 */
package com.zaldanor.input.HUAWEI.Pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.IapStandIn;
import com.huawei.hms.support.api.client.Status;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Before
    public void setUp() {
        // IapStandIn is driven only through static calls, so its state outlives each test and is
        // cleared first. Otherwise a product or failure set in one test would reach the next.
        IapStandIn.reset();
    }

    private static VipActivity open() {
        return Robolectric.buildActivity(VipActivity.class).setup().get();
    }

    @Test
    public void showsPriceDiscountAndNonMemberStatus() {
        // The discount text follows the price: ¥12.00 gives -50% here, and ¥19.20 gives -20% in
        // the retry test.
        IapStandIn.addProduct("input_1y", IapClient.PriceType.IN_APP_SUBSCRIPTION, "¥12.00");
        VipActivity vip = open();
        assertEquals("¥12.00", vip.priceView.getText().toString());
        assertEquals("-50%", vip.cutPriceView.getText().toString());
        assertEquals("您目前不是会员", vip.statusText.getText().toString());
        assertEquals(View.GONE, vip.progressPrimary.getVisibility());

        vip.helpView.performClick();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertEquals("关于订购", ((TextView) terms.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void emptyOrFailedPriceIsToldAndFailureRetriesEvery2s() {
        // With no product added, the load comes back empty and shows a toast of its own.
        open();
        assertEquals("没有获取到价格", ShadowToast.getTextOfLatestToast());

        IapStandIn.failProductInfo(new IapApiException(new Status(60001, "down")));
        VipActivity vip = open();
        // An IapApiException adds its status code to the toast. The RuntimeException set next
        // produces the bare message when the retry 2 seconds later meets it.
        assertEquals("价格获取失败 60001", ShadowToast.getTextOfLatestToast());
        IapStandIn.failProductInfo(new RuntimeException("offline"));
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("价格获取失败", ShadowToast.getTextOfLatestToast());

        // Once a product exists, the next 2-second retry fills in the price and discount on the
        // same activity.
        IapStandIn.reset();
        IapStandIn.addProduct("input_1y", IapClient.PriceType.IN_APP_SUBSCRIPTION, "¥19.20");
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("¥19.20", vip.priceView.getText().toString());
        assertEquals("-20%", vip.cutPriceView.getText().toString());
    }

    @Test
    public void refreshShowsMemberStatusAfterSubscription() {
        VipActivity vip = open();
        assertEquals("您目前不是会员", vip.statusText.getText().toString());
        // After the refresh click, the status text shows the recorded expiry and the membership
        // manager reports a member.
        IapStandIn.recordSubscription("input_1y", new GregorianCalendar(2099, Calendar.MARCH, 5, 12, 0).getTimeInMillis());
        vip.refreshView.performClick();
        assertEquals("您已经是会员-有效期至2099年3月5日", vip.statusText.getText().toString());
        assertTrue(vip.membershipManager.manager.isMember());
    }

    @Test
    public void unpaidPurchaseChangesNothing() {
        VipActivity vip = open();
        // With no purchase set up, the panel shows buyProgress but starts no activity, and status
        // and membership stay unchanged.
        vip.buyPanel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, vip.buyProgress.getVisibility());
        assertNull(shadowOf(vip).getNextStartedActivityForResult());
        assertEquals("您目前不是会员", vip.statusText.getText().toString());
        assertFalse(vip.membershipManager.manager.isMember());
    }
}
