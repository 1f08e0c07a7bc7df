/*
 * Handles a response for an instrumentation report. When the response's c is null and its JSON
 * body has "success" set to true, it hands the report held by InstrumentData to
 * ErrorReportStore.store.
 */
package app.instrument;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import t9.c0_2;

import t9.h0_2;

public final class InstrumentCallback implements c0_2.b_2 {
    public final InstrumentData instrumentData;


    public InstrumentCallback(InstrumentData instrumentData) {
        this.instrumentData = instrumentData;
    }

    // Clears the stored report once the response reports success
    @Override
    public final void b(h0_2 response) {
        InstrumentData instrumentData = this.instrumentData;
        try {
            boolean result = false;
            if (response.c == null) {
                JSONObject json = response.d;
                if (json == null){
                    result = false;
                }else {
                    // If "success" is missing or not a boolean, getBoolean throws JSONException,
                    // which is swallowed, so nothing is stored.
                    result = Intrinsics.areEqual(json.getBoolean("success"), true);
                }
                if (result) {
                    ErrorReportStore.store(instrumentData.report);
                }
            }
        } catch (JSONException ignored) {
        }
    }
}
