/*
 * Handles a ShopProgress query for the activity's shop. It rebuilds the step list from a JSON
 * template and fills each step's completed count from the newest row's pipe-separated progressTip.
 * It then binds the list to the activity's progress adapter and RecyclerView. It also installs a
 * click handler: when a step's action button is tapped, it queries the user's progress rows for
 * this shop again and runs that step's action only if it matches the server's current stage. State
 * is shared through the activity: help count, progress value, currentState, countDownTimer and the
 * adapter are all read and written there.
 */
package com.symevik.kevenflyair.ui.activitys

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.crypto.AesUtil
import app.crypto.SocialLogin
import cn.bmob.v3.BmobUser
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.google.gson.Gson
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.ShopCont
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.User
import kotlin.jvm.internal.Ref

class ShopProgressLoadListener(
    list: ArrayList<ShopProgress>,
    private val jsonString: String,
    private val type: java.lang.reflect.Type,
    private val shopCont: ShopCont,
    private val activity: ShopingActivity
) : FindListener<ShopProgress>() {
    /**
     * Holds the working step list. It starts as the constructor list, but done() replaces it with
     * a fresh parse of jsonString, so values set by an earlier callback never carry over.
     */
    private val progressRef = Ref.ObjectRef<ArrayList<ShopProgress>>().apply { element = list }

    override fun done(progress: List<ShopProgress>?, e: BmobException?) {
        if (e == null) {
            progress ?: return  // null only together with an error
            // Parsing the template again on each call gives every step its default values first.
            // Later code indexes items 0 to 8, so the template must hold at least four items to
            // reach the check below and nine for stage "10".
            progressRef.element = Gson().fromJson(jsonString, type)
            // indexOf returns the first item equal to item 3. With an exact four-item list it
            // equals size - 1 and this block is skipped. Otherwise step 3 gets an invite tip and a
            // total of shopPrice / 10 + 300; for example, a shopPrice of 2500 gives 550.
            if (progressRef.element!!.indexOf(progressRef.element!![3]) != progressRef.element!!.size - 1) {
                val count = shopCont.shopPrice / 10 + 300
                progressRef.element!![3].progressTip = "邀请好友观看视频广告" + count + "个"
                progressRef.element!![3].total = count
                progressRef.
                element[progressRef.element!!.indexOf(progressRef.element!![3])] = progressRef.element!![3]
            }

            // Only the last row returned is used. With no rows, the list keeps its template values
            // and the adapter is put at stage "1".
            if (progress.isNotEmpty()) {
                val aes = AesUtil()
                val strCont = aes.AESDecryptCont(progress[progress.size - 1].progressTip, AesUtil.key)
                // The limit of 5 keeps any extra '|' inside the fifth field. For example,
                // "x|3|7|10|40" gives stage "3", help count 7 and progress value 40. A field that
                // is not a number makes toInt throw, and fewer than five fields makes the indexing
                // fail.
                val progressTip = strCont!!.split(Regex("\\|"), 5)
                progressTip[0]
                val currentProgress = progressTip[1]
                activity.setHelpCount(progressTip[2].toInt())
                progressTip[3]
                activity.setProgressValue(progressTip[4].toInt())

                // The adapter learns the current stage, and the progress widget shows the stored
                // progress value converted to a float.
                activity.progressAdapter()!!.setCurrentProgress(currentProgress)
                activity.binding!!.progress.setValue(activity.progressValue() * 1f)
                // For stage N, each earlier step is set to its fixed full value (15, 10, 30,
                // count, 3, 10, 3, 80), and step N-1 gets the count from field 2. The bar is
                // hidden for stages 1 to 4 and shown from 5 on. Any other stage string matches no
                // branch, so the template values stay and the bar's visibility is left as it was.
                when (currentProgress) {
                    "1" -> {
                        activity.binding!!.progress.visibility = View.GONE

                        // Stage 1: only the first step has progress, taken from the stored count.
                        progressRef.element!![0].currentV = progressTip[2].toInt()

                    }

                    "2" -> {
                        activity.binding!!.progress.visibility = View.GONE

                        // Stage 2: the first step is shown as complete at 15, and the second takes
                        // the stored count.
                        progressRef.element!![0].currentV = 15
                        progressRef.element!![1].currentV = progressTip[2].toInt()
                    }

                    "3" -> {
                        activity.binding!!.progress.visibility = View.GONE

                        progressRef.element!![0].currentV = 15
                        progressRef.element!![1].currentV = 10
                        progressRef.element!![2].currentV = progressTip[2].toInt()
                    }

                    "4" -> {
                        activity.binding!!.progress.visibility = View.GONE

                        progressRef.element!![0].currentV = 15
                        progressRef.element!![1].currentV = 10
                        progressRef.element!![2].currentV = 30

                        // Stage 4 sets step 3's tip and total even when the check above skipped
                        // them. Its current count comes from the server, not from the total.
                        val count = shopCont.shopPrice / 10 + 300
                        progressRef.element!![3].progressTip = "邀请好友观看视频广告" + count + "个"
                        progressRef.element!![3].total = count
                        progressRef.element!![3].currentV = progressTip[2].toInt()
                    }

                    "5" -> {
                        activity.binding!!.progress.visibility = View.VISIBLE
                        progressRef.element!![0].currentV = 15
                        progressRef.element!![1].currentV = 10
                        progressRef.element!![2].currentV = 30

                        // From stage 5 on, step 3 is shown as finished by setting currentV equal
                        // to its total.
                        val count = shopCont.shopPrice / 10 + 300
                        progressRef.element!![3].progressTip = "邀请好友观看视频广告" + count + "个"
                        progressRef.element!![3].total = count
                        progressRef.element!![3].currentV = count

                        progressRef.element!![4].currentV = progressTip[2].toInt()
                    }

                    "6" -> {
                        activity.binding!!.progress.visibility = View.VISIBLE

                        progressRef.element!![0].currentV = 15
                        progressRef.element!![1].currentV = 10
                        progressRef.element!![2].currentV = 30

                        val count = shopCont.shopPrice / 10 + 300
                        progressRef.element!![3].progressTip = "邀请好友观看视频广告" + count + "个"
                        progressRef.element!![3].total = count
                        progressRef.element!![3].currentV = count

                        progressRef.element!![4].currentV = 3

                        // Stage 6 fills steps 0 to 4 with fixed values, and step 5 takes the
                        // stored count.
                        progressRef.element!![5].currentV = progressTip[2].toInt()


                    }

                    "7" -> {
                        activity.binding!!.progress.visibility = View.VISIBLE

                        progressRef.element!![0].currentV = 15
                        progressRef.element!![1].currentV = 10
                        progressRef.element!![2].currentV = 30

                        val count = shopCont.shopPrice / 10 + 300
                        progressRef.element!![3].progressTip = "邀请好友观看视频广告" + count + "个"
                        progressRef.element!![3].total = count
                        progressRef.element!![3].currentV = count

                        progressRef.element!![4].currentV = 3
                        progressRef.element!![5].currentV = 10

                        // Stage 7 adds step 5 at 10, and step 6 takes the stored count.
                        progressRef.element!![6].currentV = progressTip[2].toInt()

                    }

                    "8" -> {
                        activity.binding!!.progress.visibility = View.VISIBLE

                        progressRef.element!![0].currentV = 15
                        progressRef.element!![1].currentV = 10
                        progressRef.element!![2].currentV = 30

                        val count = shopCont.shopPrice / 10 + 300
                        progressRef.element!![3].progressTip = "邀请好友观看视频广告" + count + "个"
                        progressRef.element!![3].total = count
                        progressRef.element!![3].currentV = count

                        progressRef.element!![4].currentV = 3
                        progressRef.element!![5].currentV = 10

                        progressRef.element!![6].currentV = 3
                        // Stage 8 adds step 6 at 3, and step 7 takes the stored count.
                        progressRef.element!![7].currentV = progressTip[2].toInt()

                    }

                    "9" -> {
                        activity.binding!!.progress.visibility = View.VISIBLE

                        progressRef.element!![0].currentV = 15
                        progressRef.element!![1].currentV = 10
                        progressRef.element!![2].currentV = 30

                        val count = shopCont.shopPrice / 10 + 300
                        progressRef.element!![3].progressTip = "邀请好友观看视频广告" + count + "个"
                        progressRef.element!![3].total = count
                        progressRef.element!![3].currentV = count

                        progressRef.element!![4].currentV = 3
                        progressRef.element!![5].currentV = 10

                        progressRef.element!![6].currentV = 3

                        progressRef.element!![7].currentV = 80

                        // Stage 9 adds step 7 at 80, and step 8 takes the stored count.
                        progressRef.element!![8].currentV = progressTip[2].toInt()

                    }

                    "10" -> {
                        // Stage 10 marks all nine steps with fixed values (step 8 at 1) and does
                        // not read field 2.
                        progressRef.element!![0].currentV = 15
                        progressRef.element!![1].currentV = 10
                        progressRef.element!![2].currentV = 30

                        val count = shopCont.shopPrice / 10 + 300
                        progressRef.element!![3].progressTip = "邀请好友观看视频广告" + count + "个"
                        progressRef.element!![3].total = count
                        progressRef.element!![3].currentV = count

                        progressRef.element!![4].currentV = 3
                        progressRef.element!![5].currentV = 10

                        progressRef.element!![6].currentV = 3

                        progressRef.element!![7].currentV = 80

                        progressRef.element!![8].currentV = 1

                        activity.binding!!.progress.visibility = View.VISIBLE

                    }
                }
            } else {
                // No rows on the server means the user has started nothing yet, so the first step
                // is the active one.
                activity.progressAdapter()!!.setCurrentProgress("1")
            }
            // The adapter, a one-column grid layout and the click listener are all set up again on
            // every successful callback, after the list is filled.
            activity.progressAdapter()!!.setItems(progressRef.element!!)
            val layoutManager = GridLayoutManager(activity, 1)
            activity.binding!!.listSecondary.layoutManager = layoutManager
            activity.binding!!.listSecondary.adapter = activity.progressAdapter()

            // Only taps on the item's action view do anything; other views in the row are ignored.
            activity.progressAdapter()!!.setOnProgressActionListener { view, position ->
                if (view.id == R.id.item_shop_progress_do) {
                    // The running timer is cancelled, then its onFinish is called by hand so its
                    // finishing work still runs. It is cleared afterwards so a later tap does not
                    // repeat this.
                    if (activity.countDownTimer != null) {
                        activity.countDownTimer!!.cancel()
                        activity.countDownTimer!!.onFinish()
                        activity.countDownTimer = null
                    }
                    // The tapped step's progress value is stored as the activity's currentState,
                    // to be compared with the server's stage below.
                    val currentState = activity.progressAdapter()!!.getItems()!![position].progress
                    activity.currentState = currentState

                    // 获取对应的任务进度
                    val user = BmobUser.getCurrentUser(User::class.java)
                    // The rows are limited to those whose shopUser is the logged-in user and whose
                    // shopCont is this activity's shop, by matching inner queries on objectId.
                    val query = BmobQuery<ShopProgress>()
                    val query2 = BmobQuery<User>()

                    query2.addWhereEqualTo("objectId", user.objectId)
                    query.addWhereMatchesQuery("shopUser", "_User", query2)

                    val query3 = BmobQuery<ShopCont>()
                    query3.addWhereEqualTo("objectId", activity.shopCont!!.objectId)
                    query.addWhereMatchesQuery("shopCont", "ShopCont", query3)

                    // Ascending createdAt puts the newest row last, which is the one read below.
                    query.order("createdAt")
                    query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
                    query.findObjects(
                        object : FindListener<ShopProgress>() {
                            override fun done(progress: List<ShopProgress>?, e: BmobException?) {
                                if (e == null) {
                                    progress ?: return  // null only together with an error
                                    val aes = AesUtil()
                                    var progressTip: List<String>? = null
                                    val totalValue: Int
                                    var currentProgress = "1"
                                    var currentV = 0
                                    // Reset to 0 first, so with no rows the stage stays "1", the
                                    // count stays 0 and the progress value is 0.
                                    activity.setProgressValue(0)

                                    if (progress.isNotEmpty()) {
                                        val strCont = aes.AESDecryptCont(
                                            progress[progress.size - 1].progressTip,
                                            AesUtil.key
                                        )
                                        // The same five-field layout as above. Here field 3 must
                                        // also be a number, because it is parsed as an Int.
                                        progressTip = strCont!!.split(Regex("\\|"), 5)
                                        progressTip[0]
                                        currentProgress = progressTip[1]
                                        currentV = progressTip[2].toInt()
                                        totalValue = progressTip[3].toInt()
                                        activity.setProgressValue(progressTip[4].toInt())
                                    }

                                    // A step's action runs only when the tapped step is the user's
                                    // current stage on the server; taps on other steps do nothing.
                                    if (currentProgress == activity.currentState) {
                                        when (activity.currentState) {
                                            "1" -> {
                                                // Stage 1 opens the question screen and passes the
                                                // shop's objectId.
                                                val intent = Intent(activity, ShopMineQuestionActivity::class.java)
                                                intent.putExtra("shopContId", activity.shopCont!!.objectId)
                                                activity.startActivity(intent)
                                            }
                                            "2" -> {
                                                // Stage 2 runs the same user-and-shop query again
                                                // and hands the rows to ShareAnswerFindListener.
                                                val user = BmobUser.getCurrentUser(User::class.java)
                                                val query = BmobQuery<ShopProgress>()
                                                val query2 = BmobQuery<User>()

                                                query2.addWhereEqualTo("objectId", user.objectId)
                                                query.addWhereMatchesQuery("shopUser", "_User", query2)

                                                val query3 = BmobQuery<ShopCont>()
                                                query3.addWhereEqualTo("objectId", activity.shopCont!!.objectId)
                                                query.addWhereMatchesQuery("shopCont", "ShopCont", query3)

                                                query.order("createdAt")
                                                query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
                                                query.findObjects(ShareAnswerFindListener(activity))
                                            }
                                            "3" -> {

                                                // Stage 3 sets up an ad prompt whose listener gets
                                                // the server count and the tapped position, then
                                                // shows the dialog.
                                                countdownDialog(activity).showAd(
                                                    activity,
                                                    "观看广告助力商品", "观看提醒", "同意",
                                                    CountdownAdListener(activity, currentV, position)
                                                )
                                                countdownDialog(activity).show()
                                            }
                                            "4" -> {
                                                // Stage 4 runs the same query again and passes the
                                                // rows, with the current user, to
                                                // ShareWatchListener.
                                                val user = BmobUser.getCurrentUser(User::class.java)
                                                val query = BmobQuery<ShopProgress>()
                                                val query2 = BmobQuery<User>()

                                                query2.addWhereEqualTo("objectId", user.objectId)
                                                query.addWhereMatchesQuery("shopUser", "_User", query2)

                                                val query3 = BmobQuery<ShopCont>()
                                                query3.addWhereEqualTo("objectId", activity.shopCont!!.objectId)
                                                query.addWhereMatchesQuery("shopCont", "ShopCont", query3)

                                                query.order("createdAt")
                                                query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
                                                query.findObjects(ShareWatchListener(user, activity))
                                            }
                                            "5" -> {
                                                // The login type is set before shareText is called.
                                                SocialLogin.setLoginType(6)
                                                SocialLogin.shareText(
                                                    activity,
                                                    "V鸣答题：答题了解更多知识内容，心动快来试试吧",
                                                    "答题了解更多知识内容，心动快来试试吧"
                                                )
                                            }
                                            "6" -> {
                                                // Stage 6 opens the experience question screen for
                                                // this shop.
                                                val intent = Intent(activity, ShopMineQuestionExperienceActivity::class.java)
                                                intent.putExtra("shopContId", activity.shopCont!!.objectId)
                                                activity.startActivity(intent)
                                            }
                                            "7" -> {
                                                // Stage 7 opens the question release screen for this
                                                // shop.
                                                val intent = Intent(activity, ShopQuestionReleaseActivity::class.java)
                                                intent.putExtra("shopContId", activity.shopCont!!.objectId)
                                                activity.startActivity(intent)
                                            }
                                            "8" -> {
                                                // Stage 8 works like stage 3 but uses
                                                // ProgressCountdownAdListener, again passing the
                                                // server count and the tapped position.
                                                countdownDialog(activity).showAd(
                                                    activity,
                                                    "观看广告得经验助力商品", "观看提醒", "同意",
                                                    ProgressCountdownAdListener(activity, currentV, position)
                                                )
                                                countdownDialog(activity).show()
                                            }
                                            "9" -> {
                                                // Stage 9 opens the activity's coin exchange dialog.
                                                // Stage 10 and any other value have no action.
                                                activity.showCoinExchangeDialog()
                                            }
                                        }
                                    }
                                } else {
                                    // A failed query is only logged; the user gets no feedback.
                                    Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
                                }
                            }
                        })
                }
            }

        } else {
            // On an error the list, adapter and click handler are left exactly as they were before
            // this call.
            Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
        }
    }
}
