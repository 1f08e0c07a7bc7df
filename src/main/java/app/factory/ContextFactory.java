package app.factory;

import app.data.RemoteApi;
import app.di.AppModule;
import javax.inject.Provider;
import nearbyvehicles.NearbyVehiclesUsecase;
import repository.MapRepository;
import service2.GetServicesUsecase;
import service.ServiceRepository;

/**
 * Builds the object selected by {@link #id}; the dependency is a provider,
 * or the app module whose application context is returned for the last case.
 */
public final class ContextFactory implements Provider {
    public final int id;
    public final Object dependency;

    public ContextFactory(Object dependency, int id2) {
        this.id = id2;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        Object provider;
        // Ids 0 to 2 need a Provider as the dependency; any other id needs an AppModule and
        // returns its application context, not a new object.
        switch (this.id) {
            case 0:
                return (new SessionManager((MapRepository)((Provider)this.dependency).get()));
            case 1:
                return (new GetServicesUsecase((ServiceRepository)((Provider)this.dependency).get()));
            case 2:
                return (new NearbyVehiclesUsecase((RemoteApi)((Provider)this.dependency).get()));
            default:
                provider = ((AppModule)this.dependency).application.getApplicationContext();
        }
        return provider;
    }
}
