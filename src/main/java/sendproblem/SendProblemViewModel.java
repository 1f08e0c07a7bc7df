/*
 * View model holding a SendProblemUsecase and two MutableLiveData streams, one for messages and
 * one for errors, both created without a value so observers see nothing until something is posted.
 */
package sendproblem;

import androidx.lifecycle.MutableLiveData;

import app.ui.click.BaseViewModel;

import sendproblem2.SendProblemUsecase;

public final class SendProblemViewModel extends BaseViewModel {
   public final MutableLiveData<String> messageLiveData;
   public final SendProblemUsecase sendProblemUsecase;
   public final MutableLiveData<String> errorLiveData;

   public SendProblemViewModel(SendProblemUsecase sendProblemUsecase) {
      super();
      this.sendProblemUsecase = sendProblemUsecase;
      this.messageLiveData = new MutableLiveData<>();
      this.errorLiveData = new MutableLiveData<>();
   }
}
