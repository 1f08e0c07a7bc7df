/*
 * Holds two helpers. inflateView inflates layout i with the first group's context into parent
 * viewGroup2, attaching it only when z is true. putAndCreateList stores arrayList in the map under
 * key i and returns a new list with capacity i2 that holds only str.
 */
package gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewFactoryKt {
    public static final View inflateView(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean z, String str) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, str);
        return inflate;
    }

    public static final ArrayList putAndCreateList(int i, HashMap hashMap, ArrayList arrayList, int i2, String str) {
        hashMap.put(Integer.valueOf(i), arrayList);
        ArrayList arrayList2 = new ArrayList(i2);
        arrayList2.add(str);
        return arrayList2;
    }
}
