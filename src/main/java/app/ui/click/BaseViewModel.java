package app.ui.click;

import androidx.lifecycle.ViewModel;

/**
 * Base ViewModel class for the application.
 */
public abstract class BaseViewModel extends ViewModel {
}
