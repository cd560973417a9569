/*
 * Implements a card view that shows an empty-state or info block with a title, a message, two
 * action views and up to three icons. Content comes from XML attributes when the view is inflated,
 * from setContentType presets, or from direct calls to setContentInfo, setContentIcons,
 * setCardStyle and setMessageTextGravity. setContentType picks a card style, texts and icons for
 * each known type constant. Several of these methods write the same properties, such as text
 * gravity, so the call made last decides the final look. Taps on either action view are reported
 * to onActionClick with the stored content type.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.binding.WidgetContentInfoBinding
import app.ui.helpers.hideView
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import com.quadevik.presentation.R

class ContentInfoWidget @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    /**
     * Receives the current contentType, not a view id, for taps on both actionTv and actionButton,
     * so a listener tells situations apart by type rather than by which view was tapped. When it
     * is null, taps do nothing.
     */
    var onActionClick: ((Int) -> Unit)? = null
    /**
     * Holds the last style passed to setCardStyle. initAttributes uses it as the fallback when
     * ciw_card_style is read with getInt.
     */
    private var cardStyle = STYLE_DEFAULT
    /**
     * Holds the last value passed to setContentType, including values no branch handles. It starts
     * as TYPE_NONE, and initAttributes also uses it as the fallback when reading ciw_content_type.
     */
    private var contentType = TYPE_NONE

    /**
     * Declared nullable but assigned in init and never cleared here; every access then unwraps it
     * with !!, so each method assumes init has already run.
     */
    private var contentInfoBinding: WidgetContentInfoBinding?

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated layout straight to the card, so no
        // separate addView call is needed.
        contentInfoBinding = WidgetContentInfoBinding.inflate(inflater, this)

        // Runs after inflation because every attribute writes into binding views. It runs before
        // the listeners are set, so it can change contentType before any tap can be reported.
        initAttributes(attrs)

        // Both action views share one callback and pass contentType as it is at tap time. A later
        // setContentType call therefore changes what is reported without setting the listeners
        // again.
        contentInfoBinding?.actionTv!!.setDebouncedClickListener {
            onActionClick?.invoke(contentType)
        }
        contentInfoBinding?.actionButton!!.setDebouncedClickListener {
            onActionClick?.invoke(contentType)
        }
    }

    /**
     * Reads the custom styleable only when the view comes from XML. With a null AttributeSet
     * nothing is applied, and the layout keeps its inflated defaults until a setter is called.
     */
    private fun initAttributes(attrs: AttributeSet?) {

        if (attrs != null) {
            // The TypedArray must be recycled once reading ends; the finally block does this even
            // if a getter throws.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContentInfoWidget)

            try {
                val ciwTitle = R.styleable.ContentInfoWidget_ciw_title
                // hasValue guards keep the inflated layout text when an attribute is missing,
                // rather than writing a null string over it.
                if (typedArray.hasValue(ciwTitle)) {
                    contentInfoBinding?.contentInfoTitleTv!!.text = typedArray.getString(ciwTitle)
                }

                val ciwMessage = R.styleable.ContentInfoWidget_ciw_message
                if (typedArray.hasValue(ciwMessage)) {
                    contentInfoBinding?.messageTv!!.text = typedArray.getString(ciwMessage)
                }

                val ciwAction = R.styleable.ContentInfoWidget_ciw_action
                if (typedArray.hasValue(ciwAction)) {
                    contentInfoBinding?.actionButton!!.text = typedArray.getString(ciwAction)
                }

                val ciwSmallIcon = R.styleable.ContentInfoWidget_ciw_small_icon
                // Unlike the texts, icons without an attribute are actively hidden, so a small or
                // large icon appears only when the layout supplies one.
                if (typedArray.hasValue(ciwSmallIcon)) {
                    contentInfoBinding?.smallIcon!!.setImageDrawable(
                        typedArray.getDrawable(
                            ciwSmallIcon
                        )
                    )
                    contentInfoBinding?.smallIcon!!.showView()
                } else {
                    contentInfoBinding?.smallIcon!!.hideView()
                }

                val ciwLargeIcon = R.styleable.ContentInfoWidget_ciw_large_icon
                if (typedArray.hasValue(ciwLargeIcon)) {
                    contentInfoBinding?.largeIcon!!.setImageDrawable(
                        typedArray.getDrawable(
                            ciwLargeIcon
                        )
                    )
                    contentInfoBinding?.largeIcon!!.showView()
                } else {
                    contentInfoBinding?.largeIcon!!.hideView()
                }

                val ciwCardStyle = R.styleable.ContentInfoWidget_ciw_card_style
                // Applied only when present. getInt's fallback is the current cardStyle, which is
                // only used if the stored value cannot be read as an int.
                if (typedArray.hasValue(ciwCardStyle)) {
                    setCardStyle(typedArray.getInt(ciwCardStyle, cardStyle))
                }

                val ciwContentType = R.styleable.ContentInfoWidget_ciw_content_type
                // Called whether or not the attribute exists, and after the texts and icons above,
                // so the chosen type's branch overwrites them. Without the attribute the fallback
                // is TYPE_NONE, whose branch hides every text and icon.
                setContentType(typedArray.getInt(ciwContentType, contentType))

            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * A view is shown only for non-empty text. Both null and "" fail the TextUtils.isEmpty check
     * and hide the view. Example: ("Title", "", null, "Go") shows the title and actionButton and
     * hides messageTv and actionTv.
     */
    fun setContentInfo(title: String?, message: String?, actionTv: String?, actionBtn: String?) {
        if (!TextUtils.isEmpty(title)) {
            contentInfoBinding?.contentInfoTitleTv!!.text = title
            contentInfoBinding?.contentInfoTitleTv!!.showView()
        } else {
            contentInfoBinding?.contentInfoTitleTv!!.hideView()
        }
        if (!TextUtils.isEmpty(message)) {
            contentInfoBinding?.messageTv!!.text = message
            contentInfoBinding?.messageTv!!.showView()
        } else {
            contentInfoBinding?.messageTv!!.hideView()
        }
        if (!TextUtils.isEmpty(actionTv)) {
            contentInfoBinding?.actionTv!!.text = actionTv
            contentInfoBinding?.actionTv!!.showView()
        } else {
            contentInfoBinding?.actionTv!!.hideView()
        }
        if (!TextUtils.isEmpty(actionBtn)) {
            contentInfoBinding?.actionButton!!.text = actionBtn
            contentInfoBinding?.actionButton!!.showView()
        } else {
            contentInfoBinding?.actionButton!!.hideView()
        }
    }

    /**
     * A resource id is shown whenever it is non-null; there is no emptiness check, so an id
     * pointing to an empty string still shows the view. Callers passing null in some positions get
     * this overload because at least one argument is an Int.
     */
    fun setContentInfo(titleRes: Int?, messageRes: Int?, actionTvRes: Int?, actionBtnRes: Int?) {
        if (titleRes != null) {
            contentInfoBinding?.contentInfoTitleTv!!.setText(titleRes)
            contentInfoBinding?.contentInfoTitleTv!!.showView()
        } else {
            contentInfoBinding?.contentInfoTitleTv!!.hideView()
        }
        if (messageRes != null) {
            contentInfoBinding?.messageTv!!.setText(messageRes)
            contentInfoBinding?.messageTv!!.showView()
        } else {
            contentInfoBinding?.messageTv!!.hideView()
        }
        if (actionTvRes != null) {
            contentInfoBinding?.actionTv!!.setText(actionTvRes)
            contentInfoBinding?.actionTv!!.showView()
        } else {
            contentInfoBinding?.actionTv!!.hideView()
        }
        if (actionBtnRes != null) {
            contentInfoBinding?.actionButton!!.setText(actionBtnRes)
            contentInfoBinding?.actionButton!!.showView()
        } else {
            contentInfoBinding?.actionButton!!.hideView()
        }
    }

    /**
     * Changes only the title and leaves the message, actions and icons as they are, using the same
     * empty-means-hidden rule as the String overload of setContentInfo.
     */
    fun setContentInfoTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            contentInfoBinding?.contentInfoTitleTv!!.text = title
            contentInfoBinding?.contentInfoTitleTv!!.showView()
        } else {
            contentInfoBinding?.contentInfoTitleTv!!.hideView()
        }
    }

    /**
     * setCardStyle (flat app and fallback styles) and setContentIcons both overwrite messageTv
     * gravity, so this must be called after them for its value to last.
     */
    fun setMessageTextGravity(gravity: Int) {
        contentInfoBinding?.messageTv!!.gravity = gravity
    }

    /**
     * Sets background colour, corner radius, elevation and actionTv background per style. Branches
     * do not reset what others set: only some set title and message gravity, and the white message
     * style leaves radius and elevation as the previous style left them.
     */
    fun setCardStyle(cardStyle: Int) {
        this.cardStyle = cardStyle
        when (cardStyle) {
            STYLE_DEFAULT -> {
                contentInfoBinding?.containerLayout!!.setBackgroundColor(Color.TRANSPARENT)
                // Radius comes from a dimension resource, turned from whole pixels into the float
                // that CardView expects.
                this.radius = context.resources.getDimensionPixelSize(R.dimen.app_card_corner_radius).toFloat()
                this.cardElevation = 0f
                contentInfoBinding?.actionTv!!.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp)
            }
            // The only style with a non-zero elevation here, so it is the only one that casts a
            // card shadow.
            STYLE_FLAT_WHITE_BACKGROUND -> {
                contentInfoBinding?.containerLayout!!.setBackgroundColor(Color.WHITE)
                this.radius = context.resources.getDimensionPixelSize(R.dimen.corners_card).toFloat()
                // give it elevation
                this.cardElevation = 5f
                contentInfoBinding?.actionTv!!.setBackgroundResource(R.drawable.bg_matches_card_borders)
            }
            // Centres both texts. A later setContentIcons call with a small icon changes them to
            // start-aligned again.
            STYLE_FLAT_APP_BACKGROUND -> {
                contentInfoBinding?.containerLayout!!.setBackgroundColor(Color.TRANSPARENT)
                this.radius = 0f
                this.cardElevation = 0f
                contentInfoBinding?.contentInfoTitleTv!!.gravity = Gravity.CENTER
                contentInfoBinding?.messageTv!!.gravity = Gravity.CENTER
                contentInfoBinding?.actionTv!!.setBackgroundResource(R.drawable.btn_light_solid_corners_22dp)
            }
            // Changes only the container colour and actionTv background; radius and elevation keep
            // their earlier values.
            STYLE_FLAT_WHITE_MESSAGE_BACKGROUND -> {
                contentInfoBinding?.containerLayout!!.setBackgroundColor(Color.WHITE)
                contentInfoBinding?.actionTv!!.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp)
            }
            STYLE_FLAT_WHITE_PROFILE_BACKGROUND -> {
                contentInfoBinding?.containerLayout!!.setBackgroundColor(Color.WHITE)
                this.radius = 0f
                this.cardElevation = 0f
                contentInfoBinding?.actionTv!!.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp)
            }
            else -> {
                contentInfoBinding?.containerLayout!!.setBackgroundColor(Color.TRANSPARENT)
                this.radius = 0f
                this.cardElevation = 0f
                contentInfoBinding?.contentInfoTitleTv!!.gravity = Gravity.CENTER
                contentInfoBinding?.messageTv!!.gravity = Gravity.CENTER
                contentInfoBinding?.actionTv!!.setBackgroundResource(R.drawable.btn_light_solid_corners_22dp)
            }
        }
    }

    /**
     * Stores the type first, so clicks report it even when no branch matches; an unknown value
     * then changes nothing else, because this when has no else branch. Each handled branch calls
     * setCardStyle (most do), then sets texts and icons. setContentIcons runs after setCardStyle,
     * so its gravity choice wins.
     */
    fun setContentType(contentType: Int) {
        this.contentType = contentType
        when (contentType) {
            // Example: the message and actionButton are shown with the join action, while the
            // title and actionTv are hidden. Only the large league icon is visible, and the
            // centred gravity from the flat app style stays, because no small icon is given.
            TYPE_LEAGUES_NOT_JOINED -> {
                setCardStyle(STYLE_FLAT_APP_BACKGROUND)
                setContentInfo(null,
                    R.string.info_empty_leagues_no_joined,
                    null,
                    R.string.action_league_join
                )
                setContentIcons(
                    null,
                    R.drawable.ic_game_league_60dp,
                    null
                    )
            }
            TYPE_LEAGUES_BOX_NO_GAME_RESULTS -> {
                setCardStyle(STYLE_FLAT_APP_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_league_box_game_results,
                    null,
                    null
                )
                setContentIcons(
                    null,
                    R.drawable.ic_game_league_60dp,
                    null
                )
            }
            TYPE_LEAGUES_BOX_ALL_GAMES_PLAYED -> {
                setCardStyle(STYLE_FLAT_APP_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_league_box_game_schedule,
                    null,
                    null
                )
                setContentIcons(
                    null,
                    R.drawable.ic_game_league_60dp,
                    null
                )
            }
            TYPE_LEAGUE_NO_JOINED_PLAYERS -> {
                setCardStyle(STYLE_FLAT_WHITE_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_league_joined_players,
                    null,
                    null
                )
                setContentIcons(
                    null,
                    R.drawable.ic_league_singles,
                    null
                )
            }
            TYPE_LEAGUE_NO_JOINED_TEAMS -> {
                setCardStyle(STYLE_FLAT_WHITE_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_league_joined_teams,
                    null,
                    null
                )
                setContentIcons(
                    null,
                    R.drawable.ic_league_doubles,
                    null
                )
            }
            // The game invite branches do not call setCardStyle, so the card keeps whichever style
            // was applied last, whether from XML or from an earlier call.
            TYPE_NO_GAME_INVITE -> {
                setContentInfo(
                    null,
                    R.string.info_empty_game_invite,
                    null,
                    R.string.action_create_game
                )
                setContentIcons(
                    null,
                    null,
                    R.drawable.ic_empty_matches
                )
            }
            TYPE_NO_GAME_INVITE_CITY -> {
                // These city and club variants put the create-game action in actionTv rather than
                // actionButton, so the action appears with actionTv's style-dependent background.
                setContentInfo(
                    null,
                    R.string.info_empty_game_invite_city,
                    R.string.action_create_game,
                    null
                )
                setContentIcons(
                    null,
                    null,
                    R.drawable.ic_empty_matches
                )
            }
            // The only branches that set a small icon. setContentIcons then start-aligns the title
            // and message beside it, and the title text is shown from its resource.
            TYPE_NO_GAME_INVITE_CITY_UNSPECIFIED -> {
                setContentInfo(
                    R.string.info_empty_city_unspecified,
                    R.string.info_empty_game_invite_city_unspecified,
                    null,
                    R.string.action_set_city
                )
                setContentIcons(
                    R.drawable.ic_city,
                    null,
                    null
                )
            }
            TYPE_NO_GAME_INVITE_CLUB -> {
                setContentInfo(
                    null,
                    R.string.info_empty_game_invite_club,
                    R.string.action_create_game,
                    null
                )
                setContentIcons(
                    null,
                    null,
                    R.drawable.ic_empty_matches
                )
            }
            TYPE_NO_GAME_INVITE_CLUB_UNSPECIFIED -> {
                setContentInfo(
                    R.string.info_empty_club_unspecified,
                    R.string.info_empty_game_invite_club_unspecified,
                    null,
                    R.string.action_set_club
                )
                setContentIcons(
                    R.drawable.ic_club,
                    null,
                    null
                )
            }
            TYPE_NO_GAME_RESULTS -> {
                setCardStyle(STYLE_FLAT_WHITE_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_game_results,
                    null,
                    R.string.action_find_a_league
                )
                setContentIcons(
                    null,
                    null,
                    R.drawable.ic_empty_matches
                )
            }
            TYPE_NO_GAME_RESULTS_CITY -> {
                setCardStyle(STYLE_FLAT_WHITE_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_game_results_city,
                    null,
                    null
                )
                setContentIcons(
                    null,
                    null,
                    R.drawable.ic_empty_matches
                )
            }
            TYPE_NO_GAME_RESULTS_CITY_UNSPECIFIED -> {
                setCardStyle(STYLE_FLAT_WHITE_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_game_results_city_unspecified,
                    null,
                    R.string.action_set_city
                )
                setContentIcons(
                    null,
                    null,
                    R.drawable.ic_empty_city
                )
            }
            TYPE_NO_GAME_RESULTS_CLUB -> {
                setCardStyle(STYLE_FLAT_WHITE_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_game_results_club,
                    null,
                    null
                )
                setContentIcons(
                    null,
                    null,
                    R.drawable.ic_empty_matches
                )
            }
            TYPE_NO_GAME_RESULTS_CLUB_UNSPECIFIED -> {
                setCardStyle(STYLE_FLAT_WHITE_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_game_results_club_unspecified,
                    null,
                    R.string.action_set_club
                )
                setContentIcons(
                    null,
                    null,
                    R.drawable.ic_empty_club
                )
            }
            TYPE_NO_GAME_RESULTS_GLOBAL -> {
                setCardStyle(STYLE_FLAT_WHITE_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_game_results_global,
                    null,
                    R.string.action_find_a_league
                )
                setContentIcons(
                    null,
                    null,
                    R.drawable.ic_empty_matches
                )
            }
            TYPE_NO_RANKING -> {
                setCardStyle(STYLE_FLAT_APP_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_ranking,
                    null,
                    R.string.action_find_players
                )
                setContentIcons(
                    null,
                    R.drawable.ic_users,
                    null
                )
            }
            TYPE_NO_RANKING_CITY -> {
                setCardStyle(STYLE_FLAT_APP_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_ranking_city,
                    null,
                    null
                )
                setContentIcons(
                    null,
                    R.drawable.img_empty_tennis,
                    null
                )
            }
            TYPE_NO_RANKING_CITY_UNSPECIFIED -> {
                setCardStyle(STYLE_FLAT_APP_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_ranking_city_unspecified,
                    null,
                    R.string.action_set_city
                )
                setContentIcons(
                    null,
                    R.drawable.ic_city,
                    null
                )
            }
            TYPE_NO_RANKING_CLUB -> {
                setCardStyle(STYLE_FLAT_APP_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_ranking_club,
                    null,
                    null
                )
                setContentIcons(
                    null,
                    R.drawable.img_empty_tennis,
                    null
                )
            }
            TYPE_NO_RANKING_CLUB_UNSPECIFIED -> {
                setCardStyle(STYLE_FLAT_APP_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_ranking_club_unspecified,
                    null,
                    R.string.action_set_club
                )
                setContentIcons(
                    null,
                    R.drawable.ic_club,
                    null
                )
            }
            TYPE_NO_RANKING_GLOBAL -> {
                setCardStyle(STYLE_FLAT_APP_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_ranking_global,
                    null,
                    null
                )
                setContentIcons(
                    null,
                    R.drawable.img_empty_tennis,
                    null
                )
            }
            TYPE_NO_GAME_RESULTS_PROFILE -> {
                setCardStyle(STYLE_FLAT_WHITE_PROFILE_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_game_results,
                    null,
                    R.string.action_find_a_league
                )
                setContentIcons(
                    null,
                    null,
                    R.drawable.ic_empty_matches)
            }
            TYPE_NO_CONNECTIONS -> {
                setCardStyle(STYLE_FLAT_WHITE_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_connections,
                    null,
                    R.string.action_find_players
                )
                setContentIcons(
                    null,
                    R.drawable.ic_users_60dp,
                    null
                )
            }
            TYPE_NO_CONNECTIONS_SUGGESTION -> {
                setCardStyle(STYLE_FLAT_APP_BACKGROUND)
                setContentInfo(
                    R.string.info_empty_connections_suggestions_title,
                    R.string.info_empty_connections_suggestions,
                    null,
                    null
                )
                setContentIcons(
                    null,
                    R.drawable.ic_users_60dp,
                    null
                )
            }
            TYPE_NO_CONNECTIONS_FIND -> {
                setCardStyle(STYLE_FLAT_APP_BACKGROUND)
                setContentInfo(
                    null,
                    R.string.info_empty_friends_list,
                    null,
                    null
                )
                setContentIcons(
                    null,
                    R.drawable.ic_find_friends,
                    null
                )
            }
            TYPE_NO_MESSAGES -> {
                setCardStyle(STYLE_FLAT_WHITE_MESSAGE_BACKGROUND)
                // The look depends on AppUtils.isProduction(): one branch uses a different
                // illustration and a darker message colour, the other tints the default
                // illustration.
                if (AppUtils.isProduction()) {
                    setContentIcons(
                        null,
                        null,
                        R.drawable.ic_empty_messages_lta
                    )
                    setContentInfo(
                        null,
                        R.string.info_empty_messages,
                        null,
                        null
                    )
                    // This colour is not reset by any other branch or setter here, so it stays on
                    // messageTv if the widget is later given another type.
                    contentInfoBinding?.messageTv?.setTextColor(resources.getColor(R.color.greyDeepDark))
                } else {
                    setContentIcons(
                        null,
                        null,
                        R.drawable.ic_empty_messages
                    )
                    setContentInfo(
                        null,
                        R.string.info_empty_messages,
                        null,
                        null
                    )
                    // MULTIPLY blends the colour with the drawable's own pixels. The filter stays
                    // on extraLargeIcon for later types, because setContentIcons only swaps the
                    // image.
                    contentInfoBinding?.extraLargeIcon?.setColorFilter(
                        (ContextCompat.getColor(context, R.color.game_league_icon)),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
            }
            TYPE_NO_NOTIFICATIONS -> {
                setCardStyle(STYLE_FLAT_WHITE_MESSAGE_BACKGROUND)
                if (AppUtils.isProduction()) {
                    setContentIcons(
                        null,
                        null,
                        R.drawable.ic_empty_notification_lta
                    )
                    setContentInfo(
                        null,
                        R.string.info_empty_notifications,
                        null,
                        null
                    )
                    contentInfoBinding?.messageTv?.setTextColor(resources.getColor(R.color.greyDeepDark))
                } else {
                    setContentIcons(
                        null,
                        null,
                        R.drawable.ic_empty_messages
                    )
                    setContentInfo(
                        null,
                        R.string.info_empty_notifications,
                        null,
                        null
                    )
                    contentInfoBinding?.extraLargeIcon?.setColorFilter(
                        (ContextCompat.getColor(context, R.color.game_league_icon)),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
            }
            // Empty strings fail the isEmpty check, so all four text views are hidden, and three
            // null icons hide every icon and centre the texts. The combined effect is a blank
            // card.
            TYPE_NONE -> {
                setContentInfo(
                    "",
                    "",
                    "",
                    ""
                )
                setContentIcons(
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Each null argument hides its icon, so a call replaces the whole icon set rather than merging
     * with the current one. The small icon also decides text alignment: start plus vertical centre
     * when it is present, centred when it is absent.
     */
    fun setContentIcons(smallIconRes: Int? = null, largeIconRes: Int? = null, extraLargeIconRes: Int? = null) {
        if (smallIconRes != null) {
            contentInfoBinding?.smallIcon!!.setImageResource(smallIconRes)
            contentInfoBinding?.smallIcon!!.showView()
            // The texts sit beside the small icon, so they are aligned to its side instead of
            // centred.
            contentInfoBinding?.contentInfoTitleTv!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            contentInfoBinding?.messageTv!!.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        } else {
            contentInfoBinding?.contentInfoTitleTv!!.gravity = Gravity.CENTER
            contentInfoBinding?.messageTv!!.gravity = Gravity.CENTER
            contentInfoBinding?.smallIcon!!.hideView()
        }

        if (largeIconRes != null) {
            contentInfoBinding?.largeIcon!!.setImageResource(largeIconRes)
            contentInfoBinding?.largeIcon!!.showView()
        } else {
            contentInfoBinding?.largeIcon!!.hideView()
        }

        // Only the image is replaced here; a colour filter set earlier on this view remains.
        if (extraLargeIconRes != null) {
            contentInfoBinding?.extraLargeIcon!!.setImageResource(extraLargeIconRes)
            contentInfoBinding?.extraLargeIcon!!.showView()
        } else {
            contentInfoBinding?.extraLargeIcon!!.hideView()
        }
    }

    /**
     * TYPE and STYLE values are separate number spaces compared by setContentType and
     * setCardStyle. Integers read from the ciw_content_type and ciw_card_style attributes must use
     * these same numbers to pick a branch.
     */
    companion object {

        /**
         * Shares the value 0 with STYLE_DEFAULT, which causes no clash because the two are only
         * compared in different when blocks.
         */
        const val TYPE_NONE = 0
        const val STYLE_DEFAULT = 0
        const val STYLE_FLAT_WHITE_BACKGROUND = 1
        const val STYLE_FLAT_APP_BACKGROUND = 2
        const val STYLE_FLAT_WHITE_PROFILE_BACKGROUND = 101
        const val STYLE_FLAT_WHITE_MESSAGE_BACKGROUND = 102
        const val TYPE_NO_GAME_INVITE = 10
        const val TYPE_NO_GAME_INVITE_CLUB = 11
        const val TYPE_NO_GAME_INVITE_CLUB_UNSPECIFIED = 12
        const val TYPE_NO_GAME_INVITE_CITY = 13
        const val TYPE_NO_GAME_INVITE_CITY_UNSPECIFIED = 14
        const val TYPE_NO_GAME_RESULTS = 30
        const val TYPE_NO_GAME_RESULTS_CLUB = 31
        const val TYPE_NO_GAME_RESULTS_CLUB_UNSPECIFIED = 32
        const val TYPE_NO_GAME_RESULTS_CITY = 33
        const val TYPE_NO_GAME_RESULTS_CITY_UNSPECIFIED = 34
        const val TYPE_NO_GAME_RESULTS_GLOBAL = 35
        const val TYPE_LEAGUES_NOT_JOINED = 40
        const val TYPE_LEAGUES_BOX_NO_GAME_RESULTS = 41
        /**
         * Falls outside the 40s range of the other league types, but only its uniqueness among
         * TYPE values matters to setContentType.
         */
        const val TYPE_LEAGUES_BOX_ALL_GAMES_PLAYED = 103
        const val TYPE_LEAGUE_NO_JOINED_PLAYERS = 42
        const val TYPE_LEAGUE_NO_JOINED_TEAMS = 43
        const val TYPE_NO_RANKING = 50
        const val TYPE_NO_RANKING_CLUB = 51
        const val TYPE_NO_RANKING_CLUB_UNSPECIFIED = 52
        const val TYPE_NO_RANKING_CITY = 53
        const val TYPE_NO_RANKING_CITY_UNSPECIFIED = 54
        const val TYPE_NO_RANKING_GLOBAL = 55
        const val TYPE_NO_CONNECTIONS = 60
        const val TYPE_NO_CONNECTIONS_SUGGESTION = 61
        const val TYPE_NO_CONNECTIONS_FIND = 62
        const val TYPE_NO_MESSAGES = 70
        const val TYPE_NO_NOTIFICATIONS = 80
        /**
         * Uses the same game-results texts and icon as TYPE_NO_GAME_RESULTS, but with the profile
         * card style.
         */
        const val TYPE_NO_GAME_RESULTS_PROFILE = 301
    }

}
