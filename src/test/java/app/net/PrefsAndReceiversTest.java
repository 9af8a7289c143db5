/*
 * Runs under Robolectric with the application context and main looper. The first test covers the
 * install-id store, the preferences migrator and the pending-items loader against
 * SharedPreferences files. The second covers how ActionReceiver, NetworkStateReceiver and
 * PeriodicTask start and stop a SessionTracker, with time advanced by idling the shadow main
 * looper.
 */
package app.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsAndReceiversTest {
  final Context ctx = RuntimeEnvironment.getApplication();
  static Object[] o(Object... a) { return a; }
  @Test
  public void storesKeepIdsAndMigrate() {
    InstallIdStore store = new InstallIdStore();
    store.prefs = ctx.getSharedPreferences("ids", 0);
    // The id is created on the first call and reread on the second, so both calls return the same
    // value.
    assertEquals(store.getOrCreateInstallId(), store.getOrCreateInstallId());
    ctx.getSharedPreferences("", 0).edit().putInt("count", 3).commit();
    SharedPreferences target = ctx.getSharedPreferences("target", 0);
    // Copies the stored int count of 3 from the source file into target.
    PrefsMigrator.migratePrefs(o(ctx, target));
    assertEquals(3, target.getInt("count", 0));
    assertTrue(InstallIdStore.getInstance(o(ctx)).prefs.getAll().size() > 0);
    PendingItems items = new PendingItems();
    items.loader = new PrefsMigrator(ctx.getSharedPreferences("items", 0));
    // Stores a JSON array holding one object; loadItems parses it into a StreamHeader whose name
    // is x.
    items.loader.prefs.edit().putString("", "[{\"\":\"x\"}]").commit();
    items.loadItems();
    assertEquals("x", ((StreamHeader) items.items.get(0)).name);
  }
  @Test
  public void receiversAndPeriodicWorkDriveTracker() {
    SessionTracker t = new SessionTracker();
    t.appContext = ctx;
    t.sessionAction = "S";
    t.mainHandler = t.delayHandler = new Handler(Looper.getMainLooper());
    t.started = true;
    // Any intent delivered to ActionReceiver stops a started tracker.
    new ActionReceiver(t).onReceive(ctx, new Intent(""));
    assertFalse(t.started);
    NetworkStateReceiver net = new NetworkStateReceiver();
    net.trackerHolder = new io.flutter.plugin.editing.SessionTrackerHolder();
    net.trackerHolder.tracker = t;
    t.started = net.connected = true;
    // An intent with a true boolean extra clears both the receiver's connected flag and the
    // tracker's started flag.
    net.onReceive(ctx, new Intent().putExtra("", true));
    assertFalse(t.started || net.connected);
    AtomicInteger sent = new AtomicInteger(), timeouts = new AtomicInteger();
    ctx.registerReceiver(new BroadcastReceiver() {
      // Counts each broadcast of the session action. The first gets result code 0 and later ones
      // -1, which is Activity.RESULT_OK, so the first attempt leaves the tracker stopped. The
      // retry within 60 s of looper time starts it after exactly two sends.
      @Override public void onReceive(Context c, Intent i) { setResultCode(sent.incrementAndGet() < 2 ? 0 : -1); }
    }, new IntentFilter(t.sessionAction));
    t.retryTask = new PeriodicTask(t, 0);
    t.retryTask.run();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(t.started);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    assertTrue(t.started);
    assertEquals(2, sent.get());
    t.timeoutTask = timeouts::incrementAndGet;
    // A PeriodicTask built with 1 stops the tracker, and after 55 s of looper time timeoutTask has
    // run exactly once.
    new PeriodicTask(t, 1).run();
    assertFalse(t.started);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
    assertEquals(1, timeouts.get());
  }
}
