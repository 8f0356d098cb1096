// Stands in for the IM UI kit's SimpleCallback: the outcome of a kit call, with the SDK's code.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
