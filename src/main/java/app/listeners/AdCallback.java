package app.listeners;

/**
 * Status is received and ignored; the call has no effect.
 */
public final class AdCallback implements g4.b_2 {
    @Override
    public final void a(g4.a_2 status) {
        int defaultInt = com.ixritro.gardenphotoframes.WelcomeActivity.DEFAULT_INT;
    }
}
