// Stand-in for the rating bar library (not served by any registry here): the star rating bar the
// feedback dialog shows.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    /**
     * No star scale animation, unlike the library.
     */
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
