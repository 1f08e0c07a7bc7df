/*
 * Uploads a new profile bitmap for the stored customer id and returns the avatar photo value from
 * the response, passing repository errors through unchanged.
 */
package setting2

import android.graphics.Bitmap
import app.result.Outcome
import app.result.Result
import app.data.RemoteApi
import app.data.UserPreferences
import usecase.UseCase

class ChangeAvatarUsecase(
    val customerLocalRepo: UserPreferences,
    val customerRepo: RemoteApi,
) : UseCase() {


      suspend fun changeAvatar(bitmap: Bitmap): Outcome<String> {

        return when (val result = customerRepo.uploadProfilePhoto(
            customerLocalRepo.getId(), bitmap
        )) {

            is Result.Success -> {
                val r = result.data.avatarPhoto
                // On success, the returned avatar value is saved locally through setEmail2 before
                // it is returned.
                customerLocalRepo.setEmail2(r)
                Outcome.Success(r)
            }

            is Result.Error -> {
                Outcome.Error(result.error)
            }
        }
    }

}
