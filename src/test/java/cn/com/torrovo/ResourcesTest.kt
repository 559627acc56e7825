/*
 * Checks under Robolectric that the app's generated resources load with the ids, names and values
 * the code relies on. One test maps fixed numeric ids back to their type, entry and package names,
 * so a build that renumbers resources fails there. The other tests look resources up by name: a
 * string's value, a layout's root and child view, and a theme attribute together with a Material
 * view built from that theme.
 */
package cn.com.torrovo

import android.app.Application
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.android.material.button.MaterialButton
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The resources aapt makes from src/main/res (build/res/ResBuild.java) load under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    /**
     * Fetched from RuntimeEnvironment on each use, so every test reads the application Robolectric
     * set up for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun numbersTheCodeWritesNameTheirResources() {
        val res = app.resources
        // written as literals in when-branches; pinned by res/values/public.xml
        assertEquals("mMainFragmentContainer", res.getResourceEntryName(2131364119))
        assertEquals("id", res.getResourceTypeName(0x7f0a0009))
        assertEquals("DHMS", res.getResourceEntryName(0x7f0a0009))
        assertEquals("activity_scan", res.getResourceEntryName(0x7f0d00c3))
        // The layout id must belong to the app's own package, not to a library or the framework.
        assertEquals(app.packageName, res.getResourcePackageName(0x7f0d00c3))
        // aapt wants attr first (0x7f01); the build swaps attr and anim back to the pinned numbers
        assertEquals("attr/back_color", res.getResourceTypeName(0x7f040287) + "/" + res.getResourceEntryName(0x7f040287))
        assertEquals("anim/slide_in_left", res.getResourceTypeName(0x7f01003e) + "/" + res.getResourceEntryName(0x7f01003e))
    }

    @Test
    fun aStringWithoutTextReadsAsItsName() {
        val id = app.resources.getIdentifier("app_name", "string", app.packageName)
        assertEquals("app_name", app.getString(id))
    }

    @Test
    fun aLayoutHoldsTheViewsItsBindingBinds() {
        val id = app.resources.getIdentifier("au_item_build_config_info", "layout", app.packageName)
        val root = LayoutInflater.from(app).inflate(id, null)
        // The layout's root must be a LinearLayout containing a TextView with id tv_key; a null
        // findViewById result fails the next assertion.
        assertTrue(root is LinearLayout)
        val key = root.findViewById<TextView>(app.resources.getIdentifier("tv_key", "id", app.packageName))
        assertTrue(key != null)
    }

    @Test
    fun theAppThemeGivesItsAttributesAndMaterialViewsTheirs() {
        val themed = ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName))
        val value = TypedValue()
        assertTrue(themed.theme.resolveAttribute(app.resources.getIdentifier("colorPrimary", "attr", app.packageName), value, true))
        // colorPrimary must resolve to exactly this opaque ARGB value; toInt() turns the Long
        // literal into the Int that TypedValue.data holds.
        assertEquals(0xFF1E88E5.toInt(), value.data)
        // MaterialButton's constructor throws when the theme lacks what Material components
        // require, so getting this far is part of the check.
        assertTrue(MaterialButton(themed).text.isEmpty())
    }
}
