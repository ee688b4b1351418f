/*
 * Contract for gitHashVersion, which TalvoLixLibrary implements through a native call.
 */
package io.talvolix.sdk

interface TalvoLixLibraryInterface {

    fun `gitHashVersion`(): kotlin.String

    companion object;
}
