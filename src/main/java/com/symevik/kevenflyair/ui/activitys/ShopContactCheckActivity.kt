/*
 * Shows a stored contact read from the "contactWay" intent extra and lets the user copy its name,
 * phone or address to the clipboard. initData splits the extra on '|', and the first three entries
 * of the resulting list fill the name, phone and address texts. The same list is captured by the
 * three copy listeners, so each copy uses the value read at startup even if the texts change.
 * Nothing is written back to any record.
 */
package com.symevik.kevenflyair.ui.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.ContactCheckBinding
import app.presenter.WordSearcher
import text.RegexSplitter
import app.util.DisplayUtils
import app.view.QuizView
import com.symevik.kevenflyair.base.base.NBaseMVPActivity

/**
 * 查看联系人
 */
class ShopContactCheckActivity: NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {

    //viewBinding
    protected lateinit var binding: ContactCheckBinding

    private fun closeOnClick(activity: ShopContactCheckActivity, view: View){
        activity.finish()
    }

    /**
     * Index 0 is the name, matching the order in which the add and edit screens join the fields;
     * indexes 1 and 2 below are the phone and the address.
     */
    private fun copyNickname(contactWays: List<String>, activity: ShopContactCheckActivity, view: View){
        //复制到剪贴板
        DisplayUtils.copyToClipboard(contactWays[0],activity)
        Toast.makeText(activity, "联系人昵称复制成功~", Toast.LENGTH_SHORT).show()
    }

    private fun copyPhone(contactWays: List<String>, activity: ShopContactCheckActivity, view: View){
        //复制到剪贴板
        DisplayUtils.copyToClipboard(contactWays[1],activity)
        Toast.makeText(activity, "联系人手机号复制成功~", Toast.LENGTH_SHORT).show()
    }

    private fun copyAddress(contactWays: List<String>, activity: ShopContactCheckActivity, view: View){
        //复制到剪贴板
        DisplayUtils.copyToClipboard(contactWays[2],activity)
        Toast.makeText(activity, "联系人地址复制成功~", Toast.LENGTH_SHORT).show()
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        //布局初始
        binding = ContactCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //适配statusBar高度问题
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // The spacer is sized to the status bar height so the content starts below it.
        layoutParams.height = DisplayUtils.getStatusBarHeight(this)
        binding.statusBar.layoutParams = layoutParams
        //拆分联系方式
        val contactWay = intent.getStringExtra("contactWay")?:""
        // The split is called with a limit of 3, and the texts then read entries 0 to 2 by
        // position, so the extra must supply three '|'-separated fields.
        val contactWays = RegexSplitter("\\|").split(contactWay,3)
        binding.nameText.setText(contactWays[0])
        binding.phoneText.setText(contactWays[1])
        binding.addressText.setText(contactWays[2])
        //点击关闭
        binding.closeButton.setOnClickListener {
            this.closeOnClick(this, it)
        }
        //复制昵称
        binding.copyNameButton.setOnClickListener {
            this.copyNickname(contactWays, this, it)
        }
        //复制手机号
        binding.copyPhoneButton.setOnClickListener {
            this.copyPhone(contactWays, this, it)
        }
        //复制地址
        binding.copyAddressButton.setOnClickListener {
            this.copyAddress(contactWays, this, it)
        }

    }

    override fun initView() {
        presenter = WordSearcher()
    }

    override fun onResume() {
        super.onResume()
    }

}
