/*
 * Forwards each change in the host dialog's search field to the host as a plain string query.
 */
package app.ui.click;

import android.text.Editable;

import androidx.appcompat.app.AppCompatActivity;

import app.delivery.client.core.Widget.SimpleEditText;
import app.delivery.client.core.parents.DialogFragmentList;

import callbacks.TextInputListener;

import app.util.Checks;
import ph.vroomvroom.R;

public final class SearchTextWatcher implements TextInputListener {
    public final DialogFragmentList<AppCompatActivity> host;
    
    public SearchTextWatcher(DialogFragmentList<AppCompatActivity> host) {
        this.host = host;
    }
    
    @Override
    public void onInputChanged(Editable searchText) {
        // The Editable is used only for this null check, and the query is read back from the view
        // itself.
        Checks.checkNotNullParameter(searchText, "p0");
        
        // Get the search EditText from the host
        Object searchEditText = this.host.requireView().findViewById(R.id.searchEditText);
        SimpleEditText editText = (SimpleEditText) searchEditText;
        
        // Get the text as string
        Object textObject = editText.getText();
        // Because textObject is typed Object, String.valueOf turns a null text into the string
        // "null" rather than failing.
        String searchQuery = String.valueOf(textObject);
        
        // Pass the search query to the host
        this.host.onSearchQueryChanged(searchQuery);
    }
    
    /**
     * Clearing sends nothing to the host.
     */
    @Override
    public void onClear() {
    }
}
