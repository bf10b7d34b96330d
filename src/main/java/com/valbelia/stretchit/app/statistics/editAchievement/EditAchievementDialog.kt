/*
 * Bottom-sheet dialog that lets the user change the type and date of one achievement passed in its
 * arguments, or delete it. Once the view exists, it reads the achievement, seeds two calendars
 * with its date and asks the view model for the available types. The dropdown, date field and
 * buttons are wired only after that list arrives. Save and delete go through the view model, and
 * each result shows a loading overlay, a toast, or calls the listener and then dismisses. The
 * listener is set only by newInstance and is cleared when the view is destroyed.
 */
package com.valbelia.stretchit.app.statistics.editAchievement

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.AchievementType
import com.valbelia.stretchit.core_lib.utils.KeyboardUtils
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.databinding.FragmentEditAchievementDialogBinding
import okhttp3.internal.toImmutableList
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class EditAchievementDialog : BottomSheetDialogFragment() {

    /**
     * Called after the view model reports a successful save or delete, just before the dialog
     * dismisses itself.
     */
    interface Listener {
        fun onAchievementChanged(achievement: Achievement)
        fun onAchievementRemoved(achievement: Achievement)
    }

    private val viewModel: EditAchievementViewModel by viewModel()

    private var listener: Listener? = null
    private var _binding: FragmentEditAchievementDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Placeholders until onViewCreated reads the real achievement; if the argument is missing they
     * stay, and only the close button is wired.
     */
    private var achievement: Achievement = Achievement.getFake()
    private var type: AchievementType = AchievementType(-1, "fake", false)

    private val dateFormatter = SimpleDateFormat("MMMM d, yyyy", Constants.LOCALE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEditAchievementDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }

        // Without an achievement argument, no observers are set and no types are fetched.
        val achievement = arguments?.getParcelable<Achievement>(EXTRA_ACHIEVEMENT) ?: return
        this.achievement = achievement
        // Kept as the original type so isSubmitEnabled can compare it with the type picked in the
        // dropdown.
        this.type = achievement.type.copy()
        val createdDate = this.achievement.date_of_achievement
        // inputCalendar keeps the original date and is not changed afterwards, while
        // currentCalendar is edited by the picker; comparing the two shows whether the date
        // changed.
        inputCalendar.time = createdDate
        currentCalendar.time = createdDate

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        setupViewModel()
        viewModel.fetchAchievementsTypes()
    }

    private fun setupViewModel() {
        viewModel.achievementsTypes.observe(viewLifecycleOwner, ::updateTypes)
        viewModel.saveAchievement.observe(viewLifecycleOwner, ::onSaveAchievement)
        viewModel.deleteAchievement.observe(viewLifecycleOwner, ::onDeleteAchievement)
    }

    /**
     * On success the listener gets the achievement rebuilt from the current inputs, not data.data;
     * on error the overlay is hidden and the message, or a fallback, is shown.
     */
    private fun onSaveAchievement(data: Data<Achievement>) {
        when (data.status) {
            Status.Loading -> setLoading(true)
            Status.Success -> {
                listener?.onAchievementChanged(getCurrentAchievement())
                dismissAllowingStateLoss()
            }
            Status.Error -> {
                setLoading(false)
                showError(data.error?.message ?: "Undefined error")
            }
            else -> Unit
        }
    }

    /**
     * Reports the achievement as it was passed in, not the edited inputs.
     */
    private fun onDeleteAchievement(data: Data<Achievement>) {
        when (data.status) {
            Status.Loading -> setLoading(true)
            Status.Success -> {
                listener?.onAchievementRemoved(achievement)
                dismissAllowingStateLoss()
            }
            Status.Error -> {
                setLoading(false)
                showError(data.error?.message ?: "Undefined error")
            }
            else -> Unit
        }
    }

    /**
     * Stores the types (empty if data is null) for getCurrentType and fills the dropdown with
     * their names; each Success runs setupUI again and resets every listener.
     */
    private fun updateTypes(data: Data<List<AchievementType>>) {
        when (data.status) {
            Status.Loading -> setLoading(true)
            Status.Success -> {
                setLoading(false)
                items = (data.data ?: emptyList()).toImmutableList()
                val adapter = ArrayAdapter(
                    requireContext(),
                    R.layout.simple_dropdown_item,
                    items.map { it.name },
                )
                setupUI(adapter)
            }
            Status.Error -> {
                setLoading(false)
                showError("Something is wrong")
            }
            else -> Unit
        }
    }

    private var isLoading = false

    private fun showError(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    private fun setLoading(value: Boolean) {
        isLoading = value
        binding.loadingLayout.isVisible = value
    }

    /**
     * Fields start from the original achievement and submit starts disabled; updateSubmitButton
     * enables it only after a dropdown pick or a date pick.
     */
    private fun setupUI(adapter: ArrayAdapter<String>) {
        with(binding) {
            achievementTextView.setText(achievement.type.name)
            achievementTextView.setAdapter(adapter)
            achievementTextView.setOnItemClickListener { _, _, _, _ -> updateSubmitButton() }
            setDateInTextView(achievement.date_of_achievement)
            dateInputText.setOnClickListener { showDatePicker() }
            dateInputText.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) showDatePicker()
            }
            submitButton.setOnClickListener {
                val newAchievement = getCurrentAchievement()
                // Same type name and same date as the original closes without saving; picking the
                // same day keeps the time of day, so it still counts as unchanged.
                if (newAchievement.type.name == achievement.type.name
                    && inputCalendar.time == getSelectedDate()
                ) {
                    dismissAllowingStateLoss()
                } else {
                    viewModel.save(newAchievement)
                }
            }
            setSubmitButtonEnable(false)
            deleteButton.setOnClickListener { viewModel.delete(achievement) }
        }
    }

    private fun setDateInTextView(date: Date) {
        binding.dateInputText.setText(dateFormatter.format(date))
    }

    /**
     * Keeps the original id and comment and takes the date and type from the inputs.
     */
    private fun getCurrentAchievement(): Achievement {
        return Achievement(
            id = achievement.id,
            date_of_achievement = getSelectedDate(),
            type = getCurrentType(),
            comment = achievement.comment,
        )
    }

    private fun getCurrentType(): AchievementType {
        val typeName = binding.achievementTextView.text.toString()
        // A typed name that matches no fetched type falls back to the original type.
        return items.find { it.name == typeName } ?: achievement.type
    }

    private fun getSelectedDate(): Date {
        return currentCalendar.time
    }

    private fun isSubmitEnabled(): Boolean {
        // True when the picked date differs from the original or the selected type is not equal to
        // the copied original type.
        return !inputCalendar.equals(currentCalendar) ||
            type != getCurrentType()
    }

    /**
     * These are initialised when the fragment is constructed, so they exist before onViewCreated
     * sets their time.
     */
    private val inputCalendar = Calendar.getInstance()
    private val currentCalendar = Calendar.getInstance()
    private var items: List<AchievementType> = emptyList()

    private fun showDatePicker() {
        // Hides the keyboard first, because focusing the date field also opens this picker.
        KeyboardUtils.hideKeyboard(requireContext(), binding.dateInputLayout)
        // Opens on currentCalendar's date; the callback replaces only year, month and day and
        // keeps the time of day.
        DatePickerDialog(
            requireActivity(),
            { _, year, monthOfYear, dayOfMonth ->
                currentCalendar.set(Calendar.YEAR, year)
                currentCalendar.set(Calendar.MONTH, monthOfYear)
                currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                setDateInTextView(getSelectedDate())
                updateSubmitButton()
            },
            currentCalendar.get(Calendar.YEAR),
            currentCalendar.get(Calendar.MONTH),
            currentCalendar.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    private fun updateSubmitButton() {
        setSubmitButtonEnable(isSubmitEnabled())
    }

    private fun setSubmitButtonEnable(value: Boolean) {
        binding.submitButton.isEnabled = value
        // A disabled submit button is dimmed to 40% opacity as a visual cue.
        binding.submitButton.alpha = if (value) 1.0f else 0.4f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding and listener stops the destroyed view and the caller from being
        // held; later callbacks find the listener null.
        _binding = null
        listener = null
    }

    companion object {
        const val TAG = "EditAchievementDialog"
        private const val EXTRA_ACHIEVEMENT = "extra_achievement"

        /**
         * The achievement goes into arguments, so it survives recreation; the listener is a plain
         * field and is lost if the system recreates the fragment.
         */
        fun newInstance(
            achievement: Achievement,
            listener: Listener? = null,
        ) = EditAchievementDialog().apply {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_ACHIEVEMENT, achievement)
            arguments = bundle
            this.listener = listener
        }
    }
}
