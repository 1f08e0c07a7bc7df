package app.factory

import app.data.RemoteApi
import app.data.UserPreferences
import app.model.UserInfoModel
import app.result.Outcome
import app.result.Result
import usecase.UseCase

/**
 * Loads the account of the stored customer id (GET account info) and, on success, keeps its
 * fields in the local preferences that the profile, wallet and settings screens read.
 */
class AccountInfoUsecase(
    private val customerRepo: RemoteApi,
    private val customerLocalRepo: UserPreferences
) : UseCase() {

    /**
     * The customer id is read from preferences on each call, so whatever id is stored at that
     * moment is used.
     */
    suspend fun getAccountInfo(): Outcome<UserInfoModel> {
        // The result is a UserInfoModel, whatever the called method's name says.
        return when (val result = customerRepo.fetchPaymentMethods(customerLocalRepo.id)) {
            is Result.Success -> {
                val user = result.data
                // Local preferences change only on success; an error keeps the old values.
                customerLocalRepo.userName = user.givenName
                customerLocalRepo.address = user.familyName
                customerLocalRepo.setPhone2(user.email)
                customerLocalRepo.setEmail2(user.avatarPhoto)
                customerLocalRepo.setDeviceToken(user.phone)
                customerLocalRepo.setLongitude(user.balance)
                customerLocalRepo.setStatus(user.points)
                Outcome.Success(user)
            }

            is Result.Error -> Outcome.Error(result.error)
        }
    }

    /**
     * execute, fetchAccountInfo and updateAccountInfo all do the same load and store.
     */
    suspend fun execute(): Outcome<UserInfoModel> = getAccountInfo()

    suspend fun fetchAccountInfo(): Outcome<UserInfoModel> = getAccountInfo()

    suspend fun updateAccountInfo(): Outcome<UserInfoModel> = getAccountInfo()
}
