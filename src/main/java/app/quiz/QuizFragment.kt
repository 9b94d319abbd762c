package app.quiz

import android.media.MediaPlayer
import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.ad.AdRewardHelper
import app.adapter.SelectableTextAdapter
import app.crypto.SocialLogin
import app.event.AnswerNumEvent
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobQueryResult
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.SQLQueryListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import com.google.gson.reflect.TypeToken
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.RewardTipBean
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.bean.earnings
import com.symevik.kevenflyair.bean.question
import org.greenrobot.eventbus.EventBus

class QuizFragment {

    class ActivateUserListener(val fragment: QuizFragment) : QueryListener<User>() {
        override fun done(userR: User, e: BmobException?) {
            if (e == null) {
                if (SocialLogin.getUserAgreementUrl() == "xiaomiyx") {
                    if (userR.activeNew == 0) {
                        AdRewardHelper.showRewardAd(fragment.requireContext(), "APP_ACTIVE_NEW","YOUR_APP_KEY","YOUR_APP_SECRET"){
                            userR.activeNew=1
                            userR.update(object : UpdateListener() {
                                override fun done(e: BmobException?) {
                                    if (e != null) {
                                        Log.i("MFRMB", "DDD:::" + e!!.message)
                                    }
                                }
                            })
                        }
                    }
                }
            } else {
                Log.i("CUWAI", "DDD:userJ-e-coin:" + e!!.message)
            }
        }
    }

    class RewardTipTypeToken : TypeToken<ArrayList<RewardTipBean>>()

    class SequenceListQueryListener(val onResult: (ArrayList<Long>) -> Unit) : SQLQueryListener<question>() {
        override fun done(result: BmobQueryResult<question?>?, e: BmobException?) {
            if (e == null) {
                val results = result!!.results
                val tempSeq = ArrayList<Long>()
                for (r in results) {
                    tempSeq.add(r!!.sequence)
                }
                onResult(tempSeq)
            }
        }
    }

    class SequenceListTypeToken : TypeToken<ArrayList<Long>>()

    class FirstQuestionListener(val onLoaded: (question) -> Unit) : FindListener<question>() {
        override fun done(questions: List<question?>, e: BmobException?) {
            if (e == null) {
                val question = questions[0]!!
                onLoaded(question)
            } else {
                Log.e("BMOB", e.toString())
            }
        }
    }

    class QuestionLoadCallback(val fragment: QuizFragment) : (Long) -> Unit {
        override fun invoke(seq: Long) {
            fragment.getBinding()!!.voiceButton.postDelayed({  // 延迟120ms执行
                fragment.fetchQuestion(seq) { question ->
                    try {
                        fragment.checkRetention()
                        fragment.currentQuestion = question
                        fragment.getBinding()!!.questionTitle.setText("语音答题：${question.title}")

                        val layoutManager = GridLayoutManager(fragment.requireContext(), 1)
                        val adapter = SelectableTextAdapter(fragment.requireContext())

                        adapter.clearSelection()
                        adapter.setItems(question.options)

                        fragment.getBinding()!!.optionList.layoutManager = layoutManager
                        fragment.getBinding()!!.optionList.adapter = adapter

                        adapter.setListener { view ,position->
                            if(view.id==R.id.option_text){
                                if(BmobUser.isLogin()){
                                    if(fragment.getState()==2){
                                        Toast.makeText(fragment.requireContext(),"已经结束答题了噢",Toast.LENGTH_SHORT).show()
                                    }else if(fragment.getState()==-2){
                                        Toast.makeText(fragment.requireContext(),"还没有开始答题噢",Toast.LENGTH_SHORT).show()
                                    }else if(fragment.getState()==-1){
                                        Toast.makeText(fragment.requireContext(),"您答错了，请重新答题噢",Toast.LENGTH_SHORT).show()
                                    }else {
                                        val option = question.options[position]
                                        fragment.setText(option)
                                        fragment.runWithText(fragment.getText()) {
                                            if (fragment.getCountDownTimer() != null) {
                                                fragment.getCountDownTimer()!!.cancel()
                                                fragment.getCountDownTimer()!!.onFinish()
                                                fragment.setCountDownTimer(null)
                                            }
                                            EventBus.getDefault().post(AnswerNumEvent(fragment.getCorrectCount()))
                                            //如果传递过来的rightArg>0则代表需要答对题数才能领奖的情形
                                            if (fragment.getRightArg() > 0) {  //如果大于0则
                                                //如果回答正确的总数达到了rightArg，则结束答题
                                                if (fragment.getCorrectCount() >= fragment.getRightArg()) {
                                                    //加载开始答题音频
                                                    if(SocialLogin.isSdkReady()){
                                                        fragment.setPlayer(MediaPlayer.create(fragment.context, fragment.getStartSoundId()))
                                                        fragment.getBinding()!!.voiceButton.text = "开启语音答题"
                                                        fragment.getVoiceHelper()!!.stop()
                                                        fragment.getVoiceHelper()!!.release()
                                                    }
                                                    Toast.makeText(fragment.requireContext(), "恭喜您完成答题助力商品了", Toast.LENGTH_SHORT).show()
                                                    fragment.requireActivity().finish()
                                                    return@runWithText
                                                }
                                            }
                                            if(SocialLogin.isSdkReady()){
                                                if(fragment.isVoiceEnabled()){
                                                    if(fragment.getVoiceHelper()!=null){
                                                        //先销毁上一题的语音答题相关的东西
                                                        fragment.getVoiceHelper()!!.stop()
                                                        fragment.getVoiceHelper()!!.release()
                                                        if (fragment.getPlayer() != null) {
                                                            fragment.getPlayer()!!.stop()
                                                            fragment.getPlayer()!!.release()
                                                        }
                                                        fragment.mHandler.removeMessages(1)
                                                        //加载开始答题音频
                                                        fragment.setPlayer(MediaPlayer.create(fragment.context, fragment.getStartSoundId()))
                                                        fragment.getPlayer()!!.start()
                                                        //自动监听语音结束
                                                        fragment.getPlayer()!!.setOnCompletionListener { player -> onVoiceFinished(fragment,player) }
                                                    }
                                                }
                                            }
                                            fragment.startCountdown()
                                            fragment.refreshButtons()
                                        }
                                    }
                                }else{
                                    fragment.loginDialog.setActivity(fragment.requireActivity())
                                    fragment.loginDialog.show()

                                }
                            }
                        }
                    } catch (ignored: Exception) {

                    }
                }

            }, 120)
        }
    }

    class QuizCompletionAction(val fragment: QuizFragment) : () -> Unit {
        override fun invoke() {
            fragment.getVoiceHelper()!!.stop()
            fragment.getVoiceHelper()!!.release()
            if (fragment.getPlayer() != null) {
                fragment.getPlayer()!!.stop()
                fragment.getPlayer()!!.release()
            }
            fragment.mHandler.removeMessages(1)
            if (fragment.getCountDownTimer() != null) {
                fragment.getCountDownTimer()!!.cancel()
                fragment.getCountDownTimer()!!.onFinish()
                fragment.setCountDownTimer(null)
            }
            EventBus.getDefault().post(AnswerNumEvent(fragment.getCorrectCount()))
            //如果传递过来的rightArg>0则代表需要答对题数才能领奖的情形
            if (fragment.getRightArg() > 0) {  //如果大于0则
                //如果回答正确的总数达到了rightArg，则结束答题
                if (fragment.getCorrectCount() >= fragment.getRightArg()) {
                    //加载开始答题音频
                    if(SocialLogin.isSdkReady()){
                        fragment.setPlayer(MediaPlayer.create(fragment.context, fragment.getStartSoundId()))
                        fragment.getBinding()!!.voiceButton.text = "开启语音答题"
                        fragment.getVoiceHelper()!!.stop()
                        fragment.getVoiceHelper()!!.release()
                    }
                    Toast.makeText(fragment.requireContext(), "恭喜您完成答题助力商品了", Toast.LENGTH_SHORT).show()
                    fragment.requireActivity().finish()
                    return
                }
            }
            //加载开始答题音频
            fragment.setPlayer(MediaPlayer.create(fragment.context, fragment.getStartSoundId()))
            fragment.getPlayer()!!.start()
            fragment.getPlayer()!!.setOnCompletionListener { player -> onVoiceFinished(fragment,player) }
            fragment.startCountdown()
            fragment.refreshButtons()
        }
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {
            // 什么都不做
        }
    }

    class UpdateErrorLogger : UpdateListener() {
        override fun done(e: BmobException?) {
            if (e != null) {
                Log.i("MFRMB", "DDD:::" + e!!.message)
            }
        }
    }


    class EarningsUpdateListener(val onDone: () -> Unit) : UpdateListener() {
        override fun done(e: BmobException?) {
            if (e == null) {
                onDone()
            }
        }
    }

    class EarningsSaveListener(val onDone: () -> Unit) : SaveListener<String>() {
        override fun done(objectId: String, e: BmobException?) {
            if (e == null) {
                onDone()
            }
        }
    }

    class EarningsFindListener(
        val rmb: Int,
        val user: User,
        val question: question,
        val onDone: () -> Unit
    ) : FindListener<earnings>() {
        override fun done(list: List<earnings?>, e: BmobException?) {
            if (e == null) {
                if (list.size == 0) {
                    val earnings = earnings()
                    earnings.earningsrmb = rmb
                    earnings.answer = user
                    earnings.mychoice = question.mychoice
                    earnings.answerQuestion = question
                    earnings.save(EarningsSaveListener(onDone))
                } else {
                    val earnings = list[0]!!
                    earnings.mychoice = question.mychoice
                    earnings.earningsrmb += rmb
                    earnings.update(EarningsUpdateListener(onDone))
                }

            }
        }
    }



    companion object {
        fun onVoiceFinished(fragment: QuizFragment, player: MediaPlayer?) {
            try {
                val voiceHelper = fragment.getVoiceHelper()!!
                voiceHelper.play(fragment.requireActivity())
            } catch (e: Exception) {
            }
        }
    }
}
