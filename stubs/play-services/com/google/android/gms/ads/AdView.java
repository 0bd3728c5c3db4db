// Stand-in for Google's ad service view (play-services-ads): a plain empty View that layouts can
// hold. loadAd does nothing, so no ad is ever requested or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
