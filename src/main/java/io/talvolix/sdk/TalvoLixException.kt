package io.talvolix.sdk

sealed class TalvoLixException: Exception() {
        
    
    class Generic(val err:String) : TalvoLixException() {
        /**
         * The message carries only the raw error text, prefixed with "err=".
         */
        override val message
            get() = "err=${ err }"
    }

    companion object ErrorHandler : CallStatusErrorHandler<TalvoLixException> {
        /**
         * Turns the error buffer returned across the Rust boundary into a TalvoLixException.
         */
        override fun lift(error_buf: RustBuffer.ByValue): TalvoLixException = FfiConverterTypeTalvoLixError.lift(error_buf)
    }
}
