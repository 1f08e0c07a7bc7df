/*
 * Wraps a delegate provider and, using the index fixed at construction, either casts the
 * delegate's result to one of two types or wraps it in a new CustomerLocalViewModel.
 */
package app.di;

import app.prefs.UserPrefs;

import app.auth.token.RetrofitAppRepo;

import app.factory.CustomerLocalViewModel;

import app.data.UserPreferences;

public final class AppScopedProvider implements javax.inject.Provider {

  // module instance this provider belongs to
  public final Object owner;

  public final javax.inject.Provider delegate;

  public final int caseIndices;

  public AppScopedProvider(
        Object owner, 
        javax.inject.Provider delegate, int caseIndices) {
    this.caseIndices = caseIndices;
    this.owner = owner;
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    // caseIndices selects which binding this provider supplies
    switch(caseIndices) {
      case 0: return (UserPrefs)delegate.get();
      case 1: return (RetrofitAppRepo)delegate.get();
      // Any index other than 0 or 1, negatives included, lands here. Each get() builds a fresh
      // view model, and a delegate result that is not a UserPreferences throws ClassCastException.
      default: return new CustomerLocalViewModel((UserPreferences)delegate.get());
    }
  }
}
