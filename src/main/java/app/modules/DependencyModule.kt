package app.modules

/**
 * The class is itself a function of type (lc.a_2) -> Unit, so an instance can be passed wherever
 * such a lambda is expected, with no wrapping. It holds no state. Every application to a module
 * issues the same fixed list of registrations, and applying it twice to one module issues every
 * registration twice.
 */
internal class DependencyModule : (lc.a_2) -> Unit {
    /**
     * This only forwards to configure. Calling the object as a function and calling configure
     * directly always do the same work.
     */
    override fun invoke(module: lc.a_2): Unit {
        configure(module)
    }

    // Registers every use case below as a single definition of the module.
    fun configure(module: lc.a_2): Unit {
        // Every registration has the same shape. Only the class literal and its paired Definition
        // object differ from line to line. The null, ic.e_2.Single, emptyList() and
        // module.e(false, false) arguments are identical on every line. To add a use case, copy a
        // line and change exactly those two parts, keeping them matched. module.a(), module.b()
        // and module.e(false, false) are called again for each line, not once for the whole block.
        // emptyList() yields a fresh read-only empty list per call site.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.validation.ValidateEmail::class), (null), ValidateEmailDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.validation.ValidatePassword::class), (null), ValidatePasswordDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.validation.ValidateNewPassword::class), (null), ValidateNewPasswordDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.validation.ValidatePasswords::class), (null), ValidatePasswordsDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.validation.ValidateChatTitle::class), (null), ValidateChatTitleDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.GetTokenUseCase::class), (null), GetTokenUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.GetSessionUseCase::class), (null), GetSessionUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.home.LoadUserMatchesUseCase::class), (null), LoadUserMatchesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.home.HomeDataUseCase::class), (null), HomeDataUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.LoginUseCase::class), (null), LoginUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.validation.ValidateCredentials::class), (null), ValidateCredentialsDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.SessionCleanupUseCase::class), (null), SessionCleanupUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // LogoutUseCase here and LogoutUseCase2 at 37 are different types, each with its own entry
        // and Definition object. Changing one does not affect how the other is built.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.LogoutUseCase::class), (null), LogoutUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (auth.RoundsAdapter::class), (null), RoundsAdapterDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (auth.FailureHandler::class), (null), FailureHandlerDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.AuthTokenInteractor::class), (null), AuthTokenInteractorDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (auth.DeleteMatchParams::class), (null), DeleteMatchParamsDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.usecase.GetFirebaseTokenUseCase::class), (null), GetFirebaseTokenUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.usecase.UpdateUserTokenUseCase::class), (null), UpdateUserTokenUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.usecase.GetAppVersionsConfigUseCase::class), (null), GetAppVersionsConfigUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.home.GetAppVersionUseCase::class), (null), GetAppVersionUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.home.GetFeedFilterUseCase::class), (null), GetFeedFilterUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.home.SaveFeedFilterUseCase::class), (null), SaveFeedFilterUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.home.CheckAppVersionUseCase::class), (null), CheckAppVersionUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.usecase.StoreFirebaseTokenUseCase::class), (null), StoreFirebaseTokenUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.ValidateEmailInteractor::class), (null), ValidateEmailInteractorDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // This is a separate type from LogoutUseCase at 23. The trailing 2 is part of both the
        // class name and the Definition name, so a rename must update both.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.auth.LogoutUseCase2::class), (null), LogoutUseCase2Definition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.CreateAccountUseCase::class), (null), CreateAccountUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.CompleteAccountUseCase::class), (null), CompleteAccountUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.InvalidateSessionUseCase::class), (null), InvalidateSessionUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.SetUserLanguage::class), (null), SetUserLanguageDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.SetLanguageAndGetUser::class), (null), SetLanguageAndGetUserDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.GetUserByToken::class), (null), GetUserByTokenDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.places.GetCitiesUseCase::class), (null), GetCitiesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.places.GetCityShortsUseCase::class), (null), GetCityShortsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.places.GetCityUseCase::class), (null), GetCityUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.places.GetClubsUseCase::class), (null), GetClubsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.places.GetClubShortsUseCase::class), (null), GetClubShortsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (places.GetLeagueByIdParams::class), (null), GetLeagueByIdParamsDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.places.CreateCityUseCase::class), (null), CreateCityUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.places.CreateClubUseCase::class), (null), CreateClubUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.UpdateUserProfileUseCase::class), (null), UpdateUserProfileUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.UpdateUserAvatarUseCase::class), (null), UpdateUserAvatarUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // GetCurrentUserUseCase here and GetCurrentUser at 147 are distinct types with distinct
        // entries. Asking for one never yields the other.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.GetCurrentUserUseCase::class), (null), GetCurrentUserUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.UpdateUserSports::class), (null), UpdateUserSportsDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.UserSportUseCase::class), (null), UserSportUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.ChangePasswordUseCase::class), (null), ChangePasswordUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.ChangePasswordValidateUseCase::class), (null), ChangePasswordValidateUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // The three FetchScheduledMatches variants on this and the next two lines are separate
        // types. Each needs its own line, and removing one leaves the others registered.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.matches.fetch.FetchScheduledMatchesDeferred::class), (null), FetchScheduledMatchesDeferredDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.matches.fetch.FetchScheduledMatches::class), (null), FetchScheduledMatchesDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.matches.fetch.FetchScheduledMatchesAlt::class), (null), FetchScheduledMatchesAltDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // This class shares its simple name GetSolnoVioUseCase with the ones registered at 67
        // and 71. Only the package in each class literal tells the three apart. If the literals
        // were shortened through an import, all three lines would name one type and the other two
        // classes would get no entry. The Definition object names carry a package-style prefix
        // because they are written unqualified here, and three objects with one name could not all
        // be referenced.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (selberen.GetSolnoVioFlowUseCase::class), (null), SelberenGetSolnoVioFlowUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (selberen.GetSolnoVioUseCase::class), (null), SelberenGetSolnoVioUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.selberen.RefreshSolnoVioUseCase::class), (null), RefreshSolnoVioUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.selrato.ObserveSolnoVioUseCase::class), (null), ObserveSolnoVioUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.selrato.GetOpenSelraToUseCase::class), (null), GetOpenSelraToUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // This is the second GetSolnoVioUseCase, after the one at 62. Keep the full package in
        // the literal and keep the prefixed Definition name, or it collides with the entries at 62
        // and 71.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (selrato.GetSolnoVioUseCase::class), (null), SelratoGetSolnoVioUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.selrato.AcceptMatchInviteUseCase::class), (null), AcceptMatchInviteUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.selrato.CancelMatchInviteUseCase::class), (null), CancelMatchInviteUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (solnovio.GetSolnoVioFlowUseCase::class), (null), SolnovioGetSolnoVioFlowUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // This is the third GetSolnoVioUseCase, after 62 and 67. The class differs only by
        // package, so the literal must stay fully qualified.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (solnovio.GetSolnoVioUseCase::class), (null), SolnovioGetSolnoVioUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (solnovio.GetSolnoVioCachedUseCase::class), (null), GetSolnoVioCachedUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (solnovio.GetCityMatchesUseCase::class), (null), GetCityMatchesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (solnovio.GetOpenCityMatchesUseCase::class), (null), GetOpenCityMatchesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.cyvotix.GetOpenCyvoTixFlowUseCase::class), (null), GetOpenCyvoTixFlowUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.cyvotix.GetOpenCyvoTixUseCase::class), (null), GetOpenCyvoTixUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.cyvotix.GetOpenCyvoTixAltUseCase::class), (null), GetOpenCyvoTixAltUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.cyvotix.GetCyvoTixByFilterUseCase::class), (null), GetCyvoTixByFilterUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.cyvotix.GetCyvoTixUseCase::class), (null), GetCyvoTixUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match.usecase2.DeleteMatchUseCase::class), (null), DeleteMatchUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // match.GetMatchUseCase and hold.GetMatchUseCase at 195 share a simple name. Each line is
        // tied to its type only through the package in its literal and its own prefixed Definition
        // object. Swapping the two Definition objects would still compile, but each type would be
        // built by the other's definition.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (match.GetMatchUseCase::class), (null), MatchUsecase2GetMatchUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match.usecase2.ResolveMatchResultUseCase::class), (null), ResolveMatchResultUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match.usecase2.ScheduleMatchUseCase::class), (null), ScheduleMatchUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match.usecase2.AddMatchScoreUseCase::class), (null), AddMatchScoreUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match.usecase2.SaveMatchResultUseCase::class), (null), SaveMatchResultUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match.usecase2.SubmitSelbeRenUseCase::class), (null), SubmitSelbeRenUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match2.CreateMatchDraftUseCase::class), (null), CreateMatchDraftUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match2.GetMatchDraftUseCase::class), (null), GetMatchDraftUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match2.SaveMatchDraftUseCase::class), (null), SaveMatchDraftUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // matchdraft.CreateMatchUseCase and match.CreateMatchUseCase on the next line share a
        // simple name. The two Definition objects differ only by prefix, so check that each line
        // pairs its class with the intended object.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (matchdraft.CreateMatchUseCase::class), (null), Match2CreateMatchUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // This is the second CreateMatchUseCase, after the line above. It stays a separate entry
        // only while the literal keeps its package.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (match.CreateMatchUseCase::class), (null), MatchUsecase2CreateMatchUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match.usecase2.UpdateMatchFilterUseCase::class), (null), UpdateMatchFilterUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (domain.usecase.ObserveJoinedLeaguesUseCase::class), (null), ObserveJoinedLeaguesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (domain.usecase.RefreshJoinedLeaguesUseCase::class), (null), RefreshJoinedLeaguesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.ChangeOpponentLeagueUseCase::class), (null), ChangeOpponentLeagueUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (domain.usecase.FetchJoinedLeaguesUseCase::class), (null), FetchJoinedLeaguesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (leagues.SuggestedCityLeaguesFlowUseCase::class), (null), SuggestedCityLeaguesFlowUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (leagues.SuggestedCityLeaguesUseCase::class), (null), SuggestedCityLeaguesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (leagues.SuggestedCityLeaguesFetchUseCase::class), (null), SuggestedCityLeaguesFetchUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.torrilix.TorriLixFlowUseCase::class), (null), TorriLixFlowUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.torrilix.TorriLixUseCase::class), (null), TorriLixUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.torrilix.TorriLixFallbackUseCase::class), (null), TorriLixFallbackUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.ValidateJoinToLeagueUseCase::class), (null), ValidateJoinToLeagueUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.ValidateLeagueJoinUseCase::class), (null), ValidateLeagueJoinUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.ValidateTeamParticipantSportUseCase::class), (null), ValidateTeamParticipantSportUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.JoinToLeagueSinglesUseCase::class), (null), JoinToLeagueSinglesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.CreateCheckoutUseCase::class), (null), CreateCheckoutUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.JoinLeagueUseCase::class), (null), JoinLeagueUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.GetUserLeagueUseCase::class), (null), GetUserLeagueUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.AddToLeagueWaitingListUseCase::class), (null), AddToLeagueWaitingListUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // JoinLeagueUseCase, JoinLeagueUseCase2 and JoinLeagueUseCase3 (108, 111, 112) are three
        // separate types with three entries. The numeral appears in both the class and Definition
        // names, so keep them in step.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.JoinLeagueUseCase2::class), (null), JoinLeagueUseCase2Definition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.JoinLeagueUseCase3::class), (null), JoinLeagueUseCase3Definition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.FetchCycleUseCase::class), (null), FetchCycleUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.IsJoinedLeagueUseCase::class), (null), IsJoinedLeagueUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (domain.leagues.SuggestedLeaguesUseCase::class), (null), SuggestedLeaguesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.help.FetchHelpQaUseCase::class), (null), FetchHelpQaUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.BoxSortingUseCase::class), (null), BoxSortingUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.FetchLeagueRulesUseCase::class), (null), FetchLeagueRulesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.CreateLeagueUseCase::class), (null), CreateLeagueUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.leagues.matches.GetAllLeagueMatchesUseCase::class), (null), GetAllLeagueMatchesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.TimeFormatParams::class), (null), TimeFormatParamsDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (password.AccountUseCase::class), (null), AccountUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match.GetClosedMatchesResultUseCase::class), (null), GetClosedMatchesResultUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match.GetClosedMatchesUseCase::class), (null), GetClosedMatchesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match.GetPastMatchesUseCase::class), (null), GetPastMatchesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.brilelor.CyvoTixUseCase::class), (null), CyvoTixUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.brilelor.CityMatchesUseCase::class), (null), CityMatchesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.brilelor.BoxMatchesUseCase::class), (null), BoxMatchesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.matches.fetch.FetchClosedMatches::class), (null), FetchClosedMatchesDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.brilelor.FeedMatchesUseCase::class), (null), FeedMatchesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (connections.usecase.ObserveConnectionsUseCase::class), (null), ObserveConnectionsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (connections.usecase.FetchConnectionsUseCase::class), (null), FetchConnectionsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (connections.usecase.SoftUpdateConnectionsUseCase::class), (null), SoftUpdateConnectionsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (connections.usecase.GetConnectionsBySportUseCase::class), (null), GetConnectionsBySportUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // FetchInboxUsersAsync, FetchInboxUsers and FetchInboxUsersAlt are separate types. Each
        // line pairs one of them with its own Definition object.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.inbox.FetchInboxUsersAsync::class), (null), FetchInboxUsersAsyncDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.inbox.FetchInboxUsers::class), (null), FetchInboxUsersDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.inbox.FetchInboxUsersAlt::class), (null), FetchInboxUsersAltDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // The Observe, Fetch and FetchAlt outbox connection types on this and the next two lines
        // each get their own entry. They are not variants of one registration.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.outbox.connections.ObserveOutboxConnections::class), (null), ObserveOutboxConnectionsDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.outbox.connections.FetchOutboxConnections::class), (null), FetchOutboxConnectionsDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.outbox.connections.FetchOutboxConnectionsAlt::class), (null), FetchOutboxConnectionsAltDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.garratix.ObserveGarraTixUseCase::class), (null), ObserveGarraTixUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.garratix.GetGarraTixUseCase::class), (null), GetGarraTixUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.garratix.GetGarraTixListUseCase::class), (null), GetGarraTixListUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.garratix.GetSuggestedPlayersUseCase::class), (null), GetSuggestedPlayersUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.password.GetScalaUserRelations::class), (null), GetScalaUserRelationsDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.connections2.ConnectionsSoftUpdateUseCase::class), (null), ConnectionsSoftUpdateUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // This is not the same type as GetCurrentUserUseCase at 54. Each has its own registration
        // and Definition object.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.usecase.user.GetCurrentUser::class), (null), GetCurrentUserDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.usecase.user.GetUsersForToken::class), (null), GetUsersForTokenDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.match.usecase2.FetchClosedMatchesUseCase::class), (null), FetchClosedMatchesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.connection.usecase.AcceptConnectionUseCase::class), (null), AcceptConnectionUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.connection.usecase.DeclineConnectionUseCase::class), (null), DeclineConnectionUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.connection.usecase.GetUserConnectionUseCase::class), (null), GetUserConnectionUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.connection.usecase.GetSuggestedUsersUseCase::class), (null), GetSuggestedUsersUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.connection.usecase.CancelConnectionUseCase::class), (null), CancelConnectionUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.usecase.GetChatsFlowUseCase::class), (null), GetChatsFlowUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.usecase.GetChatsUseCase::class), (null), GetChatsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.usecase.GetSessionChatsUseCase::class), (null), GetSessionChatsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.GetChatMessagesUseCase::class), (null), GetChatMessagesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.RenewChatLastMessageUseCase::class), (null), RenewChatLastMessageUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.RenewChatLastReadMessageUseCase::class), (null), RenewChatLastReadMessageUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // chat.DeleteChatUseCase and messages.DeleteChatUseCase at 191 share a simple name. Each
        // keeps a distinct entry through its package and its prefixed Definition object.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (chat.DeleteChatUseCase::class), (null), ChatDeleteChatUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.SendChatMessageUseCase::class), (null), SendChatMessageUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.SendChatTextMessageUseCase::class), (null), SendChatTextMessageUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.notifications.FetchNotificationsUseCase::class), (null), FetchNotificationsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.notifications.TokenNotificationsUseCase::class), (null), TokenNotificationsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.notifications.ReadNotificationUseCase::class), (null), ReadNotificationUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.notifications.UpdateNotificationsUseCase::class), (null), UpdateNotificationsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.notifications.DeleteNotificationUseCase::class), (null), DeleteNotificationUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.notifications.ClearNotificationsUseCase::class), (null), ClearNotificationsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // notificationfeed.GetNotificationsUseCase and notifications.GetNotificationsUseCase on
        // the next line share a simple name. They are kept apart by the package in the literal and
        // by the prefix on each Definition name.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (notificationfeed.GetNotificationsUseCase::class), (null), Notifications2GetNotificationsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // This is the second GetNotificationsUseCase, after the line above. Shortening its literal
        // would make it register the same type twice.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (notifications.GetNotificationsUseCase::class), (null), NotificationsGetNotificationsUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.notifications.NotificationCounterUseCase::class), (null), NotificationCounterUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chats2.GetOrCreateChatUseCase::class), (null), GetOrCreateChatUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chats2.GetChatMembersInfoUseCase::class), (null), GetChatMembersInfoUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.league.join.FetchCycleStandingUseCase::class), (null), FetchCycleStandingUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chats2.GetMatchChatUseCase::class), (null), GetMatchChatUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chats2.GetOrCreatePeerChat::class), (null), GetOrCreatePeerChatDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.create.CreateMatchChatUseCase::class), (null), CreateMatchChatUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.create.CreateDirectChatUseCase::class), (null), CreateDirectChatUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.operations.MuteChatUseCase::class), (null), MuteChatUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.operations.PinChatUseCase::class), (null), PinChatUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.operations.LeaveChatUseCase::class), (null), LeaveChatUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.operations.UpdateChatTitleUseCase::class), (null), UpdateChatTitleUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.operations.UpdateChatAssetUseCase::class), (null), UpdateChatAssetUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.usecase.GetChatMessageForUserUseCase::class), (null), GetChatMessageForUserUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.domain.hold.HoldLeagueBoxUseCase::class), (null), HoldLeagueBoxUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.domain.hold.GetLeagueBoxUseCase::class), (null), GetLeagueBoxUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.domain.hold.HoldUserUseCase::class), (null), HoldUserUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.domain.hold.GetUserUseCase::class), (null), GetUserUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.domain.hold.HoldChatUseCase::class), (null), HoldChatUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // This is the second DeleteChatUseCase, after the one at 161. The Definition object is
        // prefixed so both can be referenced from this file.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (messages.DeleteChatUseCase::class), (null), MessagesDeleteChatUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.chat.messages.DeleteChatMessagesUseCase::class), (null), DeleteChatMessagesUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.domain.hold.HoldNewChatUseCase::class), (null), HoldNewChatUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.domain.hold.HoldMatchUseCase::class), (null), HoldMatchUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        // This is the second GetMatchUseCase, after the one at 81. The Definition name carries a
        // prefix so the two objects stay separately nameable.
        lc.b_2.a(module.a(), ic.a_2(module.b(), (hold.GetMatchUseCase::class), (null), HoldGetMatchUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.domain.hold.HoldTeamUseCase::class), (null), HoldTeamUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
        lc.b_2.a(module.a(), ic.a_2(module.b(), (app.domain.hold.GetTeamUseCase::class), (null), GetTeamUseCaseDefinition.INSTANCE, ic.e_2.Single, (emptyList()), module.e(false, false)))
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
