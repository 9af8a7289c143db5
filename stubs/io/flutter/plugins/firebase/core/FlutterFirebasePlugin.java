// Stand-in for FlutterFire core's FlutterFirebasePlugin: the shared thread pool the plugins run their work on.
package io.flutter.plugins.firebase.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This stub lacks the plugin-constants and reinitialize methods of FlutterFire's interface.
 */
public interface FlutterFirebasePlugin {
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
