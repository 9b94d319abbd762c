/*
 * Drives the home screen's question quiz and idiom quiz in a Robolectric-built MainActivity and
 * checks rewards, retries, countdowns, voice commands, offline calls and teardown. setUp grants
 * the audio and storage permissions, gives every shadow MediaPlayer a short clip and logs in a
 * third-party user. home() then builds the activity, and tearDown destroys it. Rewards are read
 * back three ways: the user's rmb, earnings rows queried through BmobQuery, and AppPrefs counters.
 * A settle is checked on the result activity that the main activity starts. The helpers call
 * Host.idle after each action, so the callbacks the assertions depend on have run.
 */
package com.symevik.kevenflyair

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.IdiomResultBinding
import app.crypto.AppPrefs
import app.event.WxLoginEvent
import app.quiz.HomeFragment
import app.quiz.IdiomQuizFragment
import app.quiz.QuizFragment
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.LocalStore
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.LogInListener
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.bean.earnings
import com.symevik.kevenflyair.ui.activitys.AIdiomsResultActivity
import com.symevik.kevenflyair.ui.activitys.AQuestionResultActivity
import com.symevik.kevenflyair.ui.activitys.MainActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
class QuizTest {
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy; it is null until
     * home() runs, and a test that destroys the activity itself sets it back to null so tearDown
     * skips it.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        Host.start()
        // Each MediaPlayer reports a 100 ms duration with no preparation delay, so the answer
        // sounds end within the Host.idle(200) calls that follow taps.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The listener ignores the outcome; the tests read BmobUser.getCurrentUser, so the login
        // must have completed by the Host.idle call below.
        BmobUser.loginWithAuthData(BmobUser.BmobThirdUserAuth("weixin", "token", "7200", "quiz-user"),
            object : LogInListener<JSONObject>() {
                override fun done(user: JSONObject?, e: BmobException?) {}
            })
        Host.idle()
    }

    @After
    fun tearDown() {
        // The safe calls make this a no-op when home() never ran or a test already destroyed the
        // activity and cleared main.
        main?.pause()?.stop()?.destroy()
        Host.idle()
    }

    private fun home(): HomeFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        // single() fails the test if the activity hosts no HomeFragment or more than one.
        return main!!.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /** The question quiz of the home tab, with its first question shown. */
    private fun questionQuiz(): QuizFragment {
        val quiz = home().childFragmentManager.findFragmentById(R.id.aq_home_question) as QuizFragment
        // Waits until a question is loaded and its option rows are laid out, because tap searches
        // only the RecyclerView's current children.
        waitFor { quiz.mCurrentQuestion != null && quiz.getBinding()!!.optionList.childCount > 0 }
        return quiz
    }

    /**
     * The condition is evaluated on all 100 passes, even after it holds; only a false result costs
     * a 20 ms sleep and a 50 ms idle. It never fails by itself, so callers assert afterwards.
     */
    private fun waitFor(done: () -> Boolean) = repeat(100) { if (!done()) { Thread.sleep(20); Host.idle(50) } }

    private fun tap(list: RecyclerView, option: String) {
        Host.idle(50)
        // first throws NoSuchElementException when no laid-out row shows that text, for example
        // before the list has bound, which is why the idle comes first.
        val item = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_aq_option).text == option }
        // The click goes to the row's layout view rather than to the text view.
        item.findViewById<View>(R.id.item_aq_option_layout).performClick()
    }

    private fun earningsRows(): List<earnings> {
        var rows: List<earnings> = emptyList()
        // rows stays the empty list unless the callback has run by the time Host.idle returns.
        BmobQuery<earnings>().findObjects(object : FindListener<earnings>() {
            override fun done(list: List<earnings>, e: BmobException?) { rows = list }
        })
        Host.idle()
        return rows
    }

    /**
     * The signed-in user's rmb; these tests expect it to grow by 2 for each paid correct answer.
     */
    private fun rmb() = BmobUser.getCurrentUser(User::class.java).rmb

    /** The result screen that a settle started from the main screen. */
    private fun resultScreen(screen: Class<out Activity>): IdiomResultBinding {
        // The started intent is reused to build the result activity, so it receives the same
        // extras the quiz sent. The class-name check fails first when the settle opened another
        // screen.
        val intent = shadowOf(main!!.get()).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(screen, intent).setup().visible().get()
        Host.idle()
        // The result layout is bound from the first child of the content view, which is the
        // activity's own root view.
        return IdiomResultBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    private fun say(words: String) {
        // Delivers words as the only recognition result to the most recently created shadow
        // SpeechRecognizer, then idles 200 so the quiz can react before the caller checks.
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        Shadow.extract<ShadowSpeechRecognizer>(recognizer).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(words))
        })
        Host.idle(200)
    }

    @Test
    fun tappingTheRightOptionEarnsAndEachSettlePaysOnlyItsRound() {
        val quiz = questionQuiz()
        val b = quiz.getBinding()!!
        b.voiceButton.performClick()  // 开启语音答题: the round starts
        Host.idle(200)
        for (round in 1..2) {
            val q = quiz.mCurrentQuestion!!
            tap(b.optionList, q.acorrect)
            Host.idle(200)  // the "correct" sound completes, then the earning is recorded
            // With 2 per answer, rmb is 2 after round 1 and 4 after round 2.
            assertEquals(2 * round, rmb())
            // single() also requires exactly one earnings row per answered question, worth 2.
            assertEquals(2, earningsRows().single { it.answerQuestion.objectId == q.objectId }.earningsrmb)
            assertTrue(AppPrefs.aQuestions!!.contains(q.sequence.toString()))
            // Waiting for the next question before ending the round keeps the settle at exactly
            // one answered question.
            waitFor { quiz.mCurrentQuestion!!.sequence != q.sequence }
            b.voiceButton.performClick()  // 结束答题
            b.voiceButton.performClick()  // 查看奖励: settle
            Host.idle()
            // This total carries over between rounds, 2 then 4, while the result text below stays
            // at the round's own 2.
            assertEquals(2 * round, AppPrefs.videoCoinNum)
            val result = resultScreen(AQuestionResultActivity::class.java)
            assertEquals(listOf("答题数量：1", "答对：1", "本轮答题获得金币：2"),
                listOf(result.countText, result.correctText, result.rewardText).map { it.text.toString() })
            // Only round 1 starts another round; round 2 ends on the result check.
            if (round == 1) {
                b.voiceButton.performClick()  // next round
                Host.idle(200)
            }
        }
    }

    @Test
    fun wrongAnswerRetrySpendsAFreePassVipRetriesFreeNoneLeftWatchesAVideo() {
        val quiz = questionQuiz()
        val b = quiz.getBinding()!!
        b.voiceButton.performClick()
        Host.idle(200)
        // Picks any option other than the correct one; first throws if every option equals the
        // correct answer.
        val wrong = quiz.mCurrentQuestion!!.options.first { it != quiz.mCurrentQuestion!!.acorrect }
        // Each case must start from a failed answer: state -1 is asserted before the retry button
        // is pressed.
        fun wrongThenRetry() {
            tap(b.optionList, wrong)
            Host.idle(200)
            // In these tests, state -1 means a wrong answer is shown and state 1 means answering
            // is open again.
            assertEquals(-1, quiz.getState())
            b.voiceButton.performClick()  // 重新答题
        }
        // One free pass. The retry goes straight back to state 1, and the count drops to -1 as
        // asserted below.
        AppPrefs.videoAdNum = 1
        wrongThenRetry()
        Host.idle()
        assertEquals(1, quiz.getState())
        assertEquals(-1, AppPrefs.videoAdNum)  // the last pass is spent
        // With VIP time set, the retry succeeds while videoAdNum stays at -1, so no pass is spent.
        AppPrefs.mineVipTime = 4_102_444_800_000L  // VIP until 2100
        wrongThenRetry()
        Host.idle()
        assertEquals(1, quiz.getState())
        assertEquals(-1, AppPrefs.videoAdNum)
        // With VIP cleared and no pass left, the retry must go through the reward video, seen as
        // state -1 until the idle below.
        AppPrefs.mineVipTime = 0
        wrongThenRetry()
        assertEquals(-1, quiz.getState())  // waits for the reward video
        Host.idle()
        assertEquals(1, quiz.getState())
        // The video retry does not touch videoAdNum either.
        assertEquals(-1, AppPrefs.videoAdNum)
    }

    @Test
    fun idiomQuizRetriesOnAPassEarnsOnTheRightOptionAndSettles() {
        val quiz = home().childFragmentManager.findFragmentById(R.id.aq_home_idiom) as IdiomQuizFragment
        val b = quiz.binding!!
        // Waits until an idiom is loaded and its options are laid out, which tap needs.
        waitFor { quiz.currentIdiom != null && b.optionsList.childCount > 0 }
        val idiom = quiz.currentIdiom!!
        b.mainButton.performClick()  // 开始答题
        // Two passes, so one remains after the retry: 2 becomes 1.
        AppPrefs.videoAdNum = 2
        tap(b.optionsList, idiom.choiceV.first { it != idiom.correctV })
        Host.idle(200)
        assertEquals(-1, quiz.state)
        b.mainButton.performClick()  // 重新答题
        Host.idle()
        assertEquals(1, quiz.state)
        assertEquals(1, AppPrefs.videoAdNum)
        tap(b.optionsList, idiom.correctV)
        Host.idle(200)
        assertEquals(2, rmb())
        // The safe call skips earnings rows that have no idiom link.
        assertEquals(2, earningsRows().single { it.answerIdioms?.objectId == idiom.objectId }.earningsrmb)
        b.mainButton.performClick()  // 结束答题
        b.mainButton.performClick()  // 查看奖励
        Host.idle()
        assertEquals(2, AppPrefs.videoCoinNum)
        val result = resultScreen(AIdiomsResultActivity::class.java)  // the wrong try and the right one
        assertEquals(listOf("答题数量：2", "答对：1", "本轮答题获得金币：2"),
            listOf(result.countText, result.correctText, result.rewardText).map { it.text.toString() })
    }

    @Test
    fun spokenSkipRestartsTheQuestionAndSpokenCheckBeforeTheEndDoesNotSettle() {
        val quiz = questionQuiz()
        val b = quiz.getBinding()!!
        b.voiceButton.performClick()
        Host.idle(10_000)
        // Reads the number from a label such as "跳过 20", which gives 20; toInt throws if the label
        // has any other form.
        fun secondsLeft() = b.skipButton.text.toString().removePrefix("跳过 ").toInt()
        assertTrue(secondsLeft() <= 21)
        say("跳过")
        // 29 rather than 30 allows for the 200 ms idle inside say and a tick landing in it.
        assertTrue(secondsLeft() >= 29)
        say("查看")
        assertEquals(1, quiz.getState())
        assertEquals(0, AppPrefs.videoCoinNum)
    }

    @Test
    fun aQuestionLeftAloneTimesOutAfterItsThirtySecondsAndTheNextLoads() {
        val quiz = questionQuiz()
        val b = quiz.getBinding()!!
        b.voiceButton.performClick()
        Host.idle(200)
        b.skipButton.performClick()  // the 30 s start again from this instant, so they end on a whole-second tick
        Host.idle(200)
        val q = quiz.mCurrentQuestion!!  // an unanswered question may be drawn again, so the load is told by a new object
        // Idles one second at a time, at most 30 times, until the label reads "跳过 01". Up to that
        // moment the same question object must still be shown.
        repeat(30) { if (b.skipButton.text.toString() != "跳过 01") Host.idle(1000) }
        assertEquals("跳过 01", b.skipButton.text.toString())
        assertSame(q, quiz.mCurrentQuestion)
        // One more second passes the end of the 30; the next load is detected by object identity,
        // not by sequence.
        Host.idle(1000)
        waitFor { quiz.mCurrentQuestion !== q }
        assertNotSame(q, quiz.mCurrentQuestion)
    }

    @Test
    fun aSecondTapOnTheRightOptionBeforeItsSoundEndsPaysOnce() {
        val quiz = questionQuiz()
        quiz.getBinding()!!.voiceButton.performClick()
        Host.idle(200)
        tap(quiz.getBinding()!!.optionList, quiz.mCurrentQuestion!!.acorrect)
        tap(quiz.getBinding()!!.optionList, quiz.mCurrentQuestion!!.acorrect)
        Host.idle(200)
        assertEquals(2, rmb())
        // The idiom quiz is a sibling fragment, so it is found through the parent's child fragment
        // manager.
        val idioms = quiz.parentFragment!!.childFragmentManager.findFragmentById(R.id.aq_home_idiom) as IdiomQuizFragment
        waitFor { idioms.currentIdiom != null && idioms.binding!!.optionsList.childCount > 0 }
        idioms.binding!!.mainButton.performClick()
        tap(idioms.binding!!.optionsList, idioms.currentIdiom!!.correctV)
        tap(idioms.binding!!.optionsList, idioms.currentIdiom!!.correctV)
        Host.idle(200)
        assertEquals(4, rmb())
    }

    @Test
    fun theQuestionQuizSurvivesAnUnreachableCloudAndAQueryWithNoRows() {
        val quiz = questionQuiz()
        val b = quiz.getBinding()!!
        b.voiceButton.performClick()
        Host.idle(200)
        LocalStore.offline = true
        tap(b.optionList, quiz.mCurrentQuestion!!.acorrect)
        Host.idle(200)  // the earnings query fails
        b.voiceButton.performClick()  // 结束答题
        b.voiceButton.performClick()  // 查看奖励: the user query fails
        // While still offline, each entry point is called directly: the login event, the retention
        // check, a question query and the user-activation listener.
        EventBus.getDefault().post(WxLoginEvent(0))
        quiz.checkRetention()
        quiz.queryQuestion(1L) {}
        BmobQuery<User>().getObject(BmobUser.getCurrentUser(User::class.java).objectId, QuizFragment.ActivateUserListener(quiz))
        Host.idle()
        LocalStore.offline = false
        // -1 is expected to match no question; the callback throws, so it must not be invoked for
        // an empty result.
        quiz.queryQuestion(-1L) { throw AssertionError("no such question") }
        Host.idle()
    }

    @Test
    fun closedQuizzesStopTheirCountdowns() {
        val questions = questionQuiz()
        val quiz = questions.parentFragment!!.childFragmentManager.findFragmentById(R.id.aq_home_idiom) as IdiomQuizFragment
        waitFor { quiz.currentIdiom != null && quiz.binding!!.optionsList.childCount > 0 }
        questions.getBinding()!!.voiceButton.performClick()  // 开启语音答题: both countdowns run
        quiz.binding!!.mainButton.performClick()
        // Two seconds of countdown run, so the labels have moved before the close.
        Host.idle(2000)
        main!!.pause().stop().destroy()
        // Cleared so tearDown does not take the destroyed controller through its lifecycle again.
        main = null
        fun shown() = listOf(questions.getBinding()!!.skipButton, quiz.binding!!.startButton).map { it.text.toString() }
        val before = shown()
        Host.idle(3000)
        assertEquals(before, shown())
    }
}
