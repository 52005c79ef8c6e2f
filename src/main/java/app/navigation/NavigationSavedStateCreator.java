/*
 * Recreates NavigationView.SavedState objects from a Parcel, so saved navigation view state can be
 * restored through Android's Parcelable mechanism.
 */
package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.navigation.NavigationView;

/**
 * Parcelable creator that rebuilds NavigationView.SavedState saved state.
 */
public final class NavigationSavedStateCreator implements Parcelable.ClassLoaderCreator {

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return new NavigationView.SavedState(parcel, loader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // With no loader supplied, null is passed through to the SavedState constructor.
        return new NavigationView.SavedState(parcel, (ClassLoader)null);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a typed SavedState array with every slot null.
        return new NavigationView.SavedState[size];
    }
}
