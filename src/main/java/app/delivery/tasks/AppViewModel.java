/*
 * Final view model that adds no members to BaseViewModel.
 */
package app.delivery.tasks;

import app.ui.click.BaseViewModel;

public final class AppViewModel extends BaseViewModel {
}
