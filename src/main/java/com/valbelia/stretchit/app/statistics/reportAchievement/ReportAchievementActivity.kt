/*
 * Lets the user report an achievement by picking a type from a list fetched by the view model,
 * picking a date and optionally attaching a photo, then submitting. Setup wires the buttons, shows
 * the current date, applies the photo visibility, then subscribes to two view-model streams before
 * asking for the types. Submit stays disabled until a non-empty type list arrives, which also
 * preselects the first type. A successful report closes the screen, and an error from either
 * stream shows a toast. The picker callback, the remove button and setState keep the photo views
 * and photoUri in step.
 */
package com.valbelia.stretchit.app.statistics.reportAchievement

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.github.dhaval2404.imagepicker.ImagePicker
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.AchievementType
import com.valbelia.stretchit.core_lib.extensions.toMultiPartBodyForServerApi
import com.valbelia.stretchit.core_lib.utils.ImageUtils
import com.valbelia.stretchit.core_lib.utils.KeyboardUtils
import com.valbelia.stretchit.core_lib.utils.PermissionUtils
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.databinding.FragmentReportAchievementDialogBinding
import okhttp3.internal.toImmutableList
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ReportAchievementActivity : ViewBindingActivity<FragmentReportAchievementDialogBinding>() {

    private val viewModel: ReportAchievementViewModel by viewModel()

    private var isLoading = false

    private var items: List<AchievementType> = listOf()
    private val currentCalendar = Calendar.getInstance()
    /**
     * Placeholder until a type list arrives. Submit is only enabled when a non-empty list replaces
     * it, so this value is never submitted.
     */
    private var selectedAchievementType: AchievementType = AchievementType(-1, "Fake", false)
    /**
     * Full month name, unpadded day and four-digit year, using the app's fixed locale.
     */
    private val dateFormatter = SimpleDateFormat("MMMM d, yyyy", Constants.LOCALE)

    /**
     * Read once in setupAfterCreate to set the initial photo views. setState takes its own
     * argument and does not write this field.
     */
    private var state: State = State.NoPhoto
    private var photoUri: Uri? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ReportAchievementActivity::class.java))
        }
    }

    /**
     * Registered as a field initializer because the launcher must exist before the activity is
     * started. RESULT_OK shows the photo views, a picker error shows its message, and any other
     * code, such as a cancel, hides the photo views.
     */
    private val startForProfileImageResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultCode = it.resultCode
            val data = it.data

            when (resultCode) {
                Activity.RESULT_OK -> {
                    setState(State.WithPhoto)
                    // The returned URI may be null. In that case setImageURI clears the image
                    // while the photo views stay visible.
                    photoUri = data?.data
                    updatePhotoView()
                }
                ImagePicker.RESULT_ERROR -> {
                    setState(State.NoPhoto)
                    Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
                }
                else -> {
                    setState(State.NoPhoto)
                }
            }
        }

    private fun updatePhotoView() {
        binding.photoImageView.setImageURI(photoUri)
    }

    override fun makeBinding(inflater: LayoutInflater): FragmentReportAchievementDialogBinding {
        return FragmentReportAchievementDialogBinding.inflate(inflater)
    }

    override fun setupAfterCreate(savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener {
            finish()
        }

        binding.dateInputText.setOnClickListener { showDatePicker() }
        // Also opening on focus means reaching the field without a click, for example by keyboard
        // navigation, still shows the picker.
        binding.dateInputText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showDatePicker()
            }
        }

        binding.submitButton.isEnabled = false
        binding.submitButton.setOnClickListener {
            // The photo is turned into a multipart body only at submit time. With no photo, null
            // is passed.
            viewModel.reportAchievement(selectedAchievementType, getSelectedDate(),photoUri?.toMultiPartBodyForServerApi(this))
        }

        binding.removePhotoButton.setOnClickListener {
            photoUri = null
            updatePhotoView()
            setState(State.NoPhoto)
        }

        binding.addPhotoButton.setOnClickListener {
            startAddingPhoto()
        }

        // Shows the date the calendar was created with until the user picks another.
        setDateInTextView(getSelectedDate())

        setState(state)

        setupViewModel()
    }

    /**
     * Only toggles visibility. It changes neither photoUri nor the state field.
     */
    private fun setState(state: State) {
        if (state == State.NoPhoto) {
            binding.photoImageView.visibility = View.GONE
            binding.removePhotoButton.visibility = View.GONE
            binding.addPhotoButton.visibility = View.VISIBLE
        } else if (state == State.WithPhoto) {
            binding.photoImageView.visibility = View.VISIBLE
            binding.removePhotoButton.visibility = View.VISIBLE
            binding.addPhotoButton.visibility = View.GONE
        }
    }

    private sealed class State {
        object NoPhoto: State()
        object WithPhoto: State()
    }

    private fun startAddingPhoto() {
        PermissionUtils.requestPermissionForAddingPhoto(this) {
            ImageUtils.takePhoto(this, startForProfileImageResult)
        }
    }

    private fun setupViewModel() {
        // Observers are attached before the fetch so the Loading and result updates it triggers
        // are received.
        viewModel.achievementsTypes.observe(this, ::updateTypes)
        viewModel.report.observe(this, ::updateReport)
        viewModel.fetchAchievementsTypes()
    }

    private fun showDatePicker() {
        KeyboardUtils.hideKeyboard(this, binding.dateInputLayout)
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            currentCalendar.set(Calendar.YEAR, year)
            currentCalendar.set(Calendar.MONTH, month)
            currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            setDateInTextView(getSelectedDate())
        }
        DatePickerDialog(
            this, listener, currentCalendar.get(Calendar.YEAR),
            currentCalendar.get(Calendar.MONTH),
            currentCalendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun updateTypes(data: Data<List<AchievementType>>) {
        when(data.status) {
            Status.Loading -> setLoading(true)
            Status.Success -> {
                setLoading(false)
                // A null list becomes empty. The copy keeps adapter positions aligned with items
                // indices for the click listener below.
                items = data.data.orEmpty().toImmutableList()
                val itemsNames = items.map { it.name }
                val adapter = ArrayAdapter(this, R.layout.simple_dropdown_item, itemsNames)
                binding.submitButton.isEnabled = items.isNotEmpty()
                // Preselects the first type, so with types A and B the field shows A and submit
                // sends A unless B is clicked.
                items.firstOrNull()?.let {
                    selectedAchievementType = it
                    binding.achievementTextView.setText(it.name)
                }
                binding.achievementTextView.setAdapter(adapter)
                binding.achievementTextView.setOnItemClickListener { _, _, position, _ ->
                    selectedAchievementType = items[position]
                }
            }
            Status.Error -> {
                setLoading(false)
                showError("Error: ${data.error}")
            }
            else -> {}
        }
    }

    private fun updateReport(data: Data<Achievement>) {
        when(data.status) {
            Status.Loading -> setLoading(true)
            Status.Success -> {
                setLoading(false)
                // Closes the screen on success. No result is passed back to the caller.
                finish()
            }
            Status.Error -> {
                setLoading(false)
                showError("Error: ${data.error}")
            }
            else -> {}
        }
    }

    private fun setDateInTextView(date: Date) {
        binding.dateInputText.setText(dateFormatter.format(date))
    }

    /**
     * Returns a new Date built from the calendar, so later calendar edits do not alter earlier
     * values.
     */
    private fun getSelectedDate(): Date = currentCalendar.time

    private fun setLoading(value: Boolean) {
        isLoading = value
        // The overlay is shown for both streams, so a fetch and a report share one indicator.
        binding.loadingLayout.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun showError(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

}
