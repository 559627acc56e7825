/*
 * On each Facebook profile change, stores the new profile's 300×300 picture URI under
 * "facebook_head_image", or the text "null" when there is no profile, and then passes the
 * fragment's access token to getFaceBookLoginInfo.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.net.Uri

import cn.com.torrovo.common.utils.SPUtil

import com.facebook.Profile
import com.facebook.ProfileTracker

class FacebookProfileTracker(private val infoFragment : STSignalInfoFragment) : ProfileTracker() {
    override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
        val uri: Uri? = currentProfile?.getProfilePictureUri(300,300)
        infoFragment.context?.let {
            // The save is skipped when the fragment has no context, but the login-info request
            // below still runs.
            SPUtil.saveData(it, "facebook_head_image", uri.toString())
        }
        //获取登录的facebook信息，用于绑定facebook账号
        val accessToken = infoFragment.accessToken!!
        infoFragment.getFaceBookLoginInfo(accessToken)
    }
}
