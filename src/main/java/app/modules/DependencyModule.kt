package app.modules

import org.koin.core.module.Module

/**
 * The class is itself a function of type (Module) -> Unit, so an instance can be passed wherever
 * such a lambda is expected, with no wrapping. It holds no state. Every application to a module
 * issues the same fixed list of registrations, and applying it twice to one module issues every
 * registration twice.
 */
internal class DependencyModule : (Module) -> Unit {
    /**
     * This only forwards to configure. Calling the object as a function and calling configure
     * directly always do the same work.
     */
    override fun invoke(module: Module): Unit {
        configure(module)
    }

    // Registers every use case below as a single definition of the module.
    fun configure(module: Module): Unit {
        // Every registration has the same shape: a single definition whose constructor takes each
        // argument from the scope by its parameter's type (get()). Only the class differs from line
        // to line; the classes built elsewhere in app.modules go through their Definition object.
        // To add a use case, copy a line and change the class and its arguments.
        module.single { app.validation.ValidateEmail() }
        module.single { app.validation.ValidatePassword() }
        module.single { app.validation.ValidateNewPassword() }
        module.single { app.validation.ValidatePasswords() }
        module.single { EmptyServiceDefinition(this, it) }
        module.single { app.auth.GetTokenUseCase(get()) }
        module.single { app.auth.GetSessionUseCase(get(), get()) }
        module.single { app.home.LoadUserMatchesUseCase(get(), get(), get(), get(), get(), get()) }
        module.single { app.home.HomeDataUseCase(get(), get(), get(), get(), get(), get(), get()) }
        module.single { app.auth.LoginUseCase(get(), get(), get()) }
        module.single { app.validation.ValidateCredentials(get(), get()) }
        module.single { app.auth.SessionCleanupUseCase(get(), get()) }
        // LogoutUseCase here and LogoutUseCase2 at 37 are different types, each with its own entry.
        // Changing one does not affect how the other is built.
        module.single { app.auth.LogoutUseCase(get(), get()) }
        module.single { app.auth.LoginUseCase2(get(), get()) }
        module.single { app.auth.UpdateFirebaseTokenInteractor(get(), get()) }
        module.single { app.auth.AuthTokenInteractor(get()) }
        module.single { ChainHolderDefinition(this, it) }
        module.single { app.auth.usecase.GetFirebaseTokenUseCase(get()) }
        module.single { app.auth.usecase.UpdateUserTokenUseCase(get(), get()) }
        module.single { app.auth.usecase.GetAppVersionsConfigUseCase(get()) }
        module.single { app.home.GetAppVersionUseCase(get()) }
        module.single { app.home.GetFeedFilterUseCase(get()) }
        module.single { app.home.SaveFeedFilterUseCase(get()) }
        module.single { app.home.CheckAppVersionUseCase(get(), get()) }
        module.single { app.auth.usecase.StoreFirebaseTokenUseCase(get(), get(), get()) }
        module.single { app.auth.ValidateEmailInteractor(get(), get()) }
        // This is a separate type from LogoutUseCase at 23. The trailing 2 is part of the
        // class name.
        module.single { app.auth.LogoutUseCase2(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        module.single { app.password.CreateAccountUseCase(get()) }
        module.single { app.password.CompleteAccountUseCase(get(), get()) }
        module.single { app.password.DeleteUserUseCase(get(), get()) }
        module.single { app.password.SetUserLanguage(get(), get()) }
        module.single { app.password.SetLanguageAndGetUser(get(), get(), get()) }
        module.single { app.password.GetUserByToken(get(), get()) }
        module.single { app.places.GetCitiesUseCase(get()) }
        module.single { SingleWrapperDefinition(this, it) }
        module.single { ChannelHolderDefinition(this, it) }
        module.single { OptionHolderDefinition(this, it) }
        module.single { app.places.GetClubShortsUseCase(get()) }
        module.single { app.places.GetClubUseCase(get()) }
        module.single { app.places.CreateCityUseCase(get()) }
        module.single { app.places.CreateClubUseCase(get()) }
        module.single { app.password.UpdateUserProfileUseCase(get(), get()) }
        module.single { app.password.UpdateUserAvatarUseCase(get(), get(), get()) }
        // GetCurrentUserUseCase here and GetCurrentUser at 147 are distinct types with distinct
        // entries. Asking for one never yields the other.
        module.single { app.password.GetCurrentUserUseCase(get(), get()) }
        module.single { app.password.UpdateUserSports(get(), get()) }
        module.single { app.password.UserSportUseCase(get(), get()) }
        module.single { app.password.ChangePasswordUseCase(get(), get(), get(), get()) }
        module.single { app.password.ChangePasswordValidateUseCase(get(), get(), get()) }
        // The three FetchScheduledMatches variants on this and the next two lines are separate
        // types. Each needs its own line, and removing one leaves the others registered.
        module.single { app.matches.fetch.FetchScheduledMatchesDeferred(get(), get()) }
        module.single { app.matches.fetch.FetchScheduledMatches(get(), get()) }
        module.single { app.matches.fetch.FetchScheduledMatchesAlt(get(), get()) }
        // This class shares its simple name GetSolnoVioUseCase with the ones registered at 67
        // and 71. Only the package in each constructor call tells the three apart. If the calls
        // were shortened through an import, all three lines would name one type and the other two
        // classes would get no entry.
        module.single { app.selberen.GetSolnoVioFlowUseCase(get(), get()) }
        module.single { app.selberen.GetSolnoVioUseCase(get(), get()) }
        module.single { app.selberen.RefreshSolnoVioUseCase(get(), get()) }
        module.single { app.selrato.ObserveSolnoVioUseCase(get(), get()) }
        module.single { app.selrato.GetOpenSelraToUseCase(get(), get()) }
        // This is the second GetSolnoVioUseCase, after the one at 62. Keep the full package in
        // the call, or it collides with the entries at 62 and 71.
        module.single { app.selrato.GetSolnoVioUseCase(get(), get()) }
        module.single { ClientPairDefinition(this, it) }
        // This is the third GetSolnoVioUseCase, after 62 and 67. The class differs only by
        // package, so the call must stay fully qualified.
        module.single { solnovio.GetSolnoVioUseCase(get(), get()) }
        module.single { solnovio.GetSolnoVioCachedUseCase(get(), get()) }
        module.single { app.cyvotix.GetOpenCyvoTixFlowUseCase(get(), get()) }
        module.single { app.cyvotix.GetOpenCyvoTixUseCase(get(), get()) }
        module.single { app.cyvotix.GetOpenCyvoTixAltUseCase(get(), get()) }
        module.single { app.match.usecase2.GetMatchByIdUseCase(get(), get(), get()) }
        // match.GetMatchUseCase and hold.GetMatchUseCase at 195 share a simple name. Each line is
        // tied to its type only through the package in its constructor call.
        module.single { app.match.usecase2.GetMatchUseCase(get(), get(), get()) }
        module.single { app.match.usecase2.ResolveMatchResultUseCase(get(), get(), get(), get(), get(), get()) }
        module.single { app.match.usecase2.ScheduleMatchUseCase(get(), get<match.schedule.AllScheduledMatchesUseCase>(), get<contract.MatchOutboxRepository>(), get(), get()) }
        module.single { app.match.usecase2.AddMatchScoreUseCase(get(), get(), get(), get()) }
        module.single { app.match.usecase2.SaveMatchResultUseCase(get(), get(), get(), get()) }
        module.single { app.match.usecase2.SubmitSelbeRenUseCase(get(), get(), get(), get()) }
        module.single { app.match2.CreateMatchDraftUseCase(get()) }
        module.single { app.match2.GetMatchDraftUseCase(get(), get()) }
        module.single { app.match2.SaveMatchDraftUseCase(get()) }
        // matchdraft.CreateMatchUseCase and match.CreateMatchUseCase on the next line share a
        // simple name. Only the package tells them apart.
        module.single { app.match2.CreateMatchUseCase(get(), get(), get(), get(), get()) }
        // This is the second CreateMatchUseCase, after the line above. It stays a separate entry
        // only while the call keeps its package.
        module.single { app.match.usecase2.CreateMatchUseCase(get(), get(), get(), get()) }
        module.single { QuadServiceDefinition(this, it) }
        module.single { StorePairDefinition(this, it) }
        module.single { SessionPairDefinition(this, it) }
        module.single { app.league.join.ChangeOpponentLeagueUseCase(get(), get()) }
        module.single { domain.usecase.FetchJoinedLeaguesUseCase(get(), get()) }
        module.single { leagues.SuggestedCityLeaguesFlowUseCase(get(), get()) }
        module.single { leagues.SuggestedCityLeaguesUseCase(get(), get()) }
        module.single { leagues.SuggestedCityLeaguesFetchUseCase(get(), get()) }
        module.single { app.torrilix.TorriLixFlowUseCase(get(), get()) }
        module.single { app.torrilix.TorriLixUseCase(get(), get()) }
        module.single { app.torrilix.TorriLixFallbackUseCase(get(), get()) }
        module.single { app.league.join.ValidateJoinToLeagueUseCase(get()) }
        module.single { app.league.join.ValidateLeagueJoinUseCase(get()) }
        module.single { app.league.join.ValidateTeamParticipantSportUseCase() }
        module.single { app.league.join.JoinToLeagueSinglesUseCase(get(), get(), get(), get()) }
        module.single { app.league.join.CreateCheckoutUseCase(get(), get(), get(), get()) }
        module.single { app.league.join.JoinLeagueUseCase(get(), get(), get(), get()) }
        module.single { app.league.join.GetUserLeagueUseCase(get(), get(), get(), get()) }
        module.single { app.league.join.AddToLeagueWaitingListUseCase(get(), get(), get(), get()) }
        // JoinLeagueUseCase, JoinLeagueUseCase2 and JoinLeagueUseCase3 (108, 111, 112) are three
        // separate types with three entries. The numeral is part of each class name.
        module.single { app.league.join.JoinLeagueUseCase2(get(), get(), get(), get()) }
        module.single { app.league.join.JoinLeagueUseCase3(get(), get(), get()) }
        module.single { app.league.join.FetchCycleUseCase(get(), get(), get()) }
        module.single { app.league.join.IsJoinedLeagueUseCase(get(), get()) }
        module.single { domain.leagues.SuggestedLeaguesUseCase(get(), get(), get()) }
        module.single { app.help.FetchHelpQaUseCase(get(), get()) }
        module.single { app.league.join.BoxSortingUseCase() }
        module.single { app.league.join.FetchLeagueRulesUseCase(get(), get()) }
        module.single { app.league.join.CreateLeagueUseCase(get(), get()) }
        module.single { app.leagues.matches.GetAllLeagueMatchesUseCase(get(), get(), get()) }
        module.single { IntegerHolderDefinition(this, it) }
        module.single { ReaderWriterDefinition(this, it) }
        module.single { EventPairDefinition(this, it) }
        module.single { app.match.GetClosedMatchesUseCase(get(), get()) }
        module.single { app.match.GetPastMatchesUseCase(get(), get()) }
        module.single { app.brilelor.CyvoTixUseCase(get(), get()) }
        module.single { app.brilelor.CityMatchesUseCase(get(), get()) }
        module.single { app.brilelor.BoxMatchesUseCase(get(), get()) }
        module.single { app.matches.fetch.FetchClosedMatches(get(), get()) }
        module.single { app.brilelor.FeedMatchesUseCase(get(), get()) }
        module.single { connections.usecase.ObserveConnectionsUseCase(get(), get()) }
        module.single { connections.usecase.FetchConnectionsUseCase(get(), get()) }
        module.single { connections.usecase.SoftUpdateConnectionsUseCase(get(), get()) }
        module.single { connections.usecase.GetConnectionsBySportUseCase(get()) }
        // FetchInboxUsersAsync, FetchInboxUsers and FetchInboxUsersAlt are separate types. Each
        // has its own line.
        module.single { app.inbox.FetchInboxUsersAsync(get(), get()) }
        module.single { app.inbox.FetchInboxUsers(get(), get()) }
        module.single { app.inbox.FetchInboxUsersAlt(get(), get()) }
        // The Observe, Fetch and FetchAlt outbox connection types on this and the next two lines
        // each get their own entry. They are not variants of one registration.
        module.single { app.outbox.connections.ObserveOutboxConnections(get(), get()) }
        module.single { app.outbox.connections.FetchOutboxConnections(get(), get()) }
        module.single { app.outbox.connections.FetchOutboxConnectionsAlt(get(), get()) }
        module.single { app.garratix.ObserveGarraTixUseCase(get(), get()) }
        module.single { app.garratix.GetGarraTixUseCase(get(), get()) }
        module.single { app.garratix.GetGarraTixListUseCase(get(), get()) }
        module.single { ConfigPairDefinition(this, it) }
        module.single { TripleServiceDefinition(this, it) }
        module.single { TripleBinderDefinition(this, it) }
        // This is not the same type as GetCurrentUserUseCase at 54. Each has its own registration.
        module.single { TripleHolderDefinition(this, it) }
        module.single { app.usecase.user.GetUsersForToken(get(), get(), get()) }
        module.single { app.match.usecase2.FetchClosedMatchesUseCase(get(), get()) }
        module.single { app.connection.usecase.AcceptConnectionUseCase(get(), get(), get(), get()) }
        module.single { app.connection.usecase.DeclineConnectionUseCase(get(), get(), get()) }
        module.single { app.connection.usecase.GetUserConnectionUseCase(get(), get(), get(), get()) }
        module.single { app.connection.usecase.GetSuggestedUsersUseCase(get(), get(), get(), get()) }
        module.single { app.connection.usecase.CancelConnectionUseCase(get(), get(), get()) }
        module.single { app.chat.usecase.GetChatsFlowUseCase(get(), get()) }
        module.single { app.chat.usecase.GetChatsUseCase(get(), get()) }
        module.single { app.chat.usecase.GetSessionChatsUseCase(get(), get()) }
        module.single { app.chat.GetChatMessagesUseCase(get(), get(), get()) }
        module.single { app.chat.RenewChatLastMessageUseCase(get()) }
        module.single { app.chat.RenewChatLastReadMessageUseCase(get()) }
        // chat.DeleteChatUseCase and messages.DeleteChatUseCase at 191 share a simple name. Each
        // keeps a distinct entry through its package.
        module.single { app.chat.DeleteChatUseCase(get()) }
        module.single { app.chat.SendChatMessageUseCase(get(), get(), get(), get()) }
        module.single { app.chat.SendChatTextMessageUseCase(get(), get(), get()) }
        module.single { app.notifications.FetchNotificationsUseCase(get(), get(), get()) }
        module.single { app.notifications.TokenNotificationsUseCase(get(), get(), get()) }
        module.single { app.notifications.ReadNotificationUseCase(get(), get(), get()) }
        module.single { app.notifications.UpdateNotificationsUseCase(get(), get()) }
        module.single { GroupBinderDefinition(this, it) }
        module.single { SourceHolderDefinition(this, it) }
        // notificationfeed.GetNotificationsUseCase and notifications.GetNotificationsUseCase on
        // the next line share a simple name. They are kept apart by the package in the call.
        module.single { MappedPairDefinition(this, it) }
        // This is the second GetNotificationsUseCase, after the line above. Shortening its package
        // would make it register the same type twice.
        module.single { app.notifications.GetNotificationsUseCase(get(), get()) }
        module.single { app.notifications.NotificationCounterUseCase(get(), get()) }
        module.single { app.chats2.GetOrCreateChatUseCase(get(), get(), get()) }
        module.single { app.chats2.GetChatMembersInfoUseCase(get(), get(), get()) }
        module.single { app.league.join.FetchCycleStandingUseCase(get(), get(), get()) }
        module.single { app.chats2.GetMatchChatUseCase(get(), get(), get(), get()) }
        module.single { app.chats2.GetOrCreatePeerChat(get(), get()) }
        module.single { app.chat.create.CreateMatchChatUseCase(get(), get(), get(), get()) }
        module.single { app.chat.create.CreateDirectChatUseCase(get(), get(), get(), get()) }
        module.single { app.chat.operations.MuteChatUseCase(get(), get(), get()) }
        module.single { app.chat.operations.PinChatUseCase(get(), get(), get()) }
        module.single { app.chat.operations.LeaveChatUseCase(get(), get(), get()) }
        module.single { app.chat.operations.UpdateChatTitleUseCase(get(), get(), get(), get()) }
        module.single { app.chat.operations.UpdateChatAssetUseCase(get(), get(), get(), get()) }
        module.single { app.chat.usecase.GetChatMessageForUserUseCase(get(), get()) }
        module.single { app.domain.hold.HoldLeagueBoxUseCase(get()) }
        module.single { app.domain.hold.GetLeagueBoxUseCase(get()) }
        module.single { app.domain.hold.HoldUserUseCase(get(), get()) }
        module.single { app.domain.hold.GetUserUseCase(get()) }
        module.single { app.domain.hold.HoldChatUseCase(get()) }
        // This is the second DeleteChatUseCase, after the one at 161. Its package keeps the two
        // apart.
        module.single { ProviderPairDefinition(this, it) }
        module.single { PairBinderDefinition(this, it) }
        module.single { SourceWrapperDefinition(this, it) }
        module.single { app.domain.hold.HoldMatchUseCase(get()) }
        // This is the second GetMatchUseCase, after the one at 81. Its package keeps the two
        // apart.
        module.single { app.domain.hold.GetMatchUseCase(get()) }
        module.single { app.domain.hold.HoldTeamUseCase(get()) }
        module.single { app.domain.hold.GetTeamUseCase(get()) }
    }
    /**
     * The companion holds one shared instance, created when the companion is first initialized.
     * Because the class has no fields, sharing it across callers carries no per-instance data.
     * Every caller gets the same object, and each use still reruns configure in full.
     */
    companion object {
        /**
         * Constructing another DependencyModule is possible but adds nothing. Any instance
         * performs exactly the same registrations as this one.
         */
        val instance: DependencyModule = DependencyModule()
    }
}
