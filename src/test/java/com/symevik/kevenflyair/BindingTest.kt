package com.symevik.kevenflyair

import android.view.LayoutInflater
import app.binding.LinearImageFrameBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingTest {
    @Test
    fun bindingFindsEveryViewOfItsLayoutByRawId() {
        val context = RuntimeEnvironment.getApplication()
        val binding = LinearImageFrameBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.adjustment_cont_container, binding.frame.id)
        assertEquals("com.symevik.kevenflyair:layout/activity_shop_mine_question",
            context.resources.getResourceName(R.layout.activity_shop_mine_question))
    }
}
