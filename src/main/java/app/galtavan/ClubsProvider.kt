package app.galtavan

import clubs.ClubItem

/**
 * GaltaVanState implements this by exposing its clubs list.
 */
interface ClubsProvider {
    val clubs: List<ClubItem>
}
