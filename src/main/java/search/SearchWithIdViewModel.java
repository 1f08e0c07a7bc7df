package search;

import addressusecase.SearchWithIdUsecase;

import app.ui.click.BaseViewModel;
import app.util.Checks;

/**
 * Holds the place-details use case for the screens that look a place up by its id.
 */
public final class SearchWithIdViewModel extends BaseViewModel {

    public final SearchWithIdUsecase searchWithIdUsecase;

    public SearchWithIdViewModel(SearchWithIdUsecase searchWithIdUsecase) {
        super();
        // A null use case fails here at construction rather than at first use.
        Checks.checkNotNullParameter(searchWithIdUsecase, "searchWithIdUsecase");
        this.searchWithIdUsecase = searchWithIdUsecase;
    }
}
