/*
 * Bundles several unrelated helpers behind one class whose int index picks behaviour. The static
 * instances bind indexes 0 to 11 and 20 to getValue, which reads a matching measurement flag.
 * Other members give a preference summary, blocking config reads and writes, message decoding and
 * a type projection rule. initKeyAndClient makes sure a keystore key pair exists on every call,
 * and it fills the shared static client only while that client is still null.
 */
package app.measurement;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import app.R;
import app.attrs.TypeAttributes;
import app.builtins.BuiltIns;
import app.channel.MessageCodec;
import app.channel.MessageHandler;
import app.client.Client;
import app.client.ClientConfig;
import app.client.ClientOptions;
import app.combine.Contexts;
import app.config.Config;
import app.context.CombinedContext;
import app.core.ContextHolder;
import app.core.TypeParameter;
import app.dispatch.TaskScope;
import app.erasure.UpperBoundEraser;
import app.listeners.ListenerSource;
import app.mapping.ModeMapping;
import app.messaging.Messenger;
import app.messaging.Reply;
import app.policy.Policy;
import app.prefs.SummaryProvider;
import app.runtime.Dispatcher;
import app.runtime.RunContext;
import app.settings.ConfigReader;
import app.settings.ConfigWriter;
import app.tasks.Schedulers;
import app.tasks.TaskGroup;
import app.tasks.Tasks;
import app.types.Projection;
import app.types.SimpleProjection;
import app.types.StarProjections;
import app.types.TypeRef;
import app.worker.Defaults;
import app.worker.Worker;

import codec.Assertions;

import com.google.android.gms.internal.measurement.ClientOptionsWrapper;
import com.google.android.gms.internal.measurement.ConsentFeature;
import com.google.android.gms.internal.measurement.ConsentFlags;
import com.google.android.gms.internal.measurement.DmaConsentFeature;
import com.google.android.gms.internal.measurement.DmaConsentFlagSource;
import com.google.android.gms.internal.measurement.DmaConsentFlags;
import com.google.android.gms.internal.measurement.GbraidFeature;
import com.google.android.gms.internal.measurement.GbraidFlagSource;
import com.google.android.gms.internal.measurement.GbraidFlags;
import com.google.android.gms.internal.measurement.RbAttributionFeature;
import com.google.android.gms.internal.measurement.RbAttributionFlagSource;
import com.google.android.gms.internal.measurement.RbAttributionFlags;
import com.google.android.gms.internal.measurement.SgtmBatchFeature;
import com.google.android.gms.internal.measurement.SgtmBatchFlagSource;
import com.google.android.gms.internal.measurement.SgtmBatchFlags;
import com.google.android.gms.internal.measurement.SgtmClientFeature;
import com.google.android.gms.internal.measurement.SgtmClientFlagSource;
import com.google.android.gms.internal.measurement.SgtmClientFlags;
import com.google.android.gms.internal.measurement.SgtmUploadFeature;
import com.google.android.gms.internal.measurement.SgtmUploadFlagSource;
import com.google.android.gms.internal.measurement.SgtmUploadFlags;
import com.google.android.gms.internal.measurement.UploadFeature;
import com.google.android.gms.internal.measurement.UploadFlags;

import java.nio.ByteBuffer;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class FlagValues implements ValueProvider, SummaryProvider, MessageHandler {

    public static FlagValues current;

    /**
     * Each of these instances fixes the index that getValue switches on: 0 to 10 reach their own
     * cases, while dmaConsentEnabled (11) and flagTwenty (20) both land in the default branch that
     * reads the DMA consent flag.
     */
    public static final FlagValues uploadUrl = new FlagValues(0);
    public static final FlagValues backoffUrl = new FlagValues(1);
    public static final FlagValues maxBundles = new FlagValues(2);
    public static final FlagValues maxBatchSize = new FlagValues(3);
    public static final FlagValues maxEventsPerBundle = new FlagValues(4);
    public static final FlagValues sgtmUploadEnabled = new FlagValues(5);
    public static final FlagValues sgtmBatchMaxCount = new FlagValues(6);
    public static final FlagValues sgtmClientEnabled = new FlagValues(7);
    public static final FlagValues consentRegionalDefaults = new FlagValues(8);
    public static final FlagValues rbAttributionEnabled = new FlagValues(9);
    public static final FlagValues gbraidEnabled = new FlagValues(10);
    public static final FlagValues dmaConsentEnabled = new FlagValues(11);

    /**
     * Shared by all instances; initKeyAndClient builds it only while it is null, so later calls
     * keep the first client.
     */
    public static Client client;

    public static final FlagValues flagTwenty = new FlagValues(20);

    /**
     * Public and mutable: reassigning it changes which flag getValue returns for this instance.
     */
    public int index;

    public FlagValues(int i) { this.index = i; }
    /**
     * The indexes 16 and 17 set by these constructors have no case of their own in getValue, so
     * such instances read the DMA consent flag through the default branch.
     */
    public FlagValues(ListenerSource ignore) { this.index = 16; new CopyOnWriteArrayList(); }
    public FlagValues(Messenger ignore) { this.index = 17; }

    public static Projection resolveTypeAttr(TypeParameter expected, TypeAttributes typeAttr,
            UpperBoundEraser typeParameterUpperBoundEraser, TypeRef memberScope) {
        // Both arguments go through Assertions.checkNotNull before any work is done; expected and
        // memberScope are dereferenced later without such a check.
        Assertions.checkNotNull(typeAttr, "");
        Assertions.checkNotNull(typeParameterUpperBoundEraser, "");

        // A raw attribute is used as is, otherwise a copy with mode 1 is taken; its mode is then
        // mapped through ModeMapping.indexOf to pick a branch.
        TypeAttributes typeArgument = typeAttr.raw ? typeAttr : typeAttr.withMode(1);
        int variance = ModeMapping.indexOf(typeArgument.mode);

        switch (variance) {
            case 0:
            case 1: {
                // Variance codes 1 and 3 keep allowsOut true and code 2 clears it; any other code
                // reaches throw null, which raises a NullPointerException.
                int code = expected.varianceCode();
                boolean allowsOut = true;
                if (code != 1) {
                    if (code != 2) {
                        if (code != 3) {
                            throw null;
                        }
                    } else {
                        allowsOut = false;
                    }
                }

                // Example: mode branch 0 with variance code 2 returns projection kind 1 over the
                // built-in default type for expected, never touching memberScope.
                if (!allowsOut)
                    return new SimpleProjection(1, BuiltIns.of(expected).defaultType());

                // With outward projection allowed, a member scope whose constructor has parameters
                // is wrapped as kind 3; an empty parameter list falls back to a star projection
                // built from expected and the adjusted attribute.
                Collection parameters = memberScope.getConstructor().getParameters();
                Assertions.checkExpressionNotNull(parameters, "");
                return !parameters.isEmpty() ? new SimpleProjection(3, memberScope) : StarProjections.create(expected, typeArgument);
            }
            case 2: {
                // Branch 2 ignores the variance code and projects memberScope with kind 1.
                return new SimpleProjection(1, memberScope);
            }
            default: {
                // ModeMapping.indexOf results outside 0 to 2 end here.
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    public static void initKeyAndClient(Context appContext) {
        Dispatcher dispatcher = Schedulers.background;
        RunContext baseContext = RunContext.base;
        TaskGroup execStrategy = new TaskGroup();
        // The getClass call makes a null RunContext.base fail here with NullPointerException
        // before it is combined with the fresh TaskGroup.
        baseContext.getClass();
        CombinedContext connectionProvider = Contexts.plus(baseContext, execStrategy);

        xorString(15516, "");
        Assertions.checkNotNull(connectionProvider, xorString(64953, ""));
        try {
            // The key store is opened and loaded with no parameter; a key pair is generated only
            // when the alias is absent, so repeated calls reuse the stored pair.
            KeyStore ks = KeyStore.getInstance(xorString(46307, ""));
            ks.load(null);

            if (!ks.containsAlias(xorString(42580, ""))) {
                KeyPairGenerator kpg = KeyPairGenerator.getInstance(
                        xorString(60459, ""), xorString(13106, ""));
                // The generated pair is 2048-bit and limited to encryption and decryption with the
                // padding given here.
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                        xorString(46034, ""),
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setEncryptionPaddings(xorString(22072, ""))
                        .setKeySize(2048)
                        .build();
                Assertions.checkExpressionNotNull(spec, xorString(19651, ""));
                kpg.initialize(spec);
                kpg.generateKeyPair();
            }
        } catch (Exception ignore) {}

        // Any exception from the key store step is swallowed above, so client creation below still
        // runs when the key cannot be created.
        if (client == null) {
            UpperBoundEraser typeMapper = new UpperBoundEraser(connectionProvider);
            ContextHolder transportFactory = new ContextHolder(5, appContext);

            Dispatcher clientDispatcher = Schedulers.background;
            RunContext ordering = RunContext.base;
            TaskGroup executor = new TaskGroup();
            ordering.getClass();
            // The client gets its own task scope on a second fresh TaskGroup, separate from the
            // connection context handed to the UpperBoundEraser.
            TaskScope childExecutor =
                    Tasks.newScope(Contexts.plus(ordering, executor));

            // The same scope is handed both to the Worker inside the config and to the Client
            // itself.
            client = new Client(
                    new ClientConfig(typeMapper, new Worker(7, childExecutor), transportFactory),
                    ClientOptionsWrapper.wrap(new ClientOptions(Defaults.standard, null)),
                    new Policy(3),
                    childExecutor);
        }
    }

    // Each character is XOR-ed with the key whose low byte is inverted.
    public static String xorString(int key, String input) {
        // Example: key 0x1200 gives mask 0x12FF, so 'A' (0x41) becomes 0x12BE; running the result
        // through again with the same key restores 'A', since XOR undoes itself.
        char[] arr = input.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            // The & 0xFFFF keeps the mask within char range, dropping any key bits above 16; an
            // empty input returns an empty string.
            arr[i] ^= (key ^ 0xFF) & 0xFFFF;
        }
        return new String(arr);
    }

    @Override
    public CharSequence provideSummary(Preference pref) {
        // The cast throws ClassCastException for any preference that is not an EditTextPreference.
        EditTextPreference etp =
                (EditTextPreference) pref;
        // TextUtils.isEmpty is true for both null and empty text, and either case shows the
        // not_set string resource instead of the value.
        return TextUtils.isEmpty(etp.getText()) ? etp.getContext().getString(R.string.not_set) : etp.getText();
    }

    public Config fetchConfig() {
        // The reader runs through Tasks.runBlocking and its result is cast to Config, so a result
        // of another type fails the cast.
        ConfigReader fetcher = new ConfigReader(2, null);
        return (Config) Tasks.runBlocking(fetcher);
    }

    @Override
    public Object getValue() {
        // Every case casts the flag value to a fixed type: indexes 0 and 1 give a String, 2 to 4
        // and 6 give an int, and the rest give a Boolean.
        switch (this.index) {
            case 0: {
                List flags = FlagRegistry.registered;
                UploadFeature.source.get();
                return (String) UploadFlags.uploadUrl.get();
            }

            case 1: {
                List flags = FlagRegistry.registered;
                UploadFeature.source.get();
                return (String) UploadFlags.backoffUrl.get();
            }

            case 2: {
                List flags = FlagRegistry.registered;
                UploadFeature.source.get();
                // The flag value must be a Long to unbox; narrowing keeps only its low 32 bits, so
                // 4294967301 (2^32 + 5) returns 5.
                return (int) ((long) UploadFlags.maxBundles.get());
            }

            case 3: {
                List flags = FlagRegistry.registered;
                UploadFeature.source.get();
                return (int) ((long) UploadFlags.maxBatchSize.get());
            }

            case 4: {
                List flags = FlagRegistry.registered;
                UploadFeature.source.get();
                return (int) ((long) UploadFlags.maxEventsPerBundle.get());
            }

            case 5: {
                List flags = FlagRegistry.registered;
                // Unlike cases 0 to 4, which call get on their feature source, this case reads the
                // source's boxed value and casts it to the matching source type, failing with
                // ClassCastException on any other type.
                SgtmUploadFlagSource flagSource = (SgtmUploadFlagSource) SgtmUploadFeature.source.box.value;
                return (boolean) SgtmUploadFlags.enabled.get();
            }

            case 6: {
                List flags = FlagRegistry.registered;
                SgtmBatchFlagSource flagSource = (SgtmBatchFlagSource) SgtmBatchFeature.source.box.value;
                return (int) ((long) SgtmBatchFlags.maxCount.get());
            }

            case 7: {
                List flags = FlagRegistry.registered;
                SgtmClientFlagSource flagSource = (SgtmClientFlagSource) SgtmClientFeature.source.box.value;
                return (boolean) SgtmClientFlags.enabled.get();
            }

            case 8: {
                List flags = FlagRegistry.registered;
                ConsentFeature.source.get();
                return (boolean) ConsentFlags.regionalDefaults.get();
            }

            case 9: {
                List flags = FlagRegistry.registered;
                RbAttributionFlagSource flagSource = (RbAttributionFlagSource) RbAttributionFeature.source.box.value;
                return (boolean) RbAttributionFlags.enabled.get();
            }

            case 10: {
                List flags = FlagRegistry.registered;
                GbraidFlagSource flagSource = (GbraidFlagSource) GbraidFeature.source.box.value;
                return (boolean) GbraidFlags.enabled.get();
            }

            default: {
                // Reached for index 11 and for every index without its own case, such as 16, 17
                // and 20.
                DmaConsentFlagSource flagSource = (DmaConsentFlagSource) DmaConsentFeature.source.box.value;
                boolean v = (boolean) DmaConsentFlags.enabled.get();
                return new Boolean(v);
            }
        }
    }

    public void setConfig(Config config) {
        // The config is checked first, then written through a ConfigWriter run with
        // Tasks.runBlocking; the writer's result is discarded.
        Assertions.checkNotNull(config, xorString(27581, ""));
        ConfigWriter writer = new ConfigWriter(config, null);
        Tasks.runBlocking(writer);
    }

    @Override
    public void onMessage(ByteBuffer payload, Reply messageType) {
        MessageCodec codec = MessageCodec.instance;
        // The getClass call fails with NullPointerException if MessageCodec.instance is null,
        // before the payload is read; the decoded result is not kept.
        codec.getClass();
        MessageCodec.read(payload);
    }
}
