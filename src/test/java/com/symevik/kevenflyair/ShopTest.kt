/*
 * Walks the shop ladder through the Bmob client under Robolectric. Each test logs in as "owner",
 * often seeds a ShopStatus and ShopProgress pair with reach, drives screens and EventBus events,
 * then reads the rows back. A progress row's progressTip holds an encrypted
 * "statusId|step|count|total|exp" string; reach writes it with AesUtil.encrypt, and tip decrypts
 * the newest one, so most checks compare that string. Every activity built through open is kept in
 * opened and destroyed after the test.
 */
package com.symevik.kevenflyair

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.crypto.AesUtil
import app.crypto.AppPrefs
import app.event.AnswerNumEvent
import app.event.AnswerShareEvent
import app.event.ContactChangedEvent
import app.event.ShopQuestionAddEvent
import app.quiz.QuizFragment
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.LocalStore
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.LogInListener
import cn.bmob.v3.listener.SaveListener
import com.symevik.kevenflyair.bean.ShopCont
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.ui.activitys.MainActivity
import com.symevik.kevenflyair.ui.activitys.ShopContactAddActivity
import com.symevik.kevenflyair.ui.activitys.ShopHelpWatchActivity
import com.symevik.kevenflyair.ui.activitys.ShopMineQuestionActivity
import com.symevik.kevenflyair.ui.activitys.ShopMineQuestionExperienceActivity
import com.symevik.kevenflyair.ui.activitys.ShopOtherQuestionActivity
import com.symevik.kevenflyair.ui.activitys.ShopingActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The shop ladder: help on a seeded product, step 1 by quiz answers, a friend's answers, the contact form, the coin exchange. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    private val opened = ArrayList<ActivityController<*>>()
    /**
     * Set once in setUp. A later login("friend") changes the current user, but status and tip keep
     * querying by this owner.
     */
    private lateinit var owner: User

    @Before
    fun setUp() {
        Host.start()
        owner = login("owner")
    }

    @After
    fun tearDown() = opened.forEach { it.destroy() }

    @Test
    fun startingHelpCreatesStatusAndProgress() {
        val shop = open(ShopingActivity::class.java)
        clickStep(shop, 0)
        val quiz = shadowOf(shop).nextStartedActivity
        assertEquals(ShopMineQuestionActivity::class.java.name, quiz.component!!.className)
        assertEquals(shop.shopCont!!.objectId, quiz.getStringExtra("shopContId"))
        EventBus.getDefault().post(AnswerNumEvent(1))
        Host.idle()
        val status = status(owner)
        assertEquals(0, status.status)
        assertEquals(shop.shopCont!!.objectId, status.shop.objectId)
        assertEquals("${status.objectId}|1|1|15|0", tip(owner))
    }

    @Test
    fun fifteenAnswersMoveStepOneToStepTwo() {
        val shop = open(ShopingActivity::class.java)
        repeat(15) {
            EventBus.getDefault().post(AnswerNumEvent(1))
            Host.idle()
        }
        assertEquals("${status(owner).objectId}|2|0|10|0", tip(owner))
        assertEquals("2", shop.progressAdapter()!!.currentProgress)
    }

    @Test
    fun friendsTenAnswersThroughAnswerCodeMoveOwnerToStepThree() {
        val row = reach("2", 10)
        // The answer code joins the owner id, product id, encrypted progress tip and progress row
        // id, separated by colons.
        val code = "answer:${owner.objectId}:${row.shopCont.objectId}:${row.progressTip}:${row.objectId}"
        login("friend")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The code is on the clipboard before MainActivity opens; the test expects main to start
        // ShopOtherQuestionActivity from it.
        clipboard.setPrimaryClip(ClipData.newPlainText("", code))
        val main = open(MainActivity::class.java)
        Host.idle(300)
        val friend = open(ShopOtherQuestionActivity::class.java, shadowOf(main).nextStartedActivity)
        // Nine of the friend's answers leave the owner at 9 of 10. The tenth moves the owner to
        // step 3 with total 30 and finishes the friend's screen.
        repeat(9) {
            EventBus.getDefault().post(AnswerNumEvent(1))
            Host.idle()
        }
        assertEquals("${status(owner).objectId}|2|9|10|0", tip(owner))
        EventBus.getDefault().post(AnswerNumEvent(1))
        Host.idle()
        assertEquals("${status(owner).objectId}|3|0|30|0", tip(owner))
        assertTrue(friend.isFinishing)
    }

    @Test
    fun contactFormRefusesBadPhoneAndSavesGoodOne() {
        reach("10", 1)
        val shop = open(ShopingActivity::class.java)
        shop.binding.titleText.performClick()
        Host.idle()
        val form = open(ShopContactAddActivity::class.java, shadowOf(shop).nextStartedActivity)
        form.findViewById<EditText>(R.id.shop_contact_nick).setText("小明")
        form.findViewById<EditText>(R.id.shop_contact_address).setText("北京市朝阳区1号")
        // Both malformed numbers get the same toast and leave the status at 0.
        for (bad in listOf("12345678901", "14,12345678")) {
            form.findViewById<EditText>(R.id.shop_contact_phone).setText(bad)
            form.findViewById<View>(R.id.shop_contact_submit).performClick()
            Host.idle()
            assertEquals("请填写正确的手机号码~", ShadowToast.getTextOfLatestToast())
            assertEquals(0, status(owner).status)
        }
        form.findViewById<EditText>(R.id.shop_contact_phone).setText("19912345678")
        form.findViewById<View>(R.id.shop_contact_submit).performClick()
        Host.idle()
        val status = status(owner)
        assertEquals(1, status.status)
        // The contact is stored encrypted as "nick|phone|address", and the status moves to 1.
        assertEquals("小明|19912345678|北京市朝阳区1号", AesUtil().AESDecryptCont(status.contactWay, AesUtil.key))
        assertTrue(form.isFinishing)
    }

    @Test
    fun stepQuizScreensLeftBeforeTheirProgressArrivesShowTheQuizOnReturn() {
        val row = reach("1", 15)
        for (type in listOf(ShopMineQuestionActivity::class.java, ShopMineQuestionExperienceActivity::class.java)) {
            val screen = Robolectric.buildActivity(type, Intent().putExtra("shopContId", row.shopCont.objectId))
            opened += screen
            screen.create().start().postCreate(null).resume()  // shown, its progress query still out
            // State is saved before the stop, so the progress that arrives during the next idle
            // reaches a stopped screen whose state has already been saved.
            screen.pause().saveInstanceState(Bundle()).stop()
            Host.idle()  // the progress answers now
            screen.restart().resume()
            Host.idle()
            assertTrue((screen.get() as FragmentActivity).supportFragmentManager.fragments.any { it is QuizFragment })
        }
    }

    @Test
    fun friendsHelpScreensStayUpWithoutProgressOrNetwork() {
        // Step 4 with a total of 300. In the online pass the product id is "gone", which matches
        // no product; in the offline pass it is the real id. Both screens must stay open either
        // way.
        val row = reach("4", 300)
        for (offline in listOf(false, true)) {
            // The code carries no prefix; each intent adds its own "watch:" or "answer:".
            val code = "${owner.objectId}:${if (offline) row.shopCont.objectId else "gone"}:${row.progressTip}:${row.objectId}"
            LocalStore.offline = offline
            val watch = open(ShopHelpWatchActivity::class.java, Intent().putExtra("watch", "watch:$code"))
            val answer = open(ShopOtherQuestionActivity::class.java, Intent().putExtra("answer", "answer:$code"))
            assertTrue(!watch.isFinishing && !answer.isFinishing)
        }
    }

    @Test
    fun ladderStaysUpAndWritesNothingWhenTheCloudDropsOut() {
        // Offline, an answer, a share, a question add, the contact tap, the step-2 tap and a
        // reopened shop must neither crash nor write. Back online, the tip still reads exactly
        // what reach seeded.
        reach("3", 30)
        val shop = open(ShopingActivity::class.java)
        LocalStore.offline = true
        for (event in listOf(AnswerNumEvent(1), AnswerShareEvent(6), ShopQuestionAddEvent("题", "A", "B", "C"))) {
            EventBus.getDefault().post(event)
            Host.idle()
        }
        shop.binding.titleText.performClick()  // contact
        Host.idle()
        clickStep(shop, 2)
        open(ShopingActivity::class.java)
        LocalStore.offline = false
        assertEquals("${status(owner).objectId}|3|0|30|0", tip(owner))
    }

    @Test
    fun progressResetThatCannotBeSavedTellsTheUser() {
        // At the last step, a contact change that cannot be saved while offline must show the
        // "网络异常" toast.
        reach("10", 1)
        open(ShopingActivity::class.java)
        LocalStore.offline = true
        EventBus.getDefault().post(ContactChangedEvent(1))
        Host.idle()
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun coinExchangeNeeds1500Coins() {
        reach("9", 1)
        val shop = open(ShopingActivity::class.java)
        AppPrefs.videoCoinNum = 1499
        clickStep(shop, 8)
        assertEquals("金币满1500才能兑换噢", ShadowToast.getTextOfLatestToast())
        // Null means no dialog has been shown so far in this test.
        assertEquals(null, ShadowDialog.getLatestDialog())
        AppPrefs.videoCoinNum = 1500
        clickStep(shop, 8)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_reward_ad).performClick()
        Host.idle()
        assertEquals(0, AppPrefs.videoCoinNum)
        assertEquals("${status(owner).objectId}|10|0|1|10", tip(owner))
    }

    /**
     * The listener ignores the outcome; the current user is read after the idle, so this returns
     * whoever is signed in at that point.
     */
    private fun login(openId: String): User {
        BmobUser.loginWithAuthData(BmobUser.BmobThirdUserAuth("weixin", "token", "7200", openId),
            object : LogInListener<JSONObject>() { override fun done(user: JSONObject?, e: BmobException?) {} })
        Host.idle()
        return BmobUser.getCurrentUser(User::class.java)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        // A null intent lets Robolectric use its default intent for the class; setup runs the
        // activity through create, start and resume.
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened += controller
        Host.idle()
        return controller.get()
    }

    /** Taps "去完成" of the ladder's step at [position]. */
    private fun clickStep(shop: ShopingActivity, position: Int) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled and idled first.
        shop.binding.listSecondary.scrollToPosition(position)
        Host.idle(100)
        shop.binding.listSecondary.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(R.id.item_shop_progress_do).performClick()
        Host.idle()
    }

    /** A status and a progress row of the owner on the first listed product at [step], as the ladder writes them. */
    private fun reach(step: String, total: Int): ShopProgress {
        var product: ShopCont? = null
        BmobQuery<ShopCont>().addWhereEqualTo("isShow", 1).findObjects(object : FindListener<ShopCont>() {
            // list[0] throws if no product has isShow 1.
            override fun done(list: List<ShopCont>, e: BmobException?) { product = list[0] }
        })
        Host.idle()
        val saved = object : SaveListener<String>() { override fun done(objectId: String?, e: BmobException?) {} }
        val status = ShopStatus().apply { shop = product; user = owner }
        // The progress tip embeds status.objectId, so the status is saved before the tip string is
        // built.
        status.save(saved)
        val row = ShopProgress().apply { shopCont = product; shopUser = owner }
        row.progressTip = AesUtil().encrypt("${status.objectId}|$step|0|$total|0", AesUtil.key)
        row.save(saved)
        Host.idle()
        return row
    }

    private fun status(user: User): ShopStatus {
        var found: List<ShopStatus> = emptyList()
        BmobQuery<ShopStatus>().addWhereEqualTo("user", user).findObjects(object : FindListener<ShopStatus>() {
            override fun done(list: List<ShopStatus>, e: BmobException?) { found = list }
        })
        Host.idle()
        // single() fails unless the user has exactly one status row.
        return found.single()
    }

    /** The user's newest progress, decrypted: "statusId|step|count|total|exp". */
    private fun tip(user: User): String {
        var found: List<ShopProgress> = emptyList()
        // Sorted by createdAt ascending, so last() is the newest progress row.
        BmobQuery<ShopProgress>().addWhereEqualTo("shopUser", user).order("createdAt").findObjects(object : FindListener<ShopProgress>() {
            override fun done(list: List<ShopProgress>, e: BmobException?) { found = list }
        })
        Host.idle()
        return AesUtil().AESDecryptCont(found.last().progressTip, AesUtil.key)
    }
}
