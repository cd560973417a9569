package agenda

import app.photopick.BaseFragment

/**
 * A page of AgendaView's pager.
 */
abstract class AgendaPageFragment : BaseFragment()
