// Stands in for the IM SDK's NosService: "uploads" a file by handing back its file URI, as the in-memory IM keeps files where they lie.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.NimFuture;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;

import java.io.File;

public class NosService {
    public AbortableFuture<String> upload(File file, String mimeType) {
        if (file == null || !file.isFile()) {
            return NimFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        return NimFuture.success(file.toURI().toString());
    }
}
