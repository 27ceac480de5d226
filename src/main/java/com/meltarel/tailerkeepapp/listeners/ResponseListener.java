package com.meltarel.tailerkeepapp.listeners;

import com.meltarel.tailerkeepapp.models.ErrorInfo;

/**
 * Result callback of the app's server and database calls. A Java interface, so its
 * Kotlin implementations may declare the parameters nullable or not.
 */
public interface ResponseListener<T> {
    void onSuccess(T t);

    void onError(ErrorInfo e);
}
