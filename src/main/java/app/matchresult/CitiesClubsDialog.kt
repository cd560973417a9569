/*
 * Shows a bottom sheet with a titled list of strings, used for either host cities or host clubs.
 * The factory stores a mode string and the list in the fragment arguments. onViewCreated builds
 * the adapter before it reads those arguments, because submitFilters needs the adapter to exist.
 * The title comes from the mode and the list comes from the string list. Both the close icon and
 * the OK button simply dismiss the sheet.
 */
package app.matchresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CitiesClubsDialogBinding
import app.league.items.FilterListAdapter
import app.photopick.BaseBottomSheetDialogFragment
import com.quadevik.presentation.R

class CitiesClubsDialog: BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; safeBinding throws a NullPointerException if
     * it is read outside that window.
     */
    private var binding: CitiesClubsDialogBinding? = null

    private lateinit var citiesClubsAdapter: FilterListAdapter

    private val safeBinding: CitiesClubsDialogBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = CitiesClubsDialogBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        citiesClubsAdapter = FilterListAdapter()

        safeBinding.listRv.layoutManager = LinearLayoutManager(requireActivity())
        safeBinding.listRv.adapter = citiesClubsAdapter

        // The title is picked by comparing the mode value with two constants. For example,
        // create(list, "com.quadevik.scala.ARGUMENT_CLUB") gives the host clubs label. A value
        // matching neither constant leaves the layout's own title.
        arguments?.let { arguments ->
            if (arguments.containsKey("com.quadevik.scala.ARGUMENT_CITY_CLUB")) {
                if ("com.quadevik.scala.ARGUMENT_CITY" == arguments.getString("com.quadevik.scala.ARGUMENT_CITY_CLUB"))
                    safeBinding.titleTv.text = getString(R.string.label_host_cities)
                if ("com.quadevik.scala.ARGUMENT_CLUB" == arguments.getString("com.quadevik.scala.ARGUMENT_CITY_CLUB"))
                    safeBinding.titleTv.text = getString(R.string.label_host_clubs)
            }

            if (arguments.containsKey("com.quadevik.scala.ARGUMENT_STR_LIST")) {
                val list = arguments.getStringArrayList("com.quadevik.scala.ARGUMENT_STR_LIST")
                // If the key is present but holds null, the non-null assertion throws here.
                citiesClubsAdapter.submitFilters(list!!)
            }
        }

         isCancelable = true

        safeBinding.closeIv.setOnClickListener { onBackClicked(it) }
        safeBinding.okBtn.setOnClickListener { onCloseClicked(it) }

    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    companion object Factory {
        /**
         * cityClub should be one of the two mode constants checked in onViewCreated, or the title
         * is not changed.
         */
        fun create(citiesList: ArrayList<String>, cityClub: String): CitiesClubsDialog {
            return CitiesClubsDialog().apply {
                arguments = Bundle().apply {
                    putString("com.quadevik.scala.ARGUMENT_CITY_CLUB", cityClub)
                    putStringArrayList("com.quadevik.scala.ARGUMENT_STR_LIST", citiesList)
                }
            }
        }
    }
}
