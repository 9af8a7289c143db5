package app.request;

import clock.LapTimer;

import collections.EmptyMapHolder;
import collections.MapUtils;

import context.ContextOps;

import core.ApiClient;
import core.PingTimer;
import core.SampleSource;

import coroutines.CoroutineBuilders;
import coroutines.HandlerKey;
import coroutines.RootJob;

import id.flutter.sdk.model.TelemetryPingData;
import id.flutter.sdk.model.TelemetryPingInfo;
import id.flutter.sdk.model.TelemetryPingInputModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import lang.FailureResult;
import lang.ValuePair;

import outcome.Results;

public final class PingScheduler {

	/** API client used to send telemetry pings. */
	public final ApiClient api;

	/** Scheduler for running ping tasks after a delay. */
	public final PingTimer scheduler;

	/** Coroutine scope for background ping sending work. */
	public final app.dispatch.ContextScope scope;

	/** Coroutine context in which ping send jobs are launched. */
	public final PingLaunchContext dispatcher;

	/** Accumulates the time elapsed between pings. */
	public final LapTimer timing;

	/** Current ping configuration (initial and maximum intervals). */
	public TimestampedEntry config;

	/** Current interval in milliseconds between pings (starts at 1ms). */
	public long intervalMillis = 1L;

	/** Whether the ping interval is currently backing off (increasing). */
	public boolean backingOff;

	/** Sources of invoke samples reported with each ping. */
	public SampleSource[] samplers;

	/** Create a new PingScheduler with the given config, API client, and scheduler. */
	public PingScheduler(TimestampedEntry config, ApiClient api, PingTimer scheduler) {
		scheduling.IoScheduler backgroundDispatcher = scheduling.IoScheduler.INSTANCE;
		decodeString(26426, "");
		codec.Assertions.requireNonNull(api, decodeString(22762, ""));
		decodeString(62912, "");
		codec.Assertions.requireNonNull(backgroundDispatcher, decodeString(55314, ""));
		this.config = config;
		this.api = api;
		this.scheduler = scheduler;
		this.scope = CoroutineBuilders.createScope(ContextOps.plus(backgroundDispatcher, new RootJob()));
		this.timing = new LapTimer();
		this.dispatcher = new PingLaunchContext(HandlerKey.KEY, 0);
	}

	/** Start the scheduler if not already active. */
	public final void startIfIdle() {
		synchronized (this) {
			if (this.scheduler.timer == null) {
				this.scheduleNext(this.intervalMillis);
			}
		}
	}

	/** Schedule the next ping after the given delay, backing off when no delay is given. */
	public final void scheduleNext(long delayMillis) {
		if (delayMillis > 0) {
			this.backingOff = false;
			this.intervalMillis = delayMillis;
			LapTimer timer = this.timing;
			ReentrantLock lock = timer.lock;
			lock.lock();
			try {
				timer.laps.clear();
			} finally {
				lock.unlock();
			}
		} else if (this.backingOff) {
			this.intervalMillis = Math.min(this.intervalMillis * 2, this.config.maxInterval);
		} else {
			this.backingOff = true;
			this.intervalMillis = this.config.initialInterval;
		}

		this.scheduler.schedule(this.intervalMillis, 0L, new PingTimerTask(1, this));
	}

	/** Build the telemetry ping request model including metadata and samples. */
	public final TelemetryPingInputModel buildPingModel() {
		List<Map<String, Object>> rawSamples = new ArrayList<>();
		try {
			SampleSource[] sources = this.samplers;
			if (sources != null) {
				for (SampleSource s : sources) {
					Map m = s.snapshot();
					if (!m.isEmpty()) {
						rawSamples.add(MapUtils.mapOfPairs(
								new ValuePair("", (String) s.name),
								new ValuePair(decodeString(1517, ""), (String) s.tag),
								new ValuePair(decodeString(54165, ""), m)));
					}
				}
			}
		} catch (Exception e) {
			decodeString(50330, "");
			String message = decodeString(27760, "") + e;
			Results.hiddenText(61153, "");
			codec.Assertions.requireNonNull(message, Results.hiddenText(45828, ""));
			Results.hiddenText(48140, "");
		}

		Map<String, Object> rawData = rawSamples.isEmpty()
				? null
				: MapUtils.mapOfPairs(new ValuePair(decodeString(36391, ""), rawSamples));

		LapTimer timer = this.timing;
		ReentrantLock lock = timer.lock;
		ArrayList laps = timer.laps;
		long elapsed;
		lock.lock();
		try {
			long now = timer.running ? System.nanoTime() : timer.stopTime;
			elapsed = timer.unit.convert(now - timer.startTime, TimeUnit.NANOSECONDS);
		} finally {
			lock.unlock();
		}
		lock.lock();
		try {
			if (elapsed > 0L) {
				laps.add(Long.valueOf(elapsed));
			}
		} finally {
			lock.unlock();
		}
		// Restart the lap: stop the timer, then start it again.
		lock.lock();
		try {
			lock.lock();
			try {
				timer.stopTime = System.nanoTime();
				timer.running = false;
			} finally {
				lock.unlock();
			}
			lock.lock();
			try {
				timer.startTime = System.nanoTime();
				timer.running = true;
			} finally {
				lock.unlock();
			}
		} finally {
			lock.unlock();
		}
		long processTime = 0;
		lock.lock();
		try {
			codec.Assertions.requireNonNull(laps, "");
			for (Number lap : (ArrayList<Number>) laps) {
				processTime += lap.longValue();
			}
		} finally {
			lock.unlock();
		}

		Quintet key = this.config.key;
		TelemetryPingInfo info = new TelemetryPingInfo(
				key.name, key.kind, key.path,
				key.label, key.owner);

		Map<String, Object> res = MapUtils.mapOfPairs(
				new ValuePair(decodeString(47253, ""), this.config.owner.first),
				new ValuePair(decodeString(5427, ""), this.config.owner.second));

		Map samples = rawData == null ? EmptyMapHolder.EMPTY : rawData;
		Map<String, Object> extras = MapUtils.mapOfPairs(
				new ValuePair(decodeString(32078, ""), Long.valueOf(processTime)),
				new ValuePair(decodeString(51858, ""), res));

		Map<String, Object> newMap = new LinkedHashMap<>(samples);
		newMap.putAll(extras);
		return new TelemetryPingInputModel(System.currentTimeMillis(), info, newMap);
	}

	/** Send a ping immediately with current buffered samples and reset counters. */
	public final void pingNow() {
		TelemetryPingInputModel model;
		synchronized (this) {
			this.scheduler.cancel();
			model = this.buildPingModel();
		}
		CoroutineBuilders.launch(this.scope, this.dispatcher, new PingSendJob(this, model, null), 2);
		LapTimer timer = this.timing;
		ReentrantLock lock = timer.lock;
		lock.lock();
		try {
			timer.startTime = 0L;
			timer.stopTime = 0L;
			timer.running = false;
		} finally {
			lock.unlock();
		}
		lock.lock();
		try {
			timer.laps.clear();
		} finally {
			lock.unlock();
		}
	}

	/** Update the ping interval configuration with new interval values. */
	public final void updateConfig(long newStart, long newEnd) {
		synchronized (this) {
			TimestampedEntry current = this.config;
			Quintet key = current.key;
			StringPair owner = current.owner;
			codec.Assertions.requireNonNull(key, TimestampedEntry.unscrambleHi(17852, ""));
			codec.Assertions.requireNonNull(owner, TimestampedEntry.unscrambleHi(18259, ""));
			this.config = new TimestampedEntry(key, owner, newStart, newEnd);
			StringBuilder builder = new StringBuilder(decodeString(7178, ""));
			decodeString(3912, "");
			String message = builder.append(newStart).append(decodeString(3488, ""))
					.append(newEnd).append("").toString();
			Results.hiddenText(61153, "");
			codec.Assertions.requireNonNull(message, Results.hiddenText(45828, ""));
			Results.hiddenText(48140, "");
		}
	}

	/** Sends a ping and returns the interval from the response in milliseconds, or 0 on failure. */
	public static final long sendPing(PingScheduler pinger, TelemetryPingInputModel model) {
		long interval;
		try {
			Object res = pinger.api.call(decodeString(30920, ""), model);
			TelemetryPingData data = res instanceof FailureResult ? null : (TelemetryPingData) res;
			if (data != null) {
				decodeString(6018, "");
				decodeString(9751, "");
				Results.hiddenText(61153, "");
				Results.hiddenText(45828, "");
				Results.hiddenText(48140, "");
				interval = data.getInterval();
			} else {
				StringBuilder builder = new StringBuilder(decodeString(63504, ""));
				decodeString(51823, "");
				String message = builder.append((Object) FailureResult.exceptionOf(res)).toString();
				Results.hiddenText(61153, "");
				codec.Assertions.requireNonNull(message, Results.hiddenText(45828, ""));
				Results.hiddenText(48140, "");
				interval = 0L;
			}
		} catch (Exception e) {
			decodeString(23258, "");
			decodeString(59938, "");
			Results.hiddenText(56684, "");
			Results.hiddenText(1498, "");
			Results.hiddenText(6097, "");
			interval = 0L;
		}
		return TimeUnit.SECONDS.toMillis(interval);
	}

	/** Decodes a string by XOR-ing each char with the key plus its index. */
	public static String decodeString(int key, String text) {
		char[] chars = text.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			chars[index] ^= key + index & 0xffff;
		}
		return new String(chars);
	}
}
