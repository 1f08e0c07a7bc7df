/*
 * Builds one of eight types, chosen by the id passed at construction, from a single dependency.
 * For ids 0 to 6 the dependency is used as a Provider whose value is cast and wrapped in a new
 * instance; any other id treats it as a CacheModule and returns a new EntryMapCache. Case 1
 * consumes an EntryMapCache, which an instance with an id outside 0 to 6 can supply.
 */
package app.factory;

import app.cache.EntryMapCache;
import app.data.UserPreferences;
import app.di2.CacheModule;
import app.locale.LocaleMapProvider;
import app.socket.handlers.DefaultEventService;
import java.util.Objects;
import javax.inject.Provider;
import receipt.ReceiptUsecase;
import z5.ReceiptViewModel;
import usecase.ReOrderUsecase;
import service.ServiceRepository;
import signin.SignInUsecase;
import signinview.SignInViewModel;
import transaction.TransactionViewModel;
import providers.TransactionListUsecase;

/**
 * Builds the object selected by {@link #id}; the dependency is a provider,
 * or the cache module for the last case.
 */
public final class ViewModelFactory implements Provider {
    public final int id;
    public final Object dependency;

    public ViewModelFactory(Object dependency, int id2) {
        this.id = id2;
        this.dependency = dependency;
    }

    /**
     * Sets id 1, so the provider must yield an EntryMapCache and DefaultEventService is built.
     */
    public static ViewModelFactory of(Provider signupViewModelProvider) {
        return new ViewModelFactory(signupViewModelProvider, 1);
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                return (new CustomerOrdersViewModel((UserPreferences)((Provider)this.dependency).get()));
            case 1:
                return (new DefaultEventService((EntryMapCache)((Provider)this.dependency).get()));
            case 2:
                return (new LocaleMapProvider((LocaleViewModel)((Provider)this.dependency).get()));
            case 3:
                return (new TransactionViewModel((TransactionListUsecase)((Provider)this.dependency).get()));
            case 4:
                return (new ReceiptViewModel((ReceiptUsecase)((Provider)this.dependency).get()));
            case 5:
                return (new ReOrderUsecase((ServiceRepository)((Provider)this.dependency).get()));
            case 6:
                return (new SignInViewModel((SignInUsecase)((Provider)this.dependency).get()));
            default:
                // A null dependency passes the cast and then throws NullPointerException here,
                // while a non-null dependency of another type fails earlier with
                // ClassCastException; the module is not otherwise used.
                Objects.requireNonNull((CacheModule)this.dependency);
                return new EntryMapCache();
        }
    }
}
