package rust.nostr.sdk

/**
 * All conversion is inherited; lower puts the handler into the handleMap that
 * UniffiCallbackInterfaceHandleNotification reads.
 */
public object FfiConverterTypeHandleNotification: FfiConverterCallbackInterface<HandleNotification>()
