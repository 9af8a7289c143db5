package app.request;

import static org.junit.Assert.*;

import adapter.Message;
import adapter.UpdateOp;

import androidx.recyclerview.widget.RecyclerView;

import api.TelemetryApi;

import core.ApiClient;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import telemetry.TelemetryServer;

public class RequestHolderTest {
	static final class Calls extends Message {
		final List<String> log = new ArrayList<>();

		Calls() {
			super(new RecyclerView());
		}

		public void onDispatch(UpdateOp op) { log.add("d" + op.cmd + ":" + op.positionStart + "," + op.itemCount); }

		public void onItemsAdded(int s, int c) { log.add("add" + s + "," + c); }

		public void onItemsChanged(int s, int c) { log.add("chg" + s + "," + c); }

		public void onItemMoved(int f, int t) { log.add("mov" + f + "," + t); }
	}

	static final class FakeApi extends TelemetryApi {
		final List<String> sent = new CopyOnWriteArrayList<>();
		volatile boolean fail;

		FakeApi() { super(new ApiClient()); }

		@Override
		public Object send(String eventName, Object model) {
			sent.add(eventName);
			return fail ? new lang.FailureResult(new java.io.IOException()) : kotlin.Unit.INSTANCE;
		}
	}

	static Object send(RequestHolder holder, String event) throws InterruptedException {
		List<Object> got = new CopyOnWriteArrayList<>();
		holder.sendTelemetry(new TelemetryEvent("type", "name", new HashMap<>()), event, o -> got.add(o));
		for (int i = 0; i < 100 && got.isEmpty(); i++) Thread.sleep(50);
		return got.isEmpty() ? null : got.get(0);
	}

	static Quintet conn(String owner) { return new Quintet("anon", "prod", "1.0", "free", owner); }

	// An event with an owner is sent, the callback hears the result; no owner, nothing sent.
	@Test
	public void sendTelemetryReportsResult() throws Exception {
		FakeApi api = new FakeApi();
		RequestHolder holder = new RequestHolder(conn("sess"), api);
		holder.url = new ClientInfo("c1", "c2");
		assertEquals(Boolean.TRUE, send(holder, "ev1"));
		api.fail = true;
		assertEquals(Boolean.FALSE, send(holder, "ev2"));
		assertEquals(Arrays.asList("ev1", "ev2"), api.sent);
		RequestHolder noOwner = new RequestHolder(conn(""), api);
		noOwner.sendTelemetry(new TelemetryEvent("t", "n", new HashMap<>()), "ev3", o -> null);
		Thread.sleep(200);
		assertEquals(2, api.sent.size());
	}

	// Real API and stand-in server: the event adapter's JSON names are hidden (all ""), it can't be built: false.
	@Test
	public void realApiAgainstServer() throws Exception {
		TelemetryServer server = new TelemetryServer(5).start();
		System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
		RequestHolder holder = new RequestHolder(conn("sess"), new TelemetryApi(new ApiClient()));
		assertEquals(Boolean.FALSE, send(holder, "ev"));
		server.stop();
		assertEquals(Boolean.FALSE, send(holder, "ev"));
	}

	@Test
	public void buildsRequest() {
		RequestHolder b = new RequestHolder();
		b.url = new http.RequestUrl("http://127.0.0.1/x");
		b.addHeader("A", "1");
		b.addHeader("A", "2");
		b.setHeader("B", "3");
		b.setHeader("B", "4");
		http.HttpRequest r = b.buildRequest();
		assertEquals("GET", r.method);
		assertEquals("2", r.headers.get("A"));
		assertEquals(3, r.headers.size());
		assertTrue(r.tags.isEmpty());
		((java.util.Map) b.tags).put(String.class, "t");
		assertEquals("t", b.buildRequest().tags.get(String.class));
	}

	@Test
	public void refusesBadRequests() {
		RequestHolder b = new RequestHolder();
		for (String m : new String[] {"POST", "", "GET"}) {
			try {
				b.setMethod(m, m.equals("GET") ? new http.RequestPayload("text/plain", new byte[0]) : null);
				fail(m);
			} catch (IllegalArgumentException expected) {
			}
		}
		b.setMethod("DELETE", null);
		try {
			b.buildRequest();
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void adapterUpdates() {
		Calls calls = new Calls();
		RequestHolder h = new RequestHolder(calls);
		h.addUpdate(h.obtainUpdateOp(1, 0, 2));
		h.addUpdate(h.obtainUpdateOp(2, 5, 1));
		h.addUpdate(h.obtainUpdateOp(4, 1, 1));
		h.addUpdate(h.obtainUpdateOp(8, 3, 4));
		assertEquals(Arrays.asList("add0,2", "chg1,1", "mov3,4"), calls.log);
		assertTrue(calls.recyclerView.mItemsAddedOrRemoved);
		assertTrue(h.isPositionAffected(0));
		assertFalse(h.isPositionAffected(9));
		assertEquals(-1, h.mapPosition(5, 1));
		assertFalse(h.hasUpdates());
		h.dispatchUpdatesTo();
		assertEquals(7, calls.log.size());
		assertTrue(((ArrayList) h.headers).isEmpty());
	}

	@Test
	public void dispatchSplitsChangeIntoRuns() {
		Calls calls = new Calls();
		RequestHolder h = new RequestHolder(calls);
		((ArrayList) h.headers).add(h.obtainUpdateOp(1, 2, 1));
		assertEquals(1, h.transformPosition(2, 4));
		h.dispatchUpdate(h.obtainUpdateOp(4, 1, 2));
		assertEquals(Arrays.asList("d4:1,1", "chg1,1", "d4:1,1", "chg2,1"), calls.log);
		calls.log.clear();
		h.dispatchUpdate(h.obtainUpdateOp(2, 0, 2));
		assertEquals(2, calls.recyclerView.mState.mDeletedInvisibleItemCountSincePreviousLayout);
		try {
			h.dispatchUpdate(h.obtainUpdateOp(1, 0, 1));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void fontRequestText() {
		List<List<byte[]>> certs = Arrays.asList(Arrays.asList(new byte[] {1}), Arrays.asList(new byte[] {2}, new byte[] {3}));
		String s = new RequestHolder("auth", "pkg", "q", certs).toString();
		assertTrue(s.startsWith("FontRequest {mProviderAuthority: auth, mProviderPackage: pkg, mQuery: q, mCertificates: [ \"AQ==\n\" ]"));
		assertTrue(s.endsWith("}mCertificatesArray: 0"));
	}

	@Test
	public void scheduleEvent() {
		List<Object> stored = new ArrayList<>();
		List<Exception> results = new ArrayList<>();
		transport.TransportScheduler ts = new transport.TransportScheduler(Runnable::run, name -> name.equals("be") ? name : null,
				(ctx, attempt) -> stored.add(attempt), (ctx, rec) -> stored.add(rec), Runnable::run);
		event.TransportRuntime rt = new event.TransportRuntime(ts, () -> 11L, () -> 22L);
		func.Transformer bytes = v -> ((String) v).getBytes();
		RequestHolder h = new RequestHolder(new event.TransportContext("be", 0), "name", new outbound.Encoding("raw"), bytes, rt, 5);
		h.schedule(new outbound.Event("hi", 2), results::add);
		event.EventRecord rec = (event.EventRecord) stored.get(0);
		assertEquals(11L, rec.eventMillis);
		assertEquals(22L, rec.uptimeMillis);
		assertEquals("hi", new String(rec.payload.bytes));
		assertEquals(null, results.get(0));
		new RequestHolder(new event.TransportContext("none", 0), "n", null, bytes, rt, 5).schedule(new outbound.Event("x", 0), results::add);
		assertTrue(results.get(1) instanceof IllegalArgumentException);
		try {
			new RequestHolder(new event.TransportContext("be", 0), "n", null, null, rt, 5).schedule(new outbound.Event("x", 0), results::add);
			fail();
		} catch (NullPointerException expected) {
		}
	}

	@Test
	public void bindingsAndProviders() {
		binding.BindingRegistry reg = new binding.BindingRegistry();
		keys.BindingKey key = new keys.BindingKey("k");
		keys.BindingKey alias = new keys.BindingKey("a");
		ArrayList<Object> factories = new ArrayList<>();
		factories.add((providers.BindingFactory) () -> "v");
		RequestHolder h = new RequestHolder(reg, reg, key, factories);
		providers.BindingFactory f = () -> "x";
		h.setBinding(key, f);
		h.addAlias(key, new keys.TypeToken(String.class), alias);
		assertSame(f, h.lookupAlias(alias).factory);
		assertSame(reg, h.lookupAll(new keys.TypeToken(String.class), key));
		h.putValue(key, 7);
		assertEquals(7, reg.values.get(key));
		h.registerFlow();
		assertEquals(Arrays.asList("v"), ((providers.ListFactory) reg.factories.get(key)).get());
		supply.ValueSupplier s = () -> null;
		inject.ScopedProvider p = () -> null;
		assertTrue(new RequestHolder(s, s, s, s, p, 3).get() instanceof work.WorkCoordinator);
		assertTrue(new RequestHolder(new instance.InstanceHolder(null), s, s, p, s, 6).get() instanceof upload.UploadWorker);
		assertTrue(new RequestHolder(s, s, new api.LazyResolver(null, s), s, s, 0).get() instanceof transport.TransportScheduler);
	}
}
