// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by any registry: the members this app calls.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import me.hgj.jetpackmvvm.base.typeArgument
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Activity whose content is the binding named by the B type argument, with its ViewModel (VM):
 * initView, createObserver, then the loading-dialog events of the ViewModel.
 */
abstract class BaseVmVbActivity<VM : BaseViewModel, B : ViewBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mViewBind: B

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBind = typeArgument(ViewBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as B
        setContentView(mViewBind.root)
        mViewModel = ViewModelProvider(this).get(typeArgument(BaseViewModel::class.java) as Class<VM>)
        initView(savedInstanceState)
        createObserver()
        mViewModel.loadingChange.showDialog.observeInActivity(this) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observeInActivity(this) { dismissLoading() }
    }
}
