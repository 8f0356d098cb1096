package com.seldanix.finger;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import stubs.server.ApiServer;

/**
 * Runs the app's tests against the API server stand-in: the server starts once per JVM, outside
 * Robolectric's sandboxes (so every sandbox and the tests share it), and the app's host settings
 * (BaseConfig.baseUrl, Constants.MARKET_ORDER_URL) point at it before any app class loads.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            String url = ApiServer.get().url();
            System.setProperty("finger.api.url", url);
            System.setProperty("finger.market.url", url + "sm/");
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server")
                .doNotAcquirePackage("com.alibaba.fastjson")
                .build();
    }

    /** The server's store, as a test reads it (SMS codes and the like). */
    public static stubs.server.Store store() throws IOException {
        return ApiServer.get().store;
    }

    /**
     * Runs the main looper and lets background (RxJava io) work finish until the condition holds;
     * false after ten seconds.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
