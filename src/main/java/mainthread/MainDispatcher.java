/*
 * A coroutine dispatcher that posts every block to an Android Handler, so blocks run on that
 * handler's looper thread in posting order.
 */
package mainthread;

import android.os.Handler;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.MainCoroutineDispatcher;

/** Runs coroutines on the main looper, through a Handler. */
public final class MainDispatcher extends MainCoroutineDispatcher {
    public final Handler handler;

    public MainDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        // Returns this same dispatcher, so asking for the immediate variant still posts every
        // block.
        return this;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The block is queued behind messages already on the looper and is never run inline.
        handler.post(block);
    }
}
