package feedback

import app.data.RemoteApi
import usecase.UseCase

/**
 * Holds the remote API for the feedback screens.
 */
class FeedbackUsecase(val remoteApi: RemoteApi) : UseCase()
