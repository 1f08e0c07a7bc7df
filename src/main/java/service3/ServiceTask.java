/*
 * Runs one deferred action on a single target object: showing the service screen's items, sending
 * through a sender, or calling an error-report handler.
 */
package service3;

import app.delivery.client.features.Main.Main.Service.View.ServiceFragment;

import app.prefs.AppSettings;

import kotlin.jvm.internal.Intrinsics;

import reports.ErrorReportRegistry;

import crash.ErrorReporter;

import sender.Sender;

public final class ServiceTask implements Runnable {
  public final int kind;

  /**
   * The target must match kind: a ServiceFragment for 0, a Sender for 1 and an error-report
   * handler otherwise, or run() throws ClassCastException.
   */
  public final Object target;

  public ServiceTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  // Runs one of three deferred actions, chosen by kind.
  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        {
          ServiceFragment serviceFragment = (ServiceFragment) this.target;
          // Items are shown only when the shared AppSettings list has entries; an empty list
          // leaves the screen unchanged.
          if (!AppSettings.items.isEmpty()) {
            serviceFragment.showItems();
          }
          return;
        }
      case 1:
        {
          Sender sender = (Sender) this.target;
          // The send is skipped while reporting is disabled for Sender, and any Throwable it
          // raises is reported instead of leaving run().
          if (!ErrorReporter.isDisabled(Sender.class)) {
            try {
              Intrinsics.checkNotNullParameter(sender, "this$0");
              sender.send();
            } catch (Throwable throwable) {
              ErrorReporter.report(throwable, Sender.class);
            }
          }
          return;
        }
      default:
        {
          ErrorReportRegistry.ErrorReportHandler errorReportHandler = (ErrorReportRegistry.ErrorReportHandler) this.target;
          errorReportHandler.handle();
          return;
        }
    }
  }
}
