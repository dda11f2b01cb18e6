/*
 * Scans the compiled class folders for ViewBinding classes and calls each one's static `inflate`
 * against a Robolectric activity's inflater. Any exception thrown inside an inflate is collected,
 * and all of them are reported together at the end.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every binding class of the build inflates its layout and finds each view it binds, of its type. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        val failures = mutableListOf<String>()
        var bound = 0
        for (dir in listOf("app/binding", "ui/binding", "app/databinding")) {
            // `listFiles` gives null for a missing folder, and `orEmpty` turns that into no
            // classes. Names containing '$' are nested or synthetic classes, so they are skipped.
            val classes = File("target/classes/$dir").listFiles { f -> f.name.endsWith(".class") && '$' !in f.name }.orEmpty()
            for (file in classes.sortedBy { it.name }) {
                // The class name is built from the folder and file name. For example,
                // app/binding/FooBinding.class gives app.binding.FooBinding.
                val type = Class.forName(dir.replace('/', '.') + "." + file.name.removeSuffix(".class"))
                if (!ViewBinding::class.java.isAssignableFrom(type)) continue
                try {
                    // The one-argument `inflate` is tried first. `getOrElse` only covers a missing
                    // method, where the two-argument form with a FrameLayout parent is used
                    // instead. `Result.map` does not catch, so an error inside the invoked inflate
                    // still propagates.
                    val binding = runCatching { type.getMethod("inflate", LayoutInflater::class.java) }
                        .map { it.invoke(null, inflater) }
                        .getOrElse { type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(activity)) }
                    checkNotNull((binding as ViewBinding).root)
                    bound++
                } catch (e: InvocationTargetException) {
                    failures += "${type.simpleName}: ${e.targetException}"
                }
            }
        }
        // The assertion message lists every failing binding on its own line.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        println("bound $bound bindings")
    }
}
