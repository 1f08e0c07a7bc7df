/*
 * UseCase holding a Dagger Lazy SessionCallback, which is created on the first get and then
 * reused.
 */
package app.usecase.signout;

import payments.SessionCallback;
import app.util.Checks;
import usecase.UseCase;
import dagger.Lazy;

public final class RtpRepositoryHolder extends UseCase {

    public final Lazy<SessionCallback> repository;

    public RtpRepositoryHolder(Lazy<SessionCallback> appRTPRepo) {
        Checks.checkNotNullParameter(appRTPRepo, "appRTPRepo");
        this.repository = appRTPRepo;
    }


}
