package app.quiz

import ad.dialog.ConfirmDialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.AiKeywordAdapter
import app.adapter.ImageStyleAdapter
import app.base.BaseFragment
import app.binding.AiCreateBinding
import app.crypto.AppPrefs
import app.crypto.SocialLogin
import app.crypto.PayResult
import app.dialog.LoadingDialog
import app.presenter.WordSearcher
import app.util.AssetReader
import app.util.DisplayUtils
import app.util.TextStyler
import app.view.QuizView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.AiImageStyle
import com.symevik.kevenflyair.bean.TextAiBean
import com.symevik.kevenflyair.bean.TxtWriter
import java.text.DecimalFormat

class AiCreateFragment : BaseFragment<WordSearcher, QuizView>(), QuizView {
    var binding: AiCreateBinding? = null
    var styleAdapter: ImageStyleAdapter? = null
    var selectedStyle: AiImageStyle? = null
    private var lastStyle: AiImageStyle? = null
    var isExpanded = false
    var keywordAdapter: AiKeywordAdapter? = null
    var selectedPosition: Int = -1
    var ratio : String = "768:768"
    private var styles: ArrayList<AiImageStyle> = ArrayList()

    val df = DecimalFormat("0.00")
    // 价格，单位为分
    var price : Int = 188
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private val confirmDialog by lazy { ConfirmDialog(requireContext()) }
    var quantity : Int = 1
    private var hint = ""

    class AiStyleListToken : TypeToken<ArrayList<AiImageStyle>>()

    private fun loadKeywordList() {
        val keywordQuery = BmobQuery<TxtWriter>()
        keywordQuery.findObjects(object : FindListener<TxtWriter>() {
            override fun done(list: MutableList<TxtWriter>?, e: BmobException?) {
                if (e != null) {
                    Log.i("acorrect-mmmbmob", "失败：" + e.message)
                } else {
                    // An empty result leaves keywordList without an adapter or layout
                    // manager. A null list when there is no error throws.
                    if (list!!.size > 0) {
                        keywordAdapter!!.setItems(list)
                        // The span count equals the number of items, so every keyword
                        // fits on one grid row.
                        val gridLayoutManager = GridLayoutManager(requireContext(), list.size)
                        binding!!.keywordList.layoutManager = gridLayoutManager // 设置布局管理器
                        binding!!.keywordList.adapter = keywordAdapter // 设置适配器
                    }

                }
            }
        })
    }

    override fun getTitles(): Array<String?> {
        return arrayOf("")
    }

    /**
     * Comment: Order matters here. The presenter must exist before initView, and initView builds
     * the adapters that initSetting and the click handlers in initEvent use.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = AiCreateBinding.inflate(inflater, container, false)

        initPresenter()
        initData()
        initView()
        initEvent()

        return binding!!.root
    }

    fun initPresenter() {
        presenter = WordSearcher()
    }

    fun initData() {
    }

    fun initView() {
        // This query is asynchronous. Its callback uses keywordAdapter, which is created on
        // the next line, before the reply can come back on the main thread.
        loadKeywordList()

        keywordAdapter = AiKeywordAdapter(requireContext())
        styleAdapter = ImageStyleAdapter(requireContext())

        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        val jsonFile = AssetReader.readAsset("aiImageStyle.json")
        val gson = Gson()
        // The asset must hold at least one style. Index 0 is the default selection, both
        // here and in initSetting.
        styles = gson.fromJson(jsonFile, AiStyleListToken().type)
        styles[0].isSelected = true
        selectedPosition = 0
        selectedStyle = styles[0]

        styleAdapter!!.setItems(styles)
        binding!!.styleList.layoutManager = gridLayoutManager // 设置布局管理器
        binding!!.styleList.adapter = styleAdapter // 设置适配器
        binding!!.resultText.isEnabled = false
        binding!!.resultText.setClickable(false)
        // The result starts out read-only. editButton unlocks it, but only once there is
        // text.
        binding!!.resultText.isFocusableInTouchMode = false // 设置为不可编辑
        TextStyler.applyStyle(binding!!.imageResultText, hint, 4)

        initSetting()

        styleAdapter!!.setListener(object : ImageStyleAdapter.ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // 当item被点击时执行此方法
                if (selectedPosition == position) {
                    return
                }
                // Only one style stays selected at a time. The old one is cleared and
                // redrawn before the new one is marked.
                if(selectedPosition != -1) {
                    styleAdapter!!.getItems()[selectedPosition].isSelected = false
                    styleAdapter!!.notifyItemChanged(selectedPosition)
                }
                val item = styleAdapter!!.getItems()[position]
                item.isSelected = true
                selectedStyle = item
                styleAdapter!!.notifyItemChanged(position)
                selectedPosition = position
            }
        })
    }

    fun initEvent() {
        binding!!.quantityInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 在这里处理文本改变后的逻辑
                if (s != null) {
                    quantity = s.toString().toIntOrNull() ?: 1
                    val currentTime = System.currentTimeMillis()
                    // A user counts as a member only while mineVipTime is positive and
                    // not yet past. A zero or negative value always means the full price.
                    if (AppPrefs.mineVipTime > 0 && currentTime <= AppPrefs.mineVipTime) {
                        // The member rate is half of base plus image cost, using integer
                        // division. With quantity 1, (188 + 66) / 2 = 127, which shows as "1.27".
                        // An odd total drops its half fen.
                        price = (188 + 66 * quantity) / 2
                        binding!!.generateButton.text = "AI即享 ¥" + df.format((1.0 * price / 100))
                    } else {
                        price = 188 + 66 * quantity
                        binding!!.generateButton.text = "AI即享 ¥" + df.format((1.0 * price / 100))
                    }
                }
            }
        })

        binding!!.imageOptionToggle.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            val binding = binding!!
            // Collapsing the panel drops back to the text-only price: 94 for members, 188
            // otherwise. Expanding adds 66 per image to the 188 base, and members pay half.
            if (isExpanded) {
                isExpanded = false
                binding.imageOptionPanel.visibility = View.GONE
                binding.expandArrow.setImageResource(R.drawable.switch_off)
                if (AppPrefs.mineVipTime > 0 && currentTime <= AppPrefs.mineVipTime) {
                    price = 94
                    binding.generateButton.text = "AI即享 ¥" + df.format((1.0 * 94 / 100))
                } else {
                    price = 188
                    binding.generateButton.text = "AI即享 ¥" + df.format((1.0 * 188 / 100))
                }
            } else {
                isExpanded = true
                binding.expandArrow.setImageResource(R.drawable.switch_on)
                binding.imageOptionPanel.visibility = View.VISIBLE
                if (AppPrefs.mineVipTime > 0 && currentTime <= AppPrefs.mineVipTime) {
                    price = (188 + 66 * quantity) / 2
                    binding.generateButton.text = "AI即享 ¥" + df.format((1.0 * price / 100))
                } else {
                    price = 188 + 66 * quantity
                    binding.generateButton.text = "AI即享 ¥" + df.format((1.0 * price / 100))
                }
            }
        }
        binding!!.ratioSquareOption.setOnClickListener { ratio = "768:768"
            binding!!.ratioSquareCheck.setImageResource(R.drawable.switch_on)
            binding!!.ratioPortraitCheck.setImageResource(R.drawable.switch_off)
            binding!!.ratioLandscapeCheck.setImageResource(R.drawable.switch_off) }
        binding!!.ratioPortraitOption.setOnClickListener { ratio = "768:1024"
            binding!!.ratioSquareCheck.setImageResource(R.drawable.switch_off)
            binding!!.ratioPortraitCheck.setImageResource(R.drawable.switch_on)
            binding!!.ratioLandscapeCheck.setImageResource(R.drawable.switch_off) }
        binding!!.ratioLandscapeOption.setOnClickListener { ratio = "1024:768"
            binding!!.ratioSquareCheck.setImageResource(R.drawable.switch_off)
            binding!!.ratioPortraitCheck.setImageResource(R.drawable.switch_off)
            binding!!.ratioLandscapeCheck.setImageResource(R.drawable.switch_on) }
        binding!!.resetButton.setOnClickListener {
            // Resetting or editing with no result is refused. An empty resultText means
            // nothing has been generated yet.
            if (binding!!.resultText.text.toString().length == 0) {
                Toast.makeText(requireContext(), "AI结果为空，点击AI即享获取内容噢~", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            confirmDialog!!.showConfirm(requireActivity(), "重置数据", "是否重置当前AI数据", "同意") {
                confirmDialog.dismiss()
                initSetting()
            }
            confirmDialog!!.show()
        }
        binding!!.copyButton.setOnClickListener {
            // Word loading starts on every copy tap, even when the copy is then refused
            // because the content is empty.
            val wordSearcher: WordSearcher = presenter as WordSearcher
            wordSearcher.loadAllWords(requireContext(), this@AiCreateFragment)
            val content: String = binding!!.resultText.text.toString()
            if (content.length == 0) {
                Toast.makeText(requireContext(), "AI结果为空，点击AI即享获取内容噢~", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            DisplayUtils.ClipboardHelper.copyToClipboard(content, requireContext())

        }
        binding!!.editButton.setOnClickListener {
            if (binding!!.resultText.text.toString().length == 0) {
                Toast.makeText(requireContext(), "AI结果为空，点击AI即享获取内容噢~", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            binding!!.resultText.isEnabled = true // 设置为可编辑
            binding!!.resultText.setClickable(true)
            binding!!.resultText.isFocusableInTouchMode = true
        }
        binding!!.generateButton.setOnClickListener {
            val text = binding!!.keywordInput.text.toString();
            if(text.length == 0) {
                Toast.makeText(requireContext(), "请输入AI关键词语~", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            loadingDialog?.let { dialog ->
                dialog.setCanceledOnTouchOutside(false) // 点击外部不可取消
                dialog.setCancelable(false)
                dialog.setMessage("请稍候...")
                dialog.show()
            }
            val  bean =  TextAiBean()
            bean.prompt = "user"
            bean.text = text
            // The image request is made only after the text reply arrives, and only while
            // the panel is expanded. The loading dialog stays up until the image callback runs, so
            // both steps sit behind one modal wait.
            SocialLogin.requestTextAi(requireContext(), bean, callback = { bean ->
                if (!isAdded) return@requestTextAi
                val decimalFormat = DecimalFormat("0")
                val currentTime = System.currentTimeMillis()
                if (isExpanded) {
                    binding!!.imageProgress.visibility = View.VISIBLE
                    val imgBean =  TextAiBean()
                    imgBean.prom = text
                    // selectedStyle is never null here, because initView and initSetting
                    // always select index 0 of the style list.
                    imgBean.styl = arrayListOf(selectedStyle!!.styleCode.toString())
                    imgBean.resolu = ratio


                    SocialLogin.requestTextToImage(requireContext(), imgBean, callback = { resp ->
                        if (!isAdded) return@requestTextToImage
                        loadingDialog?.dismiss()
                        binding!!.ratioSquareOption.visibility = View.GONE
                        binding!!.imageProgress.visibility = View.GONE
                        val url = resp.text
                        TextStyler.applyStyle(binding!!.imageResultText, url, 4)
                        binding!!.imageResultLayout.visibility = View.VISIBLE
                        if (AppPrefs.mineVipTime > 0 && currentTime <= AppPrefs.mineVipTime) {
                            price = (188 + 66 * quantity) / 2
                            price
                        } else {
                            price = 188 + 66 * quantity
                            price
                        }

                    })
                }
                else {
                    //正常生成文本
                    loadingDialog?.dismiss()
                    if (AppPrefs.mineVipTime > 0 && currentTime <= AppPrefs.mineVipTime) {
                        price = 94
                        price
                    } else {
                        price = 188
                        price
                    }
                }
                binding!!.resultText.setText(bean.text)
                binding!!.wordCountText.setText("内容数字：" + bean.getResultWordsNum())
            })
        }
    }

    fun initSetting() {
        ratio = "768:768"
        binding!!.ratioSquareCheck.setImageResource(R.drawable.switch_on)
        binding!!.ratioPortraitCheck.setImageResource(R.drawable.switch_off)
        binding!!.ratioLandscapeCheck.setImageResource(R.drawable.switch_off)
        lastStyle = null
        binding!!.keywordInput.setText("")
        binding!!.resultText.setText("")
        // The field is cleared first and then set to "1". This fires the TextWatcher
        // twice, and the second call leaves the button at the quantity-1 expanded price. The
        // member/non-member block below then overwrites it with the text-only price.
        binding!!.quantityInput.setText("")
        binding!!.wordCountText.setText("内容数字：0")
        quantity = 1
        binding!!.quantityInput.setText("" + quantity)

        // This runs after the quantity text is set, so the text-only price wins even if
        // the panel was left expanded when the reset happened.
        val currentTime = System.currentTimeMillis()
        if (AppPrefs.mineVipTime > 0 && currentTime <= AppPrefs.mineVipTime) {
            price = 94
            binding!!.generateButton.text = "AI即享 ¥" + df.format((1.0 * 94 / 100))
        } else {
            price = 188
            binding!!.generateButton.text = "AI即享 ¥" + df.format((1.0 * 188 / 100))
        }

        // Clear the old highlight before marking item 0. Otherwise two styles could show
        // as selected after a reset.
        if(selectedPosition != -1) {
            styleAdapter!!.getItems()[selectedPosition].isSelected = false
            styleAdapter!!.notifyItemChanged(selectedPosition)
        }
        styleAdapter!!.getItems()[0].isSelected = true
        styleAdapter!!.notifyItemChanged(0)
        selectedPosition = 0
        selectedStyle = styleAdapter!!.getItems()[0]
    }

    override fun onViewDestroyed() {
    }

    override fun onStateChange(state: PayResult) {
        Log.i("AICF", "DDD::pay:::" + DisplayUtils.ClipboardHelper.toJson(state) + "::")
    }

    companion object
}
