/*
 * Renders the home screen inside a FrameLayout: a pull-to-refresh agenda of the user's matches, a
 * footer summarising match invites, up to three FAQ cards, up to three league cards and an
 * association prompt. A host sets callback and pushes a HomeDataSource into bindState, which
 * rebinds the sections in a fixed order and ends any running refresh. The view fetches nothing
 * itself except the stored user it reads for the association footer. Agenda row clicks come in
 * through AgendaAdapter.AgendaListener and, like the other clicks, go out to the callback, many of
 * them as HomeEvent values. Each league card picks one cycle by competition type and takes its
 * status text, colour and date range from that cycle's status.
 */
package com.quadevik.presentation.feature.main.home

import agenda.AgendaAdapter
import agenda.AgendaItem
import agenda.AgendaItemType
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.HomeBinding
import app.binding.FaqItemBinding
import app.binding.ViewCompetitionLayoutBinding
import app.data.PreferencesProvider
import app.extensions.findUpcomingCycle
import app.extensions.getOngoingCycle
import app.home2.HomeDataSource
import app.settings2.DateUtils2
import app.ui.helpers.dpToPx
import app.ui.helpers.hideView
import app.ui.helpers.leagueTitle
import app.ui.helpers.makeInvisible
import app.ui.helpers.matchTypeLabel
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.HelpQA
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.User
import com.quadevik.presentation.R
import org.koin.core.component.KoinComponent

/**
 * Owns the inflated HomeBinding and the agenda adapter but keeps no data model, so each bindState
 * call overwrites only what it binds; a section that a call leaves alone, such as the league cards
 * when no leagues are passed, keeps its earlier content.
 */
class HomeView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent, AgendaAdapter.AgendaListener {

    // Receives user intents from the host side; every method here is called from a click or
    // refresh handler in this view. With a null callback those clicks do nothing, except swipe
    // refresh, which then stops its own indicator.
    interface Callback {
        fun onMatchSelected(match: IMatch)
        fun onLeagueSelected(league: League)
        fun onCreateMatch()
        fun onHelpDismissed()
        fun onHelpQaSelected(helpQA: HelpQA)
        fun onRefresh()
        fun onSelraToRequested()
        fun onAssociationRequested(user: User)
        fun onViewAllLeagues(isMyCompetition: Boolean)
        /**
         * Carries the secondary agenda row actions as HomeEvent values instead of one method each.
         */
        fun onMatchEvent(event: HomeEvent)
    }

    // Assigned in init and never cleared in this class, so the ?. chains below find it after
    // construction.
    private var binding: HomeBinding? = null
    // The list is given this instance once in init; assigning another adapter to this property
    // later leaves the list showing the old one.
    var myMatchesAdapter = AgendaAdapter()

    var callback: Callback? = null

    init {
        // Inflating with this as the parent attaches the layout under the FrameLayout, so every
        // child view is reached through this binding.
        binding = HomeBinding.inflate(LayoutInflater.from(context), this)

        // Routes every agenda row click back into the AgendaListener overrides below.
        myMatchesAdapter.setListener(this)

        binding?.agendaItem?.matchesList?.adapter = myMatchesAdapter

        // Position the refresh indicator
        val startDpPx = context.dpToPx(24)
        val endDpPx = context.dpToPx(128)
        // The first argument false turns off the indicator's scale animation; the spinner travels
        // from 24dp to 128dp from the top.
        binding?.refreshLayout?.setProgressViewOffset(false, startDpPx, endDpPx)

        // A pull asks the host to reload; the spinner stops again in setAgenda once new state
        // arrives, or at once when there is no callback.
        binding?.refreshLayout?.setOnRefreshListener { onSwipeRefresh(this) }
    }

    // Primary row taps go to dedicated callback methods, not to HomeEvent.
    override fun onMatchClick(match: IMatch) {
        callback?.onMatchSelected(match)
    }

    override fun onCreateGameClick() {
        callback?.onCreateMatch()
    }

    // Wraps the secondary row actions in HomeEvent subtypes so the host handles them in one place.
    override fun onMatchLeagueClick(match: IMatch) { callback?.onMatchEvent(HomeEvent.OnMatchLeagueClick(match)) }
    override fun onMatchPlayerClick(player: IPlayer) { callback?.onMatchEvent(HomeEvent.OnMatchPlayerClick(player)) }
    override fun onMatchChatClick(match: IMatch) { callback?.onMatchEvent(HomeEvent.OnMatchChatClick(match)) }
    override fun onMatchEditClick(match: OpenMatch) { callback?.onMatchEvent(HomeEvent.OnMatchEditClick(match)) }
    override fun onMatchCancelClick(match: OpenMatch) { callback?.onMatchEvent(HomeEvent.OnMatchCancelClick(match)) }
    override fun onMatchAddScoreClick(match: ScheduledMatch) { callback?.onMatchEvent(HomeEvent.OnMatchAddScoreClick(match)) }
    override fun onMatchChangeDateClick(match: ScheduledMatch) { callback?.onMatchEvent(HomeEvent.OnMatchChangeDateClick(match)) }
    // The home agenda holds no invites, so there is nothing to accept or reject here.
    override fun onMatchAcceptClick(match: OpenMatch) {}
    override fun onMatchRejectClick(match: OpenMatch) {}

    private fun bindActions() {
        // Needs a stored user with a non-null profile, because the !! operators throw otherwise;
        // bindState calls this last, so the other sections are already bound if it throws.
        val user = PreferencesProvider.preferencesStore.getUser(context)!!

        // The footer is only made visible here; this method never hides it, so once shown it stays
        // until one of its two actions hides it.
        if (user.profile!!.associationID.isNullOrEmpty() && !user.profile.associationID.equals("-")) {
            binding?.associationFooter?.root?.visibility = View.VISIBLE
        }

        // Both footer actions notify the host and then hide the footer; each bindState call sets
        // these listeners again and replaces the previous ones.
        binding?.associationFooter?.addAssociationTxtV?.setOnClickListener {
            onHelpDismissClick(it)
        }

        binding?.associationFooter?.ignoreTxtView?.setOnClickListener {
            onAssociationClick(user, it)
        }
    }

    // Sets the card's status label, its colour and the date range visibility from the chosen
    // cycle's status. BOX leagues get wording about registration, other types get wording about
    // start time. A null cycle or an unlisted status only hides the date range and leaves the
    // status label as it was.
    private fun bindCycleStatus(
        activeCycle: Cycle?,
        homeLeagues: ViewCompetitionLayoutBinding?,
        league: League
    ) {
        when (activeCycle?.status) {
            // PLANNED: BOX shows registration open; other types show the relative time until the
            // cycle's start date. Both use the secondary colour.
            CycleStatus.PLANNED -> {
                homeLeagues?.dateRangeTxtView?.showView()
                val formattedOngoingCycle =
                    DateUtils2.formatRelativeTime(activeCycle.date.startDate, context)
                homeLeagues?.leagueStatusTv?.text =
                    if (league.competitionType == CompetitionType.BOX) {
                        context.getString(R.string.label_registration_open)
                    } else {
                        context.getString(
                            R.string.placeholder_league_time_to_start,
                            formattedOngoingCycle
                        )
                    }
                homeLeagues?.leagueStatusTv?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorCompetitionTextSecondary
                    )
                )
            }

            // REGISTRATION_CLOSED differs from PLANNED only for BOX, which shows a
            // registration-closed label in red.
            CycleStatus.REGISTRATION_CLOSED -> {
                homeLeagues?.dateRangeTxtView?.showView()
                val formattedOngoingCycle =
                    DateUtils2.formatRelativeTime(activeCycle.date.startDate, context)
                homeLeagues?.leagueStatusTv?.apply {
                    if (league.competitionType == CompetitionType.BOX) {
                        text = context.getString(R.string.label_registration_close_)
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorAppRed
                            )
                        )
                    } else {
                        text = context.getString(
                            R.string.placeholder_league_time_to_start,
                            formattedOngoingCycle
                        )
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorCompetitionTextSecondary
                            )
                        )
                    }
                }
            }

            CycleStatus.ONGOING -> {
                homeLeagues?.dateRangeTxtView?.showView()
                // A BOX league whose current cycle is running may already have a later cycle open
                // for registration; findUpcomingCycle decides whether one exists.
                val nextRegisterableCycle = league.findUpcomingCycle()
                val isBoxWithRegistration = nextRegisterableCycle != null &&
                    league.competitionType == CompetitionType.BOX
                // The combined label joins two string resources with a slash.
                homeLeagues?.leagueStatusTv?.text = if (isBoxWithRegistration) {
                    context.getString(R.string.label_ongoing) + " / " + context.getString(R.string.label_registration_open)
                } else {
                    context.getString(R.string.label_ongoing)
                }

                // For BOX leagues with registration open, show the registration window dates
                if (isBoxWithRegistration) {
                    // Overwrites the date range that bindLeagueCard wrote just before this call. A
                    // BOX league with a running cycle and an upcoming one therefore shows the
                    // combined label in black with the upcoming cycle's dates.
                    homeLeagues?.dateRangeTxtView?.text = formatCycleDates(nextRegisterableCycle)
                }

                homeLeagues?.leagueStatusTv?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isBoxWithRegistration) R.color.black else R.color.greenColor
                    )
                )
            }

            CycleStatus.CLOSED -> {
                // A closed cycle hides its dates; BOX offers the waiting list, and other types say
                // starting soon.
                homeLeagues?.dateRangeTxtView?.makeInvisible()
                homeLeagues?.leagueStatusTv?.text =
                    if (league.competitionType == CompetitionType.BOX) {
                        context.getString(R.string.action_get_on_waiting_list)
                    } else {
                        context.getString(R.string.label_starting_soon)
                    }
                homeLeagues?.leagueStatusTv?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorCompetitionTextSecondary
                    )
                )
            }

            else -> {
                // Reached when the cycle is null, as for a LADDER league with an ongoing cycle or
                // an Event league whose cycles are all closed, or when the status is one not
                // listed; the status label keeps its previous text and colour.
                homeLeagues?.dateRangeTxtView?.makeInvisible()
            }
        }
    }

    // Formats both dates of the cycle with the pattern "MMM d" and lets a placeholder string
    // resource join them.
    private fun formatCycleDates(cycle: Cycle?): String {
        val formattedStartDate =
            cycle?.date?.startDate?.let { DateUtils2.formatDateTime(it, "MMM d") }
        val formattedEndDate = cycle?.date?.endDate?.let { DateUtils2.formatDateTime(it, "MMM d") }
        return context.getString(
            R.string.placeholder_strings_with_horizontal_divider,
            formattedStartDate,
            formattedEndDate
        )
    }

    // Fills up to three FAQ cards from the front of the list and ignores any entries beyond the
    // third. Cards without an entry are not hidden here, and an empty list leaves the whole
    // section as it was.
    private fun bindHelpQa(helpQAList: List<HelpQA>) {
        if (helpQAList.isNotEmpty()) {
            binding?.faqSectionTitle?.showView()
            // The title suffix is chosen between two string resources by AppUtils.isProduction.
            binding?.faqSectionTitle?.text =
                context.getString(R.string.label_help_faq) + " " + context.getString(if (AppUtils.isProduction()) R.string.your_league else R.string.title_scala_sports)

            if (helpQAList.isNotEmpty()) {
                bindHelpQaItem(binding?.faqLayout?.faq1Layout, helpQAList[0])
                ImageLoader.loadLeagueImage(helpQAList[0].asset?.url, binding?.faqLayout?.faq1Layout?.faqImageView)
            }
            if (helpQAList.size > 1) {
                bindHelpQaItem(binding?.faqLayout?.faq2Layout, helpQAList[1])
            }
            if (helpQAList.size > 2) {
                bindHelpQaItem(binding?.faqLayout?.faq3Layout, helpQAList[2])
            }
        }
    }

    private fun bindHelpQaItem(faqLayout: FaqItemBinding?, helpQA: HelpQA) {
        faqLayout?.root?.showView()
        // clipToOutline makes the card's outline clip its content, such as the loaded image.
        faqLayout?.root?.clipToOutline = true
        faqLayout?.leagueStatus_TV?.text = helpQA.title
        ImageLoader.loadLeagueImage(helpQA.asset?.url, faqLayout?.faqImageView)
        // Each click reports the HelpQA captured by this lambda, so every card reports its own
        // entry; a rebind replaces the listener with one for the new entry.
        faqLayout?.root?.setOnClickListener {
            onHelpQaSelected(helpQA, it)
        }
    }

    private fun onHelpQaSelected(helpQA: HelpQA, it: View) {
        callback?.onHelpQaSelected(helpQA)
    }

    // Shows the invites footer when any of the three lists has entries and hides it only when all
    // three are empty. The text counts only privateSelraTo: two private entries give the invites
    // label with 2, while no private entries but some city or club ones give the empty-invites
    // label.
    private fun bindSelraTo(
        privateSelraTo: List<IMatch>,
        openCityMatchesInvites: List<IMatch>,
        openClubSelraTo: List<IMatch>
    ) {
        if (privateSelraTo.isEmpty() && openCityMatchesInvites.isEmpty() && openClubSelraTo.isEmpty()) {
            binding?.agendaFooter?.contentLayout?.visibility = View.GONE
        } else {
            binding?.agendaFooter?.contentLayout?.visibility = View.VISIBLE
            if (privateSelraTo.isNotEmpty()) {
                binding?.agendaFooter?.agendaGameInvitesInfo?.text =
                    binding?.agendaItem!!.agendaSection.context.getString(
                        R.string.label_home_agenda_info_invites,
                        privateSelraTo.size
                    )
            } else {
                binding?.agendaFooter?.agendaGameInvitesInfo?.text =
                    binding?.agendaItem!!.agendaSection.context.getString(R.string.label_home_agenda_info_invites_empty)
            }
        }

        // The click listener is set even when the footer is hidden.
        binding?.agendaFooter?.contentLayout?.setOnClickListener {
            onSelraToClick(it)
        }
    }

    // Rebuilds the agenda rows from the given matches and may add a create-new-match row after
    // them. It shows at most three rows, with a show more toggle for the rest, and ends by
    // clearing the refresh indicator.
    private fun setAgenda(
        agendaMatches: List<IMatch>,
    ) {
        val agendaItems = mutableListOf<AgendaItem>()
        val agendaEntries: List<AgendaItem> =
            agendaMatches.map { match -> AgendaItem(agendaItemType(match), match = match) }

        agendaItems.addAll(agendaEntries)

        if (!"production".equals("ltaproduction", true)) {
            agendaItems.add(AgendaItem(AgendaItemType.CREATE_NEW_GAME, context.getString(R.string.create_new_match)))
        }

        // Happens only when no matches are given and no create row was added; the list and toggle
        // are then removed and the empty message is shown.
        if (agendaItems.isEmpty()) {
            binding?.agendaItem?.matchesList?.visibility = View.GONE
            binding?.agendaItem?.showMoreLess?.visibility = View.GONE
            binding?.agendaItem?.myMatchesMessage?.showView()
        } else {
            // With rows present, the message text changes to the suggested-time hint and the
            // promotion banner is hidden; the message view's visibility is not changed here.
            binding?.agendaItem?.myMatchesMessage?.text =
                this.resources.getString(R.string.confirm_suggested_time_with_opponents)
            binding?.agendaItem?.promotionBanner?.hideView()

            binding?.agendaItem?.matchesList?.visibility = View.VISIBLE
            // Starts collapsed: with 5 rows, 3 are shown and the button reads show more with 5 - 3
            // = 2. These counts include the create row when it was added.
            if (agendaItems.size > 3) {
                // The listener captures this call's full list, so expanding shows these rows; the
                // next setAgenda call replaces it with a listener for the new list.
                binding?.agendaItem?.showMoreLess?.setOnClickListener {
                    onAgendaToggleClick(agendaItems, it)
                }
                binding?.agendaItem?.showMoreLess?.visibility = View.VISIBLE
                myMatchesAdapter.replaceItems(agendaItems.take(3))
                binding?.agendaItem?.showMoreLess?.text =
                    context.getString(R.string.label_show_more, (agendaItems.size - 3))
                binding?.agendaItem?.showMoreLess?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_arrow_down,
                    0,
                    0,
                    0
                )
            } else {
                // Three rows or fewer need no toggle, so all of them are shown.
                myMatchesAdapter.replaceItems(agendaItems)
                binding?.agendaItem?.showMoreLess?.visibility = View.GONE
            }
        }

        if (agendaEntries.isEmpty() && "production".equals("ustaproduction", true)) {
            binding?.agendaItem?.promotionBanner?.showView()
        }
        // setAgenda runs first in bindState, so every bindState call, whether a refresh asked for
        // it or not, stops the spinner.
        binding?.refreshLayout?.isRefreshing = false
    }

    // Outbox (open) matches and singles/doubles scheduled matches, as the planned agenda shows them.
    private fun agendaItemType(match: IMatch): AgendaItemType = when {
        // Open matches are tested first, so an open doubles match still gets the outbox row type.
        match is OpenMatch -> AgendaItemType.MATCH_OUTBOX
        match.meta().type == MatchType.DOUBLE -> AgendaItemType.MATCH_SCHEDULED_DOUBLE
        else -> AgendaItemType.MATCH_SCHEDULED_SINGLE
    }

    // The expanded state is not stored; it is read back from the button label. A label containing
    // "more" in any case means collapsed, so the label resource must keep that word for the toggle
    // to expand. Expanding shows every row with an up arrow, and collapsing returns to the first
    // three and recounts the hidden rows.
    private fun onAgendaToggleClick(agendaItems: List<AgendaItem>, it: View) {
        val label = binding?.agendaItem?.showMoreLess?.text
        if (label.toString().lowercase().contains("more")) {
            myMatchesAdapter.replaceItems(agendaItems)
            binding?.agendaItem?.showMoreLess?.text = context.getString(R.string.label_show_less)
            binding?.agendaItem?.showMoreLess?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_arrow_up, 0, 0, 0
            )
        } else {
            myMatchesAdapter.replaceItems(agendaItems.take(3))
            binding?.agendaItem?.showMoreLess?.text =
                context.getString(R.string.label_show_more, (agendaItems.size - 3))
            binding?.agendaItem?.showMoreLess?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_arrow_down, 0, 0, 0
            )
        }
    }

    // Without a host to reload data, setAgenda would never run to stop the spinner, so it is
    // cleared at once.
    private fun onSwipeRefresh(homeView: HomeView) {
        if (callback != null) {
            callback!!.onRefresh()
        } else {
            binding?.refreshLayout!!.isRefreshing = false
        }
    }

    private fun onHelpDismissClick(view: View) {
        callback?.onHelpDismissed()
        binding?.associationFooter!!.root.visibility = View.GONE
    }

    // Hands the host the user read in bindActions, which is the value stored when the view was
    // last bound.
    private fun onAssociationClick(user: User, view: View) {
        callback?.onAssociationRequested(user)
        binding?.associationFooter?.root?.visibility = View.GONE
    }

    private fun onSelraToClick(view: View) {
        callback?.onSelraToRequested()
    }

    // Binds the section heading and up to three league cards from the front of myLeagues. With no
    // leagues only the heading description is set and no card is touched. One league shows card 1
    // and hides 2 and 3; two show cards 1 and 2 and hide 3; three or more show all three. The
    // description is hidden for app-suggested leagues and otherwise tells how many leagues the
    // user plays in.
    private fun bindLeagues(
        myLeagues: List<League>,
        isAppSuggestedLeagues: Boolean,
        title: String,
        isMyCompetition: Boolean
    ) {
        binding?.competitionHeading?.rightArrowImageView?.showView()
        binding?.competitionHeading?.rightArrowImageView?.text = ""
        binding?.competitionHeading?.sectionTitleTv?.text = title

        if (myLeagues.isEmpty()) {
            binding?.competitionHeading?.sectionDescriptionTv?.text =
                context.getString(R.string.label_home_leagues_info)
        } else if (myLeagues.size == 1) {
            binding?.leagues1!!.root.showView()
            if (isAppSuggestedLeagues) {
                binding?.competitionHeading?.sectionDescriptionTv?.hideView()
            } else {
                binding?.competitionHeading?.sectionDescriptionTv?.text =
                    context.getString(R.string.label_home_leagues_info_play_in_league)
            }

            val firstLeague = myLeagues[0]
            bindLeagueCard(firstLeague, binding?.leagues1)

            // Throttled listeners capture the league bound to each card, so a click reports the
            // league from the latest bind.
            binding?.leagues1?.root?.setOnThrottledClickListener {
                callback?.onLeagueSelected(firstLeague)
            }

            // The level badge appears only when AppUtils.isProduction is true and the league has a
            // non-empty level; a level equal to "beginner", ignoring case, also gets the gradient
            // background.
            if (AppUtils.isProduction() && !myLeagues[0].level.isNullOrEmpty()) {
                val level = myLeagues[0].level
                binding?.leagues1?.leagueLevelTxt?.showView()
                binding?.leagues1?.leagueLevelTxt?.text = level
                if (level.equals("beginner", true)) {
                    binding?.leagues1?.viewCompetitionLayout?.setBackgroundResource(R.drawable.bg_competition_level_gradient)
                }
            }

            // With a single league the second and third cards are hidden.
            binding?.leagues2?.root?.hideView()
            binding?.leagues3?.root?.hideView()
        } else {
            binding?.leagues1?.root?.showView()
            binding?.leagues2?.root?.showView()
            if (isAppSuggestedLeagues) {
                binding?.competitionHeading?.sectionDescriptionTv?.hideView()
            } else {
                binding?.competitionHeading?.sectionDescriptionTv?.text = context.getString(
                    R.string.label_home_leagues_info_play_in_leagues,
                    myLeagues.size
                )
            }
            val firstLeague = myLeagues[0]
            bindLeagueCard(firstLeague, binding?.leagues1)

            binding?.leagues1?.root?.setOnThrottledClickListener {
                callback?.onLeagueSelected(firstLeague)
            }

            if (AppUtils.isProduction() && !myLeagues[0].level.isNullOrEmpty()) {
                val level = myLeagues[0].level
                binding?.leagues1?.leagueLevelTxt?.showView()
                binding?.leagues1?.leagueLevelTxt?.text = level
                if (level.equals("beginner", true)) {
                    binding?.leagues1?.viewCompetitionLayout?.setBackgroundResource(R.drawable.bg_competition_level_gradient)
                }
            }
            // The second and third cards repeat the first card's binding and level badge rule.
            val secondLeague = myLeagues[1]
            bindLeagueCard(secondLeague, binding?.leagues2)

            if (AppUtils.isProduction() && !myLeagues[1].level.isNullOrEmpty()) {
                val level = myLeagues[1].level
                binding?.leagues2?.leagueLevelTxt?.showView()
                binding?.leagues2?.leagueLevelTxt?.text = level
                if (level.equals("beginner", true)) {
                    binding?.leagues2?.viewCompetitionLayout?.setBackgroundResource(R.drawable.bg_competition_level_gradient)
                }
            }

            binding?.leagues2?.root?.setOnThrottledClickListener {
                callback?.onLeagueSelected(secondLeague)
            }

            // The third card is bound only when at least three leagues are given, and hidden
            // otherwise.
            if (myLeagues.size >= 3) {
                binding?.leagues3?.root?.showView()
                val thirdLeague = myLeagues[2]
                bindLeagueCard(thirdLeague, binding?.leagues3)

                if (AppUtils.isProduction() && !myLeagues[2].level.isNullOrEmpty()) {
                    val level = myLeagues[2].level
                    binding?.leagues3?.leagueLevelTxt?.showView()
                    binding?.leagues3?.leagueLevelTxt?.text = level
                    if (level.equals("beginner", true)) {
                        binding?.leagues3?.viewCompetitionLayout?.setBackgroundResource(R.drawable.bg_competition_level_gradient)
                    }
                }

                binding?.leagues3?.root?.setOnThrottledClickListener {
                    callback?.onLeagueSelected(thirdLeague)
                }
            } else {
                binding?.leagues3?.root?.hideView()
            }
        }

        // The heading opens the full list and tells the host whether these are the user's own
        // leagues or suggestions.
        binding?.competitionHeading?.rootLayout?.setOnThrottledClickListener {
            callback?.onViewAllLeagues(isMyCompetition)
        }
    }


    // Fills one league card: it picks a cycle to show by competition type, writes that cycle's
    // date range, then lets bindCycleStatus set the status text and colour. After that it sets the
    // avatar, type and sport icons along with the name and labels. A league with no cycles skips
    // the cycle choice and shows starting soon.
    fun bindLeagueCard(
        league: League,
        homeLeagues: ViewCompetitionLayoutBinding?
    ) {
        if (league.cycles.isNotEmpty()) {
            val displayCycle = when (league.competitionType) {
                CompetitionType.BOX -> {
                    // BOX prefers the ongoing cycle. Otherwise cycles are sorted by start time,
                    // newest first, and closed ones dropped. If none remain, the last cycle in the
                    // league's own order is used; if not, the earliest PLANNED cycle; failing
                    // that, the last entry of the sorted list, which is the earliest non-closed
                    // start. Example: starts 10 CLOSED, 20 and 30 REGISTRATION_CLOSED, none
                    // planned, sort to 30, 20, 10, filter to 30, 20, and the result is 20.
                    val ongoingCycle = league.getOngoingCycle()
                    ongoingCycle ?: run {
                        val sortedExpiryCycles = league.cycles.sortedBy { it.date.startDate.dateTimeMs }.reversed()
                        val nonExpiredSorted = sortedExpiryCycles.filter { it.status != CycleStatus.CLOSED }
                        // If all cycles are expired, show the last one
                        if (nonExpiredSorted.isEmpty()) {
                            league.cycles[league.cycles.size - 1]
                        } else {
                            // Earliest planned cycle, else the earliest cycle that is not closed
                            val plannedCycles = league.cycles.filter { it.status == CycleStatus.PLANNED }
                            val earliestPlanned = plannedCycles.minByOrNull { it.date.startDate.dateTimeMs }
                            if (plannedCycles.isEmpty()) nonExpiredSorted.get(nonExpiredSorted.size - 1) else earliestPlanned
                        }
                    }
                }

                // LADDER with an ongoing cycle yields null, so the card's date range is hidden and
                // its status label is left unchanged; otherwise it uses the same fallback as BOX.
                CompetitionType.LADDER -> {
                    val ongoingCycle = league.getOngoingCycle()
                    if (ongoingCycle != null) {
                        null
                    } else {
                        val sortedExpiryCycles = league.cycles.sortedBy { it.date.startDate.dateTimeMs }.reversed()
                        val nonExpiredSorted = sortedExpiryCycles.filter { it.status != CycleStatus.CLOSED }
                        // If all cycles are expired, show the last one
                        if (nonExpiredSorted.isEmpty()) {
                            league.cycles[league.cycles.size - 1]
                        } else {
                            // Earliest planned cycle, else the earliest cycle that is not closed
                            val plannedCycles = league.cycles.filter { it.status == CycleStatus.PLANNED }
                            val earliestPlanned = plannedCycles.minByOrNull { it.date.startDate.dateTimeMs }
                            if (plannedCycles.isEmpty()) nonExpiredSorted.get(nonExpiredSorted.size - 1) else earliestPlanned
                        }
                    }
                }

                else -> { //Event
                    // Event uses the ongoing cycle or the same fallback, except that cycles which
                    // are all closed yield null. The apply hides the date range for every result,
                    // and bindCycleStatus shows it again for PLANNED, REGISTRATION_CLOSED and
                    // ONGOING.
                    val ongoingCycle = league.getOngoingCycle()
                    (if (ongoingCycle != null) {
                        ongoingCycle
                    } else {
                        val sortedExpiryCycles = league.cycles.sortedBy { it.date.startDate.dateTimeMs }.reversed()
                        val nonExpiredSorted = sortedExpiryCycles.filter { it.status != CycleStatus.CLOSED }
                        if (nonExpiredSorted.isEmpty()) {
                            league.cycles[league.cycles.size - 1]
                            null
                        } else {
                            // Earliest planned cycle, else the earliest cycle that is not closed
                            val plannedCycles = league.cycles.filter { it.status == CycleStatus.PLANNED }
                            val earliestPlanned = plannedCycles.minByOrNull { it.date.startDate.dateTimeMs }
                            if (plannedCycles.isEmpty()) nonExpiredSorted.get(nonExpiredSorted.size - 1) else earliestPlanned
                        }
                    }).apply {
                        homeLeagues?.dateRangeTxtView?.makeInvisible()
                    }
                }
            }

            // Dates are written before bindCycleStatus, which may hide them or, for a BOX league
            // with an upcoming cycle, replace them.
            homeLeagues?.dateRangeTxtView?.text = formatCycleDates(displayCycle)
            bindCycleStatus(activeCycle = displayCycle, homeLeagues, league)
        } else {
            // Without cycles the date range text and visibility are left as they were.
            homeLeagues?.leagueStatusTv?.text = context.getString(R.string.label_starting_soon)
            homeLeagues?.leagueStatusTv?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorCompetitionTextSecondary
                )
            )
        }

        // Avatar icons follow the singles/doubles league type
        if (league.leagueType == LeagueType.SINGLES) {
            homeLeagues?.leftAvatarImageView?.setImageResource(R.drawable.ic_competition_single)
            homeLeagues?.rightAvatarImageView?.setImageResource(R.drawable.ic_competition_single)
        } else if (league.leagueType == LeagueType.DOUBLES) {
            homeLeagues?.leftAvatarImageView?.setImageResource(R.drawable.ic_competition_double)
            homeLeagues?.rightAvatarImageView?.setImageResource(R.drawable.ic_competition_double)
        }

        when (league.competitionType) {
            CompetitionType.BOX -> {
                homeLeagues?.leagueTypeTv?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_league_box_mini, 0, 0, 0)
            }

            CompetitionType.LADDER -> {
                homeLeagues?.leagueTypeTv?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_league_ladder_mini, 0, 0, 0)
            }

            else -> {
                // Competition types other than BOX and LADDER get the unknown-type icon.
                homeLeagues?.leagueTypeTv?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_league_type_unknown, 0, 0, 0)
            }
        }

        // Display sport type with icon
        when (league.sportType) {
            SportType.TENNIS -> {
                homeLeagues?.gameTypeTxtView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tennis_mini, 0, 0, 0)
            }

            SportType.PADEL -> {
                homeLeagues?.gameTypeTxtView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_paddle_mini, 0, 0, 0)
            }

            else -> {
                // Sports other than tennis and padel fall back to the tennis icon.
                homeLeagues?.gameTypeTxtView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tennis_mini, 0, 0, 0)
            }
        }

        homeLeagues?.competitionNameTxtV?.text = league.name
        homeLeagues?.leagueTypeTv?.text = league.leagueTitle(context)
        homeLeagues?.gameTypeTxtView?.text = league.matchTypeLabel(context)
    }

    // Takes new screen data and binds the sections in this order: agenda, invites footer, FAQ,
    // leagues, association footer. Because setAgenda stops the refresh indicator first, the
    // spinner is already stopped if a later step such as bindActions throws.
    fun bindState(model: HomeDataSource) {
        setAgenda(model.agendaMatches)
        bindSelraTo(
            model.selraTo,
            model.openCitySelraTo,
            model.openClubSelraTo
        )
        bindHelpQa(model.helpQAList)

        // The user's own leagues take priority; suggestions, with a different background, are used
        // only when the user has none.
        if (model.leagues.isNotEmpty()) {
            binding?.leaguesLayout?.setBackgroundResource(R.drawable.bg_suggestions_leagues_white)
            bindLeagues(
                model.leagues,
                isAppSuggestedLeagues = false,
                context.getString(R.string.label_my_leagues),
                isMyCompetition = true
            )
        } else {
            binding?.leaguesLayout?.setBackgroundResource(R.drawable.bg_suggestions_leagues)
            // Suggestions are at most the first three entries of allLeagues: five leagues give the
            // first three, two give both. When allLeagues is empty, bindLeagues is not called and
            // the league heading and cards keep their previous content.
            val appSuggestedLeagues = mutableListOf<League>()
            if (model.allLeagues.isNotEmpty()) {
                appSuggestedLeagues.add(model.allLeagues[0])
                if (model.allLeagues.size >= 2) {
                    appSuggestedLeagues.add(model.allLeagues[1])
                }
                if (model.allLeagues.size >= 3) {
                    appSuggestedLeagues.add(model.allLeagues[2])
                }
                bindLeagues(
                    appSuggestedLeagues,
                    isAppSuggestedLeagues = true,
                    context.getString(R.string.label_home_leagues_info),
                    isMyCompetition = false
                )
            }
        }
        // Runs last and reads the stored user again on every bind.
        bindActions()
    }

}
