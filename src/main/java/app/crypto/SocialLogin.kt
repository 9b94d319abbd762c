package app.crypto

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.LogInListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.UpdateListener

import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.symevik.kevenflyair.App
import com.symevik.kevenflyair.bean.TextAiBean
import com.symevik.kevenflyair.bean.User

import org.json.JSONObject

import dialog.LoadingDialog
import listener.ClickListener
import request.RequestTag
import event.WxLoginEvent
import http.AuthInterceptor
import http.HttpClient
import api.ApiService
import net.execute
import util.DisplayUtils

class SocialLogin : DisplayUtils() {

    companion object {
        /*分享是否开启*/
        private var shareEnabled :Boolean = false
        /* 是否授权微信登陆*/
        private var wechatAuthorized : Boolean = false
        private var sdkReady : Boolean= false
        /*是否授权抖音登陆*/
        private var douyinAuthorized : Boolean = false
        /*渠道标记*/
        private var channel = "yingyongbao"
        /*隐私政策*/
        private var privacyPolicyUrl = "https://www.app.example/protocol/App隐私政策.html"
        /*用户协议*/
        private var userAgreementUrl = "https://www.app.example/protocol/用户注册协议.html"

        private var  loginType = 0
        private const val version = "3.0.1"
        private var openId= ""
        private var snsType =""
        private var progressDialog: LoadingDialog? = null

        fun setShareEnabled(enabled:Boolean){
            shareEnabled = enabled
        }

        fun isShareEnabled():Boolean{
            return shareEnabled
        }

        fun setSdkReady(flay :Boolean){
            sdkReady = flay
        }

        fun isWechatAuthorized() :Boolean{
            return wechatAuthorized
        }

        fun isSdkReady() :Boolean{
            return sdkReady
        }

        fun isDouyinAuthorized() :Boolean{
            return douyinAuthorized
        }

        fun setDouyinAuthorized(authorized:Boolean){
            douyinAuthorized = authorized
        }

        fun getChannel():String{
            return channel
        }

        fun setPrivacyPolicyUrl(url:String){
            privacyPolicyUrl = url
        }

        fun setUserAgreementUrl(url:String){
            userAgreementUrl = url
        }

        fun getPrivacyPolicyUrl():String{
            return privacyPolicyUrl
        }

        fun getUserAgreementUrl():String{
            return userAgreementUrl
        }

        fun setLoginType(type:Int){
            loginType = type
        }

        fun getLoginType():Int{
            return loginType
        }

        fun getVersion():String{
            return version
        }

        fun getOpenId(): String {
            return openId
        }

        fun getSnsType(): String {
            return snsType
        }

        fun showProgress(message: String, context: Context) {
            try {
                if (progressDialog == null) {
                    progressDialog = LoadingDialog(context)
                }
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.setCancelable(false)
                progressDialog!!.setMessage(message)
                if (!progressDialog!!.isShowing()) {
                    progressDialog!!.show()
                }
            } catch (e: Exception) {
            }
        }

        fun loginWithWeChat(context: Context) {
            if(isAppInstalled(context,"")){
                Toast.makeText(context,"还没有安装微信噢~", Toast.LENGTH_SHORT).show()
                return
            }
            setLoginType(3)
            showProgress("",context)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            App.getWxApi(context).sendReq(req)
        }

        fun bindWeChat(context: Context) {
            if(isAppInstalled(context,"")){
                Toast.makeText(context,"还没有安装微信噢~", Toast.LENGTH_SHORT).show()
                return
            }
            showProgress("",context)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "bind"
            App.getWxApi(context).sendReq(req)
        }

        fun shareText(context: Context,text: String,desc: String){
            //初始化一个WXTextObject对象
            val textObj = WXTextObject()
            textObj.text = text
            //用WXTextObject对象初始化一个WXMediaMessage对象
            val msg = WXMediaMessage()
            msg.mediaObject = textObj
            msg.description = desc
            //构造一个Req
            val req = SendMessageToWX.Req()
            req.transaction = "text"
            req.message = msg
            //发送到聊天界面 —— WXSceneSession
            req.scene = SendMessageToWX.Req.WXSceneSession
            WXAPIFactory.createWXAPI(context, getOpenId()).sendReq(req)
        }

        fun authorizeDouyin(activiey: Activity) {
            if (!isAppInstalled(activiey, "com.ss.android.ugc.aweme")) {
                Toast.makeText(activiey, "还没有安装抖音噢~", Toast.LENGTH_SHORT).show();
                return;
            }
            showProgress("",activiey)
            val douyinOpenApi: i1.a_2 = h1.d_2.a(activiey)
            val request: Authorization.Request = Authorization.Request()
            request.scope = "user_info"
            douyinOpenApi.d(request)
        }

        fun isAppInstalled(context: Context, packageName: String): Boolean {
            val pm: PackageManager = context.packageManager
            val installedPackages: List<PackageInfo> = pm.getInstalledPackages(0)
            val installedPackageNames: MutableList<String> = ArrayList()
            for (i in installedPackages.indices) {
                val name = installedPackages[i].packageName
                installedPackageNames.add(name)
            }
            return installedPackageNames.contains(packageName)
        }

        fun requestTextAi(context: Context, token: TextAiBean, baiduAIResq: (TextAiBean) -> Unit){
            val mRequestTag = RequestTag()
            HttpClient.setBaseUrl("https://www.app.example:8888/", true)
                .addInterceptor(AuthInterceptor(context, ""))
                .setCallAdapter(y2.e_2.a())
            HttpClient.createService(ApiService::class.java)
                .textAi(token)
                .execute(mRequestTag,
                    {},
                    { _token -> baiduAIResq(_token) },
                    { error ->dismissProgress()
                        true},
                    false,
                    false)
        }

        fun dismissProgress(){
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        fun highlightClickableText(text: String, start: Int, end: Int, color: String,mTvText: TextView,
                                   style: SpannableStringBuilder, iTextViewWordsClickListener: ClickListener){
            style.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    iTextViewWordsClickListener.onClick()
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mTvText.text = style
            style.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mTvText.movementMethod = LinkMovementMethod.getInstance()
            mTvText.text = style
        }

        fun loginWithThirdParty(
            context: Context,
            snsType: String,
            userAvatar: String,
            userNickname: String,
            accessToken: String,
            expiresIn: String,
            userId: String
        ){
            var insertSnsType = ""
            when(snsType){
                "douyin" ->insertSnsType = ""
            }
            val userA= BmobUser.BmobThirdUserAuth("weixin", accessToken, expiresIn, userId)
            BmobUser.loginWithAuthData(userA, object : LogInListener<JSONObject>() {
                override fun done(jsonObject: JSONObject?, e: BmobException?) {
                    if (e == null) {
                        val user = BmobUser.getCurrentUser(User::class.java)
                        val bmobQuery: BmobQuery<User> =  BmobQuery()
                        bmobQuery.getObject(user.objectId, object : QueryListener<User>() {
                            override fun done(userR: User?, e: BmobException?) {
                                if (e == null) {
                                    userR!!.uavatar = userAvatar
                                    userR.uname = userNickname
                                    userR.openId =userId
                                    userR.snsType = insertSnsType
                                    if("weixin" == snsType){
                                        userR.wxOpenId = userId
                                    }
                                    userR.update(object : UpdateListener() {
                                        override fun done(e: BmobException?) {
                                            dismissProgress()
                                            if (e == null) {
                                                f5.c_2.c().k(WxLoginEvent(0))
                                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                                            } else {
                                                f5.c_2.c().k(WxLoginEvent(-1))
                                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                                                Log.i("bmob", "" + e.message)
                                            }
                                        }
                                    })
                                } else {
                                    dismissProgress()
                                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                                    Log.i("", "DDD:userJ-e-coin:" + e.message)
                                }
                            }
                        })
                    } else {
                        dismissProgress()
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                        Log.i("BMOB-login", e.toString())
                    }
                }
            })
        }

        fun bindWxOpenId(context: Context, userId: String){
            val user = BmobUser.getCurrentUser(User::class.java)
            val bmobQuery: BmobQuery<User> =  BmobQuery()
            bmobQuery.getObject(user.objectId, object : QueryListener<User>() {
                override fun done(userR: User?, e: BmobException?) {
                    if (e == null) {
                        userR!!.wxOpenId = userId
                        userR.update(object : UpdateListener() {
                            override fun done(e: BmobException?) {
                                if (e == null) {
                                    f5.c_2.c().k(WxLoginEvent(2))
                                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                                } else {
                                    f5.c_2.c().k(WxLoginEvent(-1))
                                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                                    Log.i("bmob", "" + e.message)
                                }
                            }
                        })
                    } else {
                        Log.i("", "DDD:userJ-e-coin:" + e.message)
                    }
                }
            })
        }

        fun requestTextToImage(context: Context, token: TextAiBean, textToImage: (TextAiBean) -> Unit){
            val mRequestTag = RequestTag()
            HttpClient.setBaseUrl("https://www.app.example:8888/", true)
                .addInterceptor(
                        AuthInterceptor(
                                context,
                                ""
                        )
                )
                .setCallAdapter(y2.e_2.a())
            HttpClient.createService(ApiService::class.java)
                .textToImage(token)
                .execute(
                        mRequestTag,
                        {},
                        { _token ->
                            textToImage(_token)
                        },
                        { error ->
                            dismissProgress()
                            true
                        },
                        false,
                        false)
        }
    }
}
