/*
 * Invokable action that opens a support email prefilled from string resources.
 */
package com.quadevik.presentation.feature.landing

import android.app.Activity
import android.content.Context
import com.quadevik.presentation.R
import app.ui.support.EmailUtils

class SupportEmailAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException unless context is an Activity; the cast also smart-casts
        // context to Activity for sendEmail.
        context as Activity
        EmailUtils.sendEmail(
            context,
            context.getString(R.string.email_info),
            context.getString(R.string.please_help),
            context.getString(R.string.contact_support_body)
        )
    }
}
