/*
 * Switches bottom tabs by showing one fragment in containerFrameLayout and hiding the others.
 * Lifecycle caps keep hidden tabs at STARTED, so only the visible tab reaches RESUMED. Fragments
 * are registered with putFragment and found again through the tag "fragment" plus the tab. The
 * current tab and lastPosition survive recreation through saveState and restoreState; restoreState
 * must run before selectTab so the switch check compares against the restored tab.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.home.R

class FragmentTabManager(private val fragmentManager: FragmentManager) {

    /**
     * The keys decide which other tabs selectTab hides; a fragment is only attached if it is
     * registered here.
     */
    private val fragments = HashMap<FragmentTab, Fragment>()
    /**
     * Starts at Home, so on a fresh start, selecting Home takes the same-tab branch and attaches
     * it.
     */
    private var currentTab: FragmentTab = FragmentTab.Home
    private var currentFragment: Fragment? = null
    private var lastPosition = 0

    companion object {
        private const val KEY_CURRENT_TAB_NAME = "lastTabName"
        private const val KEY_LAST_TAB_POSITION = "lastPosition"
    }



    fun restoreState(savedInstanceState: Bundle?){
        if (savedInstanceState != null) {
            currentTab =
                FragmentTab.fromValue(
                    stringOrDefault(
                        savedInstanceState.getString(KEY_CURRENT_TAB_NAME),
                    ),
                )
            lastPosition = intOrDefault(savedInstanceState.getInt(KEY_LAST_TAB_POSITION))
        }
    }


    fun saveState(outState: Bundle) {
        outState.putString(KEY_CURRENT_TAB_NAME, currentTab.value)
        outState.putInt(KEY_LAST_TAB_POSITION, lastPosition)
    }


    fun putFragment(fragmentTab: FragmentTab, fragment: Fragment) {
        fragments[fragmentTab] = fragment
    }


    /**
     * Does nothing when no fragment is registered for the tab. The fragment is added under the
     * same tag that selectTab later looks up.
     */
    fun attachFragment(ft: FragmentTransaction, tab: FragmentTab) {
        currentFragment = fragments[tab]
        currentFragment?.let {
            if (!it.isAdded) {
                ft.remove(it)
                ft.add(R.id.containerFrameLayout, it, "fragment$tab")
                ft.setMaxLifecycle(it, Lifecycle.State.RESUMED)
            }
        }
    }

    /**
     * Removes, rather than hides, each added fragment in its own transaction, and commits even
     * after state is saved.
     */
    fun hideFragments(vararg fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        fragment.forEach { if (it.isAdded) transaction.remove(it) }
        transaction.commitAllowingStateLoss()
    }

    fun getLastPosition(): Int = this.lastPosition

    fun setLastPosition(value: Int) {
        lastPosition = value
    }

    // 选择Tab，那么底层实际会进行一个处理，处理的时候就是为了尽可能减少反复进行替换
    fun selectTab(tab: FragmentTab): Fragment? {
        val ft = fragmentManager.beginTransaction()
        try {
            // A fragment that is registered but not yet added is not found by tag, so it reaches
            // attachFragment below.
            currentFragment = fragmentManager.findFragmentByTag("fragment$tab")
            // On a real switch, every other registered tab that is present is hidden and capped at
            // STARTED.
            if (tab != currentTab) {
                for ((key, _) in fragments) {
                    if (key != tab) {
                        val currentFragment =
                            fragmentManager.findFragmentByTag("fragment$key")
                        if (currentFragment != null) {
                            ft.hide(currentFragment)
                            ft.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED)
                        }
                    }
                }

                if (currentFragment == null) {
                    attachFragment(ft, tab)
                } else {
                    if (currentFragment!!.isAdded) {
                        ft.show(currentFragment!!)
                        ft.setMaxLifecycle(
                            currentFragment!!,
                            Lifecycle.State.RESUMED
                        )
                    }
                }
            }

            // 当前 Tab 的 Fragment 不存在时重新添加
            if (tab == currentTab && currentFragment == null) {
                attachFragment(ft, tab)
            }
            // currentTab changes only after a successful commit. If anything throws, the
            // transaction is committed allowing state loss and currentTab keeps its old value.
            ft.commit()
            currentTab = tab
        } catch (ignore: Exception) {
            ft.commitAllowingStateLoss()
        }

        // Returns the fragment found by tag, or the one attachFragment set. This is null if the
        // tab was never registered.
        return currentFragment
    }

}
