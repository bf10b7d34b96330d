package com.valbelia.stretchit.app.before_class

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.valbelia.stretchit.app.the_class.ClassActivity
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.databinding.ActivityBeforeClassWarningBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Written from its caller (LessonActivity.openClass, which starts it with the "lesson" and
 * optional "event" extras until the warning has been hidden): OK saves the "do not show next
 * time" choice and goes on to ClassActivity with the same extras; close goes back to the lesson.
 */
class BeforeClassWarningActivity : ViewBindingActivity<ActivityBeforeClassWarningBinding>() {

    private val viewModel: BeforeClassWarningViewModel by viewModel()

    override fun makeBinding(inflater: LayoutInflater) = ActivityBeforeClassWarningBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.closeButton.setOnClickListener { finish() }
        binding.okButton.setOnClickListener {
            viewModel.setHideBeforeClass(binding.doNotShowNextTime.isChecked)
            startActivity(Intent(this, ClassActivity::class.java).putExtras(intent))
            finish()
        }
    }
}
