/*
 * Selects a service on the service screen when run, using the model and list position captured at
 * construction.
 */
package service3;

import app.delivery.client.features.Main.Main.Service.View.ServiceFragment;

import app.model.ServiceModel;

public final class ServiceModelTask implements Runnable {
    public final ServiceFragment fragment;
    public final ServiceModel serviceModel;
    public final int position;

    public ServiceModelTask(ServiceModel serviceModel, ServiceFragment serviceFragment, int position) {
        this.serviceModel = serviceModel;
        this.fragment = serviceFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        // A disabled service is ignored, so running the task for it does nothing; the position is
        // the one given to the constructor and is not looked up again.
        if (this.serviceModel.enabled) {
            this.fragment.selectService(this.position);
        }
    }
}
