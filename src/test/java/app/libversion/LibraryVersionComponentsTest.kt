/*
 * Checks the components that register a library name and version: one with a fixed version and one
 * whose version is read from the Context. Both are created through a ComponentContainer that
 * returns the application context for any requested class. The tests also compare equality, hash
 * and text of LibraryVersion values. A null version must throw a NullPointerException with the
 * message "Null version": at registration for the fixed kind, and only when the factory runs for
 * the context kind.
 */
package app.libversion

import android.content.Context
import app.components.ComponentContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryVersionComponentsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The unchecked cast returns the context for every class. This works only because Context is
     * the one dependency these factories ask for.
     */
    private val container = object : ComponentContainer {
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(anInterface: Class<T>): T = context as T
    }

    @Test
    fun componentsGiveTheirLibraryVersions() {
        val fixed = LibraryVersionComponents.createFixed("fire-android", "35")
        val fromContext = LibraryVersionComponents.createFromContext("fire-installer") { it.packageName }

        assertEquals(LibraryVersion("fire-android", "35"), fixed.factory.create(container))
        assertEquals(LibraryVersion("fire-installer", context.packageName), fromContext.factory.create(container))
        // Both go into the set of library versions; only the context one depends on the Context.
        assertEquals(setOf(BaseLibraryVersion::class.java), fromContext.providedInterfaces)
        assertEquals(listOf(1, 1), listOf(fixed.type, fromContext.type))
        assertEquals(0, fixed.dependencies.size)
        assertEquals(listOf(Context::class.java), fromContext.dependencies.map { it.anInterface })
    }

    @Test
    fun versionsCompareByNameAndVersion() {
        val version = LibraryVersion("kotlin", "1.9")
        // An anonymous BaseLibraryVersion with the same name and version must compare equal to a
        // LibraryVersion, so equality does not depend on the concrete class.
        val other = object : BaseLibraryVersion() {
            override fun getLibraryName() = "kotlin"
            override fun getVersion() = "1.9"
        }
        assertEquals(version, other)
        assertEquals(LibraryVersion("kotlin", "1.9").hashCode(), version.hashCode())
        assertNotEquals(LibraryVersion("kotlin", "2.0"), version)
        assertEquals("LibraryVersion{libraryName=kotlin, version=1.9}", version.toString())
    }

    @Test
    fun aMissingVersionFailsAtRegistrationOrAtCreation() {
        assertEquals("Null version", assertThrows(NullPointerException::class.java) { LibraryVersionComponents.createFixed("x", null) }.message)
        // The context lambda returns null here, so registration succeeds and the failure surfaces
        // only when the factory is called.
        val fromContext = LibraryVersionComponents.createFromContext("x") { null }
        assertEquals("Null version", assertThrows(NullPointerException::class.java) { fromContext.factory.create(container) }.message)
    }
}
