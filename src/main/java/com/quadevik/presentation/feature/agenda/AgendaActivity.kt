/*
 * Hosts the agenda pager screen and opens it on a page chosen by the caller. launch stores the
 * page's ordinal in the intent. onCreate reads that ordinal and passes it to setupPager, falling
 * back to INVITES when the extra is absent. Both the back arrow and the toolbar back action go
 * through onBackPressed. The stored match id is cleared when the activity is destroyed.
 */
package com.quadevik.presentation.feature.agenda

import agenda.AgendaPage
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.widgets.toolbar.ToolbarView
import app.data.PreferencesStore

class AgendaActivity : NotificationBaseActivity(), ToolbarView.Callback, AgendaView.Callback {
    override fun getSnackbarRootView(): View = rootLayout

    /**
     * The agenda view's create-game action is routed to preferencesStore.openAbout.
     */
    override fun onCreateGameClick() {
        preferencesStore.openAbout(this)
    }

    private lateinit var agendaView: AgendaView
    private lateinit var toolbarBackArrowIv: ImageView

    private lateinit var rootLayout: RelativeLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agenda)

        agendaView = findViewById(R.id.agendaView)
        toolbarBackArrowIv = findViewById(R.id.toolbarBackArrowIv)
        rootLayout = findViewById(R.id.rootLayout)

        agendaView.callback = this
        val currentPage = AgendaPage.INVITES

        if (intent.hasExtra(EXTRA_PAGE_NAME)) {
            // The PLANNED default applies only if the extra exists but is not an Int, because
            // hasExtra has already ruled out a missing key.
            val page =
                    intent.getIntExtra(
                            EXTRA_PAGE_NAME, AgendaPage.PLANNED.ordinal)
            agendaView.setupPager(this, page)
        } else {
            agendaView.setupPager(this, currentPage.ordinal)
        }

        // The translucent flag must be cleared and the draw-backgrounds flag set, or
        // statusBarColor below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        toolbarBackArrowIv.setOnClickListener {
            this.backArrowClicked(it)
        }
    }

    private fun backArrowClicked(itemView: View) {
        onBackPressed()
    }

    companion object {
        /**
         * launch and onCreate share this key, so both must use the same string.
         */
        private const val EXTRA_PAGE_NAME = "com.quadevik.scala.AGENDA_PAGE"

        fun launch(context: Context, page: AgendaPage) {
            val intent = Intent(context, AgendaActivity::class.java)
            // Only the ordinal is sent, and it reaches setupPager as a page index, so reordering
            // AgendaPage changes which page opens.
            intent.putExtra(EXTRA_PAGE_NAME, page.ordinal)

            context.startActivity(intent)
        }

    }

    override fun onToolbarActionClick() {}

    override fun onToolbarBackClick() {
        onBackPressed()
    }

    override fun onDestroy() {
        // This runs on every destroy, including configuration changes such as rotation, so the
        // match id does not survive a recreated activity.
        PreferencesStore().clearMatchId(this)
        super.onDestroy()
    }
}
