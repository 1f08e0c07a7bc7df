package app.usecase.signout;

import app.payments.api.RtpRepository;
import app.util.Checks;
import usecase.UseCase;
import dagger.Lazy;

/**
 * Keeps the provider given at construction; null is rejected there.
 */
public final class RtpRepositoryHolder extends UseCase {

    public final Lazy<RtpRepository> repository;

    public RtpRepositoryHolder(Lazy<RtpRepository> appRTPRepo) {
        Checks.checkNotNullParameter(appRTPRepo, "appRTPRepo");
        this.repository = appRTPRepo;
    }


}
