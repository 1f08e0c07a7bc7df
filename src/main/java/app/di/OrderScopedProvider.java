/*
 * Wraps a delegate provider and casts each result to one of two types, chosen by the index fixed
 * at construction.
 */
package app.di;

import app.prefs.UserPrefs;

import app.auth.token.OndemandOrderRepo;

public final class OrderScopedProvider implements javax.inject.Provider {

  // module instance this provider belongs to
  public final Object owner;

  public final javax.inject.Provider delegate;

  public final int caseIndices;

  public OrderScopedProvider(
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
      // Any index but 0 ends up here, so the delegate must yield an OndemandOrderRepo or get()
      // throws ClassCastException.
      default: return (OndemandOrderRepo)delegate.get();
    }
  }
}
