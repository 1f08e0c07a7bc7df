/*
 * Callback that receives the SurchargeModel result once something is placed.
 */
package callbacks;

import app.model.SurchargeModel;

public interface PlacedListener {
    void onPlaced(SurchargeModel result);
}
