/* Stand-in for HMS Task: the stand-in's tasks are complete when returned, so a listener runs at once. */
package com.huawei.hmf.tasks;

/**
 * Unlike the HMS Task, this stub has no isComplete or addOnCompleteListener.
 */
public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
