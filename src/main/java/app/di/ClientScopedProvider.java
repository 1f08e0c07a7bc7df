/*
 * Wraps a delegate provider and casts each result it yields to one of three types, chosen by the
 * index fixed at construction.
 */
package app.di;

import app.prefs.UserPrefs;

import app.auth.token.RetrofitCustomerRepo;

import sessioncontrol.SessionStateController;

public final class ClientScopedProvider implements javax.inject.Provider {

  // module instance this provider belongs to
  public final Object owner;

  public final javax.inject.Provider delegate;

  public final int caseIndices;

  public ClientScopedProvider(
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
      case 1: return (RetrofitCustomerRepo)delegate.get();
      // Any index other than 0 or 1, for example 2 or -1, falls through to this cast. A delegate
      // result of another type throws ClassCastException.
      default: return (SessionStateController)delegate.get();
    }
  }
}
