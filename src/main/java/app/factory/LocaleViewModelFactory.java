/*
 * Makes a new LocaleViewModel on every get call, asking the provider for its PaymentApi each time,
 * so any sharing depends on the provider.
 */
package app.factory;

import app.payments.api.PaymentApi;
import javax.inject.Provider;

public final class LocaleViewModelFactory implements Provider {
    public final Provider<? extends PaymentApi> provider;

    public LocaleViewModelFactory(Provider<? extends PaymentApi> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new LocaleViewModel((PaymentApi)((PaymentApi)this.provider.get()));
    }
}
