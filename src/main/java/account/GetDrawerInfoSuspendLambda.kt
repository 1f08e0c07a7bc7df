package account

/**
 * Body of the coroutine launched by AccountViewModel.getDrawerInfo(). Runs the
 * account info use case; its result is not used here.
 */

internal suspend fun AccountViewModel.runGetDrawerInfo() {
    // The returned outcome is discarded, so a failure here reaches no field.
    accountInfo.execute()
}
