/*
 * Shows a list of AddressInfoModel entries in a RecyclerView, one row per item with an icon, a
 * text and a divider line. onCreateViewHolder inflates the row, and its holder caches the views.
 * onBindViewHolder fills those views by position and hides the divider and adds bottom space only
 * on the last row.
 */
package app.addresses.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.delivery.client.core.Widget.SimpleTextView
import app.model.AddressInfoModel
import app.prefs.ResourceUtils
import ph.vroomvroom.R

class AddressInfoAdapter(
        private val items: ArrayList<AddressInfoModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: AddressInfoModel = items[position]
        val view = holder as AddressInfoViewHolder
        // Divider and margin are reset on every bind because holders are reused; a holder last
        // bound to the final row would otherwise keep its hidden divider and extra margin.
        view.divider.visibility = View.VISIBLE
        view.infoText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = view.baseBottomMargin
        }
        if (ResourceUtils.isRtl) view.infoText.gravity = Gravity.RIGHT else view.infoText.gravity = Gravity.LEFT

        view.icon.setImageResource(item.icon)

        if (position == items.size - 1){
            view.divider.visibility = View.GONE
            view.infoText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin += ResourceUtils.dpToPx(16f)
            }
        }

        view.infoText.text = item.content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AddressInfoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_address_info,
                parent,
                false
            )
        )
    }

    inner class AddressInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.addressInfoImageView)
        val infoText: SimpleTextView = view.findViewById(R.id.addressInfoTextView)
        val divider: View = view.findViewById(R.id.line1)
        /**
         * Read once from the freshly inflated layout, before any bind changes it, so it stays the
         * value each bind restores.
         */
        val baseBottomMargin: Int = (infoText.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    }
}
