// Stands in for the IM SDK's InvocationFuture: a pending call that reports to its callback.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
