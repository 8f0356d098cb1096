/*
 * Wraps an OkHttp response body so that reading it reports download progress, tagged with the
 * given id, to a listener on the main thread. Type and length calls pass straight to the wrapped
 * body. source() lazily builds one buffered source over a counting ForwardingSource and returns
 * that same instance afterwards, so repeated calls never reset the running total.
 */
package com.seldanix.commonlib.http;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Description：下载进度
 */
public class ProgressResonseBody extends ResponseBody {

    private BufferedSource mBufferedSource;

    private ResponseBody mResponseBody;

    private ResponseBodyListener mBodyListener;

    private String mUrl;

    private static final Handler mainThreadHandler = new Handler(Looper.getMainLooper());


    public ProgressResonseBody(String id, ResponseBodyListener bodyListener, ResponseBody responseBody) {
        mUrl = id;
        this.mBodyListener = bodyListener;
        this.mResponseBody = responseBody;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(source(mResponseBody.source()));
        }
        return mBufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead;
            long lastTotalBytesRead;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                // At end of stream read returns -1, which adds nothing. A post happens only when
                // the total grew: reads of 8192 and 4096 bytes post 8192, then 12288, and the
                // final -1 read posts nothing.
                long bytesRead = super.read(sink, byteCount);
                totalBytesRead += bytesRead == -1 ? 0 : bytesRead;
                if (mBodyListener != null && lastTotalBytesRead != totalBytesRead) {
                    lastTotalBytesRead = totalBytesRead;
                    final long postedTotal = totalBytesRead;
                    // The total is copied into a final local because the lambda runs later on the
                    // main looper. totalBytes comes from contentLength and is -1 when the length
                    // is unknown.
                    mainThreadHandler.post(() -> mBodyListener.onProgress(mUrl, postedTotal, contentLength()));
                }
                return bytesRead;
            }
        };
    }

    public interface ResponseBodyListener {
        void onProgress(String url, long bytesRead, long totalBytes);
    }
}
