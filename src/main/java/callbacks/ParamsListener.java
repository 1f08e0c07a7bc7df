/*
 * Callback that receives a HashMap of named parameter values once they are ready.
 */
package callbacks;

import java.util.HashMap;

public interface ParamsListener {
    void onParamsReady(HashMap<String,Object> params);
}
