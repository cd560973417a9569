/*
 * Bottom-sheet dialog that lets the user pick a gender, a rating range and a club, then reports
 * the choice to the hosting activity. The host must implement OnDialogListener: onAttach captures
 * it and onDetach clears it. onViewCreated calls setupViews, which wires the gender buttons, the
 * range seek bar and the club row. Tapping the club row launches GaltaVanActivity, and the club id
 * and name come back through the clubPicker result. Save reports the filter and dismisses only
 * while clubId differs from -1; otherwise it shows a toast.
 */
package app.playerfilter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.activity.StartActivityForResultContract
import app.binding.OpenInviteDialogBinding
import app.photopick.BaseBottomSheetDialogFragment
import app.ui.helpers.showToastText
import com.quadevik.domain.entities.Gender
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.club.GaltaVanActivity

    class PlayerFilterDialog(): BaseBottomSheetDialogFragment(){
        /**
         * Set in onCreateView; read through binding below.
         */
        private var _binding: OpenInviteDialogBinding? = null
        /**
         * Throws NullPointerException if read before onCreateView has run.
         */
        private val binding get() = _binding!!
        private var listener: PlayerFilterDialog.OnDialogListener? = null
        private lateinit var gender: Gender
        /**
         * The seek bar listener overwrites both bounds, so these values are sent only if the range
         * is never moved.
         */
        private var minRanking:Float =10.0f
        private var maxRanking:Float =1.0f
        /**
         * -1 means no club has been picked yet, and the save handler checks for it.
         */
        private var clubId: Int? = -1
        private var clubName: String? = ""
        /**
         * Registered as a field initializer so registration happens before the fragment starts, as
         * the Activity Result API requires.
         */
        private val clubPicker: ActivityResultLauncher<Intent> = registerForActivityResult(
            StartActivityForResultContract()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra gives -1 and keeps save blocked; a result with no data intent
                // leaves clubId null.
                clubId = result.data?.getIntExtra("com.quadevik.scala.EXTRA_CLUB_ID", -1)
                clubName = result.data?.getStringExtra("com.quadevik.scala.EXTRA_CLUB_NAME")
                // Replaces the "select club" prompt that setupViews puts in this view.
                binding.selectLocationTextView.setText(clubName)

            }
        }

        /**
         * Host contract; it receives the chosen gender, both rating bounds, the club id and the
         * club name.
         */
        interface OnDialogListener {
            fun onFilterApplied(gender: Gender,miniRanking:Float,maxiRanking:Float,clubId: Int?,clubName: String?)
        }
        /**
         * Uses binding, so it must run after onCreateView; onViewCreated provides that order.
         */
        private fun setupViews() {
            // Male starts selected, which matches the style applied on the next line.
            gender = Gender.from("male")
            updateMaleButtonStyle()
            // Each gender button restyles all three buttons so that only one looks selected, then
            // records its gender.
            binding.maleBtn.setOnClickListener {
                updateMaleButtonStyle()
                binding.femaleBtn.setBackgroundResource(R.drawable.btn_transparent_corners_22dp_outline)
                binding.allBtn.setBackgroundResource(R.drawable.btn_transparent_corners_22dp_outline)
                gender = Gender.from("male")
            }
            binding.femaleBtn.setOnClickListener {
                binding.maleBtn.setBackgroundResource(R.drawable.btn_transparent_corners_22dp_outline)
                if ("production".equals("ltaproduction", ignoreCase = true)) {
                    binding.femaleBtn.setBackgroundResource(R.drawable.btn_light_green_solid_corners_22dp)
                } else {
                    binding.femaleBtn.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp_outline)
                }
                binding.allBtn.setBackgroundResource(R.drawable.btn_transparent_corners_22dp_outline)
                gender = Gender.from("female")
            }
            binding.allBtn.setOnClickListener {
                binding.maleBtn.setBackgroundResource(R.drawable.btn_transparent_corners_22dp_outline)
                binding.femaleBtn.setBackgroundResource(R.drawable.btn_transparent_corners_22dp_outline)
                if ("production".equals("ltaproduction", ignoreCase = true)) {
                    binding.allBtn.setBackgroundResource(R.drawable.btn_light_green_solid_corners_22dp)
                } else {
                    binding.allBtn.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp_outline)
                }
                // The "all" button maps to Gender.from("other").
                gender = Gender.from("other")
            }
            // Prompt shown until a club result arrives.
            this.binding.selectLocationTextView.setText(context?.getString(R.string.title_select_club))

            if ("production".equals("ltaproduction", ignoreCase = true)) {
                this.binding.ratingBadgeTv.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.grassGreen)
                    )
                );

                this.binding.ratingIconIv.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.grassGreen),
                    PorterDuff.Mode.SRC_IN
                );

                this.binding.ratingSeekBar.setBarHighlightColor(

                    ContextCompat.getColor(requireContext(), R.color.grassGreen));
                this.binding.ratingSeekBar.setLeftThumbColor(

                    ContextCompat.getColor(requireContext(), R.color.grassGreen));
                this.binding.ratingSeekBar.setLeftThumbHighlightColor(

                    ContextCompat.getColor(requireContext(), R.color.grassGreen));
                this.binding.ratingSeekBar.setRightThumbColor(

                    ContextCompat.getColor(requireContext(), R.color.grassGreen));
                this.binding.ratingSeekBar.setRightThumbHighlightColor(

                    ContextCompat.getColor(requireContext(), R.color.grassGreen));

            }

            // All three views in the club row launch the same picker, so any part of the row can
            // be tapped.
            binding.selectLocationImageView.setOnClickListener {
                clubPicker.launch(Intent(requireActivity(), GaltaVanActivity::class.java))
            }
            binding.selectLocationTextView.setOnClickListener {
                clubPicker.launch(Intent(requireActivity(), GaltaVanActivity::class.java))
            }
            binding.rightArrowLocationImageView.setOnClickListener {
                clubPicker.launch(Intent(requireActivity(), GaltaVanActivity::class.java))

            }
            // Each thumb value v becomes 10 - v. For example, thumbs at 2 and 7 give min 8 and max
            // 3, and the badge shows 8 and 3. toInt truncates, and a null value throws.
            binding.ratingSeekBar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
                val min: Int = 10 - minValue!!.toInt()
                val max: Int = 10 - maxValue!!.toInt()
                binding.ratingBadgeTv.setText(
                    requireActivity().getString(
                        R.string.placeholder_digit_with_horizontal_divider,
                        min.toString(),
                        max.toString()
                    )
                )
                // Stored only here and sent to the listener on save.
                minRanking = min.toFloat()
                maxRanking = max.toFloat()
            }
            binding.cancelBtn.setOnClickListener {
                this.dismiss()
            }
            binding.saveBtn.setOnClickListener {
                // Still -1 means no picker result has set a club.
                if (clubId == -1) {
                    requireActivity().showToastText(context?.getString(R.string.error_club))
                } else {
                    // The safe call skips reporting if the dialog has already been detached.
                    listener?.onFilterApplied(gender,minRanking, maxRanking, clubId, clubName)
                    this.dismiss()
                }

            }
        }
        /**
         * Shared by setupViews and the male button so the selected style is applied the same way
         * in both places.
         */
        fun updateMaleButtonStyle() {
            if ("production".equals("ltaproduction", ignoreCase = true)) {
                binding.maleBtn.setBackgroundResource(R.drawable.btn_light_green_solid_corners_22dp)
            } else {
                binding.maleBtn.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp_outline)
            }
        }
        override fun onAttach(context: Context) {
            super.onAttach(context)
            // The context received in onAttach is the host, so the dialog can only be attached to
            // activities that implement OnDialogListener; any other host throws.
            listener = if (context is PlayerFilterDialog.OnDialogListener) {
                context
            } else {
                throw RuntimeException("$context must implement OnDialogListener")
            }
        }
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            _binding = OpenInviteDialogBinding.inflate(inflater, container, false)
            return binding.root
        }
        override fun onDetach() {
            super.onDetach()
            // Dropped so the dialog holds no reference to the host after detaching.
            listener = null
        }
        companion object {
            /**
             * Takes no arguments; all state starts from the field defaults.
             */
            fun newInstance(): PlayerFilterDialog {
                return PlayerFilterDialog()
            }
        }
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Lets a back press or a tap outside the sheet dismiss it without saving.
            isCancelable = true

            setupViews()

        }
    }
