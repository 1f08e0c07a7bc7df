/*
 * Holds the application object given at construction in a public final field.
 */
package app.di;

import app.delivery.client.AndroidApplication;

public final class AppModule {

    public final AndroidApplication application;

    public AppModule(AndroidApplication androidApplication) {
        application = androidApplication;
    }

}
