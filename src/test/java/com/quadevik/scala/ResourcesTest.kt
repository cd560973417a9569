package com.quadevik.scala

import android.view.LayoutInflater
import android.widget.ProgressBar
import app.binding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The resource apk, the R classes and Robolectric work together: a real layout inflates through its binding. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun splashLayoutInflatesThroughItsBindingWithThePinnedIds() {
        val context = RuntimeEnvironment.getApplication()
        val binding = ActivitySplashBinding.inflate(LayoutInflater.from(context))

        assertTrue(binding.progressBar is ProgressBar)
        // The first commit's id table gave progressBar this number; the build keeps it.
        assertEquals(2131362994, com.quadevik.presentation.R.id.progressBar)
        assertEquals(com.quadevik.presentation.R.id.progressBar, binding.progressBar.id)
    }
}
