/*
 * Collects a contact's name, phone and address, checks them, and attaches the encrypted result to
 * the ShopStatus record whose id arrives in the "shopStatusId" intent extra. initData inflates the
 * layout and wires the two buttons. saveContact validates the fields, joins them with '|' and
 * encrypts the string with AesUtil. It then chains Bmob calls: fetch the ShopStatus, update it,
 * and on success start saving a ShopReceiveInfo copy for the current user. Once the update
 * succeeds, a ContactChangedEvent is posted on the default EventBus and the screen closes.
 */
package com.symevik.kevenflyair.ui.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.ContactEditBinding
import org.greenrobot.eventbus.EventBus
import app.crypto.AesUtil
import app.event.ContactChangedEvent
import app.presenter.WordSearcher
import app.util.DisplayUtils
import app.view.QuizView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.ShopReceiveInfo
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User

/**
 * 添加联系人
 */
class ShopContactAddActivity: NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {

    //viewBinding
    protected lateinit var binding: ContactEditBinding

    private fun closeOnClick(activity: ShopContactAddActivity, view: View){
        activity.finish()
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so an empty name is reported
     * before anything else. The phone format check runs only after all three fields are non-empty.
     */
    private fun saveContact(activity: ShopContactAddActivity, view: View){
        val getName = activity.binding.nameInput.text.toString()
        val getPhone = activity.binding.phoneInput.text.toString()
        val getAddress = activity.binding.addressInput.text.toString()
        if(getName.isEmpty()){
            Toast.makeText(activity, "联系人昵称不能为空~", Toast.LENGTH_SHORT).show()
            return
        }
        if(getPhone.isEmpty()){
            Toast.makeText(activity, "联系人手机号不能为空~", Toast.LENGTH_SHORT).show()
            return
        }
        if(getAddress.isEmpty()){
            Toast.makeText(activity, "联系人收件地址不能为空~", Toast.LENGTH_SHORT).show()
            return
        }
        if(!isValidPhone(getPhone)){
            Toast.makeText(activity, "请填写正确的手机号码~", Toast.LENGTH_SHORT).show()
            return
        }
        // A missing extra becomes an empty id, which is passed to getObject as is.
        val shopStatusId = activity.intent.getStringExtra("shopStatusId")?: ""
        // The '|' separator gives the name|phone|address layout that the check and edit screens
        // split on to recover the fields by position.
        val contactWayKey = "$getName|$getPhone|$getAddress"
        //AES加密处理
        val mAesUtil = AesUtil()
        val contactWay = mAesUtil.encrypt(contactWayKey,AesUtil.key)
        //根据id查询到shopStatus
        val bmobQuery = BmobQuery<ShopStatus>()
        // Only the success branch of each callback acts; on a query or update error nothing is
        // shown and the screen stays open.
        bmobQuery.getObject(shopStatusId, object : QueryListener<ShopStatus>(){
            override fun done(shopStatus: ShopStatus?, bmobException: BmobException?) {
                if (bmobException == null){
                    shopStatus?.let {
                        // Status 1 is written together with the ciphertext in a single update.
                        it.status = 1
                        it.contactWay = contactWay
                        it.update(object : UpdateListener(){
                            override fun done(p0: BmobException?) {
                                if (p0 == null) {
                                    val info = ShopReceiveInfo()
                                    info.contactWay = contactWay
                                    info.user = BmobUser.getCurrentUser(User::class.java)
                                    // The save's result is not waited for, so the event, toast and
                                    // finish below run right after the save starts.
                                    info.save(object : SaveListener<String>() {
                                        override fun done(s: String?, e: BmobException?) {}
                                    })
                                    // Posted only after the ShopStatus update succeeds, carrying
                                    // the value 1.
                                    EventBus.getDefault().post(ContactChangedEvent(1))
                                    Toast.makeText(activity, "联系人添加成功~", Toast.LENGTH_SHORT).show()
                                    activity.finish()
                                }
                            }
                        })
                    }
                }
            }
        })

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        //布局初始
        binding = ContactEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //适配statusBar高度问题
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // The spacer view's height is set to the status bar height so the content starts below it.
        layoutParams.height = DisplayUtils.getStatusBarHeight(this)
        binding.statusBar.layoutParams = layoutParams
        //点击关闭
        binding.closeButton.setOnClickListener {
            this.closeOnClick(this, it)
        }
        //点击保存
        binding.saveButton.setOnClickListener {
            this.saveContact(this, it)
        }

    }

    override fun initView() {
        // The presenter is a fresh WordSearcher; nothing in this class calls it.
        presenter = WordSearcher()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 校验手机号格式
     */
    fun isValidPhone(str: String):Boolean{
        // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more.
        // "13812345678" matches, "12812345678" fails on the second digit, and the ten-digit
        // "1381234567" fails on length.
        val regex = "^1[3-9]\\d{9}$"
        val pattern: java.util.regex.Pattern = java.util.regex.Pattern.compile(regex)
        val matcher: java.util.regex.Matcher = pattern.matcher(str)
        return matcher.matches()
    }

}
