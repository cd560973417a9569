package com.google.android.libraries.places.api.model;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * Stand-in for the Places SDK's Place (see com.google.android.libraries.places.api.Places). As with
 * the SDK, a fetched place holds only the fields asked for; the others are null.
 */
public final class Place {

    public enum Field { ADDRESS, ADDRESS_COMPONENTS, LAT_LNG, NAME, TYPES, VIEWPORT, WEBSITE_URI }

    public enum Type { ESTABLISHMENT, LOCALITY, POINT_OF_INTEREST, POLITICAL }

    private final String id;
    private final String name;
    private final String address;
    private final AddressComponents addressComponents;
    private final LatLng latLng;
    private final LatLngBounds viewport;
    private final List<Type> types;
    private final Uri websiteUri;

    /**
     * Unlike the SDK's Place, which is made with Place.builder() and has many more fields and
     * types, this one has a public constructor and no getId() or getViewport().
     */
    public Place(String id, String name, String address, AddressComponents addressComponents, LatLng latLng,
                 LatLngBounds viewport, List<Type> types, Uri websiteUri) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.addressComponents = addressComponents;
        this.latLng = latLng;
        this.viewport = viewport;
        this.types = types;
        this.websiteUri = websiteUri;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Type> getTypes() {
        return types;
    }

    public Uri getWebsiteUri() {
        return websiteUri;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + ", addressComponents=" + addressComponents
                + ", latLng=" + latLng + ", viewport=" + viewport + ", types=" + types + ", websiteUri=" + websiteUri + "}";
    }
}
