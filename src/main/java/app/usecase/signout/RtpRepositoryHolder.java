package app.usecase.signout;

import app.payments.api.RtpRepository;
import app.util.Checks;
import ua.UseCase;
import xf.RtpRepositoryProvider;

/**
 * Keeps the provider given at construction; null is rejected there.
 */
public final class RtpRepositoryHolder extends UseCase {

    public final RtpRepositoryProvider<RtpRepository> repository;

    public RtpRepositoryHolder(RtpRepositoryProvider<RtpRepository> appRTPRepo) {
        Checks.checkNotNullParameter(appRTPRepo, "appRTPRepo");
        this.repository = appRTPRepo;
    }


}
