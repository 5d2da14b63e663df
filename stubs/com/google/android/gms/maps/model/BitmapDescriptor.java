/*
 * Stand-in for Google's marker icon: Google's map renderer and Play services can't run here.
 * See stubs/ in the README.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
