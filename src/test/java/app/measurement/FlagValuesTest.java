/*
 * Exercises FlagValues, whose int constructor picks the holder or operation an instance stands
 * for, together with its statics: client setup, the stored config and resolveTypeAttr's mapping to
 * a Projection. Robolectric supplies the application context and string resources.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.preference.EditTextPreference;

import app.R;
import app.attrs.TypeAttributes;
import app.client.Client;
import app.config.Config;
import app.core.TypeParameter;
import app.erasure.UpperBoundEraser;
import app.types.Projection;
import app.types.TypeRef;

import com.google.android.gms.internal.measurement.UploadFlags;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

import kotlin.NoWhenBranchMatchedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlagValuesTest {
    /**
     * member has one argument, T, and defaultType has none; resolveTypeAttr's results are checked
     * by identity against these two.
     */
    private final TypeRef member = new TypeRef(Arrays.asList("T"));
    private final TypeRef defaultType = new TypeRef(Collections.emptyList());
    private final UpperBoundEraser eraser = new UpperBoundEraser(null);

    @Test
    public void getValueReadsEachHolder() {
        // Holder 0 answers uploadUrl's default, and holder 2 answers 100 while maxBundles holds no
        // value.
        assertEquals(UploadFlags.uploadUrl.defaultValue, new FlagValues(0).getValue());
        assertEquals(100, new FlagValues(2).getValue());
        assertEquals(Boolean.TRUE, new FlagValues(5).getValue());
        assertEquals(Boolean.FALSE, FlagValues.dmaConsentEnabled.getValue());
        UploadFlags.maxBundles.value = 7L;
        try {
            // The expected 7 is an Integer, so holder 2 must answer an Integer even though
            // maxBundles holds the long 7L; finally puts null back so later tests see the flag
            // unset.
            assertEquals(7, new FlagValues(2).getValue());
        } finally {
            UploadFlags.maxBundles.value = null;
        }
    }

    @Test
    public void provideSummaryGivesTextOrNotSet() {
        Context context = RuntimeEnvironment.getApplication();
        EditTextPreference pref = new EditTextPreference(context);
        // With no text set, the summary is the not_set string resource; once text is set, that
        // text is returned as is.
        assertEquals(context.getString(R.string.not_set), new FlagValues(0).provideSummary(pref).toString());
        pref.setText("abc");
        assertEquals("abc", new FlagValues(0).provideSummary(pref).toString());
    }

    @Test
    public void initKeyAndClientLeavesClient() {
        // The client is cleared first so this test does not depend on one left by another test,
        // and the second call must keep the first client.
        FlagValues.client = null;
        FlagValues.initKeyAndClient(RuntimeEnvironment.getApplication());
        Client first = FlagValues.client;
        assertNotNull(first);
        assertNotNull(first.stream);
        FlagValues.initKeyAndClient(RuntimeEnvironment.getApplication());
        assertSame(first, FlagValues.client);
    }

    @Test
    public void fetchConfigReturnsStoredConfig() {
        Config a = new Config("a");
        Config b = new Config("b");
        new FlagValues(1).setConfig(a);
        // Separate FlagValues(1) instances see the same config, so the stored value is shared, and
        // a later setConfig replaces it.
        assertSame(a, new FlagValues(1).fetchConfig());
        new FlagValues(1).setConfig(b);
        assertSame(b, new FlagValues(1).fetchConfig());
    }

    @Test(expected = NullPointerException.class)
    public void setConfigRefusesNull() {
        new FlagValues(1).setConfig(null);
    }

    @Test
    public void onMessageHandsBufferToCodec() {
        ByteBuffer payload = ByteBuffer.wrap(new byte[]{1, 2, 3});
        new FlagValues(17).onMessage(payload, null);
        // Holder 17 hands the buffer on and it is fully read: all 3 bytes are consumed and none
        // remain.
        assertEquals(0, payload.remaining());
    }

    @Test
    public void resolveTypeAttrBranches() {
        // Parameter 1 with mode 0 and the flag false gives kind 3 carrying member itself.
        Projection outMember = FlagValues.resolveTypeAttr(new TypeParameter(1, defaultType), new TypeAttributes(0, false), eraser, member);
        assertEquals(3, outMember.kind);
        assertSame(member, outMember.type);
        // Parameter 2 with the flag true gives kind 1 carrying the parameter's own default type,
        // not member.
        Projection inParam = FlagValues.resolveTypeAttr(new TypeParameter(2, defaultType), new TypeAttributes(0, true), eraser, member);
        assertEquals(1, inParam.kind);
        assertSame(defaultType, inParam.type);
        // Mode 1 with parameter 3 gives kind 2; the type it carries is not checked.
        Projection star = FlagValues.resolveTypeAttr(new TypeParameter(3, defaultType), new TypeAttributes(1, true), eraser, defaultType);
        assertEquals(2, star.kind);
        // Mode 2 gives kind 1 carrying member.
        Projection flexible = FlagValues.resolveTypeAttr(new TypeParameter(1, defaultType), new TypeAttributes(2, true), eraser, member);
        assertEquals(1, flexible.kind);
        assertSame(member, flexible.type);
    }

    @Test(expected = NoWhenBranchMatchedException.class)
    public void resolveTypeAttrRefusesUnknownMode() {
        // Mode 5 matches no branch of the when, so Kotlin's NoWhenBranchMatchedException escapes.
        FlagValues.resolveTypeAttr(new TypeParameter(1, defaultType), new TypeAttributes(5, true), eraser, member);
    }

    @Test(expected = NullPointerException.class)
    public void resolveTypeAttrRefusesNullAttributes() {
        // Null attributes fail with a NullPointerException rather than being mapped.
        FlagValues.resolveTypeAttr(new TypeParameter(1, defaultType), null, eraser, member);
    }
}
