package rust.nostr.protocol

/**
 * Job feedback status (NIP-90): "payment-required", "processing", "error", "success",
 * "partial".
 */
enum class DataVendingMachineStatus {
    PAYMENT_REQUIRED,
    PROCESSING,
    ERROR,
    SUCCESS,
    PARTIAL,
    ;

    companion object
}
