package app.usecase.signout;

import dagger.Lazy;

import payments.SessionCallback;

/**
 * What the app lets go when its main screen is destroyed: the live session, created only if it was
 * ever used.
 */
public final class DestroyAppUsecase {
    /**
     * A dagger Lazy builds the session on its first get, so a never-used session is never created.
     */
    public final Lazy<SessionCallback> accountInfo;

    public DestroyAppUsecase(Lazy<SessionCallback> accountInfo) {
        this.accountInfo = accountInfo;
    }
}
