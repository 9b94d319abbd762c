package app.quiz

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ShopStatusAdapter
import app.binding.FragmentOrderListBinding
import app.presenter.WordSearcher
import base.BaseFragment
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobDate
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.scwang.smart.refresh.header.MaterialHeader
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User
import util.AssetReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

//已取消
class CancelledOrdersFragment : BaseFragment<WordSearcher, Any>() {

    protected lateinit var binding: FragmentOrderListBinding

    var adapter: ShopStatusAdapter? = null
        private set

    var lastTime = ""


    /**
     * Page 1 starts from the newest record. Later pages use updatedAt at or before the last loaded
     * row as the cursor, so the boundary row can repeat.
     */
    private fun loadOrders(page: Int) {
        val user = BmobUser.getCurrentUser(User::class.java)
        Log.i("bmob", "objectId:::" + user.objectId)

        val queryUser = BmobQuery<BmobUser>()
        queryUser.addWhereEqualTo("objectId", user.objectId)

        val query = BmobQuery<ShopStatus>()
        query.addWhereMatchesQuery("user", "_User", queryUser)
        query.addWhereEqualTo("status", -1)
        query.include("user,shop")
        query.order("-updatedAt")

        if (page == 1) {
            query.setSkip(0)
        } else {
            // With an empty lastTime, a later page has no time bound and repeats the first 20
            // rows.
            if (lastTime.isNotEmpty()) {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                var date: Date? = null
                try {
                    // A parse failure leaves date null, and the query is still sent with it.
                    date = sdf.parse(lastTime)
                    Log.i("0414", date!!.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                query.addWhereLessThanOrEqualTo("updatedAt", BmobDate(date))
                Log.i("acorrect-mmmbmob", "成功:lastTime-q:$lastTime   ::date:" + BmobDate(date))
            }
        }

        query.setLimit(20)

        query.findObjects(object : FindListener<ShopStatus?>() {
            override fun done(data: List<ShopStatus?>?, e: BmobException?) {
                if (e == null) {
                    // lastTime advances only when rows arrive. A failed request leaves data null.
                    if (data!!.isNotEmpty()) {
                        val categoryFirst = data[0]
                        val categoryLast = data[data.size - 1]
                        lastTime = categoryLast!!.updatedAt
                    }
                    val categoryList: MutableList<ShopStatus> = ArrayList<ShopStatus>()
                    for (category in data) {
                        categoryList.add(category!!)
                    }

                    // Page 1 replaces the list and re-attaches the adapter. Later pages append.
                    if (page == 1) {
                        adapter!!.statuses = categoryList
                        if (categoryList.isNotEmpty()) {
                            val layoutManager = GridLayoutManager(requireContext(), 1)
                            binding.recyclerView.layoutManager = layoutManager
                        }
                        binding.recyclerView.adapter = adapter
                        binding.refreshLayout.s()
                    } else {
                        adapter!!.addStatuses(categoryList)
                        binding.refreshLayout.n()
                    }
                    // The empty view is set from the total number of loaded rows.
                    if (adapter!!.statuses.size == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                } else {
                    Log.i("acorrect-mmmbmob", "失败：" + e.message)
                }
            }
        })
    }

    override fun getTitles(): Array<String?> {
        val titles = arrayOfNulls<String>(1)
        titles[0] = ""
        return titles
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        binding = FragmentOrderListBinding.inflate(inflater!!, container, false)
        val root = binding.root
        initRefresh()
        initData()
        initEvents()
        initExtra()
        AssetReader.setup(requireActivity(), false)
        return root
    }

    override fun onResume() {
        super.onResume()
        // Reloads the last requested page on every resume.
        loadOrders(page)
    }

    /**
     * Creates the adapter that loadOrders dereferences with !!, so it must run first.
     */
    fun initRefresh() {
        adapter = ShopStatusAdapter(requireContext())
        binding.refreshLayout.d(true)
        binding.refreshLayout.F(true)
        binding.refreshLayout.I { refreshLayout ->
            adapter!!.statuses.clear()
            page = 1
            loadOrders(page)
        }
        binding.refreshLayout.H { refreshLayout ->
            page++
            loadOrders(page)
        }
        binding.refreshLayout.M(MaterialHeader(requireContext()))
        binding.refreshLayout.E(false)
        binding.refreshLayout.D(false)
        page = 1
    }

    /**
     * 一些初始化操作
     */
    protected open fun initEvents() {}

    protected open fun initExtra() {}

    protected open fun initData() {}
}
