// Stand-in for the ad SDK's information-flow ad; ads are a service that is not rebuilt here, so it shows nothing.
package com.lansadex.lib_ad

import android.app.Activity
import android.view.ViewGroup

object InformationFlowAd {
    fun show(activity: Activity, container: ViewGroup) = container.removeAllViews()
}
