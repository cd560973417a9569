package com.google.android.libraries.places.api;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Places SDK (com.google.android.libraries.places:places), which the registry does
 * not serve and which asks Google's servers. Its client answers from a small place list of its own:
 * a few cities where tennis and padel are played and, near them, a few sample clubs (made-up names,
 * streets and web sites). Autocomplete returns at most five places of the asked kind (cities or
 * establishments), inside the location restriction if one is given, with a word of their name or
 * address that begins with the query; fetching a place returns it with only the fields asked for,
 * and fails for an unknown id.
 */
public final class Places {

    private static final Entry MADRID = city("city-madrid", "Madrid", "Community of Madrid", "Spain", "ES", 40.4168, -3.7038);
    private static final Entry BARCELONA = city("city-barcelona", "Barcelona", "Catalonia", "Spain", "ES", 41.3874, 2.1686);
    private static final Entry LONDON = city("city-london", "London", "England", "United Kingdom", "GB", 51.5072, -0.1276);
    private static final Entry AMSTERDAM = city("city-amsterdam", "Amsterdam", "North Holland", "Netherlands", "NL", 52.3676, 4.9041);
    private static final Entry NEW_YORK = city("city-new-york", "New York", "New York", "United States", "US", 40.7128, -74.0060);

    private static final List<Entry> PLACES = Arrays.asList(
            MADRID, BARCELONA, LONDON, AMSTERDAM, NEW_YORK,
            city("city-valencia", "Valencia", "Valencian Community", "Spain", "ES", 39.4699, -0.3763),
            city("city-seville", "Seville", "Andalusia", "Spain", "ES", 37.3891, -5.9845),
            city("city-malaga", "Málaga", "Andalusia", "Spain", "ES", 36.7213, -4.4214),
            city("city-manchester", "Manchester", "England", "United Kingdom", "GB", 53.4808, -2.2426),
            city("city-rotterdam", "Rotterdam", "South Holland", "Netherlands", "NL", 51.9244, 4.4777),
            city("city-los-angeles", "Los Angeles", "California", "United States", "US", 34.0522, -118.2437),
            club("club-madrid-norte", "Club de Tenis y Pádel Madrid Norte", "Calle del Ejemplo 1", MADRID, 40.4790, -3.6880),
            club("club-madrid-sur", "Madrid Sur Padel Centre", "Avenida de Muestra 22", MADRID, 40.3720, -3.7150),
            club("club-barcelona", "Barcelona Sample Tennis Club", "Carrer de l'Exemple 5", BARCELONA, 41.4010, 2.1380),
            club("club-london", "London Sample Lawn Tennis Club", "1 Example Road", LONDON, 51.4340, -0.2140),
            club("club-amsterdam", "Amsterdam Sample Tennispark", "Voorbeeldlaan 3", AMSTERDAM, 52.3430, 4.8530),
            club("club-new-york", "New York Sample Tennis Center", "100 Example Avenue", NEW_YORK, 40.7500, -73.8450));

    private Places() {
    }

    /** The stand-in needs no API key. */
    public static void initialize(Context context, String apiKey) {
    }

    /**
     * Works whether or not initialize was called, unlike the real SDK, whose createClient throws
     * IllegalStateException before initialization.
     */
    public static PlacesClient createClient(Context context) {
        return new Client();
    }

    private static final class Client implements PlacesClient {

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            // Only the query, the type filter and a rectangular location restriction are read;
            // countries, location bias, origin and session token are ignored here, though the real
            // SDK applies them, and nothing goes to a server.
            String query = request.getQuery() == null ? "" : request.getQuery().trim();
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Entry place : PLACES) {
                // A type filter other than CITIES or ESTABLISHMENT, such as ADDRESS or REGIONS,
                // matches no entry here, whereas the real service returns places of that kind.
                boolean kind = request.getTypeFilter() == null
                        || request.getTypeFilter() == TypeFilter.CITIES && place.types.contains(Place.Type.LOCALITY)
                        || request.getTypeFilter() == TypeFilter.ESTABLISHMENT && place.types.contains(Place.Type.ESTABLISHMENT);
                boolean inside = !(request.getLocationRestriction() instanceof RectangularBounds)
                        || ((RectangularBounds) request.getLocationRestriction()).contains(place.latLng);
                String words = " " + plain(place.name + " " + place.secondaryText).replace(',', ' ');
                // Matching is a word-prefix test on accent-free lower case: "mal" finds Málaga
                // through " malaga", but "laga" finds nothing, and a blank query matches every
                // entry of the asked kind until five are taken.
                if (predictions.size() < 5 && kind && inside && words.contains(" " + plain(query))) {
                    predictions.add(new AutocompletePrediction(place.id, place.name, place.secondaryText, place.types, query));
                }
            }
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            for (Entry place : PLACES) {
                if (place.id.equals(request.getPlaceId())) {
                    List<Place.Field> fields = request.getPlaceFields();
                    // The id is filled in even when Place.Field.ID was not asked for; the real SDK
                    // leaves out every field that was not requested.
                    return Tasks.forResult(FetchPlaceResponse.newInstance(new Place(place.id,
                            fields.contains(Place.Field.NAME) ? place.name : null,
                            fields.contains(Place.Field.ADDRESS) ? place.address : null,
                            fields.contains(Place.Field.ADDRESS_COMPONENTS) ? place.addressComponents : null,
                            fields.contains(Place.Field.LAT_LNG) ? place.latLng : null,
                            fields.contains(Place.Field.VIEWPORT) ? place.viewport : null,
                            fields.contains(Place.Field.TYPES) ? place.types : null,
                            fields.contains(Place.Field.WEBSITE_URI) ? place.websiteUri : null)));
                }
            }
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                    "NOT_FOUND: no place has the id " + request.getPlaceId())));
        }
    }

    /** Lower case without accents, so that "malaga" finds "Málaga". */
    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static Entry city(String id, String name, String region, String country, String countryCode, double lat, double lng) {
        List<AddressComponent> components = Arrays.asList(
                new AddressComponent(name, name, Arrays.asList("locality", "political")),
                new AddressComponent(region, region, Arrays.asList("administrative_area_level_1", "political")),
                new AddressComponent(country, countryCode, Arrays.asList("country", "political")));
        // Viewports are fixed squares around the point, 0.1 degree half-side for cities and 0.005
        // for clubs, not the places' real extents.
        return new Entry(id, name, region + ", " + country, name + ", " + country, components, new LatLng(lat, lng), 0.1,
                Arrays.asList(Place.Type.LOCALITY, Place.Type.POLITICAL), null);
    }

    private static Entry club(String id, String name, String street, Entry city, double lat, double lng) {
        String address = street + ", " + city.address;
        return new Entry(id, name, address, address, city.addressComponents.asList(), new LatLng(lat, lng), 0.005,
                Arrays.asList(Place.Type.ESTABLISHMENT, Place.Type.POINT_OF_INTEREST), Uri.parse("https://" + id + ".example"));
    }

    private static final class Entry {
        final String id;
        final String name;
        final String secondaryText;
        final String address;
        final AddressComponents addressComponents;
        final LatLng latLng;
        final LatLngBounds viewport;
        final List<Place.Type> types;
        final Uri websiteUri;

        Entry(String id, String name, String secondaryText, String address, List<AddressComponent> components,
              LatLng latLng, double viewportHalfSide, List<Place.Type> types, Uri websiteUri) {
            this.id = id;
            this.name = name;
            this.secondaryText = secondaryText;
            this.address = address;
            this.addressComponents = AddressComponents.newInstance(components);
            this.latLng = latLng;
            this.viewport = new LatLngBounds(new LatLng(latLng.latitude - viewportHalfSide, latLng.longitude - viewportHalfSide),
                    new LatLng(latLng.latitude + viewportHalfSide, latLng.longitude + viewportHalfSide));
            this.types = types;
            this.websiteUri = websiteUri;
        }
    }
}
