/*
 * Abstract RecyclerView adapter base that adds no members of its own.
 */
package address;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAddressAdapter extends RecyclerView.Adapter {}
