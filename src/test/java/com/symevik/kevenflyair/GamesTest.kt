/*
 * Robolectric tests that play the games end to end: they sign users in through BmobUser, open real
 * screens and let Host run the work they queue. open records each ActivityController so that
 * tearDown can destroy every screen a test opened. Helpers click views and read their text by id,
 * accept the latest dialog, start a screen from a code put on the clipboard, and save or count
 * InviteFriend records. The tests check numbers PK rounds, rewards and pushes, the rabbit game's
 * stepping and payout, invite-help rewards and their cap, and that PushSender's toast thread ends.
 */
package com.symevik.kevenflyair

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RabbitAdapter
import app.crypto.AesUtil
import app.crypto.AppPrefs
import app.dao.TaskDao
import app.event.CustomMessageEvent
import app.push.PushSender
import app.quiz.MineFragment
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.LogInListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.LocalStore
import cn.jpush.android.api.JPushInterface
import com.symevik.kevenflyair.bean.InviteFriend
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.ui.activitys.MainActivity
import com.symevik.kevenflyair.ui.activitys.NumbersPKActivity
import com.symevik.kevenflyair.ui.activitys.RabbitActivity
import com.symevik.kevenflyair.ui.activitys.RedPacketActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Games: numbers PK against the system and a friend, catch the rabbit, friend help from an invite. */
@RunWith(RobolectricTestRunner::class)
class GamesTest {
    /**
     * A getter, so each use returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Filled by open and emptied through tearDown; a test that destroys one of these screens
     * itself removes it first so it is not destroyed twice.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Indexed by round 0..4: my number, the other side's number and the round's result label share
     * one index.
     */
    private val myNumbers = listOf(R.id.pk_mine_one, R.id.pk_mine_two, R.id.pk_mine_three, R.id.pk_mine_four, R.id.pk_mine_five)
    private val otherNumbers = listOf(R.id.pk_type_one, R.id.pk_type_two, R.id.pk_type_three, R.id.pk_type_four, R.id.pk_type_five)
    private val results = listOf(R.id.pk_result_one, R.id.pk_result_two, R.id.pk_result_three, R.id.pk_result_four, R.id.pk_result_five)

    @Before
    fun setUp() = Host.start()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }  // each unregisters from EventBus
        // Lets work posted during destruction run before the next test starts.
        Host.idle()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().visible().get()

    /**
     * The callback ignores the outcome; the signed-in user is read back after Host.idle has let
     * the login complete.
     */
    private fun login(openid: String): User {
        BmobUser.loginWithAuthData(BmobUser.BmobThirdUserAuth("weixin", "token", "7200", openid),
            object : LogInListener<JSONObject>() {
                override fun done(user: JSONObject?, e: BmobException?) {}
            })
        Host.idle()
        return BmobUser.getCurrentUser(User::class.java)
    }

    private fun waitFor(done: () -> Boolean) {
        // Unlike the AiTest version, running out of the 100 tries fails the test.
        repeat(100) { if (done()) return; Thread.sleep(50); Host.idle(50) }
        fail("timed out")
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        Host.idle()
    }

    private fun confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_reward_ad).performClick()
        Host.idle(100)
    }

    /** Puts [code] on the clipboard, resumes the main screen and returns what its clipboard check starts. */
    private fun fromClipboard(code: String): Intent {
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", code))
        val main = open(MainActivity::class.java)
        // Gives the main screen's clipboard check time to start a screen; nextStartedActivity is
        // null if nothing was started.
        Host.idle(300)
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun systemPkFromTaskNRevealsFiveRoundsAndPaysByTheTableForItsWins() {
        login("pk-player")
        val main = open(MainActivity::class.java)
        click(main, R.id.main_tab_mine)
        Host.idle(500)
        // The task list belongs to the MineFragment shown by the mine tab; its row tagged N leads
        // to the PK choice dialog.
        val tasks = ((main as FragmentActivity).supportFragmentManager.fragments.first { it is MineFragment } as MineFragment).binding!!.rvTask
        (0 until tasks.childCount).map { tasks.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.mine_task_stag).text == "N" }
            .findViewById<View>(R.id.mine_task_into).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.pk_choose_sys).performClick()
        // Robolectric does not launch started activities itself, so the PK screen is built here
        // from the intent the main screen sent.
        val pk = open(NumbersPKActivity::class.java, shadowOf(main).nextStartedActivity)
        AppPrefs.videoAdNum = 2  // two free passes left, then reward videos
        click(pk, R.id.num_pk_start)
        repeat(5) { click(pk, R.id.number_pk_mine_bg); confirmDialog() }
        assertEquals(-1, AppPrefs.videoAdNum)
        // A round is won only when my number is strictly greater, so ties do not count.
        val wins = (0..4).count { text(pk, myNumbers[it]).toInt() > text(pk, otherNumbers[it]).toInt() }
        assertEquals(wins, results.count { text(pk, it) == "胜" })
        val coins = AppPrefs.videoCoinNum
        click(pk, R.id.num_pk_start)  // 获取奖励
        // Reward by number of wins from the table; 3 wins pay 38 coins and 0 wins pay nothing.
        assertEquals(coins + listOf(0, 8, 18, 38, 80, 180)[wins], AppPrefs.videoCoinNum)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_reward_toast).text.contains("获胜${wins}组"))
        // The N task's button now counts one of three plays.
        assertEquals("数字PK(1/3)", TaskDao(app).queryByTag("N")[0].btn)
    }

    @Test
    fun friendPkFromItsCodeCompletesARoundWhenTheFriendsNumberArrivesByPush() {
        // This device's own registration id, so the push sent below comes back to this test.
        val me = JPushInterface.getRegistrationID(app)
        // The friend code on the clipboard makes the main screen start the PK screen, which is
        // then built from that intent.
        val pk = open(NumbersPKActivity::class.java, fromClipboard("friend:复制内容:friend-reg:打开V鸣App"))
        click(pk, R.id.num_pk_start)
        click(pk, R.id.number_pk_mine_bg)
        confirmDialog()  // no free pass: the reward video
        val mine = text(pk, R.id.pk_mine_one).toInt()
        // Sends 7 as the friend's number for round one.
        PushSender.sendPushMessage(me, "7", 1) {}
        waitFor { text(pk, R.id.pk_result_one) != "等待" }
        assertEquals("7", text(pk, R.id.pk_type_one))
        // A tie counts as a loss: 7 against 7 shows 败.
        assertEquals(if (mine > 7) "胜" else "败", text(pk, R.id.pk_result_one))
    }

    @Test
    fun friendPkIgnoresAPushThatIsNotAPkMessage() {
        val intent = fromClipboard("friend:复制内容:friend-reg:打开V鸣App")
        // The main screen opened by fromClipboard is destroyed here and removed from opened, so
        // tearDown does not destroy it again.
        opened.removeAt(0).pause().stop().destroy()  // only the PK screen is left
        val pk = open(NumbersPKActivity::class.java, intent)
        // A message that is not in the PK form must leave round one waiting.
        EventBus.getDefault().post(CustomMessageEvent("not a pk message"))
        Host.idle(100)
        assertEquals("等待", text(pk, R.id.pk_result_one))
    }

    @Test
    fun rabbitFromTheRedPacketScreenStepsEveryHalfSecondAndOnlyACatchPaysCoins() {
        login("rabbit-catcher")
        val packet = open(RedPacketActivity::class.java)  // its mini-game entry opens the rabbit
        click(packet, R.id.mini_game_red_rabbit)
        val rabbit = open(RabbitActivity::class.java, shadowOf(packet).nextStartedActivity.also {
            assertEquals(RabbitActivity::class.java.name, it.component!!.className)
        })
        val strip = rabbit.findViewById<RecyclerView>(R.id.rabbit_recyclerView)
        // Glide shows the rabbits from its own threads and each frame they cause moves Robolectric's clock on 15 ms:
        // let them all arrive before the steps are timed.
        waitFor { (0 until strip.childCount).all { strip.getChildAt(it).findViewById<ImageView>(R.id.item_rabbit).drawable != null } }
        // Total horizontal scroll in px since the listener was added.
        var scrolled = 0
        strip.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) { scrolled += dx }
        })
        var tries = 0
        // Each pass starts and stops the rabbit once. A catch shows the reward dialog and ends the
        // loop, and more than 10 passes fails the test.
        while (ShadowDialog.getLatestDialog()?.isShowing != true) {
            assertEquals(0, BmobUser.getCurrentUser(User::class.java).coin)  // a miss pays nothing
            assertTrue(++tries <= 10)
            val x = scrolled
            click(rabbit, R.id.rabbit_start)
            Host.idle(1000)
            assertEquals(x + 200, scrolled)  // a 100 px step every 500 ms
            click(rabbit, R.id.rabbit_start)
            Host.idle(100)
        }
        val coins = BmobUser.getCurrentUser(User::class.java).coin
        // A catch pays from 5 to 120 coins inclusive.
        assertTrue(coins in 5..120)
        assertEquals("恭喜您获取${coins}金币", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_reward_toast).text)
    }

    @Test
    fun aRabbitStripShownBeforeItsPicturesAreSetBindsNoRow() {
        val activity = open(FragmentActivity::class.java)
        // A horizontal list given a RabbitAdapter that has never been handed any pictures.
        val strip = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) }
        strip.adapter = RabbitAdapter(activity)
        activity.setContentView(strip)
        Host.idle()
        // A child count of 0 after layout shows that no row was bound.
        assertEquals(0, strip.childCount)
    }

    private fun invited(inviter: User): Int {
        // Stays -1 if the query callback never ran; list!! throws if the query reports an error
        // instead of a list.
        var count = -1
        BmobQuery<InviteFriend>().addWhereEqualTo("inviter", inviter).findObjects(object : FindListener<InviteFriend>() {
            override fun done(list: MutableList<InviteFriend>?, e: BmobException?) { count = list!![0].inviteFriendNum }
        })
        Host.idle()
        return count
    }

    /** A logged-in helper opens the invite code and helps; returns the coins it got. */
    private fun help(code: String, offline: Boolean = false): Int {
        val page = open(RedPacketActivity::class.java, fromClipboard(code))
        val coins = AppPrefs.videoCoinNum  // as the main screen left them
        // Set on every call, false by default, so one offline help does not carry over to the next
        // call.
        LocalStore.offline = offline
        click(page, R.id.red_packet_start)
        confirmDialog()
        // Leaves time for the help's cloud calls and the reward to finish before the coins are
        // compared.
        Host.idle(2000)
        return AppPrefs.videoCoinNum - coins
    }

    /** The invite code of [inviter], whose invite record (when [invited] is given) counts that many friends. */
    private fun inviteCode(inviter: User, invited: Int?): String {
        // The record is saved only when a count is given; null leaves the inviter with no record.
        if (invited != null) InviteFriend().apply { this.inviter = inviter; inviteFriendNum = invited }.save(object : SaveListener<String?>() {
            override fun done(objectId: String?, e: BmobException?) {}
        })
        // The pipe-separated payload ends with the inviter's objectId and this device's
        // registration id.
        val invite = "asptom|cntjew|sdhjgj|nehask|coperf|invite|${inviter.objectId}|${JPushInterface.getRegistrationID(app)}"
        // The code is the app name, a colon, then the payload encrypted with AesUtil.
        return app.getString(R.string.app_name) + ":" + AesUtil().encrypt(invite, AesUtil.key)
    }

    @Test
    fun helpFromAnInviteRaisesTheInvitersCountUpToTwenty() {
        val inviter = login("inviter")
        // Starting from 19 friends, the first help raises the count to 20; the second help is
        // still paid but leaves the count at 20.
        val code = inviteCode(inviter, 19)
        login("helper-20")
        assertTrue(help(code) in 50..150)
        assertEquals(20, invited(inviter))
        assertEquals("助力奖励", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.reward_tip).text)
        login("helper-21")
        assertTrue(help(code) in 50..150)
        assertEquals(20, invited(inviter))
    }

    @Test
    fun aFriendIsRewardedForHelpingOnlyOnce() {
        val inviter = login("inviter")
        val code = inviteCode(inviter, 3)
        login("helper")
        assertTrue(help(code) in 50..150)
        // A second help by the same user pays nothing, and the count stays at 4 (3 + 1).
        assertEquals(0, help(code))
        assertEquals(4, invited(inviter))
    }

    @Test
    fun helpWithoutTheInvitersRecordOrWithTheCloudDownLeavesTheScreenUp() {
        val code = inviteCode(login("inviter"), null)
        login("helper")
        help(code)  // the inviter has no invite record
        login("helper-offline")
        help(code, offline = true)  // the user lookup fails
        // Neither failed help may finish any screen the test opened.
        assertTrue(opened.none { it.get().isFinishing })
    }

    @Test
    fun aPushToastLeavesNoThreadBehind() {
        // Threads alive before the toast, so the thread it adds can be told apart.
        val before = Thread.getAllStackTraces().keys
        PushSender.showToast("7", app)
        var toast: Thread? = null
        repeat(50) {
            if (toast == null) Thread.sleep(100)
            // Takes the first new thread whose stack is inside a loop method as the toast's looper
            // thread; once one is found the sleeps stop.
            toast = toast ?: (Thread.getAllStackTraces().keys - before).firstOrNull { t -> t.stackTrace.any { it.methodName == "loop" } }
        }
        Host.idle(6000)  // the toast's time, on the clock its looper reads
        // Waits up to 10 s for that thread to end, then isAlive shows whether it did.
        toast!!.join(10_000)
        assertFalse(toast!!.isAlive)
    }
}
