/*
 * Runs one of several jobs, chosen by the integer kind, each reading the shared target and payload
 * as the types that job expects. run() switches on kind. Kinds 0 to 7 each have their own case,
 * and kind 3 hands off to saveBitmap. Any other kind falls to the default, which treats the target
 * as an analytics manager and the payload as a list of pending items. Nothing checks at
 * construction that kind, target and payload match, so a wrong pairing only shows up as a
 * ClassCastException inside run(). The second constructor always builds kind 7.
 */
package app.tasks;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.bp2;
import com.google.android.gms.internal.ads.el1;
import com.google.android.gms.internal.ads.eq2;
import com.google.android.gms.internal.ads.gr2;
import com.google.android.gms.internal.ads.ix;
import com.google.android.gms.internal.ads.ko2;
import com.google.android.gms.internal.ads.md2;
import com.google.android.gms.internal.ads.mu1;
import com.google.android.gms.internal.ads.n02;
import com.google.android.gms.internal.ads.nc2;
import com.google.android.gms.internal.ads.nj2;
import com.google.android.gms.internal.ads.no2;
import com.google.android.gms.internal.ads.oc2;
import com.google.android.gms.internal.ads.ol1;
import com.google.android.gms.internal.ads.om2;
import com.google.android.gms.internal.ads.pc2;
import com.google.android.gms.internal.ads.q51;
import com.google.android.gms.internal.ads.qe0;
import com.google.android.gms.internal.ads.r50;
import com.google.android.gms.internal.ads.ry;
import com.google.android.gms.internal.ads.sy;
import com.google.android.gms.internal.ads.u61;
import com.google.android.gms.internal.ads.vi2;
import com.google.android.gms.internal.ads.wl2;
import com.google.android.gms.internal.ads.zy;
import com.google.android.gms.internal.measurement.ad;
import com.google.android.gms.internal.measurement.dd;
import com.google.android.gms.internal.measurement.fa;
import com.google.android.gms.internal.measurement.gc;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import app.tasks.l_2;
import app.tasks.r_2;
import app.tasks.v_2;
import v5.j4_2;
import v5.j5_2;
import v5.k2_2;
import v5.k5_2;
import v5.l5_2;
import v5.m2_2;
import v5.m5_2;
import v5.p2_2;
import v5.r2_2;
import v5.s3_2;
import v5.u4_2;
import v5.v2_2;
import v5.x3_2;
import v5.y1_2;
import v5.z2_2;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); values outside 0 to 7 reach the default branch rather than
     * being rejected.
     */
    public final int kind;
    /**
     * Its real type depends on kind, for example r_2 for kind 0, p2_2 for kind 7 and r2_2 for the
     * default.
     */
    public final Object target;
    /**
     * Interpreted per kind, for example an executor for kind 0, a Bitmap for kind 3 and a w1_2 for
     * kind 7.
     */
    public final Object payload;

    /**
     * Parameter order is target, kind, payload, which differs from the field order, so callers
     * must put the kind in the middle.
     */
    public TaskRunnable(final Object target, final int kind, final Object payload){
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                r_2 request = (r_2) target;
                Executor executor = (n02) this.payload;
                // Calling getClass() on a null target throws NullPointerException here, before any
                // other work starts.
                request.getClass();
                h4.r_2 services = h4.r_2.A;
                v_2 checker = services.m;
                Context requestContext = request.a;
                // When f rejects the context with request.d and request.e, b is called with the
                // same three values on the current thread. Otherwise the work is deferred to the
                // executor.
                if (!checker.f(requestContext, request.d, request.e)) {
                    services.m.b(requestContext, request.d, request.e);
                } else {
                    // The l_2 task receives the whole request, so it runs later on the executor's
                    // thread rather than on this one.
                    executor.execute(new l_2(0, request));
                }
                break;
            case 1:
                com.google.android.gms.internal.ads.n0_2 dispatcher = (com.google.android.gms.internal.ads.n0_2) target;
                wl2 stats = (wl2) this.payload;
                dispatcher.getClass();
                synchronized (stats) {

                }
                int sdkInt = mu1.a;
                bp2 collector = ((om2) dispatcher.b).u.p;
                // The event time comes from C applied to collector.d.e, unlike the error path in
                // case 5, which uses E().
                ko2 eventTime = collector.C(collector.d.e);
                // Records the event under code 1020, attaching the event time, the stats object
                // and the value 1.
                collector.B(eventTime, 1020, new no2(eventTime, stats, 1));
                break;
            case 2:
                ix owner = (ix) target;
                String message = (String) this.payload;
                // Only forwards the message string; the owner's u field must already be set.
                owner.u.n(message);
                break;
            case 3:
               saveBitmap();
                break;
            case 4:
                qe0 initializer = (qe0) target;
                Runnable runnable = (Runnable) payload;
                initializer.getClass();
                f5.l_2.d("Adapters must be initialized on the main thread.");
                HashMap<String, sy> adapterStatuses = h4.r_2.A.g.c().i().c;
                // When the status map is empty, nothing runs at all, including the supplied
                // runnable.
                if (!adapterStatuses.isEmpty()) {
                    if (runnable != null) {
                        try {
                            // If the runnable throws, the failure is logged and run() returns, so
                            // no mediation adapter setup happens in this call.
                            runnable.run();
                        } catch (Throwable th) {
                            m4.l_2.h("Could not initialize rewarded ads.", th);
                            return;
                        }
                    }
                    // Adapter setup happens only when this atomic reference currently holds a
                    // non-null value.
                    if (((AtomicReference) initializer.w.a.w).get() != null) {
                            // Group the initialization data of every adapter by adapter name.
                            HashMap<String, List<String>> adapterConfigs = new HashMap<>();
                            // Every adapter name gets a list, even if none of its entries carry
                            // init data. Example: two ry entries both naming "A", one with g = "x"
                            // and one with g = null, give A -> ["x"].
                            for (sy status : adapterStatuses.values()) {
                                for (ry adapterInfo : (List<ry>) status.a) {
                                    String initData = adapterInfo.g;
                                    for (String adapterName : (List<String>) adapterInfo.a) {
                                        if (!adapterConfigs.containsKey(adapterName)) {
                                            adapterConfigs.put(adapterName, new ArrayList<>());
                                        }
                                        if (initData != null) {
                                            adapterConfigs.get(adapterName).add(initData);
                                        }
                                    }
                                }
                            }
                            // A single empty JSONObject is passed to every lookup in the loop
                            // below.
                            JSONObject jSONObject = new JSONObject();
                            for (Map.Entry<String, List<String>> entry : adapterConfigs.entrySet()) {
                                String adapterName = entry.getKey();
                                try {
                                    // A null wrapper means there is nothing to set up for this
                                    // name, so it is skipped without logging.
                                    q51 adapterWrapper = initializer.x.a(adapterName, jSONObject);
                                    if (adapterWrapper == null) {
                                        continue;
                                    }
                                    ol1 holder = (ol1) adapterWrapper.b;
                                    // When holder.a() is true the holder is skipped; otherwise its
                                    // adapter is read from the holder's a field.
                                    if (holder.a()) {
                                        continue;
                                    }
                                    zy adapter = holder.a;
                                    boolean ready;
                                    try {
                                        ready = adapter.G();
                                    } catch (Throwable th2) {
                                        throw new el1(th2);
                                    }
                                    // Adapters whose G() returns false are skipped quietly, with
                                    // neither a success nor a failure log.
                                    if (!ready) {
                                        continue;
                                    }
                                    u61 listener = (u61) adapterWrapper.c;
                                    List<String> configs = entry.getValue();
                                    Context context = initializer.u;
                                    try {
                                        // Hands the adapter a wrapped context, the wrapper's
                                        // listener and every init string collected for this name;
                                        // a failure here is also wrapped in el1.
                                        adapter.a2(new m5.b_2<>(context), listener, configs);
                                    } catch (Throwable th2) {
                                        throw new el1(th2);
                                    }
                                    m4.l_2.b("Initialized rewarded video mediation adapter " + adapterName);
                                } catch (el1 e2) {
                                    m4.l_2.h("Failed to initialize rewarded video mediation adapter \"" + adapterName + "\"", e2);
                                }
                            }
                    }
                }
                break;
            case 5:
                eq2 eventDispatcher = (eq2) target;
                Exception exc = (Exception) this.payload;
                eventDispatcher.getClass();
                int sdkVersion = mu1.a;
                bp2 errorCollector = ((om2) eventDispatcher.b).u.p;
                // Takes the event time from E() rather than C(...), as the success path in case 1
                // does.
                ko2 errorEventTime = errorCollector.E();
                // Records the error under code 1029, passing the event time, the value 8 and the
                // exception to r2.t_2.
                errorCollector.B(errorEventTime, 1029, new r2.t_2(errorEventTime, 8, exc));
                break;
            case 6:
                gr2 evtHandler = (gr2) target;
                eq2 eq2SndHndlr = evtHandler.a.R0;
                l7.b_2 callback = (l7.b_2) this.payload;
                Handler handler = eq2SndHndlr.a;
                // When the dispatcher has no handler, the callback is dropped without any log or
                // error.
                if (handler != null) {
                    // Posts rather than running inline, so the callback runs on the handler's
                    // thread after this run() returns.
                    handler.post(new s4.q_2(eq2SndHndlr, 3, callback));
                    break;
                }
                break;
            case 7:
                v5.w1_2 app = (v5.w1_2) this.payload;
                p2_2 param2 = (p2_2) this.target;
                v5.t1_2 scheduler = app.D;
                // The scheduler's l() is called before any component is created; every later step
                // depends on this ordering.
                v5.w1_2.f(scheduler);
                scheduler.l();
                // Four components are created here, and each one's o() or u() is called before it
                // is stored on app.
                final v5.r_2 p = new v5.r_2(app);
                p.o();
                app.P = p ;
                long configVersion = param2.f;
                // The configuration value param2.f is passed to this component's constructor.
                v5.n0_2 n = new v5.n0_2(app , configVersion);
                n.u();
                app.Q = n;
                v5.q0_2 r = new v5.q0_2(app);
                r.u();
                app.N = r;
                s3_2 s = new s3_2(app);
                s.u();
                app.O = s;
                j5_2 j = app.F;
                // Each of the next three components has a v flag that guards against a second
                // setup. Running kind 7 twice on the same app therefore throws on this line.
                if (j.v) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                j.e0();
                ((v5.w1_2) j.u).a0.incrementAndGet();
                j.v = true;
                v5.f1_2 f = app.B;
                if (f.v) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                f.u();
                ((v5.w1_2) f.u).a0.incrementAndGet();
                f.v = true;
                v5.n0_2 n0 = app.Q;
                if (n0.v) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                n0.z();
                ((v5.w1_2) n0.u).a0.incrementAndGet();
                n0.v = true;
                v5.s0_2 s0 = app.C;
                v5.w1_2.f(s0);
                v5.v0_2 d = s0.F;
                // Logs the constant 92000 together with the initialization message.
                d.b(Long.valueOf(92000L), "App measurement initialized, version");
                v5.w1_2.f(s0);
                d.c("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String x = n.w();
                // The debug-mode hint is logged only when app.v is empty. j.p0 decides between the
                // "enabled" message and the instructions to enable it.
                if (TextUtils.isEmpty(app.v)) {
                    if (j.p0(x, app.A.w)) {
                        v5.w1_2.f(s0);
                        x = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                    } else {
                        v5.w1_2.f(s0);
                        x = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + x;
                    }
                    d.c(x);
                }
                v5.w1_2.f(s0);
                s0.G.c("Debug-level message logging enabled");
                // When app.Y differs from the number of components set up, both numbers are
                // logged. For example, Y = 5 with a0 = 3 logs 5 and 3, and startup still
                // continues.
                if (app.Y != app.a0.get()) {
                    v5.w1_2.f(s0);
                    s0.z.a(Integer.valueOf(app.Y), Integer.valueOf(app.a0.get()),"Not all components initialized");
                }
                // The flag is set even if the count check above failed.
                app.R = true;
                com.google.android.gms.internal.measurement.q1_2 q12 = param2.g;
                v5.t1_2 scheduler2 = app.D;
                v5.w1_2.f(scheduler2);
                scheduler2.l();
                gc.a();
                j5_2 j52 = app.F;
                v5.f_2 settings = app.A;
                // The receiver is registered only when the E0 setting is on and j52.F0() is true.
                if (settings.x(null, v5.a0_2.E0)) {
                    v5.w1_2.e(j52);
                    if (j52.F0()) {
                        j52.l();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        v5.w1_2 runtime = (v5.w1_2) j52.u;
                        l5_2 receiver = new l5_2(runtime);
                        Context receiverContext = j52.a();
                        Object lock = b0.a_2.a;
                        // Picks a registration path by API level: one helper on 33 and above,
                        // another on 26 to 32, and the plain Context.registerReceiver below 26.
                        if (Build.VERSION.SDK_INT >= 33) {
                            b0.a_2.e.a(receiverContext, receiver, intentFilter, null, null, 2);
                        } else if (Build.VERSION.SDK_INT >= 26) {
                            b0.a_2.d_2.a(receiverContext, receiver, intentFilter, null, null, 2);
                        } else {
                            receiverContext.registerReceiver(receiver, intentFilter, null, null);
                        }
                        j52.j().G.c("Registered app receiver");
                    }
                }
                v5.f1_2 storage = app.B;
                v5.w1_2.e(storage);
                k2_2 storedConsent = storage.A();
                fa.a();
                long startTime = app.b0;
                r2_2 analytics = app.J;
                // The source code of the stored consent decides below whether the launch bundle
                // may supply a default.
                int consentSource = storedConsent.b;
                // Default storage consent from the manifest settings or the launch bundle.
                k2_2 defaultConsent;
                // Both branches follow the same rules. With X0 on, defaults are read as tri-state
                // m2_2 values; otherwise they are read as Booleans, where null means unset.
                if (settings.x(null, v5.a0_2.X0)) {
                    m2_2 adStorage = settings.u("google_analytics_default_allow_ad_storage");
                    m2_2 analyticsStorage = settings.u("google_analytics_default_allow_analytics_storage");
                    // Manifest defaults win when at least one key is set and storage.s(-10) allows
                    // source -10.
                    if ((adStorage != m2_2.UNINITIALIZED || analyticsStorage != m2_2.UNINITIALIZED) && storage.s(-10)) {
                        EnumMap<k2_2.a_2, m2_2> enumMap = new EnumMap<>(k2_2.a_2.class);
                        enumMap.put(k2_2.a_2.AD_STORAGE, adStorage);
                        enumMap.put(k2_2.a_2.ANALYTICS_STORAGE, analyticsStorage);
                        defaultConsent = new k2_2(enumMap, -10);
                    } else if (TextUtils.isEmpty(app.o().x())
                            || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30 && consentSource != 30 && consentSource != 40) {
                        Bundle bundle;
                        // The launch bundle supplies consent only if app.o().x() is empty, q12 and
                        // its bundle are non-null, storage.s(30) holds, and the parsed value's u()
                        // is true. Otherwise the default stays null.
                        if (!TextUtils.isEmpty(app.o().x()) || q12 == null || (bundle = q12.A) == null || !storage.s(30)
                                || !(defaultConsent = k2_2.c(30, bundle)).u()) {
                            defaultConsent = null;
                        }
                    } else {
                        // Reached when x() is non-empty and the stored source is 0, 10, 30 or 40;
                        // a k2_2 with both values null at source -10 is applied, and no other
                        // default is used.
                        v5.w1_2.d(analytics);
                        analytics.I(new k2_2(null, null, -10), startTime, false);
                        defaultConsent = null;
                    }
                } else {
                    Boolean w = settings.w("google_analytics_default_allow_ad_storage");
                    Boolean w2 = settings.w("google_analytics_default_allow_analytics_storage");
                    if ((w != null || w2 != null) && storage.s(-10)) {
                        defaultConsent = new k2_2(w, w2, -10);
                    } else if (TextUtils.isEmpty(app.o().x())
                            || consentSource != 0 && consentSource != 30 && consentSource != 10 && consentSource != 30 && consentSource != 30 && consentSource != 40) {
                        Bundle bundle;
                        if (!TextUtils.isEmpty(app.o().x()) || q12 == null || (bundle = q12.A) == null || !storage.s(30)
                                || !(defaultConsent = k2_2.c(30, bundle)).u()) {
                            defaultConsent = null;
                        }
                    } else {
                        v5.w1_2.d(analytics);
                        analytics.I(new k2_2(null, null, -10), startTime, false);
                        defaultConsent = null;
                    }
                }
                if (defaultConsent != null) {
                    v5.w1_2.d(analytics);
                    analytics.I(defaultConsent, startTime, settings.x(null, v5.a0_2.b1));
                } else {
                    defaultConsent = storedConsent;
                }
                v5.w1_2.d(analytics);
                analytics.H(defaultConsent);
                // The stored source code of the ad-user-data setting decides below which default
                // source may override it.
                int dmaSource = storage.z().a;
                fa.a();
                // Default ad user data consent; the first matching source wins.
                userDataDefaults: {
                    // The enclosing labeled block lets a manifest default exit early, skipping the
                    // launch-bundle sources below.
                    if (settings.x(null, v5.a0_2.X0)) {
                        m2_2 adUserData = settings.u("google_analytics_default_allow_ad_user_data");
                        if (adUserData != m2_2.UNINITIALIZED && k2_2.i(-10, dmaSource)) {
                            v5.w1_2.d(analytics);
                            EnumMap<k2_2.a_2, m2_2> userDataMap = new EnumMap<>(k2_2.a_2.class);
                            userDataMap.put(k2_2.a_2.AD_USER_DATA, adUserData);
                            analytics.G(new v5.q_2(userDataMap, -10, null, null), settings.x(null, v5.a0_2.b1));
                            break userDataDefaults;
                        }
                    } else {
                        Boolean allowAdUserData = settings.w("google_analytics_default_allow_ad_user_data");
                        if (allowAdUserData != null && k2_2.i(-10, dmaSource)) {
                            v5.w1_2.d(analytics);
                            analytics.G(new v5.q_2(-10, allowAdUserData, null, null), settings.x(null, v5.a0_2.b1));
                            break userDataDefaults;
                        }
                    }
                    // The bundle path is taken when x() is empty or dmaSource is neither 0 nor 30.
                    // When x() is non-empty with, say, dmaSource = 10, this path is entered but
                    // both inner checks need x() empty, so nothing is applied.
                    if (TextUtils.isEmpty(app.o().x()) || dmaSource != 0 && dmaSource != 30) {
                        if (TextUtils.isEmpty(app.o().x()) && q12 != null) {
                            Bundle bundle = q12.A;
                            if (bundle != null && k2_2.i(30, dmaSource)) {
                                v5.q_2 dmaConsent = v5.q_2.b(30, bundle);
                                // The bundle-derived value is applied only when its e() is true.
                                if (dmaConsent.e()) {
                                    v5.w1_2.d(analytics);
                                    analytics.G(dmaConsent, settings.x(null, v5.a0_2.b1));
                                }
                            }
                        }
                        if (TextUtils.isEmpty(app.o().x()) && q12 != null) {
                            Bundle bundle = q12.A;
                            // The personalized-ads flag from the bundle is applied only when
                            // storage.H holds no value yet.
                            if (bundle != null && storage.H.a() == null) {
                                Boolean personalizedAds = v5.q_2.a(bundle);
                                if (personalizedAds != null) {
                                    v5.w1_2.d(analytics);
                                    // Stores the flag's string form under
                                    // "allow_personalized_ads", with q12.y as the first argument.
                                    analytics.F(q12.y, "allow_personalized_ads", personalizedAds.toString(), false);
                                }
                            }
                        }
                    } else {
                        v5.w1_2.d(analytics);
                        analytics.G(new v5.q_2(-10, null, null, null), settings.x(null, v5.a0_2.b1));
                    }
                }
                ((dd) ad.v.get()).a();
                v5.s0_2 log = app.C;
                if (settings.x(null, v5.a0_2.U0)) {
                    Boolean tcfEnabled = settings.w("google_analytics_tcf_data_enabled");
                    // A missing setting counts as enabled; only an explicit false turns this
                    // listener setup off.
                    if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                        v5.w1_2.f(log);
                        log.G.c("TCF client enabled.");
                        v5.w1_2.d(analytics);
                        analytics.l();
                        analytics.j().G.c("Register tcfPrefChangeListener.");
                        // N and M are created together once and reused, so repeated startups
                        // register the same listener object.
                        if (analytics.M == null) {
                            v5.w1_2 runtimeOwner = (v5.w1_2) analytics.u;
                            analytics.N = new z2_2(analytics, runtimeOwner);
                            analytics.M = new v2_2(analytics);
                        }
                        // Registers the listener on the SharedPreferences returned by
                        // analytics.f().w(); R() then runs right after registration.
                        analytics.f().w().registerOnSharedPreferenceChangeListener(analytics.M);
                        v5.w1_2.d(analytics);
                        analytics.R();
                    }
                }
                v5.g1_2 firstOpen = storage.A;
                // A stored value of 0 means none has been recorded yet, so only the first run
                // stores its start time; later runs keep the original.
                if (firstOpen.a() == 0L) {
                    v5.w1_2.f(log);
                    log.H.b(Long.valueOf(startTime), "Persisting first open");
                    firstOpen.b(startTime);
                }
                v5.w1_2.d(analytics);
                m5_2 consentTracker = analytics.J;
                // R is cleared only when both b() and c() of the tracker are true.
                if (consentTracker.b() && consentTracker.c()) {
                    v5.f1_2 trackerStorage = consentTracker.a.B;
                    v5.w1_2.e(trackerStorage);
                    trackerStorage.R.b(null);
                }
                setup: {
                    // When i() is false, diagnostics are logged only if h() is true; otherwise
                    // this branch does nothing.
                    if (!app.i()) {
                        if (app.h()) {
                            v5.w1_2.e(j52);
                            if (!j52.q0("android.permission.INTERNET")) {
                                v5.w1_2.f(log);
                                log.z.c("App is missing INTERNET permission");
                            }
                            if (!j52.q0("android.permission.ACCESS_NETWORK_STATE")) {
                                v5.w1_2.f(log);
                                log.z.c("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context appContext = app.u;
                            // The receiver and service checks run only when the c_2 check's d()
                            // and settings.C() are both false.
                            if (!l5.c_2.a(appContext).d() && !settings.C()) {
                                if (!j5_2.T(appContext)) {
                                    v5.w1_2.f(log);
                                    log.z.c("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!j5_2.d0(appContext)) {
                                    v5.w1_2.f(log);
                                    log.z.c("AppMeasurementService not registered/enabled");
                                }
                            }
                            v5.w1_2.f(log);
                            // Logged every time this branch runs with h() true, after any
                            // permission or component warnings.
                            log.z.c("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean empty = TextUtils.isEmpty(app.o().x());
                        v5.k1 instanceId = storage.B;
                        // Reset stored data when the configured app ids have changed.
                        appIdCheck: {
                            // With both the x() id and G empty, there is nothing to compare, so
                            // the stored ids are neither checked nor rewritten.
                            if (empty) {
                                v5.n0_2 idInfo = app.o();
                                idInfo.t();
                                if (TextUtils.isEmpty(idInfo.G)) {
                                    break appIdCheck;
                                }
                            }
                            app.r();
                            String currentAppId = app.o().x();
                            storage.l();
                            String storedGmpAppId = storage.x().getString("gmp_app_id", null);
                            v5.n0_2 currentIdInfo = app.o();
                            currentIdInfo.t();
                            String admobAppId = currentIdInfo.G;
                            storage.l();
                            // Y compares the current ids with the stored ones. When it returns
                            // true, all preferences are wiped and dependent state is reset.
                            if (j5_2.Y(currentAppId, storedGmpAppId, admobAppId, storage.x().getString("admob_app_id", null))) {
                                v5.w1_2.f(log);
                                log.F.c("Rechecking which service to use due to a GMP App Id change");
                                storage.l();
                                // Read before clear(), since clear() would erase it; it is written
                                // back afterwards if it was set.
                                Boolean collectionEnabled = storage.B();
                                SharedPreferences.Editor clearEditor = storage.x().edit();
                                clearEditor.clear();
                                clearEditor.apply();
                                if (collectionEnabled != null) {
                                    storage.r(collectionEnabled);
                                }
                                v5.w1_2.d(app.N);
                                app.N.y();
                                app.O.C();
                                app.O.B();
                                // After the wipe, the first-open time restarts at this launch's
                                // start time and the instance id is cleared.
                                firstOpen.b(startTime);
                                instanceId.b(null);
                            }
                            // The current ids are stored so the next startup compares against
                            // them; apply() writes asynchronously.
                            String newAppId = app.o().x();
                            storage.l();
                            SharedPreferences.Editor gmpEditor = storage.x().edit();
                            gmpEditor.putString("gmp_app_id", newAppId);
                            gmpEditor.apply();
                            v5.n0_2 newIdInfo = app.o();
                            newIdInfo.t();
                            String newAdmobAppId = newIdInfo.G;
                            storage.l();
                            SharedPreferences.Editor admobEditor = storage.x().edit();
                            admobEditor.putString("admob_app_id", newAdmobAppId);
                            admobEditor.apply();
                        }
                        if (!storage.A().j(k2_2.a_2.ANALYTICS_STORAGE)) {
                            instanceId.b(null);
                        }
                        v5.w1_2.d(analytics);
                        analytics.z(instanceId.a());
                        v5.w1_2.e(j52);
                        boolean hasRemoteConfig = false;
                        // Probes for the class named in the string through the context's class
                        // loader; ClassNotFoundException counts as absent.
                        try {
                            j52.a().getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                            hasRemoteConfig = true;
                        } catch (ClassNotFoundException ignored) {}
                        if (!hasRemoteConfig) {
                            v5.k1 rollouts = storage.Q;
                            // Stored rollout data is cleared only when the class is absent and the
                            // value is non-empty.
                            if (!TextUtils.isEmpty(rollouts.a())) {
                                v5.w1_2.f(log);
                                log.C.c("Remote config removed with active feature rollouts");
                                rollouts.b(null);
                            }
                        }
                        if (TextUtils.isEmpty(app.o().x())) {
                            v5.n0_2 idInfo = app.o();
                            idInfo.t();
                            if (TextUtils.isEmpty(idInfo.G)) {
                                break setup;
                            }
                        }
                        boolean measurementEnabled = app.h();
                        SharedPreferences sharedPreferences = storage.w;
                        // The deferred-collection flag is written only when it is not stored yet
                        // (or preferences are null) and settings.B() is false; its value is the
                        // negation of h().
                        if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection")) && !settings.B()) {
                            storage.v(!measurementEnabled);
                        }
                        if (measurementEnabled) {
                            v5.w1_2.d(analytics);
                            analytics.O();
                        }
                        j4_2 tracker = app.E;
                        v5.w1_2.d(tracker);
                        tracker.y.a();
                        app.q().x(new AtomicReference<>());
                        s3_2 service = app.q();
                        // The stored bundle is read here and queued together with metadata from
                        // J(false); l() and t() must run before J.
                        final Bundle bundle3 = storage.T.a();
                        service.l();
                        service.t();
                        final k5_2 appMetadata = service.J(false);
                        service.w(new x3_2(service, appMetadata, bundle3));
                    }
                }
                gc.a();
                // The same E0 and F0 gates as the receiver registration decide whether the y1_2
                // work runs on a new thread.
                if (settings.x(null, v5.a0_2.E0)) {
                    v5.w1_2.e(j52);
                    if (j52.F0()) {
                        v5.w1_2.d(analytics);
                        new Thread(new y1_2(analytics, 0)).start();
                    }
                }
                // Runs on every path that reaches the end of kind 7, including the early exit from
                // setup.
                storage.J.a(true);
                break;
            default:
                r2_2 analyticsManager = (r2_2) target;
                List<u4_2> pending = (List<u4_2>) this.payload;
                analyticsManager.l();
                // Below API 30 nothing is done, and pending items are neither added nor acted on.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray<Long> y = analyticsManager.f().y();
                    for (u4_2 item : pending) {
                        // An item is skipped when y already holds its w key with a value of at
                        // least v. With 5 -> 100 stored, an item with w = 5 and v = 90 is skipped,
                        // while v = 120 is added.
                        if (y.contains(item.w) && y.get(item.w).longValue() >= item.v) {
                            continue;
                        }
                        analyticsManager.N().add(item);
                    }
                    // S() runs after the loop even when no item was added.
                    analyticsManager.S();
                    break;
                }
                break;
        }
    }

    /**
     * Runs only for kind 3; it assumes the target is an r50 and the payload a non-null Bitmap.
     */
    private final void saveBitmap(){

        r50 signals = (r50) target;
        Bitmap bitmap = (Bitmap) this.payload;
        signals.getClass();
        nc2 emptyBytes = pc2.v;
        oc2 stream = new oc2();
        // Android's lossless PNG encoder ignores the quality argument, so the 0 does not lower
        // image quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        // Holding signals.h keeps the read-modify-write of signals.a from interleaving with other
        // code that locks the same object.
        synchronized (signals.h) {
            md2 setAdImageRequestParams = signals.a;
            md2 set2 = vi2.F();
            // Read after compress() so the byte value holds the full encoded image.
            pc2 bytes = stream.a();
            // o() is called before each mutation of set2.v and of signals.a.v, and m() builds the
            // finished vi2 that is stored into signals.a.
            set2.o();
            vi2.J((vi2) set2.v, bytes);
            set2.o();
            vi2.I((vi2) set2.v);
            set2.o();
            vi2.H((vi2) set2.v);
            vi2 set2param = (vi2) set2.m();
            setAdImageRequestParams.o();
            nj2.R((nj2) setAdImageRequestParams.v, set2param);
        }
    }

    /**
     * Stores app as the payload and r1 as the target, matching the casts in case 7.
     */
    public TaskRunnable(v5.w1_2 app, p2_2 r1){
        this.kind = 7;
        this.target = r1;
        this.payload = app;
    }
}
