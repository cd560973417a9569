/*
 * Converts between the network DTO types and the domain entities in both directions. The
 * DTO-to-domain functions fill defaults for missing optional fields and map nested objects
 * recursively. The domain-to-DTO functions build request bodies for profile updates, registration,
 * account completion and place creation. Nested conversions chain: a user's city maps its region,
 * which maps its country, and a club maps its own city the same way. Two mappers read the shared
 * AppState notification flag when they run, so their output depends on that flag at call time.
 */
package app.mapping

import app.password.CompleteAccountParams
import app.password.CreateAccountParams
import app.places.CreateCityParams
import app.places.CreateClubParams
import app.settings2.AppState
import com.quadevik.data.dto.AppVersionDto
import com.quadevik.data.dto.AppVersionsConfigDto
import com.quadevik.data.dto.AssetDto
import com.quadevik.data.dto.LocationCreateDto
import com.quadevik.data.dto.LocationDto
import com.quadevik.data.dto.RatingDto
import com.quadevik.data.dto.SportDto
import com.quadevik.data.dto.leagues.LeagueAudienceDto
import com.quadevik.data.dto.leagues.LeagueDto
import com.quadevik.data.dto.match.UserStandingDto
import com.quadevik.data.dto.places.CityCreateDto
import com.quadevik.data.dto.places.CityDto
import com.quadevik.data.dto.places.ClubCreateDto
import com.quadevik.data.dto.places.ClubDto
import com.quadevik.data.dto.places.CountryCreateDto
import com.quadevik.data.dto.places.CountryDto
import com.quadevik.data.dto.places.RegionCreateDto
import com.quadevik.data.dto.places.RegionDto
import com.quadevik.data.dto.user.AssociationDto
import com.quadevik.data.dto.user.CompleteAccountDto
import com.quadevik.data.dto.user.UserDto
import com.quadevik.data.dto.user.UserProfileUpdateDto
import com.quadevik.data.dto.user.UserRegisterDto
import com.quadevik.data.dto.user.UserRolesDto
import com.quadevik.domain.datatypes.AppVersion
import com.quadevik.domain.datatypes.AppVersionsConfig
import com.quadevik.domain.entities.Asset
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.Location
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueAudiences
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.places.Country
import com.quadevik.domain.entities.places.Region
import com.quadevik.domain.entities.places.UserStandings
import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.sport.DraraNor
import com.quadevik.domain.entities.sport.Sport
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.sport.UserSport
import com.quadevik.domain.entities.user.Profile
import com.quadevik.domain.entities.user.User
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserProfileUpdate
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.domain.entities.user.UserRoles
import java.util.Locale

// ============ DTO → Domain ============

fun AssetDto.toAsset(): Asset = Asset(id, name, type, url ?: "", urlThumb ?: "")

/**
 * Copies the coordinates and address as they are, with no range check on latitude or longitude.
 */
fun LocationDto.toLocation(): Location =
    Location(latitude, longitude, address)

/**
 * Location and region stay null when absent instead of getting defaults, so a City can come out
 * without a region.
 */
fun CityDto.toCity(): City =
    City(
        id = CityId(id),
        placeId = placeId,
        name = name,
        location = location?.toLocation(),
        region = region?.toRegion()
    )

/**
 * A null sportIds list becomes an empty sports list through toSportTypes, while city and location
 * stay null when missing.
 */
fun ClubDto.toClub(): Club =
    Club(
        id = ClubId(id),
        placeId = placeId,
        name = name,
        info = info,
        city = city?.toCity(),
        location = location?.toLocation(),
        chatId = chatId,
        sports = sportIds.toSportTypes(),
        email = email,
        phoneNumber = phoneNumber,
        webPage = webPage,
        confirmed = confirmed
    )

fun CountryDto.toCountry(): Country =
    Country(id, name, code)

/**
 * A region without a country maps to a Region whose country is null.
 */
fun RegionDto.toRegion(): Region =
    Region(id, name, country?.toCountry())

fun UserStandingDto.toUserStandings(): UserStandings =
    UserStandings(
        userId = userId,
        rank = rank,
        position = position
    )

/**
 * A missing rating object gives both the singles and doubles ratings the fallback 10F. For
 * example, a SportDto with id 2 and no rating maps to Sport(SportType.from(2), 10F, 10F).
 */
fun SportDto.toSport(): Sport =
    Sport(SportType.from(id), rating?.rating ?: 10F, rating?.doubleRating ?: 10F)

/**
 * Null names, avatar URLs and creation time become empty strings, so Profile never gets null for
 * them; email, bio and the other fields pass through unchanged. pushEnabled is not read from the
 * DTO but from the global AppState flag at the moment of mapping. Sports are collected into a
 * LinkedHashSet, which keeps the server's order and drops entries that are equal as Sport values.
 * The relation status is always NONE from this mapper.
 */
fun UserDto.toUser(): User =
    User(
        UserId(id),
        Profile(
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            email = email,
            avatarUrl = asset?.url ?: "",
            avatarUrlThumb = asset?.urlThumb ?: "",
            gender = Gender.from(gender),
            birthDate = birthdate,
            bio = bio,
            language = language,
            city = city?.toCity(),
            club = club?.toClub(),
            clubs = clubs?.toClubs(),
            associationID = AssociationDto.getAssociationID(associations = associations),
            userRoles = UserRolesDto.convertToUserRoles(userRolesDto),
            timeFormat = timeFormat,
            knltbToken = knltbToken,
            wtnVerified = wtnVerified,
            createdAt = createdAt ?: "",
            pushEnabled = AppState.isNotificationEnable
        ),
        SportProfile(
            (sports ?: emptyList()).mapTo(LinkedHashSet()) { it.toSport() },
            PlayingStyle.from(playingStyle)
        ),
        UserRelationStatus.NONE
    )

/**
 * Builds each LeagueAudiences by setting its mutable fields one at a time on a fresh instance. For
 * empty input it returns emptyList(), which is read-only, rather than a new mutable list.
 */
fun List<LeagueAudienceDto>.toLeagueAudiences(): List<LeagueAudiences> {
    if (isEmpty()) return emptyList()
    val leagueAudiences = mutableListOf<LeagueAudiences>()
    this.forEach { leagueAudienceDto ->
        val leagueAudience = LeagueAudiences()
        leagueAudience.id = leagueAudienceDto.id
        leagueAudience.currency = leagueAudienceDto.currency
        leagueAudience.league_id= leagueAudienceDto.league_id
        leagueAudience.price = leagueAudienceDto.price
        leagueAudience.type = leagueAudienceDto.type
        leagueAudience.status = leagueAudienceDto.status
        leagueAudiences.add(leagueAudience)
    }
    return leagueAudiences
}

/**
 * Keeps input order, and returns emptyList() for empty input instead of allocating a list.
 */
fun List<CityDto>.toCities(): List<City> {
    if (isEmpty()) return emptyList()
    val cities = mutableListOf<City>()
    this.forEach {
        cities.add(it.toCity())
    }
    return cities
}

/**
 * toUser uses this for a user's clubs, and each club is mapped with toClub, including its nested
 * city.
 */
fun List<ClubDto>.toClubs(): List<Club> {
    if (isEmpty()) return emptyList()
    val clubs = mutableListOf<Club>()
    this.forEach {
        clubs.add(it.toClub())
    }
    return clubs
}

/**
 * The receiver is nullable, so a null list gives an empty result. Each id goes through
 * SportType.from in order with no de-duplication, so [1, 1] produces two entries.
 */
fun List<Int>?.toSportTypes(): List<SportType> {
    val sports = mutableListOf<SportType>()
    this?.forEach {
        sports.add(SportType.from(it))
    }
    return sports
}

fun AppVersionDto.toAppVersion(): AppVersion =
    AppVersion(versionCode, versionName)

/**
 * Both the minimum and the available version are required here, and each is mapped through
 * toAppVersion.
 */
fun AppVersionsConfigDto.toAppVersionsConfig(): AppVersionsConfig =
    AppVersionsConfig(
        minVersion.toAppVersion(),
        availableVersion.toAppVersion()
    )

// ============ Domain → DTO ============

fun Asset.toAssetDto(): AssetDto =
    AssetDto(id, name, type, url, urlThumb)

/**
 * Sends the sport type's id and name together with both ratings, reversing the fields that toSport
 * reads.
 */
fun Sport.toSportDto(): SportDto =
    SportDto(type.id(), type.name, RatingDto(rating, doubleRating))

/**
 * Nullable fields map to null rather than to defaults, and the city and club ids are unwrapped
 * from their wrapper types. As in toUser, the notification flag comes from AppState and not from
 * the update object.
 */
fun UserProfileUpdate.toUserProfileUpdateDto(): UserProfileUpdateDto =
    UserProfileUpdateDto(
        first_name = firstName,
        last_name = lastName,
        email = email,
        bio = bio,
        birthdate = birthDate,
        gender = gender?.value(),
        language = language,
        playing_style = playingStyle?.value(),
        city_id = cityId?.value,
        club_id = clubId?.value,
        asset = asset?.toAssetDto(),
        sports = sports?.map { it.toSportDto() }?.let {
            // Wraps the mapped sports in a new ArrayList, while a null sports value stays null.
            ArrayList(it)
        },
        associationID = associationID,
        timeFormat = timeFormat,
        isNotificationEnable = AppState.isNotificationEnable
    )

/**
 * Gender is sent as its name lowercased with the device's default locale, so a value named MALE
 * becomes "male". Sports come from toSportDtos, so only the tennis and padel entries that are set
 * are sent.
 */
fun CreateAccountParams.toUserRegisterDto(): UserRegisterDto =
    UserRegisterDto(
        email = email,
        password = password,
        first_name = firstName,
        last_name = lastName,
        gender = gender?.name?.lowercase(Locale.getDefault()),
        birthdate = birthDate,
        sports = userSport.toSportDtos(),
        city_id = city?.id?.value,
        club_id = club?.id?.value,
        associationId = association_number,
        language = language
    )

/**
 * Uses the same gender and sports conversion as registration, but sends no email, password or
 * language.
 */
fun CompleteAccountParams.toCompleteAccountDto(): CompleteAccountDto =
    CompleteAccountDto(
        firstName = firstName,
        lastName = lastName,
        gender = gender?.name?.lowercase(Locale.getDefault()),
        birthDate = birthDate,
        sports = userSport.toSportDtos(),
        cityId = cityId?.value,
        clubId = clubId?.value
    )

/**
 * Passes the same userId into every toLeague call and keeps input order.
 */
fun List<LeagueDto>.toLeagues(userId: UserId): List<League> {
    if (isEmpty()) return emptyList()
    val leagues = mutableListOf<League>()
    this.forEach {
        leagues.add(it.toLeague(userId))
    }
    return leagues
}

/**
 * Wraps toUserStandings item by item, keeping order, with an early return for empty input.
 */
fun List<UserStandingDto>.toUserStandingsList(): List<UserStandings> {
    if (isEmpty()) return emptyList()
    val userStandings = mutableListOf<UserStandings>()
    this.forEach {
        userStandings.add(it.toUserStandings())
    }
    return userStandings
}

/**
 * Region and country are sent by name (plus the country code) rather than by id, each in its own
 * create DTO. The city location is sent with coordinates only and no address.
 */
fun CreateCityParams.toCityCreateDto(): CityCreateDto =
    CityCreateDto(
        place_id = placeId,
        name = name,
        location = LocationCreateDto(cityLocation.latitude, cityLocation.longitude),
        region = RegionCreateDto(regionName),
        country = CountryCreateDto(countryName, countryCode)
    )

/**
 * cityId is passed as given, and the club's location goes through toLocationDto, address included.
 */
fun CreateClubParams.toClubCreateDto(): ClubCreateDto =
    ClubCreateDto(
        place_id = placeId,
        name = name,
        city_id = cityId,
        webpage = webPage,
        location = location.toLocationDto()
    )

fun Location.toLocationDto(): LocationDto =
    LocationDto(latitude = latitude, longitude = longitude, address = address)

/**
 * Unlike the other list mappers, this one has no early empty check, because map already returns an
 * empty list for empty input.
 */
fun List<UserDto>.toUsers(): List<User> = map { it.toUser() }

// ===== UserSport =====

fun DraraNor.toDraraNorDto(): SportDto =
    SportDto(id(), rating = RatingDto(rating(), doubleRating()))

/**
 * Adds at most two entries, tennis first and then padel, and skips whichever is null. A UserSport
 * with neither set yields an empty list.
 */
fun UserSport.toSportDtos(): List<SportDto> {
    val list = mutableListOf<SportDto>()
    tennis?.let { list.add(it.toDraraNorDto()) }
    padel?.let { list.add(it.toDraraNorDto()) }
    return list
}
