/*
 * Holds app-wide login and sharing helpers as companion members: permission and SDK flags, policy
 * URLs, WeChat and Douyin authorization, WeChat text sharing, Bmob third-party login and WeChat
 * binding, and two Retrofit text requests. The authorization methods only send a request and show
 * the shared LoadingDialog through showProgress. loginWithThirdParty or bindWxOpenId then takes
 * the returned identity and finishes the flow against Bmob. The Bmob outcomes are reported by
 * posting WxLoginEvent codes on the default EventBus: 0 after a login update, 2 after a binding,
 * and -1 when an update fails.
 */
package app.crypto

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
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

import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.converter.gson.GsonConverterFactory

import app.dialog.LoadingDialog
import listener.ClickListener
import app.event.WxLoginEvent
import app.network.HeaderInterceptor
import app.network.RetrofitManager
import app.api.ApiService
import app.network2.subscribeResult
import app.util.DisplayUtils
import com.bytedance.sdk.open.douyin.factory.DouYinApiFactory

class SocialLogin : DisplayUtils() {

    /**
     * All state lives in this companion object, so every caller in the process shares the same
     * flags, URLs and dialog. Nothing here persists them, so each value starts from its default in
     * a new process.
     */
    companion object {
        /*录音权限是否已授予*/
        var recordAudioGranted :Boolean = false
        /* 是否授权微信登陆*/
        private var wechatAuthorized : Boolean = false
        /**
         * Changed only through setSdkReady and starts as false.
         */
        private var sdkReady : Boolean= false
        /*读存储权限是否已授予*/
        var readStorageGranted : Boolean = false
        /*渠道标记*/
        var channel = "yingyongbao"
            private set
        /*隐私政策*/
        private var privacyPolicyUrl = "https://www.app.example/protocol/App隐私政策.html"
        /*用户协议*/
        private var userAgreementUrl = "https://www.app.example/protocol/用户注册协议.html"

        /**
         * Starts at 0. loginWithWeChat sets it to 3 before sending its request, so it reads 3
         * after any WeChat login attempt until setLoginType changes it again.
         */
        private var  loginType = 0
        private const val version = "3.0.1"
        const val wxAppId = "YOUR_WX_APP_ID"
        /**
         * openId and snsType are only read through their getters here. loginWithThirdParty has a
         * parameter named snsType that shadows this field, so that method never writes it.
         */
        private var openId= ""
        private var snsType =""
        private var phoneStateGranted = false
        /**
         * A single dialog is shared by all callers; showProgress replaces it when it is asked to
         * show on a different context.
         */
        private var progressDialog: LoadingDialog? = null

        fun isRecordAudioGranted():Boolean{
            return recordAudioGranted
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

        fun isReadStorageGranted() :Boolean{
            return readStorageGranted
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

        fun setPhoneStateGranted(granted: Boolean) {
            phoneStateGranted = granted
        }

        fun canUsePhoneState(): Boolean = phoneStateGranted

        fun canUseLocation(): Boolean = false

        fun canUseWriteExternal(): Boolean = false

        /**
         * Build.BRAND is lowercased, for example "ABC" becomes "abc", so callers can compare
         * brands without worrying about case.
         */
        fun getDeviceBrand(): String = Build.BRAND.lowercase()

        /**
         * Closes any progress dialog before showing the short account-exists toast, so the two
         * never overlap.
         */
        fun onAccountExists(activity: Activity) {
            dismissProgress()
            Toast.makeText(activity, "账号已存在，请重新登录", Toast.LENGTH_SHORT).show()
        }

        /**
         * A dialog is built on the first call. After that, the dialog's context is cast to
         * ContextWrapper and its base context is compared by identity with the argument, so a
         * dialog built for another Activity is replaced rather than reused. Any exception, such as
         * a failed cast or showing on a finished Activity, is swallowed, and no dialog appears.
         */
        fun showProgress(message: String, context: Context) {
            try {
                if (progressDialog == null || (progressDialog!!.context as ContextWrapper).baseContext !== context) {
                    progressDialog = LoadingDialog(context)
                }
                // Both touch-outside and back-key cancel are disabled, so only dismissProgress
                // closes the dialog.
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.setCancelable(false)
                progressDialog!!.setMessage(message)
                // show() is called only when the dialog is hidden, so repeated calls just update
                // the message.
                if (!progressDialog!!.isShowing()) {
                    progressDialog!!.show()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * When WeChat is not installed, this toasts and returns without touching loginType or the
         * dialog. The request asks for snsapi_userinfo scope and carries no state. Its only
         * difference from bindWeChat's request is that bindWeChat sets state to "bind".
         */
        fun loginWithWeChat(context: Context) {
            if(!isAppInstalled(context,"com.tencent.mm")){
                Toast.makeText(context,"还没有安装微信噢~", Toast.LENGTH_SHORT).show()
                return
            }
            setLoginType(3)
            showProgress("",context)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // The API object comes from App.getOrCreateWxApi, whereas shareText builds a fresh one
            // from wxAppId.
            App.getOrCreateWxApi(context).sendReq(req)
        }

        fun bindWeChat(context: Context) {
            if(!isAppInstalled(context,"com.tencent.mm")){
                Toast.makeText(context,"还没有安装微信噢~", Toast.LENGTH_SHORT).show()
                return
            }
            showProgress("",context)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "bind"
            App.getOrCreateWxApi(context).sendReq(req)
        }

        /**
         * Sends plain text to a WeChat chat, which is what the WXSceneSession scene selects. It
         * makes no install check and shows no progress dialog.
         */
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
            WXAPIFactory.createWXAPI(context, wxAppId).sendReq(req)
        }

        /**
         * Has the same shape as the WeChat login: an install check, then the dialog, then a
         * user_info scoped authorization through the Douyin SDK. It leaves loginType unchanged.
         */
        fun authorizeDouyin(activiey: Activity) {
            if (!isAppInstalled(activiey, "com.ss.android.ugc.aweme")) {
                Toast.makeText(activiey, "还没有安装抖音噢~", Toast.LENGTH_SHORT).show();
                return;
            }
            showProgress("",activiey)
            val douyinOpenApi = DouYinApiFactory.create(activiey)
            val request: Authorization.Request = Authorization.Request()
            request.scope = "user_info"
            douyinOpenApi.authorize(request)
        }

        /**
         * Copies every installed package name from getInstalledPackages(0) into a list and checks
         * membership. Each call is therefore linear in the number of installed apps, and it
         * returns false when the list is empty.
         */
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

        /**
         * Each call registers a HeaderInterceptor with an empty second argument and a Gson
         * converter on RetrofitManager, then builds ApiService and posts the bean. On success, the
         * parsed TextAiBean goes to the callback. On error, the dialog is dismissed and the error
         * lambda returns true.
         */
        fun requestTextAi(context: Context, token: TextAiBean, callback: (TextAiBean) -> Unit){
            val mRequestTag = CompositeDisposable()
            RetrofitManager.addInterceptor(HeaderInterceptor(context, ""))
                .addConverterFactory(GsonConverterFactory.create())
            RetrofitManager.createService(ApiService::class.java)
                .postTextAi(token)
                .subscribeResult(mRequestTag,
                    {},
                    { _token -> callback(_token) },
                    { error ->dismissProgress()
                        true},
                    false,
                    false)
        }

        /**
         * Does nothing when no dialog exists or it is already hidden. The dialog object is kept so
         * that showProgress can reuse it.
         */
        fun dismissProgress(){
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }

        /**
         * Puts a ClickableSpan over [start, end) of style that forwards taps to the listener, plus
         * a ForegroundColorSpan. Color.parseColor accepts strings such as "#FF0000" and throws
         * IllegalArgumentException on an unparseable one. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
         * inserted at either edge outside the spans.
         */
        fun highlightClickableText(text: String, start: Int, end: Int, color: String,mTvText: TextView,
                                   style: SpannableStringBuilder, iTextViewWordsClickListener: ClickListener){
            style.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    iTextViewWordsClickListener.onClick()
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mTvText.text = style
            style.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the ClickableSpan would never receive the tap.
            mTvText.movementMethod = LinkMovementMethod.getInstance()
            // The text is assigned again so the view picks up the color span added after the first
            // assignment.
            mTvText.text = style
        }

        /**
         * The flow runs in order: Bmob login with third-party auth data, then a query for the
         * current user's row by objectId, then writing the profile fields, then an update. A
         * failed login or query dismisses the dialog and logs, but posts no event. Only the
         * update's outcome posts WxLoginEvent, 0 on success and -1 on failure.
         */
        fun loginWithThirdParty(
            context: Context,
            snsType: String,
            userAvatar: String,
            userNickname: String,
            accessToken: String,
            expiresIn: String,
            userId: String
        ){
            val userA= BmobUser.BmobThirdUserAuth(snsType, accessToken, expiresIn, userId)
            BmobUser.loginWithAuthData(userA, object : LogInListener<JSONObject>() {
                override fun done(jsonObject: JSONObject?, e: BmobException?) {
                    if (e == null) {
                        // The current user is read only after a successful login, so its objectId
                        // names the account that just logged in.
                        val user = BmobUser.getCurrentUser(User::class.java)
                        val bmobQuery: BmobQuery<User> =  BmobQuery()
                        bmobQuery.getObject(user.objectId, object : QueryListener<User>() {
                            override fun done(userR: User?, e: BmobException?) {
                                if (e == null) {
                                    // userR is force-unwrapped. Avatar, nickname and ids are
                                    // overwritten on every login, so the stored profile follows
                                    // the latest third-party data.
                                    userR!!.uavatar = userAvatar
                                    userR.uname = userNickname
                                    userR.openId =userId
                                    userR.snsType = snsType
                                    // wxOpenId is set only when snsType is exactly "weixin"; other
                                    // providers fill only openId and snsType.
                                    if("weixin" == snsType){
                                        userR.wxOpenId = userId
                                    }
                                    userR.update(object : UpdateListener() {
                                        override fun done(e: BmobException?) {
                                            dismissProgress()
                                            if (e == null) {
                                                EventBus.getDefault().post(WxLoginEvent(0))
                                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                                            } else {
                                                EventBus.getDefault().post(WxLoginEvent(-1))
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

        /**
         * Runs the same query-then-update as the login, but only sets wxOpenId on the currently
         * logged-in Bmob user. It posts 2 on success and -1 on a failed update. The getCurrentUser
         * result is dereferenced directly, so a logged-in user is required. A query failure only
         * logs.
         */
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
                                    EventBus.getDefault().post(WxLoginEvent(2))
                                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                                } else {
                                    EventBus.getDefault().post(WxLoginEvent(-1))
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

        /**
         * Uses the same pipeline as requestTextAi: the same interceptor and converter setup, the
         * same callback on success, and the same dismiss-and-return-true on error. The only
         * difference is that it calls postTextToImage.
         */
        fun requestTextToImage(context: Context, token: TextAiBean, callback: (TextAiBean) -> Unit){
            val mRequestTag = CompositeDisposable()
            RetrofitManager.addInterceptor(
                        HeaderInterceptor(
                                context,
                                ""
                        )
                )
                .addConverterFactory(GsonConverterFactory.create())
            RetrofitManager.createService(ApiService::class.java)
                .postTextToImage(token)
                .subscribeResult(
                        mRequestTag,
                        {},
                        { _token ->
                            callback(_token)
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
