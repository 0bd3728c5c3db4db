// Stand-in for Google Maps' GoogleMap: keeps the markers it was given and renders nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    public void addMarker(MarkerOptions markerOptions) {
        markers.add(markerOptions);
    }
}
