package com.quadevik.presentation.feature.account.changepassword

/**
 * One-off results of a password change: ShowInfo after success (the screen closes when its dialog
 * is dismissed), ShowError for a failure that belongs to no field.
 */
sealed class ChangePasswordEffect {
    data class ShowInfo(val message: String) : ChangePasswordEffect()
    data class ShowError(val message: String) : ChangePasswordEffect()
}
