/*
 * Stateless failure listener shared through INSTANCE. It ignores the exception, so the user is
 * told nothing when a purchase request fails.
 */
package app.input.action;

import com.huawei.hmf.tasks.OnFailureListener;

public final class VipEmptyFailureListener implements OnFailureListener {
    public static final VipEmptyFailureListener INSTANCE = new VipEmptyFailureListener();

    @Override // com.huawei.hmf.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        // 购买失败时不做提示
    }
}
