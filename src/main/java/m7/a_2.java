/*
 * Adapts one s1_2 instance to the k3_2 interface by forwarding each call to it. The methods with
 * no result (M, b, g, A, C) wrap their arguments and the instance in a fresh t1_2, w1_2, m2_2,
 * b2_2 or c2_2 object and hand it to f. The String getters j, h, f and i make a new f1_2, pass it
 * inside the object given to f, and return what Y1 returns for it. The methods d, c, e and n
 * return the instance's own results directly.
 */
package m7;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.f2_2;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.gms.internal.measurement.m2_2;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.android.gms.internal.measurement.w1_2;

import java.util.List;
import java.util.Map;

import v5.k3_2;

public final class a_2 implements k3_2 {

    /**
     * The only state; set once by the constructor and read by every method.
     */
    public final s1_2 a;

    public a_2(s1_2 sdk) {
        this.a = sdk;
    }

    @Override
    public final void M(Bundle bundle) {
        s1_2 sdk = this.a;
        // Fails with NullPointerException when a is null, before anything is built; the other
        // methods that call f repeat this step.
        sdk.getClass();
        sdk.f(new t1_2(sdk, bundle));
    }

    @Override
    public final long d() {
        return this.a.b();
    }

    @Override
    public final void b(String str, String str2, Bundle bundle) {
        s1_2 sdk = this.a;
        sdk.getClass();
        sdk.f(new w1_2(sdk, str, str2, bundle));
    }

    @Override
    public final List<Bundle> c(String str, String str2) {
        return this.a.d(str, str2);
    }

    @Override
    public final Map<String, Object> e(String str, String str2, boolean z) {
        return this.a.e(str, str2, z);
    }

    @Override
    public final void g(String str, String str2, Bundle bundle) {
        s1_2 sdk = this.a;
        sdk.getClass();
        sdk.f(new m2_2(sdk, str, str2, bundle));
    }

    @Override
    public final String j() {
        s1_2 sdk = this.a;
        sdk.getClass();
        // A fresh f1_2 on each call, so separate calls never share one.
        f1_2 receiver = new f1_2();
        sdk.f(new e2_2(sdk, receiver));
        return receiver.Y1(500L);
    }

    @Override
    public final String h() {
        s1_2 sdk = this.a;
        sdk.getClass();
        f1_2 receiver = new f1_2();
        sdk.f(new i2_2(sdk, receiver));
        return receiver.Y1(500L);
    }

    @Override
    public final String f() {
        s1_2 sdk = this.a;
        sdk.getClass();
        f1_2 receiver = new f1_2();
        sdk.f(new f2_2(sdk, receiver));
        return receiver.Y1(500L);
    }

    @Override
    public final String i() {
        s1_2 sdk = this.a;
        sdk.getClass();
        f1_2 receiver = new f1_2();
        sdk.f(new d2_2(sdk, receiver));
        // i passes 50 where j, h and f pass 500.
        return receiver.Y1(50L);
    }

    @Override
    public final int n(String str) {
        return this.a.a(str);
    }

    @Override
    public final void A(String str) {
        s1_2 sdk = this.a;
        sdk.getClass();
        sdk.f(new b2_2(sdk, str));
    }

    @Override
    public final void C(String str) {
        s1_2 sdk = this.a;
        sdk.getClass();
        sdk.f(new c2_2(sdk, str));
    }
}
