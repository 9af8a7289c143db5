package app.request;

import outcome.Results;

import codec.FunctionBase;

import coroutines.Scope;

import id.flutter.sdk.model.TelemetryInputModel;

public final class TelemetrySendJob extends lambda.SuspendBlock implements function.TwoArgFunction {
    public final RequestHolder owner;
    public final TelemetryEvent info;
    public final String eventName;
    public final FunctionBase callback;

    public TelemetrySendJob(RequestHolder owner, TelemetryEvent info, String eventName, function.OneArgFunction callback,
            continuation.ContinuationHandle parent) {
        super(2, parent);
        this.owner = owner;
        this.info = info;
        this.eventName = eventName;
        this.callback = (FunctionBase) callback;
    }

    @Override
    public final continuation.ContinuationHandle create(continuation.ContinuationHandle context, Object input) {
        String eventName = this.eventName;
        FunctionBase sink = this.callback;
        return new TelemetrySendJob(this.owner, this.info, eventName, (function.OneArgFunction) sink, context);
    }

    @Override
    public final Object invoke(Object input, Object context) {
        Scope job = (Scope) input;
        TelemetrySendJob telemetrySendJob = (TelemetrySendJob) create((continuation.ContinuationHandle) context, job);
        lang.UnitValue result = lang.UnitValue.INSTANCE;
        telemetrySendJob.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FunctionBase sink = this.callback;
        RequestHolder self = this.owner;
        Results.throwOnFailure(result);
        try {
            TelemetryInputModel model = RequestHolder.buildTelemetryInputModel(self, this.info);
            ((function.OneArgFunction) sink).invoke(
                    !(((api.TelemetryApi) self.tags).send(this.eventName, model) instanceof lang.FailureResult));
        } catch (Exception unused) {
            decodeXor(47124, "");
            decodeXor(48234, "");
            Results.hiddenText(56684, "");
            Results.hiddenText(1498, "");
            Results.hiddenText(6097, "");
            ((function.OneArgFunction) sink).invoke(Boolean.FALSE);
        }
        return lang.UnitValue.INSTANCE;
    }

    // XOR-decodes an obfuscated string with the given key; the result is discarded.
    public static void decodeXor(int initial, String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (initial ^ 0xFF));
        }
        new String(chars);
    }
}
