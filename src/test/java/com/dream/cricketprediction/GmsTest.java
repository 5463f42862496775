/*
 * Runs unit checks on assorted Play services and Firebase glue classes: binder stubs and proxies,
 * an ad loader's fallback chain, dependency providers, error mapping, a multi-window check and
 * small runnables. Binder calls stay in-process. transact records "code:result" in calls, and the
 * stub overrides add to the same list, so the expected order interleaves callback entries with
 * transact results. Each test starts with an empty list because JUnit makes a new instance per
 * method.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbxf;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class GmsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /**
     * The reply is rewound so callers can read the exception header and then any values. A code
     * the stub does not handle makes transact return false.
     */
    private Parcel transact(Binder binder, int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        calls.add(code + ":" + binder.transact(code, data, reply, 0));
        reply.setDataPosition(0);
        return reply;
    }

    @Test
    public void adRequestStubDispatchesEachCodeAndWritesTheReply() throws Exception {
        // Each override records which method a transaction code reached and what it received.
        AdRequestServiceStub stub = new AdRequestServiceStub() {
            public void requestStream(zzbxf r, NonagonStreamingResponseListener l) { calls.add("stream " + (l instanceof NonagonStreamingResponseListenerProxy)); }
            public void requestSignalsStream(zzbxf r, NonagonStreamingResponseListener l) { calls.add("signals"); }
            public void requestCachedStream(zzbxf r, NonagonStreamingResponseListener l) { calls.add("cached"); }
            public void requestStreamById(String id, NonagonStreamingResponseListener l) { calls.add("id " + id + " " + l); }
        };
        String descriptor = "com.google.android.gms.ads.internal.request.IAdRequestService";
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        data.writeInt(1);
        data.writeStrongBinder(new Binder());
        // Code 4 reaches requestStream, and the listener binder arrives wrapped in the proxy type,
        // which "stream true" confirms.
        transact(stub, 4, data).readException();
        data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        data.writeString("r1");
        data.writeStrongBinder(null);
        // Code 7 reaches requestStreamById with id "r1"; a null binder gives a null listener.
        transact(stub, 7, data).readException();
        data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        data.writeInt(0);
        Parcel reply = transact(stub, 1, data);
        reply.readException();
        // Code 1 writes a reply whose first int after the exception header is 0.
        assertEquals(0, reply.readInt());
        data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        // Code 3 has no handler here: transact returns false, the reply is not read, and no method
        // entry is recorded.
        transact(stub, 3, data);
        assertEquals(Arrays.asList("stream true", "4:true", "id r1 null", "7:true", "1:true", "3:false"), calls);
    }

    @Test
    public void proxiesSendTheirCallAndStubsTurnItIntoAResult() throws Exception {
        // The local binder checks the interface token the proxy writes and records the code;
        // onAdMuted sends code 1.
        new MuteThisAdListenerProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.client.IMuteThisAdListener");
                calls.add("muted " + code);
                reply.writeNoException();
                return true;
            }
        }).onAdMuted();
        List<Status> results = new ArrayList<>();
        // The stub turns the incoming int into a Status for the result holder, so the 16 written
        // below comes back as the status code.
        BinderProxy proxy = new BinderProxy(new StatusResultCallback(new BaseImplementation.ResultHolder<Status>() {
            public void setResult(Status status) { results.add(status); }
            public void setFailedResult(Status status) { }
        }), "unnamed.ud2");
        Parcel data = proxy.obtainAndWriteInterfaceToken();
        data.writeInt(16);
        proxy.transactAndReadExceptionReturnVoid(1, data);
        assertEquals(Arrays.asList("muted 1"), calls);
        assertEquals(16, results.get(0).getStatusCode());
    }

    @Test
    public void nativeAdLoaderUsesTheRemoteCreatorElseTheLocalOneElseAnEmptyView() {
        NativeAdLoader loader = new NativeAdLoader(new AdsCreator((c, unit, options) -> "local " + unit), context, "unit", null);
        // With no remote creator, the loader falls back to the local one.
        assertEquals("local unit", loader.load(null));
        // The remote creator receives the context wrapped in an ObjectWrapper; unwrapping it
        // yields the original context.
        assertEquals("remote unit " + context, loader.load((c, unit, options, version) -> "remote " + unit + " " + ObjectWrapper.unwrap(c)));
        // When the remote creator throws RemoteException, the loader returns an empty view and
        // does not fall back to the local creator.
        assertTrue(loader.load((c, unit, options, version) -> { throw new RemoteException(); }) instanceof EmptyAdView);
    }

    @Test
    public void providersHandOutWhatTheySupply() throws Exception {
        ProviderSupplier supplier = new ProviderSupplier(new ProvidedValueFactory());
        // Each get builds a new value, so two calls never share one.
        assertNotSame(((ProvidedValueHolder) supplier.get()).value, ((ProvidedValueHolder) supplier.get()).value);
        ContextComponent component = new ContextComponent(new ContextModule(), context, DefaultClock.getInstance(), new ComponentOptions());
        ComponentRoot root = component.getComponent();
        // getComponent is built once and returned again on later calls; the root points back at
        // its component and keeps the supplied clock.
        assertSame(root, component.getComponent());
        assertSame(component, root.component);
        assertSame(DefaultClock.getInstance(), root.policy.clock);
        assertSame(context, ContextComponent.getContext(component));
        // Runnable::run as the executor makes fetch run on the calling thread, so get returns at
        // once.
        assertEquals("account", new PackageInfoProvider(new AppContextHolder(), Runnable::run, "account", null, 0, null).fetch().get().accountName);
    }

    @Test
    public void errorsBecomeFailedTasksAndNamedCycles() {
        IOException cause = new IOException();
        // The mapper unwraps the ExecutionException, and its cause becomes the failed task's
        // exception.
        Task task = ExecutionErrorMapper.INSTANCE.apply(new ExecutionException(cause));
        assertFalse(task.isSuccessful());
        assertSame(cause, task.getException());
        String message = new CircularDependencyException(Arrays.asList(
                Component.builder(String.class).factory(c -> "").build(), Component.builder(Integer.class).factory(c -> 1).build())).getMessage();
        // The cycle message names every component type involved, here String and Integer.
        assertTrue(message, message.contains("java.lang.String") && message.contains("java.lang.Integer"));
    }

    @Test
    public void multiWindowIsReportedWhenTheConfigurationIsSmallerThanTheDisplay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Resources res = activity.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        Configuration config = new Configuration(res.getConfiguration());
        // The height excludes the status bar, e.g. 1920 px minus 63 px at density 3 gives 619 dp,
        // so the configuration matches a full-screen window.
        config.screenHeightDp = (int) ((metrics.heightPixels - res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))) / metrics.density);
        config.screenWidthDp = (int) (metrics.widthPixels / metrics.density);
        assertFalse(new MultiWindowCompat().isInMultiWindowCompat(activity, config));
        // Halving the width, e.g. 360 dp to 180 dp, makes the configuration smaller than the
        // display, and that is reported as multi-window.
        config.screenWidthDp /= 2;
        assertTrue(new MultiWindowCompat().isInMultiWindowCompat(activity, config));
    }

    @Test
    public void runnablesAndWritersDoTheirPart() {
        // The RemoteException is caught and logged under the "Ads" tag instead of escaping run.
        new RemoteCallTask(new RemoteCallOwner(() -> { throw new RemoteException("down"); })).run();
        assertEquals("#007 Could not call remote method.", ShadowLog.getLogsForTag("Ads").get(0).msg);
        Bundle signals = new Bundle();
        Bundle prefs = new Bundle();
        new SharedPrefBundleWriter(prefs).writeTo(signals);
        // The writer stores the prefs bundle itself under "shared_pref".
        assertSame(prefs, signals.getBundle("shared_pref"));
        AtomicReference<Object> holder = new AtomicReference<>();
        new ResultHolderRunnable(new ClientSource() {
            public Config getConfig() { return (id, key) -> id + "/" + key; }
            public Identity getIdentity() { return () -> "app"; }
        }, holder).run();
        // The result combines the identity and the result key through the config lookup, separated
        // by "/".
        assertEquals("app/" + ConfigKeys.RESULT_KEY, holder.get());
        LifecycleState owner = new LifecycleState();
        // With state 3 the runnable replays create, start and resume but not stop, as the final
        // assertion expects.
        owner.state = 3;
        owner.savedState = new Bundle();
        // The saved state is looked up under the same "key" passed to the runnable, so onCreate
        // gets the nested bundle that holds "shared_pref".
        owner.savedState.putBundle("key", signals);
        new LifecycleRunnable(owner, new LifecycleCallback(null) {
            public void onCreate(Bundle state) { calls.add("create " + state.containsKey("shared_pref")); }
            public void onStart() { calls.add("start"); }
            public void onResume() { calls.add("resume"); }
            public void onStop() { calls.add("stop"); }
        }, "key").run();
        assertEquals(Arrays.asList("create true", "start", "resume"), calls);
    }
}
