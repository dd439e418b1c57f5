/*
 * Animation end hook for a pending message commit. Once a newer send has replaced the service's
 * sendTime, the ids no longer match and this listener does nothing; only the latest send
 * continues.
 */
package app.membership;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ime.ui.PendingCommitTask;

/**
 * 等待动画结束后，若仍是同一次发送，继续播放剩下的消息
 */
public class ImeAnimationEndListener extends AnimatorListenerAdapter {
    public final PendingCommitTask task;

    public ImeAnimationEndListener(PendingCommitTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (task.entry.id == task.service.sendTime) {
            task.service.playMessages(task.entries);
        }
    }
}
