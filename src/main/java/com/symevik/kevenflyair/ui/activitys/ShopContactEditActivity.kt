/*
 * Edits an existing contact: the form is prefilled from the "contactWay" intent extra. On save,
 * the three fields are rejoined with '|', encrypted with AesUtil and written to one of two
 * records. When a "shopReceiveId" extra is present, the ShopReceiveInfo with that id is updated
 * directly; otherwise the ShopStatus named by "shopStatusId" is fetched and its contactWay
 * replaced. Both paths share one update listener that toasts and finishes only on success. Unlike
 * the add screen, no event is posted and no status is set.
 */
package com.symevik.kevenflyair.ui.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.ContactEditBinding
import app.crypto.AesUtil
import app.presenter.WordSearcher
import text.RegexSplitter
import app.util.DisplayUtils
import app.view.QuizView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.UpdateListener
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.ShopReceiveInfo
import com.symevik.kevenflyair.bean.ShopStatus

/**
 * 编辑联系人
 */
class ShopContactEditActivity: NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {

    //viewBinding
    protected lateinit var binding: ContactEditBinding

    private fun closeOnClick(activity: ShopContactEditActivity, view: View){
        activity.finish()
    }

    private fun saveContact(activity: ShopContactEditActivity, view: View){
        val getName = activity.binding.nameInput.text.toString()
        val getPhone = activity.binding.phoneInput.text.toString()
        val getAddress = activity.binding.addressInput.text.toString()
        // Only emptiness is checked here, in name, phone, address order, stopping at the first
        // empty field.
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
        val shopStatusId = activity.intent.getStringExtra("shopStatusId")
        val contactWayKey = "$getName|$getPhone|$getAddress"
        //AES加密处理
        val mAesUtil = AesUtil()
        val contactWay = mAesUtil.encrypt(contactWayKey,AesUtil.key)
        // One listener serves both update paths, so success handling is the same whichever record
        // was written.
        val saved = object : UpdateListener(){
            override fun done(p0: BmobException?) {
                if (p0 == null) {
                    Toast.makeText(activity, "联系人编辑成功~", Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
            }
        }
        //从我的地址进入时，更新该地址
        val shopReceiveId = activity.intent.getStringExtra("shopReceiveId")
        // The return skips the ShopStatus lookup, so at most one record is updated per save.
        if (shopReceiveId != null) {
            // A new ShopReceiveInfo carrying just the objectId and the new contactWay is sent as
            // the update; no other fields are set on it.
            val info = ShopReceiveInfo()
            info.objectId = shopReceiveId
            info.contactWay = contactWay
            info.update(saved)
            return
        }
        //根据id查询到shopStatus
        val bmobQuery = BmobQuery<ShopStatus>()
        bmobQuery.getObject(shopStatusId, object : QueryListener<ShopStatus>(){
            override fun done(shopStatus: ShopStatus?, bmobException: BmobException?) {
                if (bmobException == null){
                    shopStatus?.let {
                        // Only contactWay is replaced; status keeps its stored value.
                        it.contactWay = contactWay
                        it.update(saved)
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
        // The spacer is sized to the status bar height so the form starts below it.
        layoutParams.height = DisplayUtils.getStatusBarHeight(this)
        binding.statusBar.layoutParams = layoutParams
        //数据初始化
        val contactWay = intent.getStringExtra("contactWay")?:""
        // This is the same split as on the check screen; its three entries prefill the inputs, so
        // saving without edits rewrites the same three fields.
        val contactWays = RegexSplitter("\\|").split(contactWay,3)
        binding.nameInput.setText(contactWays[0])
        binding.phoneInput.setText(contactWays[1])
        binding.addressInput.setText(contactWays[2])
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
        presenter = WordSearcher()
    }

    override fun onResume() {
        super.onResume()
    }

}
