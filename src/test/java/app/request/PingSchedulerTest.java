/*
 * Checks how PingScheduler sends telemetry pings through ApiClient and reschedules them on
 * PingTimer. Each answer gives the next interval in seconds, which the scheduler keeps in
 * milliseconds. A failed or zero answer makes scheduleNext back off, doubling from the configured
 * minimum up to the maximum. JUnit builds fresh fields for each test, and tearDown cancels the
 * timer so scheduled pings don't run into later tests.
 */
package app.request;

import static org.junit.Assert.*;

import core.ApiClient;
import core.PingTimer;

import id.flutter.sdk.model.TelemetryPingData;
import id.flutter.sdk.model.TelemetryPingInputModel;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;

import telemetry.TelemetryServer;

public class PingSchedulerTest {
	/** Answers each call with the set interval (seconds), or a failure when it is below 0. */
	static final class FakeApi extends ApiClient {
		final List<Object> sent = new CopyOnWriteArrayList<>();
		volatile long interval;

		@Override
		public Object call(String path, Object model) {
			sent.add(model);
			return interval < 0 ? new lang.FailureResult(new java.io.IOException("down")) : new TelemetryPingData(interval);
		}
	}

	final FakeApi api = new FakeApi();
	final PingTimer timer = new PingTimer();
	/**
	 * The two longs, 1000 and 5000, are the back-off bounds that noAnswerBacksOffDoublingUpToMax
	 * traces.
	 */
	final PingScheduler pinger = new PingScheduler(new TimestampedEntry(
			new Quintet("anon", "prod", "1.0", "free", "sess"), new StringPair("a", "b"), 1000L, 5000L), api, timer);

	@After
	public void tearDown() { timer.cancel(); }

	/**
	 * Polls for up to 5 s and returns without failing; the assertions that follow catch a timeout.
	 */
	private static void waitFor(List<?> list, int size) throws InterruptedException {
		for (int i = 0; i < 100 && list.size() < size; i++) Thread.sleep(50);
	}

	// The first ping runs from the timer; its answer sets the next interval.
	@Test
	public void startIfIdleSendsAndReschedulesFromAnswer() throws Exception {
		api.interval = 60;
		pinger.startIfIdle();
		waitFor(api.sent, 1);
		// The extra 100 ms shows no second ping follows, since the 60 s answer schedules the next
		// one far off.
		Thread.sleep(100);
		assertEquals(1, api.sent.size());
		assertEquals(60000L, pinger.intervalMillis);
		assertFalse(pinger.backingOff);
	}

	// pingNow sends on the scope, the model carries the identity, and the answer schedules the next ping.
	@Test
	public void pingNowSendsModel() throws Exception {
		api.interval = 5;
		pinger.pingNow();
		waitFor(api.sent, 1);
		TelemetryPingInputModel model = (TelemetryPingInputModel) api.sent.get(0);
		assertEquals("anon", model.getInfo().getAnonId());
		assertEquals("sess", model.getInfo().getSessionId());
		// timer.timer is set only once the next ping is scheduled, so the test waits for it before
		// checking.
		for (int i = 0; i < 100 && timer.timer == null; i++) Thread.sleep(50);
		assertEquals(5000L, pinger.intervalMillis);
		assertNotNull(timer.timer);
	}

	@Test
	public void noAnswerBacksOffDoublingUpToMax() {
		// A 0 means no answer: the first gives 1000, the minimum, then 2000, then 4000, then 5000,
		// capped at the maximum. A positive 3000 ends back-off and is used as is.
		pinger.scheduleNext(0L);
		assertTrue(pinger.backingOff);
		assertEquals(1000L, pinger.intervalMillis);
		pinger.scheduleNext(0L);
		assertEquals(2000L, pinger.intervalMillis);
		pinger.scheduleNext(0L);
		pinger.scheduleNext(0L);
		assertEquals(5000L, pinger.intervalMillis);
		pinger.scheduleNext(3000L);
		assertFalse(pinger.backingOff);
		assertEquals(3000L, pinger.intervalMillis);
		// updateConfig replaces the bounds, so two misses give 10 and then 20.
		pinger.updateConfig(10L, 20L);
		pinger.scheduleNext(0L);
		pinger.scheduleNext(0L);
		assertEquals(20L, pinger.intervalMillis);
	}

	@Test
	public void failedPingGivesZero() {
		api.interval = -1;
		// sendPing returns the interval in milliseconds, or 0 on failure; an answer of 2 gives
		// 2000.
		assertEquals(0L, PingScheduler.sendPing(pinger, pinger.buildPingModel()));
		api.interval = 2;
		assertEquals(2000L, PingScheduler.sendPing(pinger, pinger.buildPingModel()));
	}

	// The client posts over HTTP to the stand-in server and reads its answer; a stopped server gives a failure.
	@Test
	public void apiClientTalksToServer() throws Exception {
		// The server answers an interval of 7 to every post and records each request it receives.
		TelemetryServer server = new TelemetryServer(7).start();
		System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
		ApiClient client = new ApiClient();
		assertEquals(7L, ((TelemetryPingData) client.call("", new TelemetryPingData(3))).getInterval());
		assertEquals(7L, ((TelemetryPingData) client.call("", new TelemetryPingData(4))).getInterval());
		assertEquals(2, server.received.size());
		// The ping model's adapter has hidden (all empty) JSON names, so it can't be built: nothing is sent.
		assertEquals(0L, PingScheduler.sendPing(new PingScheduler(pinger.config, client, timer), pinger.buildPingModel()));
		assertEquals(2, server.received.size());
		server.stop();
		// Once the server is stopped, call returns a FailureResult instead of throwing.
		assertTrue(client.call("", new TelemetryPingData(3)) instanceof lang.FailureResult);
	}
}
