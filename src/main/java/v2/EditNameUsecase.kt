/*
 * Checks the first and last name, then sends both with the locally stored id to the remote API and
 * turns its Result into an Outcome. The first name is checked first, so if both names are empty,
 * only the first-name error is returned. Each validation error message comes from string
 * resources, or is an empty string when no application context is set.
 */
package v2

import app.delivery.client.AndroidApplication
import ph.vroomvroom.R
import usecase.UseCase
import app.model.UserSettingInfoModel
import app.order.EncodingState
import app.data.RemoteApi
import app.data.UserPreferences
import app.result.Outcome
import app.result.Result
import app.result.ErrorDetails
import app.util2.SyncState
import app.prefs.ResourceUtils

class EditNameUsecase(private val customerLocalRepo: UserPreferences,private val customerRepo:RemoteApi) : UseCase() {

    suspend fun editName(fname: String, lname: String):
            Outcome<UserSettingInfoModel> {
        // The first-name error is tagged SyncState.Started and the last-name error
        // SyncState.Stopped, so callers can tell which field failed from the error's source.
        return if (EncodingState().isFirstNameEmpty(fname)) {
            Outcome.Error(
                ErrorDetails(SyncState.Started, message =
                    if (AndroidApplication.appContext != null) ResourceUtils.getString(
                        AndroidApplication.appContext!!,
                        R.string.firstNameInvalid
                    ) else ""
                )
            )
        } else if (EncodingState().isLastNameEmpty(lname)) {
            Outcome.Error(
                ErrorDetails(SyncState.Stopped, message =
                    if (AndroidApplication.appContext != null) ResourceUtils.getString(
                        AndroidApplication.appContext!!,
                        R.string.lastNameInvalid
                    ) else ""
                )
            )
        } else {
            // The remote call is reached only after both names pass their checks, and it is given
            // the stored id along with both names.
            var result = customerRepo.submitFeedback(customerLocalRepo.id, fname, lname)
            // This inner return leaves the function directly, so the outer return never receives a
            // value from this branch.
            return when (result) {
                is Result.Success -> {
                    var user = result.data
                    // Local preferences change only on success: givenName goes to userName and
                    // familyName to address. On an error they keep their old values.
                    customerLocalRepo.userName = user.givenName
                    customerLocalRepo.address = user.familyName
                    Outcome.Success(user)
                }
                is Result.Error -> {
                    // The remote error's details are passed on as they are, and local preferences
                    // stay unchanged.
                    Outcome.Error(result.error)
                }
            }
        }
    }

}
