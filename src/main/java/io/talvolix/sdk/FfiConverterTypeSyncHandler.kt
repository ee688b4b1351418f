/*
 * Reuses the generic callback-interface converter for SyncHandler with no overrides.
 */
package io.talvolix.sdk

public object FfiConverterTypeSyncHandler: FfiConverterCallbackInterface<SyncHandler>()
