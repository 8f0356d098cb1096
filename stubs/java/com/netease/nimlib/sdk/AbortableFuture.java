// Stands in for the IM SDK's AbortableFuture: a pending call that can be cancelled before it reports.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
