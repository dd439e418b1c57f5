/* Stand-in for HMS Task's OnFailureListener: called with the exception of a failed task. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
