package app.di2

import com.quadevik.presentation.feature.account.changepassword.ChangePasswordViewModel
import com.quadevik.presentation.feature.account.complete.CompleteAccountViewModel
import com.quadevik.presentation.feature.account.create.CreateAccountViewModel
import com.quadevik.presentation.feature.city.PickCityViewModel
import com.quadevik.presentation.feature.city.create.CreateCityViewModel
import com.quadevik.presentation.feature.club.create.CreateClubViewModel
import com.quadevik.presentation.feature.connections.ConnectionsViewModel
import com.quadevik.presentation.feature.connections.my.MyConnectionsViewModel
import com.quadevik.presentation.feature.main.MainViewModel
import com.quadevik.presentation.feature.main.profile.ProfileViewModel
import com.quadevik.presentation.feature.settings.UserSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// ---- ViewModels ----
val viewModelModule = module {
    // Koin's viewModel { } builds one instance per ViewModelStoreOwner and keeps it across
    // configuration changes. Each get() is resolved by the parameter's type, not its name. A type
    // with no definition fails at runtime, when the ViewModel is first requested, not at startup.
    viewModel {
        // context = get() needs androidContext() to be set when Koin starts. coroutineContext =
        // get() takes the one unqualified CoroutineContext definition. Adding a second one would
        // need a named qualifier at every call site here.
        CreateAccountViewModel(
            context = get(),
            coroutineContext = get(),
            failureHandler = get(),
            createAccountUseCase = get(),
            storeFirebaseTokenUseCase = get(),
            loginUseCase = get()
        )
    }
    viewModel {
        CompleteAccountViewModel(
            coroutineContext = get(),
            failureHandler = get(),
            completeAccountUseCase = get(),
            getCurrentUserUseCase = get(),
            getUserByIdUseCase = get(),
            registerPushTokenUseCase = get()
        )
    }
    viewModel {
        UserSettingsViewModel(
            context = get(),
            coroutineContext = get(),
            failureHandler = get(),
            getCurrentUserUseCase = get(),
            logoutUseCase = get(),
            updateUserProfileUseCase = get(),
            setLanguageUseCase = get(),
            notificationSettingsUseCase = get()
        )
    }
    viewModel {
        CreateCityViewModel(
            context = get(),
            coroutineContext = get(),
            failureHandler = get(),
            createCityUseCase = get()
        )
    }
    viewModel {
        PickCityViewModel(
            context = get(),
            coroutineContext = get(),
            failureHandler = get(),
            getCitiesUseCase = get()
        )
    }
    viewModel {
        CreateClubViewModel(
            context = get(),
            coroutineContext = get(),
            failureHandler = get(),
            createClubUseCase = get()
        )
    }
    viewModel {
        ChangePasswordViewModel(
            context = get(),
            coroutineContext = get(),
            failureHandler = get(),
            changePasswordUseCase = get()
        )
    }

    // Home
    viewModel {
        MainViewModel(
            context = get(),
            coroutineContext = get(),
            failureHandler = get(),
            pushTokenUseCase = get(),
            getChatsFlowUseCase = get(),
            getSessionChatsUseCase = get(),
            getHomeDataUseCase = get(),
            observeHomeDataUseCase = get(),
            getUnreadChatsUseCase = get(),
            getNotificationsUseCase = get(),
            getMatchUseCase = get(),
            invalidateSessionUseCase = get()
        )
    }
    viewModel {
        // Every get() below runs when the ViewModel is created, so one unbound use case fails the
        // whole screen. Each get/observe pair is two separate types and needs two definitions.
        ProfileViewModel(
            context = get(),
            coroutineContext = get(),
            failureHandler = get(),
            getCurrentUserUseCase = get(),
            getPastMatchesUseCase = get(),
            getConnectionsUseCase = get(),
            observeConnectionsUseCase = get(),
            getUserMatchesUseCase = get(),
            observeUserMatchesUseCase = get(),
            getUserStatsUseCase = get(),
            observeUserStatsUseCase = get(),
            getUserClubsUseCase = get(),
            observeUserClubsUseCase = get(),
            acceptConnectionUseCase = get(),
            requestConnectionUseCase = get(),
            cancelConnectionUseCase = get(),
            getMatchUseCase = get(),
            getUserByIdUseCase = get(),
            updateUserAvatarUseCase = get()
        )
    }

    // Connections
    viewModel {
        // Accept and cancel are also resolved for ProfileViewModel. They share whatever scope
        // their definitions declare: one instance if single, a new one per get() if factory.
        ConnectionsViewModel(
            context = get(),
            coroutineContext = get(),
            failureHandler = get(),
            getConnectionRequestsUseCase = get(),
            declineConnectionUseCase = get(),
            acceptConnectionUseCase = get(),
            cancelConnectionUseCase = get()
        )
    }
    viewModel {
        MyConnectionsViewModel(
            context = get(),
            coroutineContext = get(),
            failureHandler = get(),
            getConnectionsUseCase = get(),
            observeConnectionsUseCase = get(),
            removeConnectionUseCase = get()
        )
    }
}
