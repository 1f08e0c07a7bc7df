/*
 * A javax.inject Provider whose index chooses what get() builds from the wrapped provider. Index 0
 * builds a MainViewModel from a SupportUsecase, 1 a SearchWithIdViewModel, 2 a SignOutUsecase, and
 * any other index a RepositoryUsecase from a Repository. Each get() call returns a new object.
 */
package support.viewmodel;

import app.profile.support.SupportUsecase;

import signout.SignOutUsecase;

import javax.inject.Provider;

import searchusecase.SearchWithIdUsecase;

import search.SearchWithIdViewModel;

import signoutdata.SignOutRepository;

import dagger.internal.DoubleCheck;

import repository.Repository;

import usecase.RepositoryUsecase;

public final class ViewModelFactory implements Provider {
    public final int index;

    public final Provider provider;

    public ViewModelFactory(Provider provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch(index){
            case (0):{
                // Each cast assumes the wrapped provider yields the type for this index; a
                // mismatch throws ClassCastException at get().
                SupportUsecase supportUsecase = (SupportUsecase) provider.get();
                return new MainViewModel(supportUsecase);
            }
            case (1):{
                SearchWithIdUsecase searchWithIdUsecase = (SearchWithIdUsecase)provider.get();
                return new SearchWithIdViewModel(searchWithIdUsecase);
            }
            case (2):{
                SignOutRepository mSignOutRepository = DoubleCheck.lazy(provider);
                return new SignOutUsecase(mSignOutRepository);
            }
            // Any index other than 0, 1 or 2, negatives included, lands here.
            default:{
                Repository repository = (Repository)provider.get();
                return new RepositoryUsecase(repository);
            }
        }
    }
}
