/*
 * Shows, 20 at a time, the ShopStatus rows whose status is 1, newest updatedAt first, loaded from
 * Bmob with their user and shop included. Each row's contact can be edited, confirmed, or have its
 * phone number copied. createView builds the binding and calls initView, which wires the refresh
 * layout's pull-to-refresh and load-more gestures to loadData; onResume also loads page 1.
 * pageIndex, lastTime and rowsBeforeRefresh are shared between those gestures and loadData's
 * reply: lastTime is the cursor for later pages, and a failed load either rolls pageIndex back or
 * puts back the rows a refresh cleared. Confirming sets a row's status to 2 and reloads the first
 * page.
 */
package app.order

import app.adapter.ShopOrderAdapter
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.binding.FragmentOrderListBinding
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobDate
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.UpdateListener
import com.scwang.smart.refresh.header.MaterialHeader
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.ui.activitys.ShopContactEditActivity
import app.crypto.AesUtil
import ad.dialog.ConfirmDialog
import app.presenter.WordSearcher
import app.util.AssetReader
import app.util.DisplayUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 订单
 */
class ContactShopFragment : BaseFragment<WordSearcher, Any?>() {
    /**
     * Set in createView before initView runs, so nothing may touch it before createView.
     */
    protected lateinit var binding: FragmentOrderListBinding
    /**
     * Created in initView; its statuses list is what loadData fills and what tapped item positions
     * index into.
     */
    var adapter: ShopOrderAdapter? = null
    /**
     * Lazy, so the dialog is first built on a confirm tap, when requireContext is valid; one
     * instance is reused for every later tap.
     */
    private val dialog: ConfirmDialog by lazy {
        ConfirmDialog(requireContext())
    }

    override fun getTitles(): Array<String> {
        return arrayOf("")
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflated first because initView reads binding.refreshLayout and later loads read
        // binding.recyclerView.
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        initView()
        initParams()
        initListeners()
        initData()

        AssetReader.setLightStatusBar(requireActivity(), false)
        return binding.root
    }

    /**
     * updatedAt of the last row of the most recent non-empty page, used as the cursor for pages
     * after the first; empty until a page returns rows.
     */
    var lastTime = ""
    // The rows a pull-to-refresh cleared, given back when its first page fails to load.
    private var rowsBeforeRefresh: ArrayList<ShopStatus>? = null
    /**
     * Every resume, including a return from ShopContactEditActivity, reloads page 1 so edits made
     * there show up; no snapshot is taken here, so a failure leaves the current rows in place.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 1
        loadData(pageIndex)
    }

    fun initView() {
        adapter = ShopOrderAdapter(requireContext())
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        // The snapshot is taken before clearing so a failed reload can put the old rows back.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            rowsBeforeRefresh = ArrayList(adapter!!.statuses)
            adapter!!.statuses.clear()
            pageIndex = 1
            loadData(pageIndex)
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            pageIndex = pageIndex + 1
            loadData(pageIndex)
        }
        //设置头部
        val tableHeader = MaterialHeader(requireContext())
        binding.refreshLayout.setRefreshHeader(tableHeader)
        // With auto load-more off, the next page is only requested by the user's load-more
        // gesture.
        binding.refreshLayout.setEnableAutoLoadMore(false)

        binding.refreshLayout.setEnableScrollContentWhenLoaded(false)

        //基本参数初始化
        pageIndex = 1
    }

    //加载数据
    private fun loadData(page: Int) {
        Log.i("bmob", "objectId:::" + BmobUser.getCurrentUser(User::class.java).objectId)
        val q = BmobQuery<ShopStatus>()
        // Only status 1 rows are listed; confirming moves a row to 2, so it drops out on the next
        // load.
        q.addWhereEqualTo("status", 1)
        q.include("user,shop")
        //降序
        q.order("-updatedAt")
        // Page 1 starts at the top; later pages use the lastTime cursor rather than page number
        // times 20.
        if (page == 1) {
            q.setSkip(0)
        } else {
            // If no page has returned rows yet, lastTime is empty and the query goes out with no
            // bound or skip, so it returns the first 20 rows again.
            if (lastTime.isNotEmpty()) {
                var date: Date? = null
                try {
                    // The pattern must match the updatedAt strings kept in lastTime; on a
                    // ParseException the trace is printed and date stays null.
                    val sf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    date = sf.parse(lastTime)
                    Log.i("0414", date.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // Asks for rows at or before the last seen time; the bound is inclusive so rows
                // sharing that exact time with the last loaded row are not lost.
                q.addWhereLessThanOrEqualTo(
                    "updatedAt",
                    BmobDate(date)
                )
                // Skips the loaded rows that share lastTime, since the inclusive bound returns
                // them again. Example: if the list holds 20 rows and the last 3 have updatedAt T,
                // the next query asks for updatedAt <= T and skips 3, starting at the first unseen
                // row.
                q.setSkip(adapter!!.statuses.count { it.updatedAt == lastTime })
                Log.i("acorrect-mmmbmob", "成功:lastTime-q:" + lastTime + "   ::date:" + BmobDate(date))
            }
        }
        q.setLimit(20)
        q.findObjects(object : FindListener<ShopStatus?>() {
            override fun done(list: List<ShopStatus?>?, e: BmobException?) {
                // The reply can arrive after the fragment is detached, when requireContext would
                // throw, so the result is dropped.
                if (!isAdded) return
                if (e == null) {
                    // An empty page leaves lastTime unchanged, so the next load-more asks from the
                    // same cursor.
                    if (list!!.size > 0) {
                        lastTime = list[list.size - 1]!!.updatedAt
                    }
                    // Copies into a non-null list; a null element would throw at the !! cast.
                    val statusList = ArrayList<ShopStatus>()
                    for (status in list) {
                        statusList.add(status!!)
                    }
                    if (page == 1) {
                        // Page 1 replaces the whole list, whether the load came from onResume, a
                        // refresh, or the reload after confirming.
                        adapter!!.statuses = statusList
                        // The load succeeded, so the snapshot is no longer needed.
                        rowsBeforeRefresh = null
                        if (statusList.size > 0) {
                            //设置竖向表格布局
                            val layoutManager = GridLayoutManager(
                                requireContext(), 1
                            )
                            // The one-column grid is set only when rows came back, but the adapter
                            // is attached on every page-1 load, even an empty one.
                            binding.recyclerView.layoutManager = layoutManager
                        }
                        binding.recyclerView.adapter = adapter
                        //刷新状态
                        binding.refreshLayout.finishRefresh()
                        // Re-registered on each page-1 load; position indexes adapter.statuses as
                        // it is at tap time, and the closure's page is always 1.
                        adapter!!.setOnItemActionListener { view, position ->
                            when (view.id) {
                                //编辑联系方式
                                R.id.item_mine_shop_del_look -> {
                                    val aes = AesUtil()
                                    // contactWay is stored AES-encrypted; it is decrypted with
                                    // AesUtil.key before being passed on as plain text.
                                    val phoneNum = aes.AESDecryptCont(
                                        adapter!!.statuses[position].contactWay, AesUtil.key
                                    )
                                    val intent = Intent(
                                        context, ShopContactEditActivity::class.java
                                    )
                                    // ShopContactEditActivity receives the decrypted text under
                                    // "contactWay" and the row's objectId under "shopStatusId".
                                    intent.putExtra("contactWay", phoneNum)
                                    intent.putExtra("shopStatusId", adapter!!.statuses[position].objectId)
                                    startActivity(intent)
                                }

                                R.id.item_mine_shop_del_confrom -> {
                                    dialog.showConfirm(
                                        requireActivity(),
                                        "确认联系方式",
                                        "是否确认当前用户商品联系方式",
                                        "好的"
                                    ) {
                                        dialog.dismiss()
                                        val shopStatus = adapter!!.statuses[position]
                                        shopStatus.objectId = adapter!!.statuses[position].objectId
                                        // The status is changed on the in-list object itself, so
                                        // the row holds 2 locally before the server answers.
                                        shopStatus.status = 2
                                        shopStatus.update(object : UpdateListener() {
                                            override fun done(e: BmobException?) {
                                                if (!isAdded) return
                                                if (e == null) {
                                                    Toast.makeText(
                                                        requireContext(),
                                                        "确认联系人联系方式~", Toast.LENGTH_SHORT
                                                    ).show()
                                                    // page is 1 in this listener, so this reloads the
                                                    // first page, where the confirmed row no longer
                                                    // matches the status 1 filter.
                                                    loadData(page)
                                                } else {
                                                    // On failure the local row is set back to 1 to match
                                                    // the server.
                                                    shopStatus.status = 1
                                                    Toast.makeText(requireContext(), "操作失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        })
                                    }
                                    dialog.show()
                                }

                                //复制手机号（解密后按“|”分隔的第二段）
                                R.id.item_mine_shop_del_tel -> {
                                    val aes = AesUtil()
                                    val phoneNum = aes.AESDecryptCont(
                                        adapter!!.statuses[position].contactWay, AesUtil.key
                                    )
                                    // Splits on a literal "|" into at most 3 parts and copies part
                                    // 1. Example: "a|b|c|d" gives ["a", "b", "c|d"] and copies
                                    // "b". The decrypted text needs at least one "|", or index 1
                                    // does not exist.
                                    val userInform = Regex("\\|").split(
                                        phoneNum, 3
                                    )
                                    DisplayUtils.ClipboardHelper.copyToClipboard(userInform[1], requireContext())
                                    Toast.makeText(requireContext(), "手机号号复制成功~", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                    } else {
                        // Later pages are appended after the rows already shown.
                        adapter!!.addStatuses(statusList)
                        binding.refreshLayout.finishLoadMore()
                    }
                    // Judged on the whole list, so an empty later page does not bring up the empty
                    // view.
                    if (adapter!!.statuses.size == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                } else {
                    Log.i("acorrect-mmmbmob", "失败：" + e.message)
                    // Both indicators are closed as failed because the request may have come from
                    // either gesture.
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                    // Undoes the load-more increment so the next attempt asks for the same page;
                    // for page 1, the refresh snapshot is put back instead.
                    if (page > 1) pageIndex--
                    if (page == 1) rowsBeforeRefresh?.let { adapter!!.statuses = it }
                    Toast.makeText(requireContext(), "加载失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Called from createView after initView, in this order; the bodies are empty.
     */
    protected open fun initParams() {}
    protected open fun initListeners() {}
    protected open fun initData() {}
}
