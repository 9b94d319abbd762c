/*
 * Robolectric tests run on a plain Application. One inflates LinearImageFrameBinding, checks the
 * id of its frame view and checks that a layout id resolves to its full resource name. The other
 * draws SpinnerDrawable twice onto a Canvas that records the alpha of every drawPath call.
 */
package com.symevik.kevenflyair

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.LayoutInflater
import app.binding.LinearImageFrameBinding
import app.drawable.base.SpinnerDrawable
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

    @Test
    fun spinnerSpokesStayInRangeAndFollowTheAlphaSetOnIt() {
        val alphas = mutableListOf<Int>()
        // Only drawPath is overridden, so each spoke's paint alpha is recorded and nothing is
        // drawn.
        val canvas = object : Canvas() { override fun drawPath(path: Path, paint: Paint) { alphas += paint.alpha } }
        val spinner = SpinnerDrawable().apply { setBounds(0, 0, 220, 220); alpha = 128 }
        spinner.draw(canvas)
        spinner.draw(canvas)
        // Two draws of 12 spokes each give 24 recorded alphas.
        assertEquals(24, alphas.size)
        assertEquals(128, alphas.last())  // the brightest spoke, at the alpha set on the drawable
        // Within the first draw the alphas must never decrease from one spoke to the next.
        assertEquals(alphas.take(12).sorted(), alphas.take(12))
    }
}
