package app.request;

import adapter.Message;

import android.util.Base64;

import androidx.recyclerview.widget.RecyclerView;

import api.LazyResolver;
import api.TelemetryApi;

import binding.BindingRegistry;

import collections.EmptyMapHolder;
import collections.Lists;

import com.google.android.gms.internal.measurement.HeaderChecks;
import com.google.android.gms.internal.measurement.HttpMethod;

import context.ContextOps;

import coroutines.CoroutineBuilders;
import coroutines.HandlerKey;
import coroutines.RootJob;

import http.HeaderListBuilder;
import http.HttpRequest;
import http.RequestUrl;

import id.flutter.sdk.model.TelemetryInfo;
import id.flutter.sdk.model.TelemetryInputModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import pool.ObjectPool;

import upload.UploadSource;
import upload.UploadWorker;

public final class RequestHolder implements inject.Factory, graph.Binder, instance.InstanceFactory {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;
    public Object url;
    public Object method;
    public Object headers;
    public Object body;
    public Object tags;

    public RequestHolder() {
        this.kind = 2;
        this.tags = new LinkedHashMap<>();
        this.method = "GET";
        this.headers = new HeaderListBuilder(0, false);
    }

    public RequestHolder(boolean unused) {
        this.kind = 2;
    }

    public RequestHolder(Quintet connectionParams, TelemetryApi sink) {
        this.kind = 0;
        scheduling.IoScheduler ioDispatcher = scheduling.IoScheduler.INSTANCE;
        decodeXor(53062, "");
        decodeXor(36449, "");
        codec.Assertions.requireNonNull(ioDispatcher, decodeXor(36060, ""));
        this.method = connectionParams;
        this.tags = sink;
        headers = CoroutineBuilders.createScope(ContextOps.plus(ioDispatcher, new RootJob()));
        body = new ErrorHandler(HandlerKey.KEY, 1);
    }

    public RequestHolder(resolve.ResolverComponents components, resolve.TypeParameterResolver method, lang.LazyValue qualifiers) {
        this.kind = 4;
        codec.Assertions.requireNonNull(method, "typeParameterResolver");
        this.url = components;
        this.method = method;
        this.headers = qualifiers;
        this.body = qualifiers;
        tags = new LazyResolver(this, method);
    }

    public RequestHolder(BindingRegistry context, BindingRegistry bindProvider, keys.BindingKey identityResolver, ArrayList factoryRegistry) {
        this.kind = 7;
        this.method = context;
        this.headers = bindProvider;
        this.body = identityResolver;
        this.tags = factoryRegistry;
        url = context;
    }

    public RequestHolder(String providerAuthority, String providerPackage, String query, List certificates) {
        this.kind = 1;
        providerAuthority.getClass();
        url = providerAuthority;
        providerPackage.getClass();
        method = providerPackage;
        headers = query;
        certificates.getClass();
        body = certificates;
        tags = providerAuthority + "-" + providerPackage + "-" + query;
    }

    public RequestHolder(Message sources) {
        this.kind = 8;
        url = new ObjectPool(30);
        method = new ArrayList<>();
        headers = new ArrayList<>();
        this.body = sources;
        tags = new layout.OpReorderer(this);
    }

    public RequestHolder(Object connectionParams, Object sink, Object factoryRegistry, Object body, Object tags, int kind) {
        this.kind = kind;
        this.url = connectionParams;
        this.method = sink;
        this.headers = factoryRegistry;
        this.body = body;
        this.tags = tags;
    }

    public static final TelemetryInputModel buildTelemetryInputModel(RequestHolder self, TelemetryEvent event) {
        Map m = collections.MapUtils.toMutableMap((Map) event.data);
        synchronized (self) {
            ClientInfo connectionInfo = (ClientInfo) self.url;
            if (connectionInfo != null) {
                m.put(decodeXor(29301, ""), collections.MapUtils.mapOfPairs(
                        new lang.ValuePair(decodeXor(17640, ""), connectionInfo.primary),
                        new lang.ValuePair(decodeXor(557, ""), connectionInfo.secondary)
                ));
            }
        }
        return new TelemetryInputModel(
                System.currentTimeMillis(),
                new TelemetryInfo(
                        (String) event.type,
                        (String) event.name,
                        ((Quintet) self.method).name,
                        ((Quintet) self.method).kind,
                        ((Quintet) self.method).path,
                        ((Quintet) self.method).label,
                        ((Quintet) self.method).owner
                ),
                m
        );
    }

    // XOR-decodes an obfuscated string with the given key.
    public static String decodeXor(int key, String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (key ^ 0xFF));
        }
        return new String(chars);
    }

    public HttpRequest buildRequest() {
        RequestUrl httpUrl = (RequestUrl) this.url;
        if (httpUrl == null) {
            throw new IllegalStateException("url == null");
        }
        String method = (String) this.method;
        http.HeaderList headers = ((HeaderListBuilder) this.headers).build();
        http.RequestPayload body = (http.RequestPayload) this.body;
        Map m = (LinkedHashMap) this.tags;
        codec.Assertions.requireNonNull(m, "<this>");
        Map tags;
        if (m.isEmpty()) {
            tags = EmptyMapHolder.EMPTY;
        } else {
            tags = Collections.unmodifiableMap(new LinkedHashMap<>(m));
            codec.Assertions.requireExpressionNonNull(tags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
        }
        return new HttpRequest(httpUrl, method, headers, body, tags);
    }

    @Override
    public void addAlias(keys.BindingKey request, keys.TypeToken targetType, keys.BindingKey alias) {
        ((BindingRegistry) this.url).addAlias(request, targetType, alias);
    }

    public void addHeader(String name, String value) {
        codec.Assertions.requireNonNull(value, "value");
        HeaderListBuilder headers = (HeaderListBuilder) this.headers;
        headers.getClass();
        HeaderChecks.checkName(name);
        HeaderChecks.checkValue(value, name);
        headers.append(name, value);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 6:
                return new UploadWorker(
                        (platform.HostContext) ((instance.InstanceHolder) this.url).instance,
                        (func.TimeSource) ((supply.ValueSupplier) this.method).get(),
                        (work.WorkStore) ((supply.ValueSupplier) this.headers).get(),
                        (upload.UploadConfig) ((inject.ScopedProvider) this.body).get(),
                        (continuation.ContextValue) ((supply.ValueSupplier) this.tags).get()
                );
            case 3:
                return new work.WorkCoordinator(
                        (UploadSource) ((supply.ValueSupplier) this.url).get(),
                        (func.TimeSource) ((supply.ValueSupplier) this.method).get(),
                        (upload.UploadQueue) ((supply.ValueSupplier) this.headers).get(),
                        (work.WorkScheduler) ((supply.ValueSupplier) this.body).get(),
                        (work.WorkGuard) ((inject.ScopedProvider) this.tags).get()
                );
            default:
                return new transport.TransportScheduler(
                        (Executor) ((supply.ValueSupplier) this.url).get(),
                        (backend.BackendLookup) ((supply.ValueSupplier) this.method).get(),
                        (planner.WorkPlanner) ((LazyResolver) this.headers).get(),
                        (eventstore.EventRepository) ((supply.ValueSupplier) this.body).get(),
                        (sync.SyncGuard) ((supply.ValueSupplier) this.tags).get()
                );
        }
    }

    @Override
    public void putValue(keys.BindingKey name, Object value) {
        ((BindingRegistry) this.url).putValue(name, value);
    }

    public int transformPosition(int position, int op) {
        ObjectPool pool = (ObjectPool) this.url;
        ArrayList postponed = (ArrayList) this.headers;
        for (int i = postponed.size() - 1; i >= 0; i--) {
            adapter.UpdateOp lastUpdateVar = (adapter.UpdateOp) postponed.get(i);
            int cmd = lastUpdateVar.cmd;
            if (cmd == 8) {
                int start = lastUpdateVar.positionStart;
                int end = lastUpdateVar.itemCount;
                int low;
                int high;
                if (start < end) {
                    low = start;
                    high = end;
                } else {
                    high = start;
                    low = end;
                }
                if (position >= low && position <= high) {
                    if (low == start) {
                        if (op == 1) {
                            lastUpdateVar.itemCount = end + 1;
                        } else if (op == 2) {
                            lastUpdateVar.itemCount = end - 1;
                        }
                        position++;
                    } else {
                        if (op == 1) {
                            lastUpdateVar.positionStart = start + 1;
                        } else if (op == 2) {
                            lastUpdateVar.positionStart = start - 1;
                        }
                        position--;
                    }
                } else if (position < start) {
                    if (op == 1) {
                        lastUpdateVar.positionStart = start + 1;
                        lastUpdateVar.itemCount = end + 1;
                    } else if (op == 2) {
                        lastUpdateVar.positionStart = start - 1;
                        lastUpdateVar.itemCount = end - 1;
                    }
                }
            } else {
                int start = lastUpdateVar.positionStart;
                if (start <= position) {
                    if (cmd == 1) {
                        position -= lastUpdateVar.itemCount;
                    } else if (cmd == 2) {
                        position += lastUpdateVar.itemCount;
                    }
                } else if (op == 1) {
                    lastUpdateVar.positionStart = start + 1;
                } else if (op == 2) {
                    lastUpdateVar.positionStart = start - 1;
                }
            }
        }
        // Drop postponed ops that have become empty.
        for (int i = postponed.size() - 1; i >= 0; i--) {
            adapter.UpdateOp lastUpdateVar = (adapter.UpdateOp) postponed.get(i);
            if (lastUpdateVar.cmd == 8) {
                int end = lastUpdateVar.itemCount;
                if (end == lastUpdateVar.positionStart || end < 0) {
                    postponed.remove(i);
                    pool.release(lastUpdateVar);
                }
            } else if (lastUpdateVar.itemCount <= 0) {
                postponed.remove(i);
                pool.release(lastUpdateVar);
            }
        }
        return position;
    }

    public boolean hasUpdates() {
        return ((ArrayList) method).size() > 0;
    }

    @Override
    public graph.BindingLookup lookupAlias(keys.BindingKey alias) {
        return ((BindingRegistry) this.url).lookupAlias(alias);
    }

    @Override
    public void registerFlow() {
        ((BindingRegistry) this.method).registerFlow();
        BindingRegistry reg = (BindingRegistry) this.headers;
        keys.BindingKey key = (keys.BindingKey) this.body;
        providers.ListFactory factoryProvider = new providers.ListFactory(
                Lists.toList((ArrayList) this.tags));
        reg.factories.put(key, factoryProvider);
    }

    public void dispatchUpdatesTo() {
        Message sources = (Message) body;
        ArrayList list = (ArrayList) headers;
        int size = list.size();
        int i = 0;
        while (i < size) {
            ((Message) body).onDispatch((adapter.UpdateOp) list.get(i));
            i++;
        }
        recycleAll(list);
        ArrayList list2 = (ArrayList) method;
        int size2 = list2.size();
        int i2 = 0;
        while (i2 < size2) {
            adapter.UpdateOp update = (adapter.UpdateOp) list2.get(i2);
            switch (update.cmd) {
                case 1:
                    sources.onDispatch(update);
                    sources.onItemsAdded(update.positionStart, update.itemCount);
                    break;
                case 4:
                    sources.onDispatch(update);
                    sources.onItemsChanged(update.positionStart, update.itemCount);
                    break;
                case 2:
                    sources.onDispatch(update);
                    int start = update.positionStart;
                    int count = update.itemCount;
                    RecyclerView recycler = sources.recyclerView;
                    recycler.offsetPositionRecordsForRemove(start, count, true);
                    recycler.mItemsAddedOrRemoved = true;
                    recycler.mState.mDeletedInvisibleItemCountSincePreviousLayout += count;
                    break;
                case 8:
                    sources.onDispatch(update);
                    sources.onItemMoved(update.positionStart, update.itemCount);
                    break;
            }
            i2++;
        }
        recycleAll(list2);
    }

    public void dispatchUpdate(adapter.UpdateOp update) {
        ObjectPool pool = (ObjectPool) this.url;
        int cmd = update.cmd;
        if (cmd == 1 || cmd == 8) {
            throw new IllegalArgumentException("should not dispatch add or move for pre layout");
        }
        int firstPos = transformPosition(update.positionStart, cmd);
        int start = update.positionStart;
        int opCmd = update.cmd;
        int positionMultiplier;
        if (opCmd != 2) {
            if (opCmd != 4) {
                throw new IllegalArgumentException("op should be remove or update." + update);
            }
            positionMultiplier = 1;
        } else {
            positionMultiplier = 0;
        }
        int count = 1;
        for (int v = 1; v < update.itemCount; v++) {
            int nextPos = transformPosition(positionMultiplier * v + update.positionStart, update.cmd);
            int currentCmd = update.cmd;
            if (currentCmd != 2 ? currentCmd == 4 && nextPos == firstPos + 1 : nextPos == firstPos) {
                count++;
            } else {
                adapter.UpdateOp tmp = obtainUpdateOp(currentCmd, firstPos, count);
                dispatchFirstPassOp(tmp, start);
                pool.release(tmp);
                if (update.cmd == 4) {
                    start += count;
                }
                count = 1;
                firstPos = nextPos;
            }
        }
        pool.release(update);
        if (count > 0) {
            adapter.UpdateOp secondCopy = obtainUpdateOp(update.cmd, firstPos, count);
            dispatchFirstPassOp(secondCopy, start);
            pool.release(secondCopy);
        }
    }

    public void sendTelemetry(TelemetryEvent event, String eventName, function.OneArgFunction callback) {
        decodeXor(5576, "");
        decodeXor(65302, "");
        decodeXor(4095, "");
        if (((Quintet) method).owner.length() > 0) {
            CoroutineBuilders.launch(
                    (app.dispatch.ContextScope) headers,
                    (ErrorHandler) body,
                    new TelemetrySendJob(this, event, eventName, callback, null),
                    2
            );
        }
    }

    public void schedule(outbound.Event request, outbound.ScheduleCallback callback) {
        event.TransportRuntime runtime = (event.TransportRuntime) this.tags;
        event.TransportContext transportContext = (event.TransportContext) this.url;
        String name = (String) this.method;
        func.Transformer transformer = (func.Transformer) this.body;
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        outbound.Encoding encoding = (outbound.Encoding) this.headers;
        transport.Scheduler scheduler = runtime.scheduler;
        event.TransportContext prioritized = transportContext.withPriority(request.priority);
        event.EventBuilder builder = new event.EventBuilder();
        builder.metadata = new HashMap<>();
        builder.eventMillis = runtime.eventClock.getTime();
        builder.uptimeMillis = runtime.uptimeClock.getTime();
        builder.transportName = name;
        builder.payload = new event.EncodedPayload(encoding, (byte[]) transformer.apply(request.payload));
        builder.code = null;
        event.EventRecord record = builder.build();
        transport.TransportScheduler transportScheduler = (transport.TransportScheduler) scheduler;
        transportScheduler.executor.execute(new task.ScheduleTask(transportScheduler, prioritized, callback, record, 6));
    }

    @Override
    public void setBinding(keys.BindingKey alias, providers.BindingFactory factory) {
        ((BindingRegistry) this.url).setBinding(alias, factory);
    }

    public int mapPosition(int positionStart, int dataSetChangedAt) {
        ArrayList postponed = (ArrayList) headers;
        int itemCount = postponed.size();
        for (int i = dataSetChangedAt; i < itemCount; i++) {
            adapter.UpdateOp loop = (adapter.UpdateOp) postponed.get(i);
            int cmd = loop.cmd;
            if (cmd == 8) {
                if (loop.positionStart == positionStart) {
                    positionStart = loop.itemCount;
                } else {
                    if (loop.positionStart < positionStart) {
                        positionStart--;
                    }
                    if (loop.itemCount <= positionStart) {
                        positionStart++;
                    }
                }
            } else if (loop.positionStart <= positionStart) {
                if (cmd == 2) {
                    if (positionStart < loop.positionStart + loop.itemCount) {
                        return -1;
                    }
                    positionStart -= loop.itemCount;
                } else if (cmd == 1) {
                    positionStart += loop.itemCount;
                }
            }
        }
        return positionStart;
    }

    public boolean isPositionAffected(int maxSize) {
        ArrayList pendingUpdatesVar = (ArrayList) headers;
        int itemCounta = pendingUpdatesVar.size();
        for (int i = 0; i < itemCounta; i++) {
            adapter.UpdateOp updateVar = (adapter.UpdateOp) pendingUpdatesVar.get(i);
            int cmd = updateVar.cmd;
            if (cmd == 8) {
                if (mapPosition(updateVar.itemCount, i + 1) != maxSize) {
                    continue;
                }
                return true;
            }
            if (cmd == 1) {
                int p = updateVar.positionStart;
                final int lastPos = updateVar.itemCount + p;
                for (; p < lastPos; p++) {
                    if (mapPosition(p, i + 1) == maxSize) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void addUpdate(adapter.UpdateOp update) {
        Message sources = (Message) body;
        ((ArrayList) headers).add(update);
        switch (update.cmd) {
            case 8:
                sources.onItemMoved(update.positionStart, update.itemCount);
                break;
            case 1:
                sources.onItemsAdded(update.positionStart, update.itemCount);
                break;
            case 4:
                sources.onItemsChanged(update.positionStart, update.itemCount);
                break;
            case 2:
                int start = update.positionStart;
                int count = update.itemCount;
                RecyclerView recycler = sources.recyclerView;
                recycler.offsetPositionRecordsForRemove(start, count, false);
                recycler.mItemsAddedOrRemoved = true;
                break;
            default:
                throw new IllegalArgumentException("Unknown update op type for " + update);
        }
    }

    public adapter.UpdateOp obtainUpdateOp(int cmd, int positionStart, int itemCount) {
        adapter.UpdateOp op = (adapter.UpdateOp) ((ObjectPool) url).acquire();
        if (op == null) {
            op = new adapter.UpdateOp();
            op.cmd = cmd;
            op.positionStart = positionStart;
            op.itemCount = itemCount;
        } else {
            op.cmd = cmd;
            op.positionStart = positionStart;
            op.itemCount = itemCount;
        }
        return op;
    }

    public void dispatchFirstPassOp(adapter.UpdateOp update, int position) {
        Message sources = (Message) body;
        sources.onDispatch(update);
        switch (update.cmd) {
            case 2:
                int start = position;
                int count = update.itemCount;
                RecyclerView recycler = sources.recyclerView;
                recycler.offsetPositionRecordsForRemove(start, count, true);
                recycler.mItemsAddedOrRemoved = true;
                recycler.mState.mDeletedInvisibleItemCountSincePreviousLayout += count;
                break;
            case 4:
                sources.onItemsChanged(position, update.itemCount);
                break;
            default:
                throw new IllegalArgumentException("only remove and update ops can be dispatched in first pass");
        }
    }

    public void setMethod(String method, http.RequestPayload body) {
        codec.Assertions.requireNonNull(method, "method");
        if (method.length() <= 0) {
            throw new IllegalArgumentException("method.isEmpty() == true");
        }
        if (body == null) {
            if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH")
                    || method.equals("REPORT")) {
                String s = codec.Strings.concat("method ", method, " must have a request body.");
                throw new IllegalArgumentException(s.toString());
            }
        } else if (!HttpMethod.permitsRequestBody(method)) {
            String s = codec.Strings.concat("method ", method, " must not have a request body.");
            throw new IllegalArgumentException(s.toString());
        }
        this.method = method;
        this.body = body;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                List arr = (List) this.body;
                StringBuilder sb = new StringBuilder();
                sb.append("FontRequest {mProviderAuthority: " + (String) url + ", mProviderPackage: "
                        + (String) method + ", mQuery: " + (String) headers + ", mCertificates:");
                for (int i = 0; i < arr.size(); i++) {
                    sb.append(" [");
                    List set = (List) arr.get(i);
                    for (int j = 0; j < set.size(); j++) {
                        sb.append(" \"");
                        sb.append(Base64.encodeToString((byte[]) set.get(j), 0));
                        sb.append("\"");
                    }
                    sb.append(" ]");
                }
                return sb.append("}mCertificatesArray: 0").toString();
            default:
                return super.toString();
        }
    }

    public void recycleAll(ArrayList updates) {
        int size = updates.size();
        int i = 0;
        while (i < size) {
            adapter.UpdateOp op = (adapter.UpdateOp) updates.get(i);
            op.getClass();
            ((ObjectPool) url).release(op);
            i++;
        }
        updates.clear();
    }

    @Override
    public graph.Binder lookupAll(keys.TypeToken targetType, keys.BindingKey request) {
        return ((BindingRegistry) this.url).lookupAll(targetType, request);
    }

    public void setHeader(String name, String value) {
        codec.Assertions.requireNonNull(value, "value");
        HeaderListBuilder headers = (HeaderListBuilder) this.headers;
        headers.getClass();
        HeaderChecks.checkName(name);
        HeaderChecks.checkValue(value, name);
        headers.removeAll(name);
        headers.append(name, value);
    }
}
