package addbalance

class GetWalletInfoContinuation(private val viewModel: AddBalanceViewModel) {

    suspend operator fun invoke() {
        // Refreshes the account info first; its result is not used here
        viewModel.accountInfoUsecase.getAccountInfo()
        // Throws if the wallet call returns no data, so walletInfo is only ever set to a non-null
        // value.
        val wallet = viewModel.walletUsecase.balanceState().data!!
        viewModel.balance.value = wallet
    }
}
