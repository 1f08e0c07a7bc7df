package aboutus

import app.model.AboutUsModel
import app.payments.api.RemoteDataSource
import app.result.Outcome
import app.result.Result
import usecase.UseCase

class AboutUsUsecase(private val appRepo: RemoteDataSource) : UseCase() {

    /**
     * Loads the about-us page: the links and the social media list (GET application about-us).
     */
    suspend fun getAboutUsInfo(): Outcome<AboutUsModel> {
        // Maps the repository Result onto Outcome one to one, and the error value is passed
        // through unchanged.
        return when (val result = appRepo.fetchSettings()) {
            is Result.Success -> Outcome.Success(result.data)
            is Result.Error -> Outcome.Error(result.error)
        }
    }
}
