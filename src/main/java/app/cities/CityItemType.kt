/*
 * Row kinds; their ordinals are the adapter's view types, so reordering renumbers them.
 */
package app.cities

enum class CityItemType {

    SCALA_CITIES_LABEL,
    PREVIEW,
    CITY,
    SUGGESTED_CITIES_LABEL,
    SUGGESTION,

}
