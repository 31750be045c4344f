/*
 * Checks the generated data-binding registry against the compiled classes. Each registered layout
 * tag must inflate under the app theme into the binding class its name maps to, with no view or
 * nested-binding field left null. The BindingImpl classes found on the test classpath must match
 * exactly the set reached through the registry.
 */
package com.lorsario.xiangcai

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File

class BindingTest : AppTest() {
    /** Each layout of the registry inflates into its own binding with every view field bound; each binding of the program is registered. */
    @Test
    fun everyRegisteredLayoutInflatesIntoItsBinding() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val tags = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys
        // The tag-to-id lookup and the mapper's id array must hold the same layout ids, so no
        // layout is reachable through one and not the other.
        assertEquals(tags.values.toSet(), (0 until DataBinderMapperImpl.layoutIds.size()).map { DataBinderMapperImpl.layoutIds.keyAt(it) }.toSet())
        val pkg = "com.lorsario.xiangcai.databinding."
        val registered = mutableSetOf<String>()
        for ((tag, layoutId) in tags) {
            // For example, the tag "layout/activity_main_0" loses its prefix and the "_0" suffix,
            // and each underscore-separated word is capitalised, giving ActivityMainBinding.
            val name = pkg + tag.removePrefix("layout/").removeSuffix("_0").split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false, null)
            assertEquals(tag, name + "Impl", binding?.javaClass?.name)
            registered += name + "Impl"
            // Every View- or binding-typed field of the base binding class is read off the
            // inflated instance, and a null fails with the tag and the field name.
            Class.forName(name).declaredFields.filter { View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type) }
                .forEach { assertNotNull("$tag ${it.name}", it.get(binding)) }
        }
        val bindings = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI()).list()!!
            .filter { it.endsWith("BindingImpl.class") }.map { pkg + it.removeSuffix(".class") }.toSet()
        assertEquals(bindings, registered)
    }
}
