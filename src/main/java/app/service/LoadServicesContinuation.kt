/*
 * Asks the view model's service use case for services and publishes the result into the view
 * model's observable values. On success it stores the data in services; on an error it copies the
 * error's message into message.
 */
package app.service

import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

class LoadServicesContinuation(private val viewModel: SelectServiceViewModel) {

    suspend fun loadServices() {
        when (val result = viewModel.serviceUseCase.getServices()) {
            is Outcome.Success -> {
                // The !! throws NullPointerException when a Success carries null data, so the
                // services value is never set to null.
                viewModel.services.value = result.data!!
            }

            is Outcome.Error -> {
                val ed = result.error
                // Accepted, Rejected and Halted sources are all handled the same way, so the
                // source only decides whether the message is copied, not what is shown.
                when (ed.source) {
                    is ResultState.Accepted -> {
                        viewModel.message.value = ed.message
                    }
                    is ResultState.Rejected -> {
                        viewModel.message.value = ed.message
                    }
                    is FetchState.Halted -> {
                        viewModel.message.value = ed.message
                    }
                }
            }
        }
    }
}
