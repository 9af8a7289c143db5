/*
 * Converts values of type F into the T accepted by a wrapped Step, with the conversion chosen by
 * an integer fixed at construction. Each call runs one branch: it pulls out a field, passes the
 * value through, filters by type or substitutes a constant, then suspends on the delegate's
 * invokeSuspend. Branches written as hard casts throw ClassCastException on a value of another
 * type, while branches using `is` checks drop such values without calling the delegate.
 */
package app.resumable

import app.events.ActionEvent
import app.events.FlagEvent
import app.events.MessageEvent
import app.events.ResultEvent
import app.events.SignalEvent
import app.events.StateEvent
import app.events.StatusEvent
import app.events.UpdateEvent
import app.holder.Holder
import app.prefs.PreferenceSnapshot
import app.state.ClosedState
import app.state.FailedState
import app.state.IdleState
import app.state.LoadState
import app.state.LoadedState
import app.state.LoadingState
import app.workflow.Step
import id.flutter.sdk.model.Settings

/**
 * Forwards each received value to [delegate], mapped or filtered in the way selected by [caseIndex].
 */
class ResumableBody<F, T>(
    @JvmField val delegate: Step<T>,
    @JvmField val caseIndex: Int,
) : Step<F> {
    /**
     * The casts to T are erased generics and are not checked here, so the caller must pair
     * caseIndex with a delegate whose T matches the forwarded value.
     */
    override suspend fun invokeSuspend(value: F) {
        when (caseIndex) {
            0 -> {
                // Only the key set of asMap() is forwarded, not the map's values.
                value as PreferenceSnapshot
                delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value.asMap().keys as T))
            }
            1 -> {
                // Null values are dropped, so the delegate sees only non-null values.
                if (value != null) delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value as T))
            }
            2 -> {
                value as LoadState
                // Only LoadedState reaches the delegate, carrying its data; FailedState rethrows
                // its stored error, and idle, loading or closed states throw
                // IllegalStateException.
                when (value) {
                    is FailedState -> throw value.error
                    is LoadedState -> delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value.data as T))
                    is IdleState, is LoadingState, is ClosedState -> throw IllegalStateException("")
                }
            }
            3 -> {
                value as Holder<*>
                delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value.content as T))
            }
            4 -> {
                value as Settings
                delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value.trafficUsed as T))
            }
            5 -> {
                value as StateEvent
                delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value as T))
            }
            6 -> {
                // Values other than ActionEvent are skipped silently, unlike the hard-cast
                // branches such as 5 and 12.
                if (value is ActionEvent) delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value as T))
            }
            7 -> {
                value as FlagEvent
                delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value.flag as T))
            }
            8 -> {
                if (value is MessageEvent) delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value as T))
            }
            9 -> {
                value as FlagEvent
                // The cast only checks the type; the delegate always receives false, whatever flag
                // the event holds, unlike case 7.
                delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (false as T))
            }
            10 -> {
                if (value is StatusEvent) delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value as T))
            }
            11 -> {
                if (value is UpdateEvent) delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value as T))
            }
            12 -> {
                value as UpdateEvent
                delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value as T))
            }
            13 -> {
                if (value is SignalEvent) delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value as T))
            }
            14 -> {
                if (value is ResultEvent) delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value as T))
            }
            15 -> {
                if (value is StateEvent) delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value as T))
            }
            else -> {
                // Any index outside 0 to 15 lands here and throws on a non-ResultEvent, whereas
                // case 14 filters the same type.
                value as ResultEvent
                delegate.invokeSuspend(@Suppress("UNCHECKED_CAST") (value as T))
            }
        }
    }
}
