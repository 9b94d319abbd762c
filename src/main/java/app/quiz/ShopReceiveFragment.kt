/*
 * Shows the signed-in user's receive contact records, newest first, in a pull-to-refresh list that
 * loads 20 at a time. createView builds the binding and the adapter. onResume, pull-to-refresh and
 * load-more all call queryReceiveInfos, whose callback either fills the adapter or adds to it, and
 * reattaches the row listener after each successful first page. lastTime and the rows already
 * shown together mark where later pages start, and rowsBeforeRefresh keeps a refresh's cleared
 * rows until its first page answers. A delete first clears the record's user field, then deletes
 * the record, and ContactDeleteListener reloads page 1.
 */
package app.quiz

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ShopReceiveAdapter
import app.binding.FragmentOrderListBinding
import app.crypto.AesUtil
import app.presenter.WordSearcher
import ad.dialog.ConfirmDialog
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobDate
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.UpdateListener
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.ShopReceiveInfo
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.ui.activitys.ShopContactEditActivity
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import app.base.BaseFragment
import app.util.AssetReader

class ShopReceiveFragment : BaseFragment<WordSearcher, Any>() {
    override fun getTitles(): Array<String> {
        // A single title, an empty string.
        return arrayOf(String())
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        val view = binding.root
        // binding must be assigned before this call because it configures binding.refreshLayout.
        // The call must also come before any query, since it creates the adapter that every query
        // callback dereferences with !!.
        initRefreshLayout()
        initView()
        initEvents()
        initData()
        AssetReader.setLightStatusBar(requireActivity(), false)
        return view
    }

    protected fun initView() {}
    protected fun initEvents() {}
    protected fun initData() {}
    protected lateinit var binding: FragmentOrderListBinding

    var adapter: ShopReceiveAdapter? = null
    /**
     * Holds createdAt of the last row of the most recent non-empty page. A page that returns
     * nothing leaves it unchanged.
     */
    var lastTime = ""
    // The rows a pull-to-refresh cleared, given back when its first page fails to load.
    private var rowsBeforeRefresh: ArrayList<ShopReceiveInfo>? = null

    override fun onResume() {
        super.onResume()
        // Reloads page 1 whenever the fragment resumes, so a contact changed in
        // ShopContactEditActivity shows up on return. pageIndex is left as it is.
        queryReceiveInfos(1)

    }

    /**
     * Lazy because ConfirmDialog needs a context, which requireContext only provides once the
     * fragment is attached. The same dialog is reused for every delete.
     */
    private val dialog by lazy {
        ConfirmDialog(requireContext())
    }

    /**
     * Page 1 starts from the newest record. Later pages filter on createdAt <= the last loaded
     * record's time, skipping the records of that time already shown.
     */
    fun queryReceiveInfos(page: Int) {
        // 查询用户信息
        val user = BmobUser.getCurrentUser(
            User::class.java
        )
        Log.i("bmob", "objectId:::" + user.objectId)
        val query = BmobQuery<ShopReceiveInfo>()
        val user2 = BmobQuery<User>()
        // The inner _User query matches on the current user's objectId, so only records whose user
        // pointer is that user come back.
        user2.addWhereEqualTo("objectId", user.objectId)
        query.addWhereMatchesQuery("user", "_User", user2)
        query.order("-createdAt")
        if (page == 1) {
            query.setSkip(0)
        } else {
            // While lastTime is still empty, a later page gets neither the date filter nor a skip.
            if (lastTime.length > 0) {
                var date: Date? = null
                val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    date = df.parse(lastTime)
                    Log.i("0414", date.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // The filter is inclusive and the skip drops rows already shown, because records
                // sharing a timestamp can span two pages. Example: the adapter holds two rows at
                // time T. The next query asks for createdAt <= T, newest first, and skips 2, so it
                // starts at a third record at T or at the newest one before T.
                query.addWhereLessThanOrEqualTo("createdAt", BmobDate(date))
                query.setSkip(adapter!!.items.count { it.createdAt == lastTime })
                Log.i("acorrect-mmmbmob", "成功:lastTime-q:" + lastTime + "   ::date:" + BmobDate(date))
            }
        }
        query.setLimit(20)
        query.findObjects(object : FindListener<ShopReceiveInfo>() {
            override fun done(list: List<ShopReceiveInfo?>?, e: BmobException?) {
                if (!isAdded) return
                if (e == null) {
                    // Results are newest first, so the last row is the oldest one and becomes the
                    // cursor.
                    if (list!!.size > 0) {
                        val info = list[0]
                        val lastInfo = list[list.size - 1]
                        lastTime = lastInfo!!.createdAt
                    }
                    val statusList = ArrayList<ShopReceiveInfo>()
                    for (status in list) {
                        statusList.add(status!!)
                    }
                    if (page == 1) {
                        // A first page replaces the rows outright and drops the pre-refresh copy.
                        // The layout manager, the adapter binding and the row listener are set
                        // again on each successful first page.
                        adapter!!.items = statusList
                        rowsBeforeRefresh = null
                        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 1)
                        binding.recyclerView.layoutManager = layoutManager
                        binding.recyclerView.adapter = adapter
                        binding.refreshLayout.finishRefresh()
                        // position is the index into adapter.items at click time.
                        adapter!!.setListener { v, position ->
                            when (v.id) {
                                R.id.mine_address_edit -> {
                                    val aesUtil = AesUtil()
                                    val intent = Intent(context, ShopContactEditActivity::class.java)
                                    // contactWay is stored AES-encrypted, so it is decrypted with
                                    // AesUtil.key before it goes to the edit screen together with
                                    // the record's objectId.
                                    val contactWay = aesUtil.AESDecryptCont(adapter!!.items[position]!!.contactWay, AesUtil.key)
                                    intent.putExtra("contactWay", contactWay)
                                    intent.putExtra("shopReceiveId", adapter!!.items[position]!!.objectId)
                                    startActivity(intent)
                                }
                                R.id.mine_address_delete -> {
                                    dialog.showConfirm(
                                        requireActivity(),
                                        "删除地址",
                                        "是否删除当前地址信息",
                                        "好的"
                                    ) {
                                        dialog.dismiss()
                                        // The user field is removed in one update first, and the
                                        // record is deleted only after that update succeeds. If
                                        // the update fails, the record stays and no message is
                                        // shown.
                                        val unlinkedInfo = ShopReceiveInfo()
                                        unlinkedInfo.remove("user")
                                        unlinkedInfo.objectId = adapter!!.items[position]!!.objectId
                                        unlinkedInfo.update(object : UpdateListener() {
                                            override fun done(e: BmobException?) {
                                                if (e == null) {
                                                    val deletedInfo = ShopReceiveInfo()
                                                    // The row is read again by position when the update
                                                    // returns, so it is whatever row sits at that index
                                                    // at that moment.
                                                    deletedInfo.objectId = adapter!!.items[position]!!.objectId
                                                    deletedInfo.delete(ContactDeleteListener(this@ShopReceiveFragment))
                                                }
                                            }
                                        })
                                    }
                                    dialog.show()
                                }
                                else -> {}
                            }
                        }
                    } else {
                        // Later pages are appended to the rows already loaded.
                        adapter!!.addItems(statusList)
                        binding.refreshLayout.finishLoadMore()
                    }
                    // The empty view follows the adapter's total row count after each successful
                    // load, so a refresh that finds nothing shows it.
                    if (adapter!!.items.size == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                } else {
                    Log.i("acorrect-mmmbmob", "失败：" + e!!.message)
                    // Both finish calls are made because the failed request may have been either a
                    // refresh or a load-more.
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                    // Undoing onLoadMore's increment means the next load-more asks for the same
                    // page number again.
                    if (page > 1) pageIndex--
                    if (page == 1) rowsBeforeRefresh?.let { adapter!!.items = it }
                    Toast.makeText(requireContext(), "加载失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // The rows are copied before clear so a failed first page can put them back.
        rowsBeforeRefresh = ArrayList(adapter!!.items)
        adapter!!.items.clear()
        queryReceiveInfos(1)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageIndex only tells page 1 apart from later pages. The query's position comes from
        // lastTime and the skip count.
        pageIndex++
        queryReceiveInfos(pageIndex)
    }

    fun initRefreshLayout() {
        adapter = ShopReceiveAdapter(requireContext())
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener { refreshLayout -> this@ShopReceiveFragment.onRefresh(refreshLayout) }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout -> this@ShopReceiveFragment.onLoadMore(refreshLayout) }
        binding.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        // With auto load-more off, a new page is fetched only through the load-more gesture.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(false)
    }
}
