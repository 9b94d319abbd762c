/*
 * Shows a pageable, pull-to-refresh list of ShopStatus rows whose status is 3, newest update
 * first, and lets the user fill in two tracking codes per row and then mark it shipped. Refresh,
 * load-more and onResume all go through loadData, which queries Bmob 20 rows at a time and either
 * replaces the adapter's list (page 1) or appends to it. Later pages are keyed on lastTime, the
 * updatedAt of the last row loaded, rather than on a plain skip count. Row actions change a field
 * locally, save it with update, undo the local change if the save fails, and reload the first page
 * if it succeeds.
 */
package app.order

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ShopOrderAdapter
import app.base.BaseFragment
import app.binding.FragmentOrderListBinding
import app.presenter.WordSearcher
import app.util.AssetReader
import ad.dialog.ConfirmDialog
import ad.dialog.InputDialog2
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobDate
import cn.bmob.v3.exception.BmobException
import com.scwang.smart.refresh.header.MaterialHeader
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class ShopMineFragment : BaseFragment<WordSearcher,Any>() {

    protected lateinit var binding: FragmentOrderListBinding

    var adapter: ShopOrderAdapter? = null
        private set
    /**
     * The updatedAt text of the last row of the most recent non-empty page; loadData parses it
     * with the pattern "yyyy-MM-dd HH:mm:ss" to bound the next page's query.
     */
    var lastTime = ""
    // The rows a pull-to-refresh cleared, given back when its first page fails to load.
    private var rowsBeforeRefresh: ArrayList<ShopStatus>? = null
    /**
     * Made on first use because requireContext needs an attached fragment; one instance serves
     * every row, and its input listener is replaced on each tap.
     */
    private val inputDialog: InputDialog2 by lazy {
        InputDialog2(requireContext())
    }
    private val confirmDialog: ConfirmDialog by lazy {
        ConfirmDialog(requireContext())
    }

    override fun getTitles(): Array<String> {
        return arrayOf("");
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        val view = binding.root
        // loadData and the refresh listeners dereference adapter with !!, so initView, which
        // creates it, has to run first.
        initView()
        initAdapter()
        initData()
        initListeners()
        AssetReader.setLightStatusBar(requireActivity(),false)
        return view
    }

    fun initView() {
        adapter = ShopOrderAdapter(requireContext())
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        // pull-to-refresh: start again from the first page
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            rowsBeforeRefresh = ArrayList(adapter!!.statuses)
            // The snapshot taken just above is a new ArrayList, so clearing the adapter's list
            // here leaves it intact for the failure branch to restore.
            adapter!!.statuses.clear()
            pageIndex = 1
            loadData(pageIndex)
        }
        // load more: fetch the next page
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            pageIndex = pageIndex + 1
            // pageIndex moves forward before the query; if the query fails, loadData steps it back
            // so the next pull-up asks for the same page again.
            loadData(pageIndex)
        }

        binding.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        // With auto load-more off, a further page is only requested by an explicit pull-up, not by
        // scrolling to the end.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(false)

        // Start state: the first query, from onResume, is page 1.
        pageIndex = 1
    }

    protected fun initAdapter() {}

    protected fun initData() {}

    private fun loadData(page: Int){
        Log.i("bmob", "objectId:::" + BmobUser.getCurrentUser(User::class.java).objectId)
        val q = BmobQuery<ShopStatus>()
        // Only rows with status 3 are listed, so a row that the delivery action moves to status 4
        // drops out on the next reload.
        q.addWhereEqualTo("status", 3)
        // Loads the user and shop pointer fields in the same query, so the adapter gets those
        // objects along with each row.
        q.include("user,shop")
        // Descending updatedAt order is what makes the time-based paging below work: each page
        // continues from the oldest time seen so far.
        q.order("-updatedAt")//根据更新时间降序排列
        if(page == 1){
            q.setSkip(0)
        }else{
            if(lastTime!!.length > 0) {
                val sdf : DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                var date: Date? = null
                try {
                    date = sdf.parse(lastTime)
                    Log.i("0414",date.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                    // Paging is keyed on time rather than skip: later pages ask for rows updated
                    // at or before the oldest row already loaded. Because the bound is inclusive,
                    // only the rows sharing that timestamp that are already shown get skipped.
                    q.addWhereLessThanOrEqualTo("updatedAt", BmobDate(date))
                    // Example: if the three most recently loaded rows share updatedAt equal to
                    // lastTime, the query asks for updatedAt ≤ that moment and skips 3, so those
                    // rows are not added twice while older rows with the same time still come
                    // back.
                    q.setSkip(adapter!!.statuses.count { it.updatedAt == lastTime })
                    Log.i("acorrect-mmmbmob", "成功:lastTime-q:"+lastTime+"   ::date:"+BmobDate(date))
            }
        }
        // Page size; a page with fewer than 20 rows still sets lastTime from its last row.
        q.setLimit(20)
        q.findObjects(object : cn.bmob.v3.listener.FindListener<ShopStatus>(){
            override fun done(list:MutableList<ShopStatus>?, e: BmobException?){
                // The callback can arrive after the fragment has left its activity; requireContext
                // would then throw, so the result is dropped.
                if (!isAdded) return
                if(e==null){
                        // lastTime only advances on a non-empty page; an empty page keeps the
                        // previous bound, so the next pull-up repeats the same query.
                        if(list!!.size > 0){
                            lastTime = list[list!!.size-1].updatedAt
                        }
                        var  statusList = ArrayList<ShopStatus>()
                        list.forEach{
                            statusList.add(it)
                        }
                        if(page == 1) {
                            // A first page replaces the whole list and discards the refresh
                            // snapshot, since it will no longer be needed.
                            adapter!!.setStatuses(statusList)
                            rowsBeforeRefresh = null
                            if(statusList.size>0) {
                                // One-column grid, set only once a non-empty first page has come
                                // back.
                                val manager = GridLayoutManager(requireContext(), 1)
                                binding!!.recyclerView.layoutManager = manager
                            }
                            binding!!.recyclerView.adapter = adapter
                            binding!!.refreshLayout.finishRefresh()

                            // Registered again on each first-page load, replacing the previous
                            // listener; because that only happens when page is 1, the
                            // loadData(page) calls inside always reload the first page.
                            adapter!!.setOnItemActionListener { v, position ->
                                when(v.id){
                                    R.id.item_mine_shop_del_add_orderno -> {

                                        // A row that already has a non-empty goods order number is
                                        // refused, so the number can only be entered once.
                                        if(adapter!!.statuses[position].noCode != null) {
                                            if (adapter!!.statuses[position].noCode.length > 0) {
                                                Toast.makeText(requireContext(), "商品订单号已添加~", Toast.LENGTH_SHORT)
                                                    .show()
                                                return@setOnItemActionListener
                                            }
                                        }
                                        // Replacing the listener each time ties the dialog's
                                        // result to the row that was tapped last.
                                        inputDialog.setInputListener { str ->
                                            adapter!!.statuses[position].objectId = adapter!!.statuses[position].objectId
                                            // The new value is set on the row before update so the
                                            // save sends it; the failure branch resets it to null
                                            // so the row accepts input again.
                                            adapter!!.statuses[position].noCode = str
                                            adapter!!.statuses[position].update(object: cn.bmob.v3.listener.UpdateListener(){
                                                override fun done(e: BmobException?) {
                                                    if (!isAdded) return
                                                    if(e == null) {
                                                        Toast.makeText(
                                                            requireContext(),
                                                            "商品订单号添加成功~",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                        // The dialog is closed only on success; after a
                                                        // failed save it stays open so the user can try
                                                        // again.
                                                        inputDialog.dismiss()
                                                        // Reloading the first page picks up the saved value
                                                        // from the server and resets paging.
                                                        loadData(page)
                                                    } else {
                                                        adapter!!.statuses[position].noCode = null
                                                        Toast.makeText(requireContext(), "操作失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                                                    }
                                                }
                                            })
                                        }
                                        inputDialog.show()
                                    }
                                    R.id.item_mine_shop_del_addno -> {
                                        // Same one-time entry rule as the goods order number
                                        // above, applied to the express tracking number.
                                        if(adapter!!.statuses[position].expressNoCode != null) {
                                            if (adapter!!.statuses[position].expressNoCode!!.length > 0) {
                                                Toast.makeText(requireContext(), "快递单号已添加~", Toast.LENGTH_SHORT)
                                                    .show()
                                                return@setOnItemActionListener
                                            }
                                        }
                                        inputDialog.setInputListener { str ->
                                            adapter!!.statuses[position].objectId = adapter!!.statuses[position].objectId
                                            // Set locally before saving and reset to null if the
                                            // save fails, as with the goods order number.
                                            adapter!!.statuses[position].expressNoCode = str
                                            adapter!!.statuses[position].update(object: cn.bmob.v3.listener.UpdateListener(){
                                                override fun done(e: BmobException?) {
                                                    if (!isAdded) return
                                                    if(e == null) {
                                                        Toast.makeText(
                                                            requireContext(),
                                                            "快递单号添加成功~",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                        inputDialog.dismiss()
                                                        loadData(page)
                                                    } else {
                                                        adapter!!.statuses[position].expressNoCode = null
                                                        Toast.makeText(requireContext(), "操作失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                                                    }
                                                }
                                            })
                                        }
                                        inputDialog.show()
                                    }

                                    R.id.item_mine_shop_del_deliver_do -> {
                                        // Shipping needs both codes: a null or an empty goods
                                        // order number stops it here with a toast.
                                        if(adapter!!.statuses[position].noCode != null) {
                                            if (adapter!!.statuses[position].noCode!!.length == 0) {
                                                Toast.makeText(
                                                    requireContext(),
                                                    "商品订单号不能为空~",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                return@setOnItemActionListener
                                            }
                                        }else{
                                            Toast.makeText(
                                                requireContext(),
                                                "商品订单号不能为空~",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            return@setOnItemActionListener
                                        }
                                        // The express tracking number is checked the same way;
                                        // only when both are non-empty does the confirm dialog
                                        // open.
                                        if(adapter!!.statuses[position].expressNoCode != null) {
                                            if (adapter!!.statuses[position].expressNoCode!!.length == 0) {
                                                Toast.makeText(
                                                    requireContext(),
                                                    "快递单号不能为空~",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                return@setOnItemActionListener
                                            }
                                        }else{
                                            Toast.makeText(
                                                requireContext(),
                                                "快递单号不能为空~",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            return@setOnItemActionListener
                                        }
                                        // Nothing is changed until the user accepts the confirm
                                        // dialog; the callback then closes the dialog before
                                        // saving.
                                        confirmDialog.showConfirm(requireActivity(), "确认商品发货", "是否确认当前用户商品已发货", "好的"){
                                                confirmDialog.dismiss()
                                                adapter!!.statuses[position].objectId = adapter!!.statuses[position].objectId
                                                // Moving the row to status 4 takes it out of this
                                                // list's status-3 query, so the reload on success no
                                                // longer shows it.
                                                adapter!!.statuses[position].status = 4
                                                adapter!!.statuses[position].update(object: cn.bmob.v3.listener.UpdateListener(){
                                                    override fun done(e: BmobException?) {
                                                        if (!isAdded) return
                                                        if(e == null) {
                                                            Toast.makeText(
                                                                requireContext(),
                                                                "确认商品发货~",
                                                                Toast.LENGTH_SHORT
                                                            ).show()
                                                            loadData(page)
                                                        } else {
                                                            // A failed save puts the row back to status 3 so it
                                                            // stays in a consistent state with the server.
                                                            adapter!!.statuses[position].status = 3
                                                            Toast.makeText(requireContext(), "操作失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                                                        }
                                                    }
                                                })
                                            }
                                        confirmDialog.show()
                                    }
                                }
                            }
                        }else{
                            // Later pages append to the existing rows and only end the load-more
                            // animation.
                            adapter!!.addStatuses(statusList)
                            binding!!.refreshLayout.finishLoadMore()
                        }
                        // The empty view follows the adapter's whole list, not just the page just
                        // fetched, so a load-more that returns nothing keeps the earlier rows
                        // shown.
                        if (adapter!!.statuses.size==0){
                            binding!!.emptyView.visibility = View.VISIBLE
                        } else {
                            binding!!.emptyView.visibility = View.GONE
                        }
                }else{
                    // A failed query ends the refresh or load-more animation, gives back a load-more's
                    // page or a refresh's rows and tells the user.
                    Log.i("acorrect-mmmbmob","失败："+e.message)
                    // Both animations are finished because the same failure path serves refresh
                    // and load-more, and only one of them is running.
                    binding!!.refreshLayout.finishRefresh(false)
                    binding!!.refreshLayout.finishLoadMore(false)
                    if (page > 1) pageIndex--
                    if (page == 1) rowsBeforeRefresh?.let { adapter!!.statuses = it }
                    Toast.makeText(requireContext(), "加载失败，请稍后再试~", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Every return to the fragment reloads the first page; setStatuses replaces the rows, so the
     * list is not duplicated.
     */
    override fun onResume() {
        super.onResume()
        pageIndex = 1
        loadData(pageIndex)
    }

    protected fun initListeners() {}
}
