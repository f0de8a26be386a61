/*
 * Fragment counterpart of BaseActivity: it inflates the binding in onCreateView through the
 * constructor's inflate reference and calls initView once the view exists.
 */
package com.lansadex.lib_base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lansadex.lib_ad.InformationFlowAd

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    lateinit var binding: VB

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attach is false because the fragment manager adds the returned root to the container
        // itself.
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = initView()

    fun initInformationFlowAd(container: ViewGroup) = InformationFlowAd.show(requireActivity(), container)

    fun View.setTopView() = addBarPadding(top = true, bottom = false)
}
